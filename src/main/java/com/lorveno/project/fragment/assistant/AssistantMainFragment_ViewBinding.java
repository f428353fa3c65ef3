/*
 * Extends the shared top-bar binding with the assistant screen's list, task controls, counters and
 * filter views, and sends clicks on three views (filter, bt_right, bt_left) to the fragment's
 * onClickFilter. The parent binds mTopBar first, then this class binds its own fields. unbind runs
 * in reverse: it clears these fields and listeners before delegating to the parent.
 */
package com.lorveno.project.fragment.assistant;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.DragFloatActionButton;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.calvafen.frame.layout.RUIRelativeLayout;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;

public class AssistantMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  /**
   * Separate from the parent's private reference; both point at the same fragment, and each is
   * cleared by its own unbind.
   */
  private AssistantMainFragment fragment2;

  private View filterView;

  private View firstFilterView;

  private View secondFilterView;

  public AssistantMainFragment_ViewBinding(AssistantMainFragment fragment2, View view) {
    // super binds topbar first, so this layout must contain it too. If it doesn't,
    // construction throws before any field here is set.
    super(fragment2, view);

    this.fragment2 = fragment2;

    View target;
    fragment2.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.fragment_recycler_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    fragment2.openTask = Utils.findRequiredViewAsType(view, R.id.bt_start_task, "field 'openTask'", RUIRoundButton.class);
    fragment2.openLayout = Utils.findRequiredViewAsType(view, R.id.open_layout, "field 'openLayout'", RUIRelativeLayout.class);
    fragment2.openFloat = Utils.findRequiredViewAsType(view, R.id.open_float, "field 'openFloat'", DragFloatActionButton.class);
    fragment2.topLayout = Utils.findRequiredViewAsType(view, R.id.assistant_top_layout, "field 'topLayout'", RelativeLayout.class);
    fragment2.dialspeedTotal = Utils.findRequiredViewAsType(view, R.id.dialspeed_total, "field 'dialspeedTotal'", GlobalTextView.class);
    // onClickFilter receives the clicked view, so it has to tell filter, bt_right and bt_left
    // apart by that view.
    target = Utils.findRequiredView(view, R.id.filter, "field 'filter' and method 'onClickFilter'");
    fragment2.filter = Utils.castView(target, R.id.filter, "field 'filter'", GlobalTextView.class);
    filterView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment2.onClickFilter(clickedView);
      }
    });
    fragment2.dialspeedDialed = Utils.findRequiredViewAsType(view, R.id.dialspeed_dialed, "field 'dialspeedDialed'", GlobalTextView.class);
    fragment2.bottomInput = Utils.findRequiredViewAsType(view, R.id.detail_copy, "field 'bottomInput'", ConstraintLayout.class);
    // bt_right and bt_left have no fragment field; firstFilterView and secondFilterView are their
    // only references here, kept so unbind can remove the listeners.
    target = Utils.findRequiredView(view, R.id.bt_right, "method 'onClickFilter'");
    firstFilterView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment2.onClickFilter(clickedView);
      }
    });
    target = Utils.findRequiredView(view, R.id.bt_left, "method 'onClickFilter'");
    secondFilterView = target;
    target.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment2.onClickFilter(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AssistantMainFragment fragment2 = this.fragment2;
    // A second unbind throws here, before super.unbind is reached, so the parent's own null check
    // is not the one that fires.
    if (fragment2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment2 = null;

    fragment2.mRecyclerView = null;
    fragment2.openTask = null;
    fragment2.openLayout = null;
    fragment2.openFloat = null;
    fragment2.topLayout = null;
    fragment2.dialspeedTotal = null;
    fragment2.filter = null;
    fragment2.dialspeedDialed = null;
    fragment2.bottomInput = null;

    // The listeners capture the constructor's fragment2 parameter, so they must be removed or
    // these views keep the fragment reachable.
    filterView.setOnClickListener(null);
    filterView = null;
    firstFilterView.setOnClickListener(null);
    firstFilterView = null;
    secondFilterView.setOnClickListener(null);
    secondFilterView = null;

    // Called last, so mTopBar is cleared and the parent's fragment reference dropped only after
    // this class has released its own views.
    super.unbind();
  }
}
