/*
 * Binds ContactClientMultiSelectFragment's annotated view fields and its submit click using
 * ButterKnife's Finder. bind returns an unbinder whose constructor looks up three views by id in
 * source, stores them on the target, and routes clicks on the submit view to target.submitEnsure()
 * through a debouncing listener. unbind undoes this after the base unbinder has run, clearing the
 * three fields and detaching the listener.
 */
package com.lorveno.project.ui.Target.MultiSelectall.newui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactClientMultiSelectFragment$$ViewBinder<T extends ContactClientMultiSelectFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new ContactClientMultiSelectUnbinder<>(target, finder, source);
    }

    protected static class ContactClientMultiSelectUnbinder<T extends ContactClientMultiSelectFragment>
            extends FragmentUnbinder<T> {
        private View submitView;

        protected ContactClientMultiSelectUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails when the id is absent or the view has another type; the
            // quoted text names the field in that error.
            target.recyclerViewSelectResult = finder.findRequiredViewAsType(source, R.id.rv_select_result, "field 'recyclerViewSelectResult'", RecyclerView.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.search_box, "field 'etSearch'", ClearEditText.class);
            target.xListView = finder.findRequiredViewAsType(source, R.id.lv_client_select, "field 'xListView'", XListView.class);
            View view = finder.findRequiredView(source, R.id.contact_multiselect_choice_sub, "method 'submitEnsure'");
            // The submit view is kept so unbind can remove its click listener later.
            submitView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.submitEnsure();
                }
            });
        }

        @Override
        public void unbind() {
            // target is read before super.unbind(), so the fields can still be cleared even if the
            // base class drops its own reference.
            T target = this.target;
            super.unbind();

            target.recyclerViewSelectResult = null;
            target.etSearch = null;
            target.xListView = null;

            submitView.setOnClickListener(null);
            submitView = null;
        }
    }
}
