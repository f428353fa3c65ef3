/*
 * Wires a ContactsDetailsRecordFragment to its inflated layout. bind builds an InnerUnbinder,
 * whose constructor looks up four views by id and stores them in the fragment's fields. It also
 * routes clicks on the select and refresh views to onRefreshClick. unbind reverses all of this and
 * may run only once per binding.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsDetailsRecordFragment$$ViewBinder<T extends ContactsDetailsRecordFragment>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsDetailsRecordFragment> implements Unbinder {
        protected T target;

        /**
         * Kept only so unbind can detach the click listener; the fragment's own field holds the
         * same view cast to TextView.
         */
        private View selectView;
        private View refreshView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // The findRequired calls fail when the id is absent from source; the quoted text names
            // the field in that error.
            target.mSectionLayout = finder.findRequiredViewAsType(source, R.id.contacts_details_record_list, "field 'mSectionLayout'", RUIStickySectionLayout.class);
            View view;
            view = finder.findRequiredView(source, R.id.contacts_details_record_select, "field 'tvSelect' and method 'onRefreshClick'");
            target.tvSelect = (TextView) finder.castView(view, R.id.contacts_details_record_select, "field 'tvSelect'");
            selectView = view;
            // The debouncing listener drops rapid repeat clicks; both views share onRefreshClick,
            // which tells them apart by view id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onRefreshClick(clickedView);
                }
            });

            view = finder.findRequiredView(source, R.id.contacts_details_record_refresh, "field 'tvRefresh' and method 'onRefreshClick'");
            target.tvRefresh = (TextView) finder.castView(view, R.id.contacts_details_record_refresh, "field 'tvRefresh'");
            refreshView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.onRefreshClick(clickedView);
                }
            });

            target.mEmptyView = finder.findRequiredViewAsType(source, R.id.contacts_details_record_empty, "field 'mEmptyView'", RUIEmptyView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds target already null and throws instead of clearing twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            target.mSectionLayout = null;
            target.tvSelect = null;
            target.tvRefresh = null;
            target.mEmptyView = null;

            selectView.setOnClickListener(null);
            selectView = null;
            refreshView.setOnClickListener(null);
            refreshView = null;

            // Cleared last, so the null check above catches any later call.
            this.target = null;
        }
    }
}
