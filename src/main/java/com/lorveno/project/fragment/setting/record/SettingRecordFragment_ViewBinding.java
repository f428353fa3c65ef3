/*
 * Binds SettingRecordFragment's views. The constructor first lets the base binding run, then finds
 * each required view by id and assigns it to the fragment's field. It also gives the upload button
 * and the route text debounced listeners that both forward to onRecordCLick. unbind reverses all
 * of this, and because it clears target first, a second call throws IllegalStateException.
 */
package com.lorveno.project.fragment.setting.record;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment_ViewBinding;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingRecordFragment_ViewBinding extends BasicFragment_ViewBinding {
    /**
     * Set to null by unbind; that null is the guard that makes a repeated unbind fail.
     */
    private SettingRecordFragment target;

    /**
     * Kept so unbind can remove the listener it attached.
     */
    private View viewUploadButton;
    private View viewRecordRoute;

    public SettingRecordFragment_ViewBinding(final SettingRecordFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.groupListView = Utils.findRequiredViewAsType(source, R.id.groupListView, "field 'groupListView'", RUIGroupListView.class);
        target.settingRecordRouteEdit = Utils.findRequiredViewAsType(source, R.id.settingRecordRouteEdit, "field 'settingRecordRouteEdit'", TextView.class);
        target.settingRecordLocationEdit = Utils.findRequiredViewAsType(source, R.id.settingRecordLocationEdit, "field 'settingRecordLocationEdit'", TextView.class);
        target.settingRecordManufacturerEdit = Utils.findRequiredViewAsType(source, R.id.settingRecordManufacturerEdit, "field 'settingRecordManufacturerEdit'", TextView.class);
        target.settingRecordModelEdit = Utils.findRequiredViewAsType(source, R.id.settingRecordModelEdit, "field 'settingRecordModelEdit'", TextView.class);

        viewUploadButton = Utils.findRequiredView(source, R.id.settingRecordUploadButton, "method 'onRecordCLick'");
        // The debouncing listener drops rapid repeated clicks, so a double tap cannot start two
        // uploads at once.
        viewUploadButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordCLick(v);
            }
        });

        viewRecordRoute = Utils.findRequiredView(source, R.id.recordRouteText, "method 'onRecordCLick'");
        viewRecordRoute.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRecordCLick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingRecordFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.groupListView = null;
        target.settingRecordRouteEdit = null;
        target.settingRecordLocationEdit = null;
        target.settingRecordManufacturerEdit = null;
        target.settingRecordModelEdit = null;

        viewUploadButton.setOnClickListener(null);
        viewUploadButton = null;
        viewRecordRoute.setOnClickListener(null);
        viewRecordRoute = null;

        // The base binding is released last, after this class's own fields and listeners are
        // cleared.
        super.unbind();
    }
}
