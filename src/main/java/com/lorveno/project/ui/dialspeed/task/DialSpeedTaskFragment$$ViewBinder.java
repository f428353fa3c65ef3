/*
 * Binds the fragment's task list view from its layout into mListView on bind, and sets the field
 * to null again on unbind. It builds on the base fragment binder, which is constructed first
 * through super so its own bindings run before the list is looked up.
 */
package com.lorveno.project.ui.dialspeed.task;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class DialSpeedTaskFragment$$ViewBinder<T extends DialSpeedTaskFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new DialSpeedTaskFragment$$ViewBinder.ListViewBinder<>(target, finder, source);
    }

    protected static class ListViewBinder<T extends DialSpeedTaskFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected ListViewBinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // The lookup is required, so a layout without dialspeed_task_list, or with a view
            // there that is not a ListView, fails at bind time instead of leaving the field null.
            target.mListView = finder.findRequiredViewAsType(source, R.id.dialspeed_task_list, "field 'mListView'", ListView.class);
        }

        @Override
        public void unbind() {
            // Keeps a local reference to the target before super.unbind(), so the field can still
            // be cleared after the base unbinder has done its work.
            DialSpeedTaskFragment target = (DialSpeedTaskFragment) this.target;
            super.unbind();
            target.mListView = null;
        }
    }
}
