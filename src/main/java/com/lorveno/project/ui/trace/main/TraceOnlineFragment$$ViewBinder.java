/*
 * Binds the fragment's MapView field from the inflated layout and nulls it on unbind. The binding
 * object holds the target between those two calls.
 */
package com.lorveno.project.ui.trace.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;

public class TraceOnlineFragment$$ViewBinder<T extends TraceOnlineFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TraceOnlineBinding<>(target, finder, source);
    }

    protected static class TraceOnlineBinding<T extends TraceOnlineFragment> implements Unbinder {
        protected T target;

        protected TraceOnlineBinding(T target, Finder finder, Object source) {
            this.target = target;

            // ButterKnife's required lookup throws if the layout has no view with this id, or if
            // that view is not a MapView.
            target.mapView = finder.findRequiredViewAsType(source, R.id.trace_online_map, "field 'mapView'", MapView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // unbind nulls target below, so calling it a second time throws instead of silently
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mapView = null;

            this.target = null;
        }
    }
}
