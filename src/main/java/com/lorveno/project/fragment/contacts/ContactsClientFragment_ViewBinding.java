/*
 * Builds on the section-layout binding: super(...) binds the pull-refresh and section layouts
 * first, then this constructor binds the top bar, search box, list, three label texts and a frame
 * of a fragment. Three views, the stage layout plus the time and group layouts, forward clicks to
 * target.onRoundClick(View), which must tell them apart by the view passed in. unbind() clears
 * this class's fields and listeners before calling super.unbind(), the reverse of construction
 * order.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment_ViewBinding;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.RUITopBarLayout;

public class ContactsClientFragment_ViewBinding extends YHBaseSectionLayoutFragment_ViewBinding {
  /**
   * Holds the same fragment as the superclass's own target, typed as the subclass; each class
   * nulls its own copy in unbind().
   */
  private ContactsClientFragment target;

  private View clientStageLayoutView;

  private View firstRoundView;

  private View secondRoundView;

  public ContactsClientFragment_ViewBinding(final ContactsClientFragment target, View source) {
    super(target, source);

    // Assigned only after super(...) returns, because Java requires the super call first, so this
    // field is still null while the superclass constructor runs.
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.contacts_tob, "field 'mTopBar'", RUITopBarLayout.class);
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.search_et_edit, "field 'mSearchEditText'", ClearEditText.class);
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.contactslist, "field 'mRefreshListView'", RefreshListView.class);
    target.activitySearchBox = Utils.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'", LinearLayout.class);
    target.clientTime = Utils.findRequiredViewAsType(source, R.id.contacts_client_time, "field 'clientTime'", TextView.class);
    target.clientGroup = Utils.findRequiredViewAsType(source, R.id.contacts_client_group, "field 'clientGroup'", TextView.class);
    target.clientStage = Utils.findRequiredViewAsType(source, R.id.contacts_client_stage, "field 'clientStage'", TextView.class);
    // The stage layout is both a target field and a click source, so it is looked up once, cast,
    // and kept in clientStageLayoutView for removing the listener later.
    view = Utils.findRequiredView(source, R.id.contacts_client_stagelayout, "field 'clientStageLayout' and method 'onRoundClick'");
    target.clientStageLayout = Utils.castView(view, R.id.contacts_client_stagelayout, "field 'clientStageLayout'", RelativeLayout.class);
    clientStageLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoundClick(p0);
      }
    });
    target.pullToFrame = Utils.findRequiredViewAsType(source, R.id.main_pull_refresh_view, "field 'pullToFrame'", FrameLayout.class);
    // The time and group layouts only receive clicks; the text views inside them were bound to
    // fields separately above.
    view = Utils.findRequiredView(source, R.id.contacts_client_time_layout, "method 'onRoundClick'");
    firstRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoundClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contacts_client_group_layout, "method 'onRoundClick'");
    secondRoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRoundClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactsClientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSearchEditText = null;
    target.mRefreshListView = null;
    target.activitySearchBox = null;
    target.clientTime = null;
    target.clientGroup = null;
    target.clientStage = null;
    target.clientStageLayout = null;
    target.pullToFrame = null;

    clientStageLayoutView.setOnClickListener(null);
    clientStageLayoutView = null;
    firstRoundView.setOnClickListener(null);
    firstRoundView = null;
    secondRoundView.setOnClickListener(null);
    secondRoundView = null;

    // Runs last, so the superclass clears its fields only after this class is done with target; a
    // repeat unbind() throws at the check above and never gets here.
    super.unbind();
  }
}
