/*
 * Binds the required RecyclerView of an AssistantTaskFragment and sends clicks on the statistics
 * info view to the fragment's onClickView. Only the clicked view is kept in this binding, because
 * the fragment has no field for it and unbind still needs it to remove the listener.
 */
package com.lorveno.project.fragment.assistant.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;

public class AssistantTaskFragment_ViewBinding extends BasicFragment_ViewBinding {
  private AssistantTaskFragment target;

  private View viewInStatisticsInfo;

  @UiThread
  public AssistantTaskFragment_ViewBinding(final AssistantTaskFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'mListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.in_statistics_info, "method 'onClickView'");
    viewInStatisticsInfo = view;
    // The debouncing listener drops a click that lands before the previous click's posted task has
    // run on the main thread, so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    AssistantTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    viewInStatisticsInfo.setOnClickListener(null);
    viewInStatisticsInfo = null;

    super.unbind();
  }
}
