/*
 * Attaches the fragment's contact list and search box views to its fields once the base binder has
 * bound its own views. The unbinder first runs the base unbind and then clears these two fields,
 * so the fragment stops holding onto views that are gone.
 */
package com.lorveno.project.fragment.contacts.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsWxBindFragment$$ViewBinder<T extends ContactsWxBindFragment> extends BasicFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new com.lorveno.project.fragment.contacts.info.ContactsWxBindFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsWxBindFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Both lookups are required, so a layout without either id fails at bind time. The
            // quoted field name is used in that failure's message.
            target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
            target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
        }

        @Override public void unbind() {
            // The target is read before the base unbind runs, so the two fields can still be
            // cleared afterwards through this local reference.
            T target = this.target;

            super.unbind();

            target.mListView = null;
            target.searchBox = null;
        }
    }
}
