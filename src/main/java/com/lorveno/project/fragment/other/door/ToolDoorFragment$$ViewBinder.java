/*
 * Binds the door fragment's six views by resource id and sends clicks on the center layout and the
 * close button to the fragment's onClick. The inner unbinder keeps the fragment and the two
 * clickable views so that unbind can null the fields and detach those listeners. Unbind works once
 * per bind, and a second call throws.
 */
package com.lorveno.project.fragment.other.door;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUITopBarLayout;

public class ToolDoorFragment$$ViewBinder<T extends ToolDoorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound fragment until unbind. The two view fields exist only so their listeners can
   * be removed later.
   */
  protected static class InnerUnbinder<T extends ToolDoorFragment> implements Unbinder {
    protected T target;

    private View doorCenterLayoutView;

    private View doorCenterCloseView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails at bind time if the id is absent from the layout or the view has
      // another type; the quoted text names the field in that error.
      target.doorCenterCircle = finder.findRequiredViewAsType(source, R.id.door_center_circle, "field 'doorCenterCircle'", ImageView.class);
      target.doorCenterLock = finder.findRequiredViewAsType(source, R.id.door_center_lock, "field 'doorCenterLock'", ImageView.class);
      // This view serves both a field and a click handler, so it is looked up once, cast into the
      // field, and then kept for unbinding.
      view = finder.findRequiredView(source, R.id.door_center_layout, "field 'doorCenterLayout' and method 'onClick'");
      target.doorCenterLayout = finder.castView(view, R.id.door_center_layout, "field 'doorCenterLayout'");
      doorCenterLayoutView = view;
      // Rapid repeated taps are filtered before they reach onClick, which then switches on the
      // clicked view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.doorCenterHint = finder.findRequiredViewAsType(source, R.id.door_center_hint, "field 'doorCenterHint'", TextView.class);
      view = finder.findRequiredView(source, R.id.door_center_close, "field 'doorCenterClose' and method 'onClick'");
      target.doorCenterClose = finder.castView(view, R.id.door_center_close, "field 'doorCenterClose'");
      doorCenterCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.mTopBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", RUITopBarLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a repeated call fails here instead of
      // touching cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.doorCenterCircle = null;
      target.doorCenterLock = null;
      target.doorCenterLayout = null;
      target.doorCenterHint = null;
      target.doorCenterClose = null;
      target.mTopBar = null;

      // Detaching the listeners drops the views' references to the fragment, whose onClick the
      // listeners call.
      doorCenterLayoutView.setOnClickListener(null);
      doorCenterLayoutView = null;
      doorCenterCloseView.setOnClickListener(null);
      doorCenterCloseView = null;

      this.target = null;
    }
  }
}
