package com.lorveno.project.fragment.calendar;

import android.view.View;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.lorveno.project.widgets.xlistview.XListView;

/**
 * Binds only the list view. unbind clears it before the base class cleans up, and a second unbind
 * throws.
 */
public class CalendarPlanFragment_ViewBinding extends BasicFragment_ViewBinding {
  private CalendarPlanFragment target;

  public CalendarPlanFragment_ViewBinding(CalendarPlanFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    fragment.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", XListView.class);
  }

  @Override
  public void unbind() {
    CalendarPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    super.unbind();
  }
}
