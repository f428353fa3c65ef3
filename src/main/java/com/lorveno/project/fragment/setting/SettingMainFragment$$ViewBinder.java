/*
 * Binds the settings fragment's grouped list view on top of the base fragment's bindings, and
 * clears it again on unbind.
 */
package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingMainFragment$$ViewBinder<T extends SettingMainFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SettingMainFragment$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The lookup is required, so a layout without setting_main_group fails at bind time
            // instead of leaving the field null.
            target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_main_group, "field 'mGroupListView'", RUIGroupListView.class);
        }

        @Override
        public void unbind() {
            // The target is captured before super.unbind() runs, so the field is cleared on the
            // captured reference whatever the base unbind does to this.target.
            SettingMainFragment target = (SettingMainFragment) this.target;
            super.unbind();
            target.mGroupListView = null;
        }
    }
}
