/*
 * Connects the login screen's views to LoginFragment's fields by resource ID and sends clicks on
 * five of them to the fragment's single submit method. The constructor must find every listed ID
 * with the stated type; otherwise Butter Knife throws and binding stops part way. unbind reverses
 * the binding: it nulls each view field and removes each click listener, and after that this
 * object can't be used again.
 */
package com.lorveno.project.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment fragment;

  /**
   * Kept only so unbind can detach the listener set on this view; the same holds for the other
   * four View fields.
   */
  private View verificationView;

  private View registerView;

  private View loginSubmitView;

  private View noPwsView;

  private View submitView;

  public LoginFragment_ViewBinding(LoginFragment fragment, View view) {
    this.fragment = fragment;

    // Holder reused for each view that is both stored in a field and given a listener, so one
    // lookup serves both the cast and the click binding.
    View target;
    // The quoted text appears only in the exception message when the ID is missing or the view has
    // the wrong type.
    fragment.etAcount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'etAcount'", ClearEditText.class);
    fragment.etInput = Utils.findRequiredViewAsType(view, R.id.et_input, "field 'etInput'", ClearEditText.class);
    target = Utils.findRequiredView(view, R.id.et_verification, "field 'etVerification' and method 'submit'");
    fragment.etVerification = Utils.castView(target, R.id.et_verification, "field 'etVerification'", Button.class);
    verificationView = target;
    // The debouncing listener drops a repeat click that arrives before the first one is handled;
    // submit receives the clicked view, so it must tell the five sources apart by that view.
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submit(clickedView);
      }
    });
    fragment.loginBotLayout = Utils.findRequiredViewAsType(view, R.id.login_bot_layout, "field 'loginBotLayout'", RelativeLayout.class);
    target = Utils.findRequiredView(view, R.id.register, "field 'register' and method 'submit'");
    fragment.register = Utils.castView(target, R.id.register, "field 'register'", TextView.class);
    registerView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submit(clickedView);
      }
    });
    fragment.passwordTitle = Utils.findRequiredViewAsType(view, R.id.tv_password_title, "field 'passwordTitle'", TextView.class);
    target = Utils.findRequiredView(view, R.id.bt_login_submit, "field 'btLoginSubmit' and method 'submit'");
    fragment.btLoginSubmit = Utils.castView(target, R.id.bt_login_submit, "field 'btLoginSubmit'", RUIRoundButton.class);
    loginSubmitView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submit(clickedView);
      }
    });
    fragment.loginLogoIcon = Utils.findRequiredViewAsType(view, R.id.login_logo_icon, "field 'loginLogoIcon'", RUIRadiusImageView2.class);
    target = Utils.findRequiredView(view, R.id.tv_no_pws, "field 'tvNoPws' and method 'submit'");
    fragment.tvNoPws = Utils.castView(target, R.id.tv_no_pws, "field 'tvNoPws'", TextView.class);
    noPwsView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submit(clickedView);
      }
    });
    fragment.bottomHint = Utils.findRequiredViewAsType(view, R.id.activity_login_bottom_hint, "field 'bottomHint'", LinearLayout.class);
    fragment.bottomHint1 = Utils.findRequiredViewAsType(view, R.id.activity_login_bottom_hint1, "field 'bottomHint1'", LinearLayout.class);
    fragment.bottomHint2 = Utils.findRequiredViewAsType(view, R.id.activity_login_bottom_hint2, "field 'bottomHint2'", LinearLayout.class);
    fragment.bottomHint3 = Utils.findRequiredViewAsType(view, R.id.activity_login_bottom_hint3, "field 'bottomHint3'", LinearLayout.class);
    fragment.bottomHint4 = Utils.findRequiredViewAsType(view, R.id.activity_login_bottom_hint4, "field 'bottomHint4'", LinearLayout.class);
    fragment.radioLayout = Utils.findRequiredViewAsType(view, R.id.radio_layout, "field 'radioLayout'", LinearLayout.class);
    fragment.radio = Utils.findRequiredViewAsType(view, R.id.radio, "field 'radio'", CheckBox.class);
    fragment.radioText = Utils.findRequiredViewAsType(view, R.id.radio_text, "field 'radioText'", TextView.class);
    // This view is bound only for clicks and has no fragment field, so submitView is its only
    // reference here.
    target = Utils.findRequiredView(view, R.id.fragment_register, "method 'submit'");
    submitView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.submit(clickedView);
      }
    });
  }

  /**
   * Call at most once; afterwards the fragment holds no views from this layout.
   */
  @Override
  public void unbind() {
    LoginFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later call fails the null check above.
    this.fragment = null;

    fragment.etAcount = null;
    fragment.etInput = null;
    fragment.etVerification = null;
    fragment.loginBotLayout = null;
    fragment.register = null;
    fragment.passwordTitle = null;
    fragment.btLoginSubmit = null;
    fragment.loginLogoIcon = null;
    fragment.tvNoPws = null;
    fragment.bottomHint = null;
    fragment.bottomHint1 = null;
    fragment.bottomHint2 = null;
    fragment.bottomHint3 = null;
    fragment.bottomHint4 = null;
    fragment.radioLayout = null;
    fragment.radio = null;
    fragment.radioText = null;

    // Each anonymous listener captures the constructor's fragment parameter, so removing the
    // listeners is what stops these views from keeping the fragment reachable; clearing
    // this.fragment alone would not do that.
    verificationView.setOnClickListener(null);
    verificationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    loginSubmitView.setOnClickListener(null);
    loginSubmitView = null;
    noPwsView.setOnClickListener(null);
    noPwsView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
