package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

/**
 * Binds the phone info and the three step texts, and sends the open-app-detail button's clicks
 * to onClick, as the fragment's annotations name them.
 */
public class SettingCallRecordHelpFragment$$ViewBinder<T extends SettingCallRecordHelpFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCallRecordHelpFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View openView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.phoneInfo = finder.findRequiredViewAsType(source, R.id.setting_call_record_help_phone_system_info, "field 'phoneInfo'", TextView.class);
      target.step1Text = finder.findRequiredViewAsType(source, R.id.setting_call_record_help_step1_text, "field 'step1Text'", TextView.class);
      target.step2Text = finder.findRequiredViewAsType(source, R.id.setting_call_record_help_step2_text, "field 'step2Text'", TextView.class);
      target.step3Text = finder.findRequiredViewAsType(source, R.id.setting_call_record_help_step3_text, "field 'step3Text'", TextView.class);
      openView = finder.findRequiredView(source, R.id.setting_check_permission_open_app_detail_button, "method 'onClick'");
      openView.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.phoneInfo = null;
      target.step1Text = null;
      target.step2Text = null;
      target.step3Text = null;
      openView.setOnClickListener(null);
      openView = null;
    }
  }
}
