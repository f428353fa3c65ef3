/*
 * Binds the popup's list view and cancel text view into a BottomListPopupWindow and clears them
 * again later. bind returns an InnerUnbinder whose constructor does both lookups at once. Its
 * unbind nulls both fields and the stored target, so the window loses its view references.
 */
package com.lorveno.project.ui.dialog;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class BottomListPopupWindow$$ViewBinder<T extends BottomListPopupWindow> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BottomListPopupWindow> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if source has no view with this id or the view has another
      // type, so the layout must contain both ids.
      target.popupListList = finder.findRequiredViewAsType(source, R.id.popup_list_list, "field 'popupListList'", ListView.class);
      target.popupListCancel = finder.findRequiredViewAsType(source, R.id.popup_list_cancel, "field 'popupListCancel'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled below, so a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.popupListList = null;
      target.popupListCancel = null;

      this.target = null;
    }
  }
}
