/*
 * Binds SettingEnterpriseDialFragemnt's ripple, name and phone views, and wires the back button to
 * onBackClick. Unbind clears the fields, detaches the listener and drops the target, so a second
 * unbind throws.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.RippleBackground;

public class SettingEnterpriseDialFragemnt$$ViewBinder<T extends SettingEnterpriseDialFragemnt> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingEnterpriseDialFragemnt> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View backView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The view with id content is bound as the RippleBackground.
      target.rippleBackground = finder.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
      target.enterprisedialName = finder.findRequiredViewAsType(source, R.id.enterprisedial_name, "field 'enterprisedialName'", TextView.class);
      target.enterprisedialPhone = finder.findRequiredViewAsType(source, R.id.enterprisedial_phone, "field 'enterprisedialPhone'", TextView.class);
      backView = finder.findRequiredView(source, R.id.enterprisedial_back, "method 'onBackClick'");
      // DebouncingOnClickListener filters rapid repeated taps, so one burst of presses triggers
      // onBackClick once.
      backView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onBackClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target means unbind already ran, and a second call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rippleBackground = null;
      target.enterprisedialName = null;
      target.enterprisedialPhone = null;

      backView.setOnClickListener(null);
      backView = null;

      this.target = null;
    }
  }
}
