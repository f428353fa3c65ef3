/*
 * Connects the fragment's fields to their views when it is bound and clears them on unbind, adding
 * to what the base fragment binder already does. bind returns a FragmentUnbinder. Its constructor
 * first lets the base unbinder run, then looks up each required view by resource id and stores it
 * in the matching field of the target. findRequiredViewAsType fails when the view is absent or of
 * another type, and its message names the field quoted in the call. unbind calls the base unbind
 * and then sets each of these fields back to null.
 */
package com.lorveno.project.ui.Target.MultiSelectall;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.widgets.xlistview.XListView;

public class ContactMultiSelectFragment$$ViewBinder<T extends ContactMultiSelectFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The type argument is inferred from T, so the unbinder is typed to the concrete fragment
    // passed as target.
    return new FragmentUnbinder<>(target, finder, source);
  }

  protected static class FragmentUnbinder<T extends ContactMultiSelectFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected FragmentUnbinder(T target, Finder finder, Object source) {
      // The base constructor runs before the lookups below, so the fields declared in the base
      // fragment are bound before this subclass's fields.
      super(target, finder, source);

      // Each lookup searches the source that bind received, typically the inflated root view, and
      // casts the result to the class given, for example ListView here.
      target.mCompanyListView = finder.findRequiredViewAsType(source, R.id.contact_multiselect_company, "field 'mCompanyListView'", ListView.class);
      target.mClientListView = finder.findRequiredViewAsType(source, R.id.contact_multiselect_client, "field 'mClientListView'", ExpandableListView.class);
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      target.mButton = finder.findRequiredViewAsType(source, R.id.contact_multiselect_choice_sub, "field 'mButton'", Button.class);
      target.listViewClient = finder.findRequiredViewAsType(source, R.id.contact_multiselect_client_tag, "field 'listViewClient'", XListView.class);
      target.list_layout = finder.findRequiredViewAsType(source, R.id.contact_multiselect_list_layout, "field 'list_layout'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_selectect_result, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      // The target is copied into a local before super.unbind() runs, so the nulling below does
      // not depend on what the base unbind leaves in this.target.
      T target = this.target;

      super.unbind();

      target.mCompanyListView = null;
      target.mClientListView = null;
      target.mSearchEditText = null;
      target.mRefreshListView = null;
      target.mButton = null;
      target.listViewClient = null;
      target.list_layout = null;
      target.recyclerView = null;
    }
  }
}
