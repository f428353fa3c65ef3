/*
 * Binds LoginFragment's view fields and click handlers by resource id, ButterKnife style, and
 * undoes that binding on unbind. bind creates a Binding, which looks up each view in the source,
 * assigns the fragment's fields, and attaches debouncing click listeners that call submit or
 * mapTest. Views with listeners are also held in the Binding so unbind can detach them. The ids
 * here must match the @BindView and @OnClick ids in LoginFragment.
 */
package com.lorveno.project.ui.login.entry;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.basic.CircleImageView;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new Binding<>(target, finder, source);
    }

    /**
     * Holds each view that got a listener so unbind can clear it; the super constructor binds the
     * base fragment's part first.
     */
    protected static class Binding<T extends LoginFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        private View view;
        private View view1;
        private View view2;
        private View view3;
        private View view4;
        private View view5;

        protected Binding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType looks up and casts in one step; a required lookup fails with
            // an error naming the field if the id is absent from the layout.
            target.etAcount = finder.findRequiredViewAsType(source, R.id.login_password_et, "field 'etAcount'", ClearEditText.class);
            target.etInput = finder.findRequiredViewAsType(source, R.id.login_verification_edit, "field 'etInput'", ClearEditText.class);
            // A view that is both a field and a click target is found once as a plain View, cast
            // for the field, then kept for its listener.
            View view = finder.findRequiredView(source, R.id.login_verification_button, "field 'etVerification' and method 'submit'");
            target.etVerification = (Button) finder.castView(view, R.id.login_verification_button, "field 'etVerification'");
            this.view = view;
            // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
            // thread, has run, so a quick double tap calls submit once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submit(v);
                }
            });
            View view1 = finder.findRequiredView(source, R.id.login_submit, "field 'btLoginSubmit' and method 'submit'");
            target.btLoginSubmit = (Button) finder.castView(view1, R.id.login_submit, "field 'btLoginSubmit'");
            this.view1 = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submit(v);
                }
            });
            target.loginLogoIcon = finder.findRequiredViewAsType(source, R.id.login_logo_icon, "field 'loginLogoIcon'", CircleImageView.class);
            View view2 = finder.findRequiredView(source, R.id.login_mode, "field 'tvNoPws' and method 'submit'");
            target.tvNoPws = (TextView) finder.castView(view2, R.id.login_mode, "field 'tvNoPws'");
            this.view2 = view2;
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submit(v);
                }
            });
            // Register and forgot-password have no field; they are only click targets routed to
            // submit, which dispatches on the view id.
            View view3 = finder.findRequiredView(source, R.id.account_register, "method 'submit'");
            this.view3 = view3;
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submit(v);
                }
            });
            View view4 = finder.findRequiredView(source, R.id.password_forget, "method 'submit'");
            this.view4 = view4;
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.submit(v);
                }
            });
            // The only click target routed to mapTest instead of submit.
            View view5 = finder.findRequiredView(source, R.id.tv_map_test, "method 'mapTest'");
            this.view5 = view5;
            view5.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.mapTest();
                }
            });
        }

        @Override
        public void unbind() {
            // Copied to a local before super.unbind runs, so the fields below can still be cleared
            // through it.
            final T target = this.target;

            super.unbind();

            // Clearing the fields lets the fragment drop its references to views that are being
            // torn down.
            target.etAcount = null;
            target.etInput = null;
            target.etVerification = null;
            target.btLoginSubmit = null;
            target.loginLogoIcon = null;
            target.tvNoPws = null;

            // Removing the listeners stops the views from pointing back at the fragment through
            // the anonymous listener classes.
            view.setOnClickListener(null);
            this.view = null;
            view1.setOnClickListener(null);
            this.view1 = null;
            view2.setOnClickListener(null);
            this.view2 = null;
            view3.setOnClickListener(null);
            this.view3 = null;
            view4.setOnClickListener(null);
            this.view4 = null;
            view5.setOnClickListener(null);
            this.view5 = null;
        }
    }
}
