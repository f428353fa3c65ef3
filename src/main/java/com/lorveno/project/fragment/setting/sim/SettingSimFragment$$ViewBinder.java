/*
 * Binds the SIM settings fragment's two views and releases them again. On bind, the base fragment
 * binder binds its own views first, then the group list and the empty view are looked up by id and
 * stored on the fragment. Unbind runs the base unbind and then clears both fields.
 */
package com.lorveno.project.fragment.setting.sim;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingSimFragment$$ViewBinder<T extends SettingSimFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SettingSimFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SettingSimFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // ButterKnife's findRequiredViewAsType fails if the id is absent or the view has
            // another type, so the layout must contain both views.
            target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_main_sim_view, "field 'mGroupListView'", RUIGroupListView.class);
            target.simEmpty = finder.findRequiredViewAsType(source, R.id.setting_main_sim_empty, "field 'simEmpty'", RUIEmptyView.class);
        }

        @Override
        public void unbind() {
            // The target is held in a local before super.unbind(), so both fields are cleared on
            // the same fragment whatever the base does with its own reference.
            T target = (T) this.target;
            super.unbind();
            target.mGroupListView = null;
            target.simEmpty = null;
        }
    }
}
