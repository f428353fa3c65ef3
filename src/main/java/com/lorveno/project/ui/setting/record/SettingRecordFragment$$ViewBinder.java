package com.lorveno.project.ui.setting.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment$$ViewBinder;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

public class SettingRecordFragment$$ViewBinder<T extends SettingRecordFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new SettingRecordBinding<>(target, finder, source);
    }

    protected static class SettingRecordBinding<T extends SettingRecordFragment> extends BaseFragment$$ViewBinder.FragmentUnbinder<T> {
        private View uploadView;
        private View resetView;

        protected SettingRecordBinding(T target, Finder finder, Object source) {
            super(target, finder, source);

            target.groupListView = finder.findRequiredViewAsType(source, R.id.setting_record_check, "field 'groupListView'", RUIGroupListView.class);
            target.settingRecordRouteEdit = finder.findRequiredViewAsType(source, R.id.setting_record_route_edit, "field 'settingRecordRouteEdit'", TextView.class);
            target.settingRecordRouteLayout = finder.findRequiredViewAsType(source, R.id.setting_record_route_layout, "field 'settingRecordRouteLayout'", LinearLayout.class);
            target.settingRecordLocationEdit = finder.findRequiredViewAsType(source, R.id.setting_record_location_edit, "field 'settingRecordLocationEdit'", TextView.class);
            target.settingRecordLocationLayout = finder.findRequiredViewAsType(source, R.id.setting_record_location_layout, "field 'settingRecordLocationLayout'", LinearLayout.class);
            target.settingRecordManufacturerEdit = finder.findRequiredViewAsType(source, R.id.setting_record_manufacturer_edit, "field 'settingRecordManufacturerEdit'", TextView.class);
            target.settingRecordModelEdit = finder.findRequiredViewAsType(source, R.id.setting_record_model_edit, "field 'settingRecordModelEdit'", TextView.class);

            uploadView = finder.findRequiredView(source, R.id.setting_record_upload, "method 'onRecordCLick'");
            uploadView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onRecordCLick(view);
                }
            });

            resetView = finder.findRequiredView(source, R.id.setting_record_reset, "method 'onRecordCLick'");
            resetView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onRecordCLick(view);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            super.unbind();

            target.groupListView = null;
            target.settingRecordRouteEdit = null;
            target.settingRecordRouteLayout = null;
            target.settingRecordLocationEdit = null;
            target.settingRecordLocationLayout = null;
            target.settingRecordManufacturerEdit = null;
            target.settingRecordModelEdit = null;

            uploadView.setOnClickListener(null);
            uploadView = null;
            resetView.setOnClickListener(null);
            resetView = null;
        }
    }
}
