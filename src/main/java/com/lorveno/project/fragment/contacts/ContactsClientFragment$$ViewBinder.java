/*
 * Binds the client-contacts fragment's views to its fields and click handler, and later undoes
 * that binding. bind hands the finder, target and source to InnerUnbinder. Its constructor first
 * lets the base section binder run, then assigns each required view to the target. It also gives
 * the stage, time and group layouts a debouncing listener that forwards to onRoundClick. unbind
 * runs the base unbind, then clears those fields and detaches the three listeners.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.fragment.components.section.YHBaseSectionLayoutFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.RUITopBarLayout;

public class ContactsClientFragment$$ViewBinder<T extends ContactsClientFragment> extends YHBaseSectionLayoutFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsClientFragment> extends YHBaseSectionLayoutFragment$$ViewBinder.InnerUnbinder<T> {
    private View stageLayoutView;

    private View timeLayoutView;

    private View groupLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
      // from source or the view has another type, so a layout missing any of these ids cannot be
      // bound.
      target.mTopBar = finder.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", RUITopBarLayout.class);
      target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchEditText'", ClearEditText.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.search_list, "field 'mRefreshListView'", RefreshListView.class);
      target.activitySearchBox = finder.findRequiredViewAsType(source, R.id.activity_search_box, "field 'activitySearchBox'", LinearLayout.class);
      target.clientTime = finder.findRequiredViewAsType(source, R.id.contacts_client_time, "field 'clientTime'", TextView.class);
      target.clientGroup = finder.findRequiredViewAsType(source, R.id.contacts_client_group, "field 'clientGroup'", TextView.class);
      target.clientStage = finder.findRequiredViewAsType(source, R.id.contacts_client_stage, "field 'clientStage'", TextView.class);
      // The stage layout is both a field and a click target, so it is found once, cast for the
      // field, and the same view receives the listener.
      view = finder.findRequiredView(source, R.id.contacts_client_stage_layout, "field 'clientStageLayout' and method 'onRoundClick'");
      target.clientStageLayout = finder.castView(view, R.id.contacts_client_stage_layout, "field 'clientStageLayout'");
      stageLayoutView = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier click through it
      // is still being handled, so rapid taps reach onRoundClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRoundClick(v);
        }
      });
      target.pullToFrame = finder.findRequiredViewAsType(source, R.id.pull_to_frame, "field 'pullToFrame'", FrameLayout.class);
      view = finder.findRequiredView(source, R.id.contacts_client_time_layout, "method 'onRoundClick'");
      timeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRoundClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.contacts_client_group_layout, "method 'onRoundClick'");
      groupLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onRoundClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the clearing below does not depend on what the
      // base does with this.target.
      T target = this.target;

      super.unbind();

      target.mTopBar = null;
      target.mSearchEditText = null;
      target.mRefreshListView = null;
      target.activitySearchBox = null;
      target.clientTime = null;
      target.clientGroup = null;
      target.clientStage = null;
      target.clientStageLayout = null;
      target.pullToFrame = null;

      // Removing the listeners drops the anonymous classes' references to the fragment, and
      // nulling the fields lets the views be released.
      stageLayoutView.setOnClickListener(null);
      stageLayoutView = null;
      timeLayoutView.setOnClickListener(null);
      timeLayoutView = null;
      groupLayoutView.setOnClickListener(null);
      groupLayoutView = null;
    }
  }
}
