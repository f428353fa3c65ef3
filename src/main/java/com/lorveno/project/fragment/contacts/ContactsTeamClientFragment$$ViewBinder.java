/*
 * Binds the fragment's six view fields to views found in the source, and gives three filter
 * layouts a debounced click listener that forwards to the fragment's onClick. bind builds an
 * InnerUnbinder, whose constructor first lets the base binder bind its own views and then does
 * these lookups. unbind works the other way round: the base class releases its part first, then
 * the fragment fields are set to null and the three listeners are detached.
 */
package com.lorveno.project.fragment.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.calvafen.frame.widget.RUIEmptyView;

public class ContactsTeamClientFragment$$ViewBinder<T extends ContactsTeamClientFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new ContactsTeamClientFragment$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsTeamClientFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can remove the click listener set on this layout; the two layout fields
     * below serve the same purpose.
     */
    private View timeLayoutView;

    private View labelLayoutView;

    private View targetLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each required lookup throws if the view is missing or has another type, so the layout must
      // contain every ID bound here.
      target.editText = finder.findRequiredViewAsType(source, R.id.cutomer_management_search, "field 'editText'", ClearEditText.class);
      target.timeText = finder.findRequiredViewAsType(source, R.id.contacts_team_time, "field 'timeText'", TextView.class);
      target.labelText = finder.findRequiredViewAsType(source, R.id.contacts_team_label, "field 'labelText'", TextView.class);
      target.targetText = finder.findRequiredViewAsType(source, R.id.contacts_team_target, "field 'targetText'", TextView.class);
      target.mRefreshListView = finder.findRequiredViewAsType(source, R.id.cutomer_management_list, "field 'mRefreshListView'", RefreshListView.class);
      target.mEmptyView = finder.findRequiredViewAsType(source, R.id.cutomer_management_empty, "field 'mEmptyView'", RUIEmptyView.class);
      view = finder.findRequiredView(source, R.id.contacts_team_time_layout, "method 'onClick'");
      timeLayoutView = view;
      // DebouncingOnClickListener ignores a click that arrives before the previous one has been
      // handled, so quick repeated taps reach onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.contacts_team_label_layout, "method 'onClick'");
      labelLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.contacts_team_target_layout, "method 'onClick'");
      targetLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() runs, so the fields below can still
      // be cleared through it.
      T target = this.target;

      super.unbind();
      target.editText = null;
      target.timeText = null;
      target.labelText = null;
      target.targetText = null;
      target.mRefreshListView = null;
      target.mEmptyView = null;

      // Listeners are removed so these layouts stop holding the anonymous classes, which reference
      // the fragment.
      timeLayoutView.setOnClickListener(null);
      timeLayoutView = null;
      labelLayoutView.setOnClickListener(null);
      labelLayoutView = null;
      targetLayoutView.setOnClickListener(null);
      targetLayoutView = null;
    }
  }
}
