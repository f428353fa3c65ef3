/*
 * Binds the fragment's layout views to its fields and sends clicks on three views to myOnclick,
 * then undoes both on unbind. bind returns an InnerUnbinder. Its constructor runs the base binder
 * first, then looks up each view by id through the Finder, with required lookups, and wraps each
 * click in a DebouncingOnClickListener. The three clicked views are kept in view1 to view3 so that
 * unbind can detach their listeners after the fields are nulled.
 */
package com.lorveno.project.fragment.attendance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.baidu.mapapi.map.MapView;
import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.lorveno.project.view.YHPictureGridView;
import com.lorveno.project.widgets.EnclosureView;
import com.lorveno.project.widgets.basic.GlobalEditText;
import com.lorveno.project.widgets.basic.SettingItem;

public class AttendanceOutFragment$$ViewBinder<T extends AttendanceOutFragment> extends BasicFragment$$ViewBinder<T>{
	    
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
	    return new InnerUnbinder<>(target, finder, source);
   	}
   	
   	/**
   	 * The constructor does all the binding; one instance exists per bind call and owns the
   	 * listener views until unbind.
   	 */
   	protected static class InnerUnbinder<T extends AttendanceOutFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T>{
	    protected InnerUnbinder(final T target, Finder finder, Object source){
			super(target, finder, source);
			target.tvCheckingLocation = finder.findRequiredViewAsType(source, R.id.tv_checking_location, "field 'tvCheckingLocation'", TextView.class);
			target.etCheckingReason = finder.findRequiredViewAsType(source, R.id.et_checking_reason, "field 'etCheckingReason'", GlobalEditText.class);
			// One lookup serves both the tvCustomer field and the click listener, so the same View
			// is cast and also given the listener.
			View view = finder.findRequiredView(source, R.id.item_checking_about_client, "field 'tvCustomer' and method 'myOnclick'");
			target.tvCustomer = (SettingItem) finder.castView(view, R.id.item_checking_about_client, "field 'tvCustomer'");
			// Kept so unbind can remove the listener that captures target.
			view1 = view;
			view.setOnClickListener(new DebouncingOnClickListener(){
			    @Override
			    public void doClick(View v){
				target.myOnclick(v);
			    }
			});
			target.mapView = finder.findRequiredViewAsType(source, R.id.map_checking_out, "field 'mapView'", MapView.class);
			target.mYhPictureGridView = finder.findRequiredViewAsType(source, R.id.checking_out_grid, "field 'mYhPictureGridView'", YHPictureGridView.class);
			target.mEnclosureView = finder.findRequiredViewAsType(source, R.id.checking_out_enclosure, "field 'mEnclosureView'", EnclosureView.class);
			// The change-location and submit views get only a click listener, no field, so they
			// are looked up with findRequiredView and not cast.
			view = finder.findRequiredView(source, R.id.tv_checking_change_location, "method 'myOnclick'");
			view2 = view;
			view.setOnClickListener(new DebouncingOnClickListener(){
			    @Override
			    public void doClick(View v){
				target.myOnclick(v);
			    }
			});
			view = finder.findRequiredView(source, R.id.item_checking_about_submit, "method 'myOnclick'");
			view3 = view;
			view.setOnClickListener(new DebouncingOnClickListener(){
			    @Override
			    public void doClick(View v){
				target.myOnclick(v);
			    }
			});
	    }

	    private View view1;
   	    private View view2;
   	    private View view3;
	    @Override
	    public void unbind(){
			// Read into a local before super.unbind() runs, so the fields below are nulled through
			// this reference.
			T target = this.target;
			super.unbind();
			target.tvCheckingLocation = null;
			target.etCheckingReason = null;
			target.tvCustomer = null;
			target.mapView = null;
			target.mYhPictureGridView = null;
			target.mEnclosureView = null;
			// Removing each listener drops the reference its anonymous class holds to target; the
			// view fields are then cleared so this unbinder holds no views.
			view1.setOnClickListener(null);
			view1 = null;
			view2.setOnClickListener(null);
			view2 = null;
			view3.setOnClickListener(null);
			view3 = null;
	    }
   	}

}
