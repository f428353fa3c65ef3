/*
 * Binds the three view fields of SettingCloudPhoneZhiBoAddFragment and routes clicks on the
 * get-code text and the submit button to its onClick. The two clicked views are also kept here,
 * since the submit button has no field on the fragment. This lets unbind detach both listeners and
 * drop every reference.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.view.YHEditInfoView;

public class SettingCloudPhoneZhiBoAddFragment$$ViewBinder<T extends SettingCloudPhoneZhiBoAddFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCloudPhoneZhiBoAddFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View verificationGetView;
    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.settingCloudPhoneShiyuAssign = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
      target.settingCloudPhoneShiyuVerificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
      // The error text names both the field and onClick because this view serves both. It is found
      // as a plain View and cast afterwards, so one lookup feeds both the field and the listener.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
      target.settingCloudPhoneShiyuVerificationGet = (TextView) finder.castView(view, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'");
      verificationGetView = view;
      // The debouncing listener ignores a second tap that arrives before the first has been
      // handled. It then forwards the clicked view to the fragment's onClick, where the view's id
      // picks the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      SettingCloudPhoneZhiBoAddFragment target = (SettingCloudPhoneZhiBoAddFragment) this.target;
      super.unbind();

      target.settingCloudPhoneShiyuAssign = null;
      target.settingCloudPhoneShiyuVerificationEdit = null;
      target.settingCloudPhoneShiyuVerificationGet = null;

      // Listeners are removed before the saved views are dropped, so the views no longer call back
      // into the fragment.
      verificationGetView.setOnClickListener(null);
      verificationGetView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
