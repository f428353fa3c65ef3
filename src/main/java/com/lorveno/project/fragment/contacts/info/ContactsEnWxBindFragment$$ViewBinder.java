/*
 * Attaches the fragment's list view and search box to their layout views on top of the base
 * fragment binder, and clears both references again on unbind.
 */
package com.lorveno.project.fragment.contacts.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactsEnWxBindFragment$$ViewBinder<T extends ContactsEnWxBindFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen in the InnerUnbinder constructor, so binding is complete once this
        // returns.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ContactsEnWxBindFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // Both views are required lookups, so a layout without either id fails at bind time.
            target.mListView = finder.findRequiredViewAsType(source, R.id.check_ranking_list, "field 'mListView'", XListView.class);
            target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", ClearEditText.class);
        }

        @Override public void unbind() {
            // The target is read before super.unbind() runs, so the nulling below does not depend
            // on what the base unbind leaves in this.target.
            T target = this.target;
            super.unbind();
            target.mListView = null;
            target.searchBox = null;
        }
    }
}
