package com.lorveno.project.fragment.setting.record;

import android.view.View;

import android.support.v4.view.ViewPager;

import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.RUITabSegment;

/**
 * 录音管理
 */
public class SettingCallRecordListFragment_ViewBinding extends BasicFragment_ViewBinding{
  private SettingCallRecordListFragment target;

  /**
   * Both views are required; a layout without the tab segment or the pager fails at bind time.
   */
  public SettingCallRecordListFragment_ViewBinding(SettingCallRecordListFragment target, View source) {
    super(target,source);
    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tab_segment, "field 'mTabSegment'", RUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.content_view_pager, "field 'mContentViewPager'", ViewPager.class);
  }

  /**
   * A second call throws; the fields are cleared before the base binding unbinds.
   */
  @Override
  public void unbind() {
    SettingCallRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;

    super.unbind();
  }
}
