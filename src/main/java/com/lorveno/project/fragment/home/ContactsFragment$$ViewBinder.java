/*
 * Wires ContactsFragment's views for ButterKnife. bind creates an InnerUnbinder whose constructor
 * first lets the base binder bind its own views, then looks up three required views into the
 * fragment's fields. It also attaches click listeners on the search box and voice views, and both
 * listeners call onVoiceClick. unbind reverses each step by clearing the fields and detaching the
 * listeners.
 */
package com.lorveno.project.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class ContactsFragment$$ViewBinder<T extends ContactsFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ContactsFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held only so unbind can detach the listener, since the fragment has no field for these two
     * views.
     */
    private View contactsBoxView;

    private View contactsVoiceView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.tab_contacts_group, "field 'mGroupListView'", RUIGroupListView.class);
      target.mHintTextView = finder.findRequiredViewAsType(source, R.id.tab_contacts_recycler_hint, "field 'mHintTextView'", TextView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.tab_contacts_recycler, "field 'mRecyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.tab_contacts_box, "method 'onVoiceClick'");
      contactsBoxView = view;
      // The debouncing listener ignores a click that arrives right after another, so rapid taps
      // reach onVoiceClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onVoiceClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.tab_contacts_voice, "method 'onVoiceClick'");
      contactsVoiceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onVoiceClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind(), so the clearing below works on the target this
      // binder was built with.
      final T target = this.target;

      super.unbind();

      target.mGroupListView = null;
      target.mHintTextView = null;
      target.mRecyclerView = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture the target.
      contactsBoxView.setOnClickListener(null);
      contactsBoxView = null;
      contactsVoiceView.setOnClickListener(null);
      contactsVoiceView = null;
    }
  }
}
