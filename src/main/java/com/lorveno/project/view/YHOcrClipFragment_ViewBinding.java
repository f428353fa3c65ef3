/*
 * Binds a YHOcrClipFragment's camera preview, crop image, containers and flash image, and routes
 * clicks from six views to the fragment's single onViewClicked handler. The base fragment binding
 * runs first in the constructor and last in unbind. Each clickable view is kept in its own field
 * so unbind can detach its listener; four of them are only click targets.
 */
package com.lorveno.project.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.contacts.ocr.camera.CameraPreview;

public class YHOcrClipFragment_ViewBinding extends BasicFragment_ViewBinding {
  private YHOcrClipFragment target;

  /**
   * These six fields exist so unbind can remove the listeners; they are non-null between
   * construction and unbind.
   */
  private View viewCameraPreview;

  private View viewFlashImage;

  private View viewActionBack;

  private View viewImageLayout;

  private View viewLight;

  private View viewOptionImage;

  public YHOcrClipFragment_ViewBinding(final YHOcrClipFragment target, View source) {
    // Base-class views are bound before this fragment's, so a missing base view aborts before
    // these lookups.
    super(target, source);

    this.target = target;

    View view;
    // The preview is both a field and a click target: the view is found once, cast to
    // CameraPreview, and reused through the shared local for the listener.
    target.cameraPreview = Utils.castView(view = Utils.findRequiredView(source, 2131296738, "field 'cameraPreview' and method 'onViewClicked'"), 2131296738, "field 'cameraPreview'", CameraPreview.class);
    viewCameraPreview = view;
    // All six listeners forward to the same onViewClicked with the clicked view, which is what
    // tells the sources apart; the debouncing base class drops taps that follow too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cropView = Utils.findRequiredViewAsType(source, 2131296731, "field 'cropView'", ImageView.class);
    target.containerView = Utils.findRequiredViewAsType(source, 2131296732, "field 'containerView'", LinearLayout.class);
    target.flashImageView = Utils.castView(view = Utils.findRequiredView(source, 2131296733, "field 'flashImageView' and method 'onViewClicked'"), 2131296733, "field 'flashImageView'", ImageView.class);
    viewFlashImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.optionView = Utils.findRequiredViewAsType(source, 2131296734, "field 'optionView'", LinearLayout.class);
    target.resultView = Utils.findRequiredViewAsType(source, 2131296735, "field 'resultView'", LinearLayout.class);
    // From here the views are click targets only and get no fragment field.
    view = Utils.findRequiredView(source, 2131296730, "method 'onViewClicked'");
    viewActionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296739, "method 'onViewClicked'");
    viewImageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296736, "method 'onViewClicked'");
    viewLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, 2131296737, "method 'onViewClicked'");
    viewOptionImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YHOcrClipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.cropView = null;
    target.containerView = null;
    target.flashImageView = null;
    target.optionView = null;
    target.resultView = null;

    // Listeners are removed before super.unbind, so later clicks no longer call into the fragment.
    viewCameraPreview.setOnClickListener(null);
    viewCameraPreview = null;
    viewFlashImage.setOnClickListener(null);
    viewFlashImage = null;
    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
    viewImageLayout.setOnClickListener(null);
    viewImageLayout = null;
    viewLight.setOnClickListener(null);
    viewLight = null;
    viewOptionImage.setOnClickListener(null);
    viewOptionImage = null;

    // The base binding is released last, mirroring the constructor's order.
    super.unbind();
  }
}
