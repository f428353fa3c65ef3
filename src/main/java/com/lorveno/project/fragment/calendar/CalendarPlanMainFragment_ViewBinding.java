package com.lorveno.project.fragment.calendar;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * Binds the tab strip and the pager of CalendarPlanMainFragment; construction throws if either id
 * is absent. unbind may run once and clears both fields before the base class.
 */
public class CalendarPlanMainFragment_ViewBinding extends BasicFragment_ViewBinding {
  private CalendarPlanMainFragment target;

  public CalendarPlanMainFragment_ViewBinding(CalendarPlanMainFragment fragment, View source) {
    super(fragment, source);

    this.target = fragment;

    fragment.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", RUITabSegment.class);
    fragment.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CalendarPlanMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;

    super.unbind();
  }
}
