/*
 * Binds the SIM bind screen's views into SettingSimBindFragment and sends clicks on its call and
 * verification buttons to the fragment's onClick. The constructor finds each view by id in the
 * source view and stores it in a fragment field. It also keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears the fields and listeners, then calls the base
 * unbind, and it works only once per binding.
 */
package com.lorveno.project.fragment.setting.sim;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class SettingSimBindFragment_ViewBinding extends BasicFragment_ViewBinding {
  private SettingSimBindFragment target;

  /**
   * Held only so unbind can remove the listener after the fragment's own field has been cleared.
   */
  private View viewSimBindCall;

  private View viewSimBindVerification;

  public SettingSimBindFragment_ViewBinding(final SettingSimBindFragment target, View source) {
    super(target, source);

    this.target = target;

    target.simBindPhone = Utils.findRequiredViewAsType(source, R.id.simBindPhone, "field 'simBindPhone'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both uses
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.simBindCall, "field 'simBindCall' and method 'onClick'");
    target.simBindCall = Utils.castView(view, R.id.simBindCall, "field 'simBindCall'", RUIRoundButton.class);
    viewSimBindCall = view;
    // ButterKnife's debouncing listener drops a tap that comes too soon after another; both
    // buttons go to the same onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.simBindVerification, "field 'simBindVerification' and method 'onClick'");
    target.simBindVerification = Utils.castView(view, R.id.simBindVerification, "field 'simBindVerification'", RUIRoundButton.class);
    viewSimBindVerification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain lookups throw if the id is absent or the view has another type.
    target.simBindLayout = Utils.findRequiredViewAsType(source, R.id.simBindLayout, "field 'simBindLayout'", LinearLayout.class);
    target.simBindResult = Utils.findRequiredViewAsType(source, R.id.simBindResult, "field 'simBindResult'", TextView.class);
    target.step1 = Utils.findRequiredViewAsType(source, R.id.step1, "field 'step1'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSimBindFragment target = this.target;
    // The first call clears target, so a second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simBindPhone = null;
    target.simBindCall = null;
    target.simBindVerification = null;
    target.simBindLayout = null;
    target.simBindResult = null;
    target.step1 = null;

    // Removing listeners stops the views from calling back into a fragment whose fields are now
    // null.
    viewSimBindCall.setOnClickListener(null);
    viewSimBindCall = null;
    viewSimBindVerification.setOnClickListener(null);
    viewSimBindVerification = null;

    // The base binding is cleared last, after this subclass's fields.
    super.unbind();
  }
}
