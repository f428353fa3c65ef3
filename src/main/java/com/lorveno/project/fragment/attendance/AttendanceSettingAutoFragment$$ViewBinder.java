/*
 * Connects AttendanceSettingAutoFragment to its layout. Binding looks up the three SettingItem
 * views by id, stores them in the fragment's fields and routes each view's clicks to
 * onAutoCHeckClick. Unbinding reverses both steps. Each view is also kept in this binder so its
 * listener can still be removed after the fragment fields are cleared.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AttendanceSettingAutoFragment$$ViewBinder<T extends AttendanceSettingAutoFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new AttendanceSettingAutoFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AttendanceSettingAutoFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        private View checkAutoStartView;
        private View checkAutoEndView;
        private View checkAutoCheckView;

        /**
         * Runs after the base binder has bound its own views. findRequiredView fails with the
         * given description if an id is absent from the source layout.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);

            View view;
            view = finder.findRequiredView(source, R.id.check_auto_start, "field 'checkAutoStart' and method 'onAutoCHeckClick'");
            target.checkAutoStart = finder.castView(view, R.id.check_auto_start, "field 'checkAutoStart'");
            checkAutoStartView = view;
            // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap opens
            // only one time picker.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAutoCHeckClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.check_auto_end, "field 'checkAutoEnd' and method 'onAutoCHeckClick'");
            target.checkAutoEnd = finder.castView(view, R.id.check_auto_end, "field 'checkAutoEnd'");
            checkAutoEndView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAutoCHeckClick(v);
                }
            });
            view = finder.findRequiredView(source, R.id.check_auto_check, "field 'checkAutoCheck' and method 'onAutoCHeckClick'");
            target.checkAutoCheck = finder.castView(view, R.id.check_auto_check, "field 'checkAutoCheck'");
            checkAutoCheckView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onAutoCHeckClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            // Held in a local before super.unbind() so the fields below are cleared on the same
            // target, whatever the base class does with this.target.
            T target = this.target;

            super.unbind();

            target.checkAutoStart = null;
            target.checkAutoEnd = null;
            target.checkAutoCheck = null;

            // The anonymous listeners hold the fragment, so clearing them stops the views from
            // keeping the fragment reachable.
            checkAutoStartView.setOnClickListener(null);
            checkAutoStartView = null;
            checkAutoEndView.setOnClickListener(null);
            checkAutoEndView = null;
            checkAutoCheckView.setOnClickListener(null);
            checkAutoCheckView = null;
        }
    }
}
