package com.lorveno.project.fragment.setting.record;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * 录音管理
 */
public class SettingCallRecordListFragment$$ViewBinder<T extends SettingCallRecordListFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCallRecordListFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * Both views are required; a layout without the tab segment or the pager fails at bind time.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mTabSegment = finder.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", RUITabSegment.class);
      target.mContentViewPager = finder.findRequiredViewAsType(source, R.id.content_view_pager, "field 'mContentViewPager'", ViewPager.class);
    }

    /**
     * A second call throws.
     */
    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      target.mTabSegment = null;
      target.mContentViewPager = null;
    }
  }
}
