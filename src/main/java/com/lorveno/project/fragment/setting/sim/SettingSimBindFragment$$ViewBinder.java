/*
 * Binds the SIM binding screen's views into the fragment. The phone field, the result layout and
 * the result text are only looked up and typed. The call and verification buttons also get
 * debouncing click listeners, and both forward to the fragment's onClick, which tells them apart
 * by id. The unbinder keeps its own references to those two buttons so that unbind can detach
 * their listeners after clearing the fragment's five fields.
 */
package com.lorveno.project.fragment.setting.sim;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class SettingSimBindFragment$$ViewBinder<T extends SettingSimBindFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingSimBindFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        private View callView;
        private View verificationView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType checks the view class at bind time, so a layout whose view
            // has another type fails here instead of at first use.
            target.simBindPhone = finder.findRequiredViewAsType(source, R.id.sim_bind_phone, "field 'simBindPhone'", EditText.class);
            View view;
            target.simBindCall = finder.castView(view = finder.findRequiredView(source, R.id.sim_bind_call, "field 'simBindCall' and method 'onClick'"), R.id.sim_bind_call, "field 'simBindCall'");
            callView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            target.simBindVerification = finder.castView(view = finder.findRequiredView(source, R.id.sim_bind_verification, "field 'simBindVerification' and method 'onClick'"), R.id.sim_bind_verification, "field 'simBindVerification'");
            verificationView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });

            target.simBindLayout = finder.findRequiredViewAsType(source, R.id.sim_bind_result_layout, "field 'simBindLayout'", LinearLayout.class);
            target.simBindResult = finder.findRequiredViewAsType(source, R.id.sim_bind_result, "field 'simBindResult'", TextView.class);

        }

        @Override
        public void unbind() {
            // The target is held in a local so the fields can still be nulled after super.unbind()
            // has run.
            T target = this.target;
            super.unbind();
            target.simBindPhone = null;
            target.simBindCall = null;
            target.simBindVerification = null;
            target.simBindLayout = null;
            target.simBindResult = null;

            // Only the two clickable buttons need their listeners removed. Each listener captures
            // target, so leaving it attached would keep the fragment reachable from the view.
            callView.setOnClickListener(null);
            callView = null;
            verificationView.setOnClickListener(null);
            verificationView = null;
        }
    }
}
