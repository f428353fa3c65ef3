/*
 * Connects ContactsCompanyManagementFragment's view fields to views found by resource id in the
 * given source, and routes clicks on the screen and group layouts to the fragment's onRoundClick.
 * bind creates an InnerUnbinder whose constructor runs the superclass binding first and then its
 * own. unbind undoes it, so the fragment holds none of these views afterward.
 */
package com.lorveno.project.fragment.contacts.cm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.widgets.xlistview.XListView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsCompanyManagementFragment$$ViewBinder<T extends ContactsCompanyManagementFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the two clickable layouts so unbind can detach their listeners; the bound fields
   * themselves live on the target.
   */
  protected static class InnerUnbinder<T extends ContactsCompanyManagementFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View screenLayoutView;

    private View groupLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
      // given class, and the quoted text names the field in that error.
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      target.activitySearchBox = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'", LinearLayout.class);
      target.itemScreen = finder.findRequiredViewAsType(source, R.id.contacts_company_management_screen, "field 'itemScreen'", TextView.class);
      target.itemGroup = finder.findRequiredViewAsType(source, R.id.contacts_company_management_group, "field 'itemGroup'", TextView.class);
      target.frameLayout = finder.findRequiredViewAsType(source, R.id.contacts_company_management_frame, "field 'frameLayout'", FrameLayout.class);
      target.itemLayout = finder.findRequiredViewAsType(source, R.id.contacts_company_management_item_layout, "field 'itemLayout'", LinearLayout.class);
      target.xListView = finder.findRequiredViewAsType(source, R.id.contacts_company_management_list, "field 'xListView'", XListView.class);
      target.ruiEmptyView = finder.findRequiredViewAsType(source, R.id.contacts_company_management_empty, "field 'ruiEmptyView'", RUIEmptyView.class);
      view = finder.findRequiredView(source, R.id.contacts_company_management_screen_layout, "method 'onRoundClick'");
      screenLayoutView = view;
      // DebouncingOnClickListener drops further clicks until the main thread has handled the
      // current one, which filters out rapid repeat taps before they reach onRoundClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRoundClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.contacts_company_management_group_layout, "method 'onRoundClick'");
      groupLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onRoundClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Taken before super.unbind() so the resets below work on this reference, whatever the
      // superclass does to its own.
      T target = this.target;

      super.unbind();

      target.mSearchEditText = null;
      target.mRefreshListView = null;
      target.activitySearchBox = null;
      target.itemScreen = null;
      target.itemGroup = null;
      target.frameLayout = null;
      target.itemLayout = null;
      target.xListView = null;
      target.ruiEmptyView = null;

      // Listeners are cleared before the references are dropped, so the views stop holding
      // listener objects that point back at the fragment.
      screenLayoutView.setOnClickListener(null);
      screenLayoutView = null;
      groupLayoutView.setOnClickListener(null);
      groupLayoutView = null;
    }
  }
}
