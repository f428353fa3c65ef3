/*
 * Finds the popup's list and cancel views under a caller-supplied root view and writes them into
 * its fields; unbind clears them again.
 */
package com.lorveno.project.ui.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorveno.project.R;

public class BottomListPopupWindow_ViewBinding implements Unbinder {
  private BottomListPopupWindow target;

  /**
   * Each lookup throws IllegalStateException when the id is absent under source or the view has
   * another type.
   */
  public BottomListPopupWindow_ViewBinding(BottomListPopupWindow target, View source) {
    this.target = target;

    target.popupListList = Utils.findRequiredViewAsType(source, R.id.popup_list_list, "field 'popupListList'", ListView.class);
    target.popupListCancel = Utils.findRequiredViewAsType(source, R.id.popup_list_cancel, "field 'popupListCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    BottomListPopupWindow target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popupListList = null;
    target.popupListCancel = null;
  }
}
