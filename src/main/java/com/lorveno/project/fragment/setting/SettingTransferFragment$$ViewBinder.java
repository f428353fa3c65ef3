/*
 * Binds the transfer settings fragment's group list and hint text to their layout views, on top of
 * whatever the base binder sets up. unbind() lets the base unbinder run, then nulls both fields.
 */
package com.lorveno.project.fragment.setting;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingTransferFragment$$ViewBinder<T extends SettingTransferFragment> extends BasicFragment$$ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingTransferFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Both lookups are required: if either id is missing from the inflated layout, the finder
      // raises an error instead of leaving the field null.
      target.mGroupListView = finder.findRequiredViewAsType(source, R.id.setting_transfer_group, "field 'mGroupListView'", RUIGroupListView.class);
      target.hintText = finder.findRequiredViewAsType(source, R.id.setting_transfer_hint, "field 'hintText'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is held in a local before super.unbind(), so these two fields can still be
      // cleared even if the base unbinder drops its own reference.
      T target = this.target;
      super.unbind();

      target.mGroupListView = null;
      target.hintText = null;
    }
  }
}
