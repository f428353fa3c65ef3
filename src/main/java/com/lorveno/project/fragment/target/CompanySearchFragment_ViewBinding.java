/*
 * Binds CompanySearchFragment's search box, list views and the layouts that hold them, and sends
 * clicks on two nearby-company views to the fragment's onClick. Those two views get no fields and
 * are kept only here, so unbind can remove their listeners. unbind nulls the seven view fields,
 * detaches both listeners, fails if called again, and calls the base unbind last.
 */
package com.lorveno.project.fragment.target;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.CustomListView;
import com.lorveno.project.ui.basic.view.RefreshListView;

public class CompanySearchFragment_ViewBinding extends BasicFragment_ViewBinding {
  private CompanySearchFragment target;

  private View viewCompanyNear;

  private View viewCompanyNearTitle;

  public CompanySearchFragment_ViewBinding(final CompanySearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // Field names differ from ids, e.g. search_box maps to mSearchEditText, and the description
    // string names the field for error messages.
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.refreshListView, "field 'mRefreshListView'", RefreshListView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview_company, "field 'mListView'", ListView.class);
    target.list_layout = Utils.findRequiredViewAsType(source, R.id.list_layout, "field 'list_layout'", RelativeLayout.class);
    target.near_layout = Utils.findRequiredViewAsType(source, R.id.near_layout, "field 'near_layout'", ScrollView.class);
    target.nearListview = Utils.findRequiredViewAsType(source, R.id.near_listview, "field 'nearListview'", ListView.class);
    // company_choise is looked up as CustomListView and throws if the view has another type.
    target.choiseView = Utils.findRequiredViewAsType(source, R.id.company_choise, "field 'choiseView'", CustomListView.class);
    View view;
    // This view is bound only for clicks, with no fragment field, so the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.company_near, "method 'onClick'");
    viewCompanyNear = view;
    // The debounced listener drops a quick repeat tap; both views share target.onClick, which
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_near_title, "method 'onClick'");
    viewCompanyNearTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CompanySearchFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mRefreshListView = null;
    target.mListView = null;
    target.list_layout = null;
    target.near_layout = null;
    target.nearListview = null;
    target.choiseView = null;

    // The listener views were never put in fragment fields, so they are detached only through
    // these references.
    viewCompanyNear.setOnClickListener(null);
    viewCompanyNear = null;
    viewCompanyNearTitle.setOnClickListener(null);
    viewCompanyNearTitle = null;

    super.unbind();
  }
}
