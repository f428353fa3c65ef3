/*
 * A ButterKnife-style view binder for CheckingLocationChangeFragment. On bind, it sets the map and
 * address fields on the target and routes the confirm button's clicks to locationResult. Unbind
 * reverses this by nulling those fields and detaching the click listener.
 */
package com.lorveno.project.ui.outchecking.locationchange;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;

public class CheckingLocationChangeFragment$$ViewBinder<T extends CheckingLocationChangeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new LocationBindingHolder<>(target, finder, source);
    }

    protected static class LocationBindingHolder<T extends CheckingLocationChangeFragment> extends FragmentUnbinder<T>{

        protected LocationBindingHolder(final T target, Finder finder, Object source){
            super(target, finder, source);
            target.mapView = finder.findRequiredViewAsType(source,R.id.map_center,"field 'mapView'",MapView.class);
            target.tvLocation = finder.findRequiredViewAsType(source,R.id.tv_mylocation,"field 'tvLocation'",TextView.class);
            // The button itself is not stored on the target. The holder keeps it so unbind can
            // remove the listener.
            confirmButton = finder.findRequiredView(source,R.id.bt_confirm_location,"method 'locationResult'");
            // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls
            // locationResult once.
            confirmButton.setOnClickListener(new DebouncingOnClickListener(){
                @Override
                public void doClick(View view) {
                    target.locationResult();
                }
            });
        }

        private View confirmButton;

        @Override
        public void unbind() {
           // The target is copied to a local before the base unbind runs. The clearing below goes
           // through that local.
           T target = this.target;
           super.unbind();
            target.mapView = null;
            target.tvLocation = null;
            confirmButton.setOnClickListener(null);
            confirmButton = null;
        }
    }
}
