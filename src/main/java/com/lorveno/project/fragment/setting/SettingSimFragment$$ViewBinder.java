/*
 * Binds the SIM page's grouped list into mGroupListView after the base binder's views, and clears
 * that field after the base unbind. The lookup fails with the quoted description if the layout has
 * no such id.
 */
package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingSimFragment$$ViewBinder<T extends SettingSimFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingSimFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_main_group, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.mGroupListView = null;
    }
  }
}
