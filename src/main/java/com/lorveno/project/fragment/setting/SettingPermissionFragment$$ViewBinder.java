package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

/**
 * Binds mGroupListView (R.id.setting_permission_group_list_view) for SettingPermissionFragment, like its SettingPermissionFragment_ViewBinding does.
 */
public class SettingPermissionFragment$$ViewBinder<T extends SettingPermissionFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingPermissionFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_permission_group_list_view, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.mGroupListView = null;
    }
  }
}
