/*
 * Butter Knife binder for the work-circle fragment: bind lets the base binder bind its fields
 * first, then looks up the required list view by id and assigns it to mRecyclerView. Unbind runs
 * the base unbinding, then sets that field to null.
 */
package com.lorveno.project.ui.workCircle.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

public class WorkCircleViewFragment$$ViewBinder<T extends WorkCircleViewFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FieldBinder<>(target, finder, source);
    }

    protected static class FieldBinder<T extends WorkCircleViewFragment> extends FragmentUnbinder<T> {
        protected FieldBinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // Throws if the id is not found in source; the quoted field name is used in that
            // error.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.circle_workreport__list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        }

        @Override
        public void unbind() {
            WorkCircleViewFragment target = this.target;
            super.unbind();
            target.mRecyclerView = null;
        }
    }
}
