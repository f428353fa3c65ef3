/*
 * When binding runs, assigns the fragment's recycler field from the view with the recycler id, and
 * clears that field again on unbind. Both steps are added on top of the base fragment binder.
 */
package com.lorveno.project.ui.workCircle.remind;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class WorkCircleRemindFragment$$ViewBinder<T extends WorkCircleRemindFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FragmentViewUnbinder<>(target, finder, source);
    }

    protected static class FragmentViewUnbinder<T extends WorkCircleRemindFragment> extends FragmentUnbinder<T> {

        protected FragmentViewUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails if the layout has no such view or the view is not a
            // RecyclerView.
            target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local first, so its field can still be cleared after
            // super.unbind runs.
            T target = this.target;
            super.unbind();
            target.mRecyclerView = null;
        }
    }
}
