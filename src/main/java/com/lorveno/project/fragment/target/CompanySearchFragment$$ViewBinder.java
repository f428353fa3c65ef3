/*
 * Binds CompanySearchFragment's views and click handlers to a view tree, and later releases them.
 * bind creates an InnerUnbinder. Its constructor first runs the parent binder, then looks up seven
 * required views into the fragment's fields and routes clicks on two further views to the
 * fragment's onClick. unbind works in the other direction: it calls the parent first, then nulls
 * the fields and detaches both click listeners.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class CompanySearchFragment$$ViewBinder<T extends CompanySearchFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The Finder and source decide where the views are searched for, and the caller keeps the
    // returned Unbinder to undo the binding later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CompanySearchFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach its click listener, because the fragment has no field for
     * this view.
     */
    private View viewChoiceSub;

    private View viewNearCompany;

    /**
     * The parent constructor runs first, so its bindings exist before this fragment's own bindings
     * are added.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with the quoted description when the id is missing from the
      // layout or the view has another type, so a layout that drops any of these ids breaks at
      // bind time instead of leaving a null field.
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.cs_mycompany_listview, "field 'mListView'", ListView.class);
      target.list_layout = finder.findRequiredViewAsType(source, R.id.company_search_list_layout, "field 'list_layout'", RelativeLayout.class);
      target.near_layout = finder.findRequiredViewAsType(source, R.id.company_search_near_layout, "field 'near_layout'", ScrollView.class);
      target.nearListview = finder.findRequiredViewAsType(source, R.id.company_search_near_listview, "field 'nearListview'", ListView.class);
      target.choiseView = finder.findRequiredViewAsType(source, R.id.company_search_choice_view, "field 'choiseView'", CustomListView.class);
      // Both click targets call the same target.onClick, which tells them apart by view id.
      viewChoiceSub = finder.findRequiredView(source, R.id.company_search_choice_sub, "method 'onClick'");
      // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap on
      // submit is handled once.
      viewChoiceSub.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      viewNearCompany = finder.findRequiredView(source, R.id.company_search_near_company, "method 'onClick'");
      viewNearCompany.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before the parent's unbind runs, and the field resets
      // below use that copy.
      T target = this.target;

      super.unbind();

      target.mSearchEditText = null;
      target.mRefreshListView = null;
      target.mListView = null;
      target.list_layout = null;
      target.near_layout = null;
      target.nearListview = null;
      target.choiseView = null;

      // Detaching the listeners removes the anonymous classes' references from these views back to
      // the fragment.
      viewChoiceSub.setOnClickListener(null);
      viewChoiceSub = null;
      viewNearCompany.setOnClickListener(null);
      viewNearCompany = null;
    }
  }
}
