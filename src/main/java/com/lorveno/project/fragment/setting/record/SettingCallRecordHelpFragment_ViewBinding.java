/*
 * Binds the call-record help fragment's views. The constructor looks up four required TextViews
 * and one button in the source view and stores them in the target's fields. Button clicks go to
 * target.onClick through a debouncing listener. unbind clears everything and then hands off to the
 * base binding, and it can run only once: a second call finds target null and throws.
 */
package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

/**
 * 录音帮助
 */
public class SettingCallRecordHelpFragment_ViewBinding extends BasicFragment_ViewBinding{
  /**
   * Kept so unbind can reach the target's fields. The first unbind sets it to null, which is how a
   * repeated call is detected.
   */
  private SettingCallRecordHelpFragment target;

  /**
   * The click view is held on its own so unbind can detach its listener.
   */
  private View viewHelpOpen;

  public SettingCallRecordHelpFragment_ViewBinding(final SettingCallRecordHelpFragment target,
      View source) {
    // The base binding runs first, so its views are bound before this class's.
    super(target,source);
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The string
    // names the field in that error.
    target.phoneInfo = Utils.findRequiredViewAsType(source, R.id.setting_call_record_help_phone_system_info, "field 'phoneInfo'", TextView.class);
    target.step1Text = Utils.findRequiredViewAsType(source, R.id.setting_call_record_help_step1_text, "field 'step1Text'", TextView.class);
    target.step2Text = Utils.findRequiredViewAsType(source, R.id.setting_call_record_help_step2_text, "field 'step2Text'", TextView.class);
    target.step3Text = Utils.findRequiredViewAsType(source, R.id.setting_call_record_help_step3_text, "field 'step3Text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_check_permission_open_app_detail_button, "method 'onClick'");
    viewHelpOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCallRecordHelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneInfo = null;
    target.step1Text = null;
    target.step2Text = null;
    target.step3Text = null;

    // Clearing the listener drops the anonymous class's reference to target.
    viewHelpOpen.setOnClickListener(null);
    viewHelpOpen = null;

    // Base-class bindings are cleared last, after this class's own.
    super.unbind();
  }
}
