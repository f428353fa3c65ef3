/*
 * Connects the cloud phone bind fragment's fields to its layout views by id and sends clicks on
 * the verification-get and submit views to the fragment's onClick. The base binder's InnerUnbinder
 * is built first through super, and then each field is looked up. unbind() reverses this work by
 * nulling the five fields and detaching both click listeners, so the fragment's view fields are
 * null once it has run.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneBindFragment$$ViewBinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneBindFragment> extends com.lorveno.project.base.BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.setting.phone.SettingCloudPhoneBindFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept so that unbind() can detach the listener from the same view that received it.
     */
    private View verificationGetView;

    private View submitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.corp = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_bind_corp, "field 'corp'", YHEditInfoView.class);
      // findRequiredView fails with this description in its message when the id is absent from the
      // layout, so a layout missing the view fails at bind time.
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_bind_verification_get, "field 'verificationGet' and method 'onClick'");
      target.verificationGet = finder.castView(view, R.id.setting_cloud_phone_bind_verification_get, "field 'verificationGet'");
      verificationGetView = view;
      // DebouncingOnClickListener drops a repeat click that arrives while a previous click is
      // still being dispatched, so one tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.verificationEdit = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_bind_verification_edit, "field 'verificationEdit'", EditText.class);
      target.verificationLayout = finder.findRequiredViewAsType(source, R.id.setting_cloud_phone_bind_verification_layout, "field 'verificationLayout'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.setting_cloud_phone_bind_submit, "field 'submit' and method 'onClick'");
      target.submit = finder.castView(view, R.id.setting_cloud_phone_bind_submit, "field 'submit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local first, so the field clears below use the same reference
      // whatever super.unbind() does to this.target.
      T target = this.target;

      super.unbind();
      target.corp = null;
      target.verificationGet = null;
      target.verificationEdit = null;
      target.verificationLayout = null;
      target.submit = null;

      // Removing the listeners ends the views' hold on the anonymous classes, and through them on
      // the target fragment.
      verificationGetView.setOnClickListener(null);
      verificationGetView = null;
      submitView.setOnClickListener(null);
      submitView = null;
    }
  }
}
