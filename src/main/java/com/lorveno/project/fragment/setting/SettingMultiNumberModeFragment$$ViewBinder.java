/*
 * Binds the two mode items of the multi-number mode screen. The constructor looks up each required
 * view and stores it both in the fragment's field and in a private field of its own. It then
 * attaches a debouncing click listener that forwards to the fragment's multiNumberMode. unbind
 * later clears both sets of references.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class SettingMultiNumberModeFragment$$ViewBinder<T extends SettingMultiNumberModeFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Each bind call builds a new unbinder, which keeps the views it put listeners on so that
        // unbind can detach them.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingMultiNumberModeFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        private View modeOneView;
        private View modeTwoView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            View view;
            // Both items route to the same handler, which tells them apart by view id. A missing
            // view makes findRequiredView fail here at bind time rather than on the first click.
            target.settingItem1 = finder.castView(view = finder.findRequiredView(source, R.id.fragment_multi_number_mode_1, "field 'settingItem1' and method 'multiNumberMode'"), R.id.fragment_multi_number_mode_1, "field 'settingItem1'");
            modeOneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.multiNumberMode(v);
                }
            });

            target.settingItem2 = finder.castView(view = finder.findRequiredView(source, R.id.fragment_multi_number_mode_2, "field 'settingItem2' and method 'multiNumberMode'"), R.id.fragment_multi_number_mode_2, "field 'settingItem2'");
            modeTwoView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.multiNumberMode(v);
                }
            });

        }

        @Override
        public void unbind() {
            // The target is copied to a local before super.unbind() runs, and the fields are
            // cleared through that local afterwards.
            T target = this.target;
            super.unbind();
            target.settingItem1 = null;
            target.settingItem2 = null;

            // Listeners are removed before the view references are dropped. Each anonymous
            // listener captures target, so leaving it on the view would keep the fragment
            // reachable.
            modeOneView.setOnClickListener(null);
            modeOneView = null;
            modeTwoView.setOnClickListener(null);
            modeTwoView = null;
        }
    }
}
