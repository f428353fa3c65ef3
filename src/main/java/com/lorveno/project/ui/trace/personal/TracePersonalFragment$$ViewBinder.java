/*
 * Binds the personal-trace fragment's views and its two header clicks on top of what the base
 * fragment binder already binds. bind hands back an unbinder whose constructor does all the
 * lookups straight away. The unbinder keeps the two clickable views so that unbind can detach
 * their listeners. unbind clears every injected field on the fragment.
 */
package com.lorveno.project.ui.trace.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;
import com.lorveno.project.widgets.commonrecyclerview.EmptyRecyclerView;

/**
 * Only bind is overridden, so the lookups for the fragment's own views happen in the unbinder it
 * returns.
 */
public class TracePersonalFragment$$ViewBinder<T extends TracePersonalFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new TracePersonalUnbinder<>(target, finder, source);
    }

    /**
     * One instance covers one binding: its constructor fills the fragment's fields and its unbind
     * clears them again.
     */
    protected static class TracePersonalUnbinder<T extends TracePersonalFragment>
            extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        /**
         * These hold the only views that get listeners here, so unbind can reach them once the
         * fragment's fields are cleared.
         */
        private View timeView;
        private View userView;

        protected TracePersonalUnbinder(final T target, Finder finder, Object source) {
            // The super call runs first, so the base fragment's own views are bound before this
            // fragment's fields.
            super(target, finder, source);
            // The description names both the field and the handler, so a layout without this id
            // fails with a message that points to them.
            View view = finder.findRequiredView(source, R.id.trace_personal_time,
                    "field 'tracePersonalTime' and method 'onTitleClick'");
            target.tracePersonalTime = finder.castView(view, R.id.trace_personal_time, "field 'tracePersonalTime'");
            timeView = view;
            // Both header views send taps to onTitleClick, which tells them apart by view id, so
            // one handler serves both.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTitleClick(p0);
                }
            });
            View view1 = finder.findRequiredView(source, R.id.trace_personal_user,
                    "field 'tracePersonalUser' and method 'onTitleClick'");
            target.tracePersonalUser = finder.castView(view1, R.id.trace_personal_user, "field 'tracePersonalUser'");
            userView = view1;
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onTitleClick(p0);
                }
            });
            // These views get no listeners, so a typed lookup is enough and no reference to them
            // is kept for unbind.
            target.mapView = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_map, "field 'mapView'", MapView.class);
            target.mRecyclerView = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_list, "field 'mRecyclerView'", EmptyRecyclerView.class);
            target.tracePersonalListLayout = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_list_layout, "field 'tracePersonalListLayout'", RelativeLayout.class);
            target.tracePersonalOffline = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_offline, "field 'tracePersonalOffline'", TextView.class);
            target.tracePersonalMileage = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_mileage, "field 'tracePersonalMileage'", GlobalTextView.class);
            target.tracePersonalMileageLayout = finder.findRequiredViewAsType(source,
                    R.id.trace_personal_mileage_layout, "field 'tracePersonalMileageLayout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind, and the field clearing below
            // uses that local.
            TracePersonalFragment target = (TracePersonalFragment) this.target;
            super.unbind();

            target.tracePersonalTime = null;
            target.tracePersonalUser = null;
            target.mapView = null;
            target.mRecyclerView = null;
            target.tracePersonalListLayout = null;
            target.tracePersonalOffline = null;
            target.tracePersonalMileage = null;
            target.tracePersonalMileageLayout = null;

            // Removing the listeners drops the views' references to the fragment; after this the
            // unbinder holds no views, so it expects a single unbind call.
            timeView.setOnClickListener(null);
            timeView = null;
            userView.setOnClickListener(null);
            userView = null;
        }
    }
}
