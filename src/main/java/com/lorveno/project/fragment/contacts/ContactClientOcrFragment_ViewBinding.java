/*
 * Wires a camera fragment's views into its fields and routes clicks on six views to the single
 * target.onViewClicked(View), which has to tell them apart by the view it receives. Each clickable
 * view is also kept in a private field here, because unbind() needs it to remove the listener
 * after the target's fields are nulled. The constructor runs with the inflated root, and unbind()
 * reverses it and can succeed only once.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.ui.contacts.ocr.camera.CameraPreview;

public class ContactClientOcrFragment_ViewBinding implements Unbinder {
  private ContactClientOcrFragment target;

  private View cameraPreviewView;

  private View flashImageViewRef;

  /**
   * The album, take, cancel and sure views are bound only for clicks and have no target field, so
   * these four references are the only handles unbind() has on them.
   */
  private View firstActionView;

  private View secondActionView;

  private View thirdActionView;

  private View fourthActionView;

  public ContactClientOcrFragment_ViewBinding(final ContactClientOcrFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string only feeds that
    // error message; castView then checks the type, so one lookup serves both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.camera_preview, "field 'cameraPreview' and method 'onViewClicked'");
    target.cameraPreview = Utils.castView(view, R.id.camera_preview, "field 'cameraPreview'", CameraPreview.class);
    cameraPreviewView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other view using it, until
    // a posted runnable re-enables them, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cropView = Utils.findRequiredViewAsType(source, R.id.shape_crop_view, "field 'cropView'", ImageView.class);
    target.containerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'containerView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flash_image, "field 'flashImageView' and method 'onViewClicked'");
    target.flashImageView = Utils.castView(view, R.id.flash_image, "field 'flashImageView'", ImageView.class);
    flashImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.optionView = Utils.findRequiredViewAsType(source, R.id.options_view, "field 'optionView'", LinearLayout.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.result_view, "field 'resultView'", LinearLayout.class);
    // Bound for its click only, which is why the description names just the method.
    view = Utils.findRequiredView(source, R.id.album_image, "method 'onViewClicked'");
    firstActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_image, "method 'onViewClicked'");
    secondActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_image, "method 'onViewClicked'");
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_image, "method 'onViewClicked'");
    fourthActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactClientOcrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call stop at the check above instead of running the
    // teardown again.
    this.target = null;

    target.cameraPreview = null;
    target.cropView = null;
    target.containerView = null;
    target.flashImageView = null;
    target.optionView = null;
    target.resultView = null;

    // Each listener holds the fragment through the final target captured by its anonymous class,
    // so removing the listeners stops these views from keeping the fragment reachable.
    cameraPreviewView.setOnClickListener(null);
    cameraPreviewView = null;
    flashImageViewRef.setOnClickListener(null);
    flashImageViewRef = null;
    firstActionView.setOnClickListener(null);
    firstActionView = null;
    secondActionView.setOnClickListener(null);
    secondActionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
    fourthActionView.setOnClickListener(null);
    fourthActionView = null;
  }
}
