/*
 * Binds MessageApprovalMainMineFragment's list and filter label, and routes taps on the filter to
 * its onClickFilter method. The InnerUnbinder keeps the filter view as well as the target. This
 * lets unbind remove the click listener it installed, then null both fragment fields and its own
 * references.
 */
package com.lorveno.project.fragment.message.approval;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorveno.project.R;
import com.lorveno.project.widgets.xlistview.XListView;

public class MessageApprovalMainMineFragment$$ViewBinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainMineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.message.approval.MessageApprovalMainMineFragment> implements Unbinder {
    protected T target;

    private View filterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.xListView = finder.findRequiredViewAsType(source, R.id.xlistview_all, "field 'xListView'", XListView.class);
      // The view is fetched once and serves both as the mineFilter TextView and as the click
      // source.
      filterView = finder.findRequiredView(source, R.id.approval_main_mine_filter, "field 'mineFilter' and method 'onClickFilter'");
      target.mineFilter = (TextView) finder.castView(filterView, R.id.approval_main_mine_filter, "field 'mineFilter'");
      // DebouncingOnClickListener hands the click to doClick, which calls onClickFilter on the
      // captured target.
      filterView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClickFilter(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.xListView = null;
      target.mineFilter = null;

      // Without the listener, later taps no longer reach onClickFilter on the released fragment.
      filterView.setOnClickListener(null);
      filterView = null;

      this.target = null;
    }
  }
}
