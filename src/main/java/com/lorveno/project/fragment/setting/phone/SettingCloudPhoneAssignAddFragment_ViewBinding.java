/*
 * Binds the views of SettingCloudPhoneAssignAddFragment from its root view and sends clicks on two
 * of them to the fragment's onClick. unbind then reverses that work. The constructor runs the base
 * binding first and writes three view fields into the fragment. It also keeps its own references
 * to both clickable views, so unbind can detach their listeners after the fragment fields are
 * cleared. unbind may run once per binding; a second call throws.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneAssignAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Set by the constructor and cleared first in unbind. A null here marks the binding as already
   * released.
   */
  private SettingCloudPhoneAssignAddFragment target;

  /**
   * The view found by setting_cloud_phone_assign_add_btn has no fragment field. This reference is
   * the only way unbind can reach it to remove its listener.
   */
  private View viewAddLayout;

  private View viewAddVerificationGet;

  public SettingCloudPhoneAssignAddFragment_ViewBinding(
      final SettingCloudPhoneAssignAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException quoting the description string if the id is missing
    // or the view has another type. A broken layout therefore fails at bind time, not later as a
    // null field.
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_add_phone, "field 'addPhone'", YHEditInfoView.class);
    target.addVerificationEdit = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_add_verification_edit, "field 'addVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_assign_add_verification_get, "field 'addVerificationGet' and method 'onClick'");
    target.addVerificationGet = Utils.castView(view, R.id.setting_cloud_phone_assign_add_verification_get, "field 'addVerificationGet'", TextView.class);
    viewAddVerificationGet = view;
    // The anonymous listener captures the fragment. ButterKnife's DebouncingOnClickListener drops
    // clicks until a shared flag is re-enabled by a post to the view, so a rapid second tap on any
    // debounced view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_assign_add_btn, "method 'onClick'");
    viewAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneAssignAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhone = null;
    target.addVerificationEdit = null;
    target.addVerificationGet = null;

    // Clearing the listeners releases the anonymous classes that hold the fragment. After unbind,
    // a click on these views can no longer reach the fragment.
    viewAddVerificationGet.setOnClickListener(null);
    viewAddVerificationGet = null;
    viewAddLayout.setOnClickListener(null);
    viewAddLayout = null;

    super.unbind();
  }
}
