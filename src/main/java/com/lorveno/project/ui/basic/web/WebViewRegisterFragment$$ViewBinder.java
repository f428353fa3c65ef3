/*
 * Binds WebViewRegisterFragment's title and container fields to views found in the source and
 * routes clicks on the back icon to the fragment's back() method. unbind() reverses all of this
 * and can succeed only once.
 */
package com.lorveno.project.ui.basic.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;

public class WebViewRegisterFragment$$ViewBinder<T extends WebViewRegisterFragment> implements ViewBinder<T> {

  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    return new WebRegisterUnbinder<T>(target, finder, source);
  }

  protected static class WebRegisterUnbinder<T extends WebViewRegisterFragment> implements
      Unbinder {

    protected T target;

    private View registerWebViewBack;

    protected WebRegisterUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The quoted text names the target member in the message used when a required view is
      // missing or has another type.
      target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_register_web_view_title,
          "field 'tvTitle'", TextView.class);
      target.linearLayout = finder.findRequiredViewAsType(source, R.id.layout_register_web_view,
          "field 'linearLayout'", LinearLayout.class);

      View view;

      view = finder.findRequiredView(source, R.id.iv_register_web_view_back, "method 'back'");
      // The back view is kept so unbind() can clear its listener; the debouncing listener drops
      // rapid repeat taps.
      registerWebViewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target marks a second unbind() call, which throws instead of passing silently.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.tvTitle = null;
      target.linearLayout = null;
      registerWebViewBack.setOnClickListener(null);
      this.registerWebViewBack = null;
      this.target = null;
    }
  }
}
