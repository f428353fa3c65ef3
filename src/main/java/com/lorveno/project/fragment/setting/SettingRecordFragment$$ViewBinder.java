/*
 * Binds SettingRecordFragment's views into its fields and sends clicks on the upload and reset
 * buttons to onRecordCLick, then undoes all of it on unbind. bind creates an InnerUnbinder, and
 * its constructor does every lookup at once: it first runs the parent binder's work, then finds
 * each required view by id in obj through the Finder. It keeps the two button views for itself so
 * unbind can later detach their listeners.
 */
package com.lorveno.project.fragment.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingRecordFragment$$ViewBinder<T extends SettingRecordFragment> extends BasicFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T t, Object obj) {
        // The returned Unbinder is the only handle that later clears these bindings, so the caller
        // must keep it until the view is torn down.
        return new InnerUnbinder<>(t, finder, obj);
    }

    protected static class InnerUnbinder<T extends SettingRecordFragment> extends BasicFragment$$ViewBinder.InnerUnbinder<T> {
        /**
         * The fragment has no fields for these buttons, so they are held here; unbind needs them
         * to remove the click listeners.
         */
        private View uploadButton;
        private View resetButton;

        protected InnerUnbinder(final T t, Finder finder, Object obj) {
            super(t, finder, obj);
            // A required lookup fails if the id is absent or the view is not of the given class;
            // the quoted text names the field in that error.
            t.groupListView = finder.findRequiredViewAsType(obj, R.id.setting_record_check, "field 'groupListView'", RUIGroupListView.class);
            t.settingRecordRouteEdit = finder.findRequiredViewAsType(obj, R.id.setting_record_route_edit, "field 'settingRecordRouteEdit'", TextView.class);
            t.settingRecordLocationEdit = finder.findRequiredViewAsType(obj, R.id.setting_record_location_edit, "field 'settingRecordLocationEdit'", TextView.class);
            t.settingRecordManufacturerEdit = finder.findRequiredViewAsType(obj, R.id.setting_record_manufacturer_edit, "field 'settingRecordManufacturerEdit'", TextView.class);
            t.settingRecordModelEdit = finder.findRequiredViewAsType(obj, R.id.setting_record_model_edit, "field 'settingRecordModelEdit'", TextView.class);
            this.uploadButton = finder.findRequiredView(obj, R.id.setting_record_upload, "method 'onRecordCLick'");
            // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap
            // starts the action once.
            this.uploadButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onRecordCLick(view);
                }
            });
            // Both buttons share one handler, which tells them apart by the clicked view's id.
            this.resetButton = finder.findRequiredView(obj, R.id.setting_record_reset, "method 'onRecordCLick'");
            this.resetButton.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    t.onRecordCLick(view);
                }
            });
        }

        @Override
        public void unbind() {
            // The target is captured into a local before the parent's unbind runs, and then the
            // fragment's fields are nulled.
            SettingRecordFragment t = (SettingRecordFragment) this.target;
            super.unbind();
            t.groupListView = null;
            t.settingRecordRouteEdit = null;
            t.settingRecordLocationEdit = null;
            t.settingRecordManufacturerEdit = null;
            t.settingRecordModelEdit = null;
            // Each listener is detached before its reference is dropped, so the view no longer
            // calls back into the fragment.
            this.uploadButton.setOnClickListener(null);
            this.uploadButton = null;
            this.resetButton.setOnClickListener(null);
            this.resetButton = null;
        }
    }
}
