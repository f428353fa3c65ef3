/*
 * Binds the group list view into mGroupListView on top of the base fragment's bindings, and clears
 * that field again on unbind. bind only creates InnerUnbinder, whose constructor does the lookup.
 */
package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingUserInfoFragment$$ViewBinder<T extends SettingUserInfoFragment> extends BasicFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingUserInfoFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails when the layout has no view with this id, so the
            // fragment's layout must contain setting_userinfo_group.
            target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_userinfo_group, "field 'mGroupListView'", RUIGroupListView.class);
        }

        @Override
        public void unbind() {
            // Kept in a local so the field can still be cleared after the base class has run its
            // own unbind.
            T target = this.target;
            super.unbind();

            target.mGroupListView = null;
        }
    }
}
