/*
 * Connects the login fragment's annotated fields to views in an inflated layout and sends clicks
 * on five of those views to the fragment's submit method. bind creates an InnerUnbinder, whose
 * constructor does every lookup and attaches every listener at once. unbind later reverses this by
 * nulling the fragment's view fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.lorveno.project.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.calvafen.frame.widget.RUIRadiusImageView2;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and each clickable view so unbind can detach their listeners; display-only
   * views need no handle here because only the fragment's fields point at them.
   */
  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    protected T target;

    private View verificationButtonView;

    private View registerView;

    private View submitView;

    private View verificationToggleView;

    private View forgetView;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType, so a missing id stops
     * binding, and the quoted description names the field or method in that error message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etAcount = finder.findRequiredViewAsType(source, R.id.login_password_et, "field 'etAcount'", ClearEditText.class);
      target.etInput = finder.findRequiredViewAsType(source, R.id.login_verification_edit, "field 'etInput'", ClearEditText.class);
      // Views that are both a field and a click source are found untyped first and then cast, so
      // the same View instance is kept for the listener and for its later removal.
      view = finder.findRequiredView(source, R.id.login_verification_button, "field 'etVerification' and method 'submit'");
      target.etVerification = (Button) finder.castView(view, R.id.login_verification_button, "field 'etVerification'");
      verificationButtonView = view;
      // The debouncing listener drops clicks that arrive before the previous click's dispatch has
      // been cleared on the main thread, so a quick double tap does not call submit twice; submit
      // tells the five sources apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.account_register, "field 'register' and method 'submit'");
      target.register = (TextView) finder.castView(view, R.id.account_register, "field 'register'");
      registerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
      target.passwordTitle = finder.findRequiredViewAsType(source, R.id.login_password_title, "field 'passwordTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.login_submit, "field 'btLoginSubmit' and method 'submit'");
      target.btLoginSubmit = (RUIRoundButton) finder.castView(view, R.id.login_submit, "field 'btLoginSubmit'");
      submitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
      target.loginLogoIcon = finder.findRequiredViewAsType(source, R.id.login_logo_icon, "field 'loginLogoIcon'", RUIRadiusImageView2.class);
      view = finder.findRequiredView(source, R.id.login_verification, "field 'tvNoPws' and method 'submit'");
      target.tvNoPws = (TextView) finder.castView(view, R.id.login_verification, "field 'tvNoPws'");
      verificationToggleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
      target.bottomHint = finder.findRequiredViewAsType(source, R.id.login_hint, "field 'bottomHint'", LinearLayout.class);
      // The forget-password view has no field, so forgetView is its only reference and exists only
      // so unbind can clear its listener.
      view = finder.findRequiredView(source, R.id.login_forget, "method 'submit'");
      forgetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.submit(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws, so each bind must be paired with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.etAcount = null;
      target.etInput = null;
      target.etVerification = null;
      target.register = null;
      target.passwordTitle = null;
      target.btLoginSubmit = null;
      target.loginLogoIcon = null;
      target.tvNoPws = null;
      target.bottomHint = null;

      // Each anonymous listener captures target, so clearing them stops the views from keeping the
      // fragment reachable.
      verificationButtonView.setOnClickListener(null);
      verificationButtonView = null;
      registerView.setOnClickListener(null);
      registerView = null;
      submitView.setOnClickListener(null);
      submitView = null;
      verificationToggleView.setOnClickListener(null);
      verificationToggleView = null;
      forgetView.setOnClickListener(null);
      forgetView = null;

      // Cleared last so that the guard at the top catches any later call.
      this.target = null;
    }
  }
}
