/*
 * Binds the settings fragment's group list view by id, on top of the base fragment bindings, and
 * clears that field again on unbind.
 */
package com.lorveno.project.ui.setting.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingFragment$$ViewBinder<T extends SettingFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends SettingFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);
      // findRequiredViewAsType fails when the layout has no view with setting_main_group, so the
      // fragment layout must carry that id.
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_main_group, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override public void unbind() {
      // The target is held in a local first, so the field can still be cleared after the base
      // unbind has run.
      T target = this.target;
      super.unbind();

      target.mGroupListView = null;
    }
  }
}
