/*
 * Binds the assistant main fragment's views. The base binder runs first, then each required view
 * is looked up by id and stored in the fragment's fields. The filter and task views also get
 * debounced click listeners that both forward to onClickFilter. The inner unbinder keeps those two
 * views so that unbind can detach their listeners and clear every field it set.
 */
package com.lorveno.project.fragment.assistant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class AssistantMainFragment$$ViewBinder<T extends AssistantMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the filter and task views only so that unbind can remove their click listeners.
   */
  protected static class InnerUnbinder<T extends AssistantMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View filterView;

    private View taskView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // Each required lookup fails with the quoted field description if the id is missing from the
      // layout, so every id here must exist in the fragment's layout.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.dialspeed_list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
      target.openTask = finder.findRequiredViewAsType(source, R.id.dialspeed_open, "field 'openTask'", RUIRoundButton.class);
      target.dialspeedTotal = finder.findRequiredViewAsType(source, R.id.dialspeed_total, "field 'dialspeedTotal'", GlobalTextView.class);
      // One lookup serves both the field and the click binding, and the description names both
      // bindings.
      view = finder.findRequiredView(source, R.id.dialspeed_dialed_filter, "field 'filter' and method 'onClickFilter'");
      target.filter = (GlobalTextView) finder.castView(view, R.id.dialspeed_dialed_filter, "field 'filter'");
      filterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFilter(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.dialspeed_dialed_task, "field 'task' and method 'onClickFilter'");
      target.task = (GlobalTextView) finder.castView(view, R.id.dialspeed_dialed_task, "field 'task'");
      taskView = view;
      // The task view shares the same handler as the filter view; onClickFilter tells the two
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickFilter(p0);
        }
      });
      target.dialspeedDialed = finder.findRequiredViewAsType(source, R.id.dialspeed_dialed, "field 'dialspeedDialed'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local before super.unbind(), so the fields below are cleared on
      // the same fragment the base binder worked with.
      T target = this.target;
      super.unbind();
      target.mRecyclerView = null;
      target.openTask = null;
      target.dialspeedTotal = null;
      target.filter = null;
      target.task = null;
      target.dialspeedDialed = null;
      filterView.setOnClickListener(null);
      filterView = null;
      taskView.setOnClickListener(null);
      taskView = null;
    }
  }
}
