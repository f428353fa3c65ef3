/*
 * Binds DialSpeedFragment's views for ButterKnife. bind creates a ViewsBinder whose constructor
 * looks up six required views by id and assigns them to the fragment's package-private fields. It
 * also attaches debounced click listeners to the filter and task views, and both call
 * onClickFilter. unbind reverses this by clearing those fields and removing both listeners.
 */
package com.lorveno.project.ui.dialspeed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class DialSpeedFragment$$ViewBinder<T extends DialSpeedFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The caller must invoke the returned Unbinder on teardown; it keeps the two clickable views
    // so that their listeners can be detached.
    return new ViewsBinder<>(target, finder, source);
  }

  protected static class ViewsBinder<T extends DialSpeedFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    /**
     * These two are held only so that unbind can remove the listeners set in the constructor.
     */
    private View view1;
    private View view2;

    protected ViewsBinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.dialspeed_list, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.dialspeed_main_group, "field 'mGroupListView'", RUIGroupListView.class);
      target.dialspeedTotal = finder.findRequiredViewAsType(source, R.id.dialspeed_total, "field 'dialspeedTotal'", GlobalTextView.class);
      // The description string appears in the error raised when the layout lacks this id. The view
      // is fetched as a plain View and then cast separately, because the listener below needs the
      // View while the field needs the cast type.
      View view = finder.findRequiredView(source, R.id.dialspeed_dialed_filter, "field 'filter' and method 'onClickFilter'");
      target.filter = (GlobalTextView) finder.castView(view, R.id.dialspeed_dialed_filter, "field 'filter'");
      view1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickFilter(view);
        }
      });
      view = finder.findRequiredView(source, R.id.dialspeed_dialed_task, "field 'task' and method 'onClickFilter'");
      target.task = (GlobalTextView) finder.castView(view, R.id.dialspeed_dialed_task, "field 'task'");
      view2 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClickFilter(view);
        }
      });
      target.dialspeedDialed = finder.findRequiredViewAsType(source, R.id.dialspeed_dialed, "field 'dialspeedDialed'", GlobalTextView.class);
    }

    @Override
    public void unbind() {
      // The target is copied to a local before super.unbind() runs, so the field clearing below
      // does not rely on this.target afterwards.
      DialSpeedFragment target = this.target;
      super.unbind();

      target.mRecyclerView = null;
      target.mGroupListView = null;
      target.dialspeedTotal = null;
      target.filter = null;
      target.task = null;
      target.dialspeedDialed = null;

      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;
    }
  }
}
