/*
 * Binds SettingAboutFragment's mGroupListView for ButterKnife. bind returns a Binding whose
 * constructor looks up the view, and whose unbind clears the field after the base class has
 * unbound.
 */
package com.lorveno.project.ui.setting.about;

import butterknife.internal.Finder;

import com.lorveno.project.R;

public class SettingAboutFragment$$ViewBinder<T extends com.lorveno.project.ui.setting.about.SettingAboutFragment> extends com.lorveno.project.ui.base.BaseFragment$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
    return new com.lorveno.project.ui.setting.about.SettingAboutFragment$$ViewBinder.Binding<>(target, finder, source);
  }

  protected static class Binding<T extends com.lorveno.project.ui.setting.about.SettingAboutFragment> extends com.lorveno.project.ui.base.BaseFragment$$ViewBinder.FragmentUnbinder<T> {
    protected Binding(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails if the id is missing or the view is not an RUIGroupListView.
      // The quoted field name is used only in that error message.
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_about_item, "field 'mGroupListView'", com.calvafen.frame.widget.grouplist.RUIGroupListView.class);
    }

    @Override public void unbind() {
      final T target = this.target;

      super.unbind();

      target.mGroupListView = null;
    }
  }
}
