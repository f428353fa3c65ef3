/*
 * ButterKnife binder for ContactsClientLabelFragment. After the base fragment bindings it looks up
 * the label list, the search box, the search result list and the member list by id, and unbind
 * sets those same four fields back to null.
 */
package com.lorveno.project.ui.contacts.client;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * 通讯录-标签
 */
public class ContactsClientLabelFragment$$ViewBinder<T extends ContactsClientLabelFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T fragment, Object source) {
        return new LabelFragmentBinder<>(fragment, finder, source);
    }

    protected static class LabelFragmentBinder<T extends ContactsClientLabelFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

        protected LabelFragmentBinder(final T fragment, Finder finder, Object source) {
            super(fragment, finder, source);

            // findRequiredViewAsType throws if the id is absent from the inflated layout or the
            // view has another type, so each of these four ids must exist in the fragment's
            // layout.
            fragment.listView = finder.findRequiredViewAsType(source, R.id.listview_all, "field 'listView'", ListView.class);
            fragment.clearEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'clearEditText'", ClearEditText.class);
            fragment.xListViewSearch = finder.findRequiredViewAsType(source, R.id.search_list, "field 'xListViewSearch'", XListView.class);
            fragment.xListView = finder.findRequiredViewAsType(source, R.id.xlistview_all, "field 'xListView'", XListView.class);
        }

        @Override
        public void unbind() {
            // Reading target into a local before super.unbind() keeps the fragment at hand for the
            // null assignments below, whatever the base unbind does.
            ContactsClientLabelFragment t = (ContactsClientLabelFragment) target;
            super.unbind();

            t.listView = null;
            t.clearEditText = null;
            t.xListViewSearch = null;
            t.xListView = null;
        }
    }

}
