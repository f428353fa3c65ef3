/*
 * Binds SettingEnterpriseDialFragemnt directly as an Unbinder, with no base binding. It stores a
 * ripple background and two text views in the fragment, and routes clicks on a back view to
 * onBackClick. The back view is kept in backView only so that unbind can remove its listener.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.widgets.RippleBackground;
import com.google.android.material.R;

public class SettingEnterpriseDialFragemnt_ViewBinding implements Unbinder {
  private SettingEnterpriseDialFragemnt target;

  private View backView;

  public SettingEnterpriseDialFragemnt_ViewBinding(final SettingEnterpriseDialFragemnt target,
      View source) {
    this.target = target;

    View view;
    target.rippleBackground = Utils.findRequiredViewAsType(source, R.id.content, "field 'rippleBackground'", RippleBackground.class);
    target.enterprisedialName = Utils.findRequiredViewAsType(source, 2131297432, "field 'enterprisedialName'", TextView.class);
    target.enterprisedialPhone = Utils.findRequiredViewAsType(source, 2131297433, "field 'enterprisedialPhone'", TextView.class);
    view = Utils.findRequiredView(source, 2131297431, "method 'onBackClick'");
    backView = view;
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself on the
    // main thread, so a double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SettingEnterpriseDialFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rippleBackground = null;
    target.enterprisedialName = null;
    target.enterprisedialPhone = null;

    // Removing the listener stops the anonymous class, which captures target, from keeping the
    // fragment reachable through the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
