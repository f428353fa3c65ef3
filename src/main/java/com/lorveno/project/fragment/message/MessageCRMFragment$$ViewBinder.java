/*
 * Binds MessageCRMFragment's list view on top of the base fragment binding. The constructor runs
 * the base binding first and then looks up the required list by id; unbind releases the base
 * bindings first and then clears the list field.
 */
package com.lorveno.project.fragment.message;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageCRMFragment$$ViewBinder<T extends MessageCRMFragment> extends BasicFragment$$ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MessageCRMFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The field description is what ButterKnife reports if the required view is not found
            // in the source.
            target.contactsLatelyList = finder.findRequiredViewAsType(source, R.id.contacts_lately_list, "field 'contactsLatelyList'", XListView.class);
        }

        @Override public void unbind() {
            MessageCRMFragment target = this.target;
            super.unbind();

            target.contactsLatelyList = null;
        }
    }
}
