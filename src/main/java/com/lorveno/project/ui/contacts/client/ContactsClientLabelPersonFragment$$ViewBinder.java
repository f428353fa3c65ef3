/*
 * ButterKnife binder for ContactsClientLabelPersonFragment. It binds the single member list by id
 * after the base bindings and sets it back to null on unbind.
 */
package com.lorveno.project.ui.contacts.client;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * 我的客户-标签-人员
 */
public class ContactsClientLabelPersonFragment$$ViewBinder<T extends ContactsClientLabelPersonFragment> extends BaseFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T fragment, Object source) {
        return new PersonFragmentBinder<>(fragment, finder, source);
    }

    protected static class PersonFragmentBinder<T extends ContactsClientLabelPersonFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {

        protected PersonFragmentBinder(final T fragment, Finder finder, Object source) {
            super(fragment, finder, source);

            // Throws if the layout lacks this id or the view is not an XListView.
            fragment.xListView = finder.findRequiredViewAsType(source, R.id.xlistview_all, "field 'xListView'", XListView.class);
        }

        @Override
        public void unbind() {
            // The fragment is taken from target before super.unbind(), so the field can still be
            // cleared afterwards.
            ContactsClientLabelPersonFragment t = (ContactsClientLabelPersonFragment) target;
            super.unbind();

            t.xListView = null;
        }
    }

}
