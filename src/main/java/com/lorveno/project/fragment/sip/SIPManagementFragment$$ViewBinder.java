/*
 * Binds SIPManagementFragment's enable checkbox, account list and stream-level seek bar, and sends
 * clicks on the "more" view to onMoreClick. unbind() nulls those three fields and removes the
 * listener. Only the "more" view is kept in a field here, because it is the only one that gets a
 * listener.
 */
package com.lorveno.project.fragment.sip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class SIPManagementFragment$$ViewBinder<T extends SIPManagementFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SIPManagementFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View moreView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      target.sipManagerCheck = finder.findRequiredViewAsType(source, R.id.sip_manager_check, "field 'sipManagerCheck'", CheckBox.class);
      target.sipManagerList = finder.findRequiredViewAsType(source, R.id.sip_manager_list, "field 'sipManagerList'", ListView.class);
      target.sipSetSndStream = finder.findRequiredViewAsType(source, R.id.sip_set_snd_stream, "field 'sipSetSndStream'", SeekBar.class);
      // The "more" view has no field on the fragment and is looked up only so the click handler
      // can be attached.
      view = finder.findRequiredView(source, R.id.sip_manager_more, "method 'onMoreClick'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onMoreClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();
      target.sipManagerCheck = null;
      target.sipManagerList = null;
      target.sipSetSndStream = null;

      // The listener is removed before the reference is dropped, so the view no longer holds the
      // fragment through it.
      moreView.setOnClickListener(null);
      moreView = null;
    }
  }
}
