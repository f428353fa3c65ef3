/*
 * ButterKnife binder that runs the base fragment binding, then fills the fragment's map and list
 * fields by view id, and nulls both again on unbind.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class CheckingFootPrintPagingFragment$$ViewBinder<T extends CheckingFootPrintPagingFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        return new FootPrintViewBinder<>(t, finder, obj);
    }

    protected static class FootPrintViewBinder<T extends CheckingFootPrintPagingFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        protected FootPrintViewBinder(T t, Finder finder, Object obj) {
            super(t, finder, obj);
            // findRequiredViewAsType throws when the layout has no view with this id or it has
            // another type, so the fragment layout must contain both views.
            t.mMapView = finder.findRequiredViewAsType(obj, R.id.footprint_paging_map, "field 'mMapView'", MapView.class);
            t.mRecyclerView = finder.findRequiredViewAsType(obj, R.id.footprint_paging_list, "field 'mRecyclerView'", RecyclerView.class);
        }

        @Override
        public void unbind() {
            // The target is captured before super.unbind() runs, so these two fields can still be
            // cleared after the base unbinder has finished.
            CheckingFootPrintPagingFragment t = (CheckingFootPrintPagingFragment) this.target;
            super.unbind();
            t.mMapView = null;
            t.mRecyclerView = null;
        }
    }
}
