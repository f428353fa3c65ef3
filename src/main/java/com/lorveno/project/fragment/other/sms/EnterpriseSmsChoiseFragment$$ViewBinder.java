/*
 * Binds the fragment's search result list, search box and template list to their views by resource
 * id, after the base binder has done its own binding. unbind() lets the base unbinder run first
 * and then sets these three fields back to null.
 */
package com.lorveno.project.fragment.other.sms;

import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class EnterpriseSmsChoiseFragment$$ViewBinder<T extends EnterpriseSmsChoiseFragment> extends BasicFragment$$ViewBinder<T> {
    protected static class InnerUnbinder<T extends EnterpriseSmsChoiseFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType throws if the view is absent or is not of the requested type;
            // the quoted field name is only used in that error message.
            target.searchListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'searchListView'", RefreshListView.class);
            target.searchBox = finder.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", EditText.class);
            target.choiseListview = finder.findRequiredViewAsType(source, R.id.enterprisesms_choise_list, "field 'choiseListview'", ListView.class);
        }
        @Override
        public void unbind() {
            // Takes a typed reference to the target before super.unbind() runs, so the three
            // fields below can be cleared afterwards.
            final EnterpriseSmsChoiseFragment target = (EnterpriseSmsChoiseFragment) this.target;
            super.unbind();
            target.searchListView = null;
            target.searchBox = null;
            target.choiseListview = null;
        }
    }
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }
}
