/*
 * Binds an AttendanceOutFragment to its layout. The reason edit text, picture grid and enclosure
 * view become fields, the customer item is both a field and a click target, and the other view is
 * a click target only. Both clicks go to the same myOnclick handler with the clicked view. Unbind
 * nulls the four fields and detaches both listeners before calling the parent unbind.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.SettingItem;

public class AttendanceOutFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AttendanceOutFragment target;

  private View viewTvCustomer;

  private View viewTvOther;

  @UiThread
  public AttendanceOutFragment_ViewBinding(final AttendanceOutFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etCheckingReason = Utils.findRequiredViewAsType(source, R.id.et_checking_reason, "field 'etCheckingReason'", GlobalEditText.class);
    // The view is found once, cast to SettingItem for the field and kept as a plain view for
    // listener removal. A wrong type fails with the message naming field tvCustomer.
    view = Utils.findRequiredView(source, R.id.tv_customer, "field 'tvCustomer' and method 'myOnclick'");
    target.tvCustomer = Utils.castView(view, R.id.tv_customer, "field 'tvCustomer'", SettingItem.class);
    viewTvCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
    target.mYhPictureGridView = Utils.findRequiredViewAsType(source, R.id.yh_picture_grid_view, "field 'mYhPictureGridView'", YHPictureGridView.class);
    target.mEnclosureView = Utils.findRequiredViewAsType(source, R.id.enclosure_view, "field 'mEnclosureView'", EnclosureView.class);
    // The other view has no field, so viewTvOther is the only reference unbind can use to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'myOnclick'");
    viewTvOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myOnclick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AttendanceOutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCheckingReason = null;
    target.tvCustomer = null;
    target.mYhPictureGridView = null;
    target.mEnclosureView = null;

    viewTvCustomer.setOnClickListener(null);
    viewTvCustomer = null;
    viewTvOther.setOnClickListener(null);
    viewTvOther = null;

    super.unbind();
  }
}
