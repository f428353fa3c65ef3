/*
 * Binds the footprint fragment's map, list, time label and name label to their layout views. It
 * also routes taps on the time and name rows to the fragment's timeClick and nameClick. The
 * returned unbinder keeps both row views so that unbind can detach their listeners and null every
 * field it set.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class CheckingFootPrintMainFragment$$ViewBinder<T extends CheckingFootPrintMainFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each bind creates a new unbinder, and its constructor does all lookups and listener
        // wiring.
        return new FootPrintUnbinder<>(target, finder, source);
    }

    protected static class FootPrintUnbinder<T extends CheckingFootPrintMainFragment> extends FragmentUnbinder<T> {
        private View timeLayout;
        private View nameLayout;

        protected FootPrintUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);
            // A required lookup throws an exception naming the field when the id is missing from
            // the inflated layout, so the layout must contain all six ids.
            target.mMapView = finder.findRequiredViewAsType(source, R.id.footprint_main_map, "field 'mMapView'", MapView.class);
            target.mListView = finder.findRequiredViewAsType(source, R.id.footprint_main_list, "field 'mListView'", ListView.class);
            target.time = finder.findRequiredViewAsType(source, R.id.footprint_main_time, "field 'time'", TextView.class);
            target.name = finder.findRequiredViewAsType(source, R.id.footprint_main_name, "field 'name'", TextView.class);
            timeLayout = finder.findRequiredView(source, R.id.footprint_main_time_layout, "method 'timeClick'");
            // The debouncing listener drops a repeat tap that arrives before the first one has
            // been handled, so a quick double tap calls timeClick once.
            timeLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.timeClick();
                }
            });
            nameLayout = finder.findRequiredView(source, R.id.footprint_main_name_layout, "method 'nameClick'");
            nameLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.nameClick();
                }
            });
        }

        @Override
        public void unbind() {
            // The target is held in a local so its fields can still be cleared after
            // super.unbind() has run.
            T target = this.target;
            super.unbind();
            target.mMapView = null;
            target.mListView = null;
            target.time = null;
            target.name = null;
            timeLayout.setOnClickListener(null);
            timeLayout = null;
            nameLayout.setOnClickListener(null);
            nameLayout = null;
        }
    }
}
