/*
 * Binds AttendanceSettingMapFragment's address list and empty-state view onto the fragment after
 * the base binder's views, and nulls both again on unbind; bind only hands off to InnerUnbinder,
 * whose constructor does the lookups.
 */
package com.lorveno.project.fragment.attendance;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.RUIEmptyView;

public class AttendanceSettingMapFragment$$ViewBinder<T extends AttendanceSettingMapFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AttendanceSettingMapFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Both lookups are required, so a layout without either id fails the bind instead of leaving
      // the field null.
      target.mListView = finder.findRequiredViewAsType(source, R.id.check_wifi_list, "field 'mListView'", ListView.class);
      target.ruiEmptyView = finder.findRequiredViewAsType(source, R.id.check_wifi_empty, "field 'ruiEmptyView'", RUIEmptyView.class);
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the fields below can still be cleared whatever
      // the base does with this.target.
      T target = this.target;

      super.unbind();

      target.mListView = null;
      target.ruiEmptyView = null;
    }
  }
}
