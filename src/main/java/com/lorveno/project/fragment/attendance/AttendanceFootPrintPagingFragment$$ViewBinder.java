/*
 * Binds the fragment's map view and horizontal list from its layout after the base class has bound
 * its own views. On unbind it clears both fields, so the fragment keeps no view references once it
 * is torn down.
 */
package com.lorveno.project.fragment.attendance;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AttendanceFootPrintPagingFragment$$ViewBinder<T extends com.lorveno.project.fragment.attendance.AttendanceFootPrintPagingFragment> extends BasicFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.lorveno.project.fragment.attendance.AttendanceFootPrintPagingFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // Both lookups are required, so a layout without either id makes binding fail instead of
      // leaving a field null.
      target.mMapView = finder.findRequiredViewAsType(source, R.id.footprint_paging_map, "field 'mMapView'", MapView.class);
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.footprint_paging_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      // The base class unbinds its own views first, using the target read above; only then are
      // this subclass's two fields cleared.
      super.unbind();

      target.mMapView = null;
      target.mRecyclerView = null;
    }
  }
}
