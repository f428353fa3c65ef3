/*
 * Binds EnterpriseWeChat's group list for ButterKnife. bind creates an InnerUnbinder whose
 * constructor first runs the base binder, then looks up R.id.setting_main_group as a required
 * RUIGroupListView. unbind runs the base unbind, then clears that field.
 */
package com.lorveno.project.fragment.home.business;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class EnterpriseWeChat$$ViewBinder<T extends EnterpriseWeChat> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends EnterpriseWeChat> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_main_group, "field 'mGroupListView'", RUIGroupListView.class);
    }

    @Override
    public void unbind() {
      // target is captured before super.unbind() so the field can still be cleared even if the
      // base unbind resets this.target.
      T target = this.target;
      super.unbind();

      target.mGroupListView = null;
    }
  }
}
