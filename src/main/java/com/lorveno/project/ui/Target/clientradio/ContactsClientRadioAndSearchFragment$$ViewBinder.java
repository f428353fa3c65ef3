/*
 * Fills the search-box view fields of ContactsClientRadioAndSearchFragment from its layout and
 * clears them again. bind wraps the work in a Binding whose constructor looks up three views by id
 * and checks their types. unbind lets the base class release its part first, then nulls the three
 * fields so the fragment no longer holds the views.
 */
package com.lorveno.project.ui.Target.clientradio;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class ContactsClientRadioAndSearchFragment$$ViewBinder<T extends ContactsClientRadioAndSearchFragment>
        extends BaseFragment$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new ContactsClientRadioAndSearchFragment$$ViewBinder.Binding<>(target, finder, source);
    }

    protected static class Binding<T extends ContactsClientRadioAndSearchFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected Binding(final T target, Finder finder, Object source) {
            super(target, finder, source);

            // findRequiredViewAsType fails with the quoted field name if the id is absent or the
            // view has another type.
            target.layoutSearch = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'layoutSearch'", LinearLayout.class);
            target.listViewSearch = finder.findRequiredViewAsType(source, R.id.search_list, "field 'listViewSearch'", RefreshListView.class);
            target.etSearch = finder.findRequiredViewAsType(source, R.id.search_box, "field 'etSearch'", ClearEditText.class);
        }

        @Override public void unbind() {
            // The target is read into a local before super.unbind, which may clear this.target.
            T target = this.target;
            super.unbind();

            target.layoutSearch = null;
            target.listViewSearch = null;
            target.etSearch = null;
        }
    }
}
