/*
 * Puts the fragment's XListView into its field when the fragment binds, and clears the field on
 * unbind after the base binder has released its own bindings.
 */
package com.lorveno.project.ui.setting.feedback.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class SettingFeedBackListFragment$$ViewBinder<T extends SettingFeedBackListFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ListViewBinder<>(target, finder, source);
    }

    protected static class ListViewBinder<T extends SettingFeedBackListFragment> extends FragmentUnbinder<T> {
        protected ListViewBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails if the layout lacks this id or the view is not an
            // XListView; the quoted text names the field in that error.
            target.mXListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mXListView'", XListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;

            super.unbind();

            target.mXListView = null;
        }
    }

}
