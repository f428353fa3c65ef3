package com.lorveno.project.fragment.setting.record;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * Binds mGroupListView and simEmpty for SettingCallRecordFragment; unbind sets them back to null.
 */
public class SettingCallRecordFragment$$ViewBinder<T extends SettingCallRecordFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingCallRecordFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_record_list, "field 'mGroupListView'", RUIGroupListView.class);
      target.simEmpty = finder.findRequiredViewAsType(source, R.id.setting_record_list_empty_view, "field 'simEmpty'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here.
      super.unbind();

      target.mGroupListView = null;
      target.simEmpty = null;
    }
  }
}
