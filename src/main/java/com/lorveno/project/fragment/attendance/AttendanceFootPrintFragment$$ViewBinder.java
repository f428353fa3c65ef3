/*
 * Wires the footprint fragment's map, list and the time and name labels to their layout views, and
 * attaches debounced click handlers that call the fragment's timeClick and nameClick. It builds on
 * the base fragment's binder, so the parent's bindings are made first. unbind later clears every
 * reference it set.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;

public class AttendanceFootPrintFragment$$ViewBinder<T extends AttendanceFootPrintFragment> extends BasicFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the two clickable layouts in fields so that unbind can detach their listeners after the
   * target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends AttendanceFootPrintFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
    private View timeLayoutView;

    private View nameLayoutView;

    /**
     * findRequiredView calls fail on a missing view, so every id here must exist in the fragment's
     * layout.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.mMapView = finder.findRequiredViewAsType(source, R.id.footprint_main_map, "field 'mMapView'", MapView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.footprint_main_list, "field 'mListView'", ListView.class);
      target.time = finder.findRequiredViewAsType(source, R.id.footprint_main_time, "field 'time'", TextView.class);
      target.name = finder.findRequiredViewAsType(source, R.id.footprint_main_name, "field 'name'", TextView.class);
      timeLayoutView = finder.findRequiredView(source, R.id.footprint_main_time_layout, "method 'timeClick'");
      timeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.timeClick();
        }
      });
      nameLayoutView = finder.findRequiredView(source, R.id.footprint_main_name_layout, "method 'nameClick'");
      nameLayoutView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nameClick();
        }
      });
    }

    @Override
    public void unbind() {
      // Saves the target before super.unbind, which may clear the inherited target field.
      T target = this.target;

      super.unbind();

      target.mMapView = null;
      target.mListView = null;
      target.time = null;
      target.name = null;

      // Removes the listeners so the views no longer hold the anonymous classes that capture the
      // target.
      timeLayoutView.setOnClickListener(null);
      timeLayoutView = null;
      nameLayoutView.setOnClickListener(null);
      nameLayoutView = null;

    }
  }
}
