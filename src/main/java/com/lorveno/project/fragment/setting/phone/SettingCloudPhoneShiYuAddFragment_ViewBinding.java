/*
 * Binds SettingCloudPhoneShiYuAddFragment's assign entry, verification code field and code
 * trigger, plus an add button. The trigger and the button both call the fragment's onClick. The
 * constructor stores three views on the fragment and keeps the two clickable ones here. unbind
 * nulls the fragment fields, then detaches the listeners through those kept references, then
 * releases the base binding.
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

/**
 * Binds the add form and routes the verification view and the add button to one onClick, which
 * must branch on the clicked view's id.
 */
public class SettingCloudPhoneShiYuAddFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Non-null while bound. unbind reads it, checks it and nulls it before any other work.
   */
  private SettingCloudPhoneShiYuAddFragment target;

  /**
   * Lets unbind reach the trigger after target.settingCloudPhoneShiyuVerificationGet has been
   * nulled.
   */
  private View viewSettingCloudPhoneShiyuVerificationGet;

  /**
   * Holds the view found by setting_cloud_phone_shiyu_btn, whatever its name says.
   */
  private View viewSettingCloudPhoneShiyuAddLayout;

  public SettingCloudPhoneShiYuAddFragment_ViewBinding(
      final SettingCloudPhoneShiYuAddFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The JiuHua and ZhiBo add bindings look up these same ids. A layout change here must keep all
    // three consistent.
    target.settingCloudPhoneShiyuAssign = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_assign, "field 'settingCloudPhoneShiyuAssign'", YHEditInfoView.class);
    target.settingCloudPhoneShiyuVerificationEdit = Utils.findRequiredViewAsType(source, R.id.setting_cloud_phone_shiyu_verification_edit, "field 'settingCloudPhoneShiyuVerificationEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet' and method 'onClick'");
    target.settingCloudPhoneShiyuVerificationGet = Utils.castView(view, R.id.setting_cloud_phone_shiyu_verification_get, "field 'settingCloudPhoneShiyuVerificationGet'", TextView.class);
    viewSettingCloudPhoneShiyuVerificationGet = view;
    // The listener captures the fragment, and its debounce flag is shared with the add button's
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The add button is bound only for its click. The fragment has no field for it, so only this
    // binding can remove its listener.
    view = Utils.findRequiredView(source, R.id.setting_cloud_phone_shiyu_btn, "method 'onClick'");
    viewSettingCloudPhoneShiyuAddLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneShiYuAddFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a repeated unbind into an IllegalStateException rather than a
    // second pass.
    this.target = null;

    target.settingCloudPhoneShiyuAssign = null;
    target.settingCloudPhoneShiyuVerificationEdit = null;
    target.settingCloudPhoneShiyuVerificationGet = null;

    // Removing both listeners breaks the views' hold on the fragment through the anonymous
    // classes.
    viewSettingCloudPhoneShiyuVerificationGet.setOnClickListener(null);
    viewSettingCloudPhoneShiyuVerificationGet = null;
    viewSettingCloudPhoneShiyuAddLayout.setOnClickListener(null);
    viewSettingCloudPhoneShiyuAddLayout = null;

    // Called last, so the base binding is released only after this class's views are detached.
    super.unbind();
  }
}
