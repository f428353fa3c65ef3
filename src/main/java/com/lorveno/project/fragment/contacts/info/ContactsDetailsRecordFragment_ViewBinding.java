/*
 * Binds the fields of a ContactsDetailsRecordFragment: a sticky section layout, two text views and
 * an empty view. It routes clicks on both text views to the fragment's onRefreshClick. It keeps
 * the two clickable views so unbind can remove their listeners, and unbind can run only once.
 */
package com.lorveno.project.fragment.contacts.info;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;

public class ContactsDetailsRecordFragment_ViewBinding implements Unbinder {
  private ContactsDetailsRecordFragment target;

  /**
   * Untyped views of the two clickable text views, kept only so unbind can detach their listeners.
   */
  private View tvSelectView;

  private View tvRefreshView;

  public ContactsDetailsRecordFragment_ViewBinding(
      final ContactsDetailsRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.sectionLayout, "field 'mSectionLayout'", RUIStickySectionLayout.class);
    // tvSelect and tvRefresh both call onRefreshClick. That method gets the clicked view and has
    // to tell the two apart itself.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onRefreshClick'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    tvSelectView = view;
    // Debounced, so a rapid double tap reaches onRefreshClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onRefreshClick'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshClick(p0);
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RUIEmptyView.class);
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a repeated unbind throw instead of running twice.
    ContactsDetailsRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSectionLayout = null;
    target.tvSelect = null;
    target.tvRefresh = null;
    target.mEmptyView = null;

    // Removing the listeners breaks the reference from each view to the fragment captured by its
    // listener.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
  }
}
