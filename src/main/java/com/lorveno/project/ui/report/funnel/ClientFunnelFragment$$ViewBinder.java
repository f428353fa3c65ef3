/*
 * Binds ClientFunnelFragment's three view fields and routes clicks on the time and personal
 * selectors to its onViewClicked. bind creates a holder that looks up the views in the source,
 * assigns them to the target and attaches debouncing click listeners. unbind reverses this by
 * clearing the fields and removing the listeners. The holder keeps the two clickable views itself,
 * so they can still be reached after the target's fields are nulled.
 */
package com.lorveno.project.ui.report.funnel;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class ClientFunnelFragment$$ViewBinder<T extends ClientFunnelFragment> extends BaseFragment$$ViewBinder<T>{

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new FunnelViewBinderHolder<T>(target, finder, source);
    }

    protected static class FunnelViewBinderHolder<T extends ClientFunnelFragment> extends FragmentUnbinder<T> {

        private View timeView;
        private View personalView;

        protected FunnelViewBinderHolder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // findRequiredViewAsType fails when the ID is missing or the view has another type,
            // naming the field in its message.
            target.reportFunnelMain = finder.findRequiredViewAsType(source, R.id.report_funnel_main, "field 'reportFunnelMain'", LinearLayout.class);
            View view;
            // The view is fetched once, then cast for the field and kept for its listener, so both
            // use the same instance.
            view = finder.findRequiredView(source, R.id.report_funnel_time, "field 'reportFunnelTime' and method 'onViewClicked'");
            target.reportFunnelTime = finder.castView(view, R.id.report_funnel_time, "field 'reportFunnelTime'");
            timeView = view;
            // DebouncingOnClickListener ignores clicks that come too soon after one it has
            // handled; both listeners call the same onViewClicked, which tells them apart by view
            // ID.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

            view = finder.findRequiredView(source, R.id.report_funnel_personal, "field 'reportFunnelPersonal' and method 'onViewClicked'");
            target.reportFunnelPersonal = finder.castView(view, R.id.report_funnel_personal, "field 'reportFunnelPersonal'");
            personalView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // target is read before super.unbind(), so the fields can still be cleared whatever
            // the parent does with its own reference.
            T target = this.target;
            super.unbind();
            target.reportFunnelMain = null;
            target.reportFunnelTime = null;
            target.reportFunnelPersonal = null;
            // Removing the listeners drops their references to the target.
            timeView.setOnClickListener(null);
            timeView = null;
            personalView.setOnClickListener(null);
            personalView = null;
        }
    }
}
