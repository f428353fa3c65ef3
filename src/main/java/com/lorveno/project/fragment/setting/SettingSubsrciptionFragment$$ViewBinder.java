/*
 * Puts the fragment's three group list views from the inflated layout into its fields, after the
 * parent binder has bound the base fragment's views. On unbind it sets those fields back to null
 * so the fragment keeps no references to destroyed views.
 */
package com.lorveno.project.fragment.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingSubsrciptionFragment$$ViewBinder<T extends SettingSubsrciptionFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new SettingSubsrciptionFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingSubsrciptionFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup needs a view with this id that can be cast to RUIGroupListView; the quoted
      // field name only describes the failure.
      target.mGroupListView_open = finder.findRequiredViewAsType(source, R.id.setting_communications_group_open, "field 'mGroupListView_open'", RUIGroupListView.class);
      target.mGroupListView_1 = finder.findRequiredViewAsType(source, R.id.setting_communications_group_1, "field 'mGroupListView_1'", RUIGroupListView.class);
      target.mGroupListView_2 = finder.findRequiredViewAsType(source, R.id.setting_communications_group_2, "field 'mGroupListView_2'", RUIGroupListView.class);
    }

    @Override public void unbind() {
      // The local copy keeps the fragment reachable for the nulling below, even if the parent's
      // unbind changes this.target.
      T target = this.target;

      super.unbind();

      target.mGroupListView_open = null;
      target.mGroupListView_1 = null;
      target.mGroupListView_2 = null;
    }
  }
}
