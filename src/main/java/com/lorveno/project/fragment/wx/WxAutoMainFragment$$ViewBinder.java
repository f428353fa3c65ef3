package com.lorveno.project.fragment.wx;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * Binds the recycler and group list into WxAutoMainFragment; both ids are required in the layout.
 */
public class WxAutoMainFragment$$ViewBinder<T extends WxAutoMainFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WxAutoMainFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // A missing id or a view of the wrong type throws at bind time.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.wx_auto_talk_recycler, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.wx_auto_talk_groups, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The base unbind clears target, so a repeated unbind throws instead of running twice.
      super.unbind();

      target.mRecyclerView = null;
      target.mGroupListView = null;
    }
  }
}
