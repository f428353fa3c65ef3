/*
 * Binds the corp entry, the verification row and the submit button of
 * SettingCloudPhoneBindFragment. Clicks on the verification text and on submit go to the
 * fragment's single onClick. Each of these two clickable views is stored on the fragment and also
 * kept by this binding. That lets unbind clear the fragment fields first and still reach the views
 * to detach their listeners. The fragment can use the fields only after the constructor returns,
 * and unbind must be called once.
 */
package com.lorveno.project.fragment.setting.phone;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.basic.GlobalThemeButton;

public class SettingCloudPhoneBindFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingCloudPhoneBindFragment target;

  /**
   * Kept alongside target.verificationGet because unbind nulls the fragment field before it
   * removes the listener.
   */
  private View viewVerificationGet;

  private View viewSubmit;

  public SettingCloudPhoneBindFragment_ViewBinding(final SettingCloudPhoneBindFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.corp = Utils.findRequiredViewAsType(source, R.id.corp, "field 'corp'", YHEditInfoView.class);
    view = Utils.findRequiredView(source, R.id.verificationGet, "field 'verificationGet' and method 'onClick'");
    // The view is found once and then cast, so the same instance serves as the field and as the
    // click source. A view at this id that is not a TextView throws IllegalStateException.
    target.verificationGet = Utils.castView(view, R.id.verificationGet, "field 'verificationGet'", TextView.class);
    viewVerificationGet = view;
    // onClick receives the clicked view and is shared with submit, so the fragment has to tell the
    // two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.verificationEdit = Utils.findRequiredViewAsType(source, R.id.verificationEdit, "field 'verificationEdit'", EditText.class);
    target.verificationLayout = Utils.findRequiredViewAsType(source, R.id.verificationLayout, "field 'verificationLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    // The required type is GlobalThemeButton. If the layout puts another view class at this id,
    // binding fails in the constructor.
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", GlobalThemeButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SettingCloudPhoneBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.corp = null;
    target.verificationGet = null;
    target.verificationEdit = null;
    target.verificationLayout = null;
    target.submit = null;

    // This step runs after the fragment fields are nulled, so it uses the binding's own
    // references, and then drops them.
    viewVerificationGet.setOnClickListener(null);
    viewVerificationGet = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    super.unbind();
  }
}
