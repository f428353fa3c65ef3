/*
 * Binds the feedback home fragment to its layout. The module ListView goes into the fragment's
 * field, and the plan, see and submit views each get a debouncing click listener that passes the
 * tapped view to onFeedBackClick. unbind clears the field and removes those three listeners.
 */
package com.lorveno.project.ui.setting.feedback.main;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class SettingFeedBackMainFragment$$ViewBinder<T extends SettingFeedBackMainFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new MainViewBinder<>(target, finder, source);
    }

    protected static class MainViewBinder<T extends SettingFeedBackMainFragment> extends FragmentUnbinder<T> {
        /**
         * These views are held here so unbind can remove their listeners, because the fragment
         * keeps no reference to them.
         */
        private View planView;
        private View seeView;
        private View submitView;
        protected MainViewBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.settingFeedbackModular = finder.findRequiredViewAsType(source, R.id.setting_feedback_modular, "field 'settingFeedbackModular'", ListView.class);
            planView = finder.findRequiredView(source, R.id.setting_feedback_plan, "method 'onFeedBackClick'");
            // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so
            // a quick double tap triggers one action only.
            planView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // All three listeners pass the same method their own view, and onFeedBackClick
                    // tells them apart by view id.
                    target.onFeedBackClick(view);
                }
            });
            seeView = finder.findRequiredView(source, R.id.setting_feedback_see, "method 'onFeedBackClick'");
            seeView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onFeedBackClick(view);
                }
            });
            submitView = finder.findRequiredView(source, R.id.approval_add_submit, "method 'onFeedBackClick'");
            submitView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onFeedBackClick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;

            // The target was copied to a local first, so its field can still be cleared after the
            // base unbind runs.
            super.unbind();

            target.settingFeedbackModular = null;
            // Each listener is removed before the reference is dropped, so these views no longer
            // call into the fragment once unbound.
            planView.setOnClickListener(null);
            planView = null;
            seeView.setOnClickListener(null);
            seeView = null;
            submitView.setOnClickListener(null);
            submitView = null;
        }
    }

}
