package com.lorveno.project.fragment.wx;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * Binds the recycler and group list into WxAutoMainFragment; both ids are required in the layout.
 */
public class WxAutoMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private WxAutoMainFragment target;

  @UiThread
  public WxAutoMainFragment_ViewBinding(WxAutoMainFragment target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type throws at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.wx_auto_talk_recycler, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    target.mGroupListView = Utils.findRequiredViewAsType(source, R.id.wx_auto_talk_groups, "field 'mGroupListView'", RUIGroupListView.class);
  }

  @Override
  public void unbind() {
    WxAutoMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.mGroupListView = null;

    super.unbind();
  }
}
