/*
 * Wires the add-number fragment's views and clicks with ButterKnife. The constructor finds the
 * phone field, the code input and the "get code" text by id, stores them in the fragment's fields,
 * and sends clicks on the "get code" view and the add button to the fragment's onClick through
 * debouncing listeners. Both clicked views are kept in this binder so unbind can detach their
 * listeners after the base binder's unbind runs and the fragment's fields are nulled.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneAssignAddFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignAddFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignAddFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View verificationGetView;

    private View addBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      target.addPhone = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_add_phone, "field 'addPhone'", YHEditInfoView.class);
      target.addVerificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_assign_add_verification_edit, "field 'addVerificationEdit'", EditText.class);
      // findRequiredView throws when the id is missing from the layout; the quoted text names both
      // the field and the click method, so the error says which binding failed.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_assign_add_verification_get, "field 'addVerificationGet' and method 'onClick'");
      target.addVerificationGet = (TextView) finder.castView(view, R.id.setting_cloud_phone_assign_add_verification_get, "field 'addVerificationGet'");
      // Keeps the raw view so unbind can clear its listener after the fragment field has been set
      // to null.
      verificationGetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The add button has no field in the fragment, so the reference kept here is the only handle
      // unbind has for removing its listener.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_assign_add_btn, "method 'onClick'");
      addBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind runs, and the field clearing below
      // uses that local.
      SettingCloudPhoneAssignAddFragment target = (SettingCloudPhoneAssignAddFragment) this.target;
      super.unbind();

      target.addPhone = null;
      target.addVerificationEdit = null;
      target.addVerificationGet = null;

      verificationGetView.setOnClickListener(null);
      verificationGetView = null;
      addBtnView.setOnClickListener(null);
      addBtnView = null;
    }
  }
}
