/*
 * Binds the fragment's worksheet_list view. On bind, it finds the required view in the source,
 * casts it to XListView and stores it in the fragment field. On unbind, it lets the base binding
 * run first and then clears that field.
 */
package com.lorveno.project.ui.workSheet.list;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class WorkSheetListFragment$$ViewBinder<T extends WorkSheetListFragment> extends BaseFragment$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        return new WorkSheetListFragmentBinding<>(target, finder, source);
    }

    protected static class WorkSheetListFragmentBinding<T extends WorkSheetListFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected WorkSheetListFragmentBinding(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.worksheetList = finder.findRequiredViewAsType(source, R.id.worksheet_list, "field 'worksheetList'", XListView.class);
        }

        @Override public void unbind() {
            T target = this.target;

            super.unbind();
            // Clearing the field stops the fragment from holding the list view after its layout is
            // released.
            target.worksheetList = null;
        }
    }
}
