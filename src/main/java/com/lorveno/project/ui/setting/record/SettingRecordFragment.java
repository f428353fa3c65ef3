package com.lorveno.project.ui.setting.record;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.setting.record.route.SettingRouteActivity;
import com.lorveno.project.utils.DeviceInfoHelper;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.OssUploader;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.utils.StringUtil;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class SettingRecordFragment extends BaseFragment {
    String sdPath;
    private Disposable routeScanDisposable;

    @BindView(R.id.setting_record_check)
    RUIGroupListView groupListView;

    @BindView(R.id.setting_record_route_edit)
    TextView settingRecordRouteEdit;
    @BindView(R.id.setting_record_route_layout)
    LinearLayout settingRecordRouteLayout;
    @BindView(R.id.setting_record_location_edit)
    TextView settingRecordLocationEdit;
    @BindView(R.id.setting_record_location_layout)
    LinearLayout settingRecordLocationLayout;
    @BindView(R.id.setting_record_manufacturer_edit)
    TextView settingRecordManufacturerEdit;
    @BindView(R.id.setting_record_model_edit)
    TextView settingRecordModelEdit;

    @Override
    protected void initView() {
        setTopTitle("录音设置");
        final RUICommonListItemView uprecord = groupListView.createItemView(getString(R.string.setting_uprecord_inwifi));
        uprecord.setOrientation(RUICommonListItemView.HORIZONTAL);
        uprecord.setDetailText(getString(R.string.setting_uprecord_inwifi_note));
        uprecord.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        uprecord.getSwitch().setChecked(AppSettings.getInstance(getContext().getApplicationContext()).isUpRecordInWifi());
        uprecord.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.getInstance(getContext().getApplicationContext()).setUpRecordInWifi(isChecked);
                OssUploader.getInstance().uploadStoredRecords(getContext());
            }
        });

        RUIGroupListView.newSection(getActivity())
                .addItemView(uprecord, this)
                .addTo(groupListView);

        String[] paths = FileAccessor.getAllSdPaths(this.getActivity());
        if (paths.length == 1) {
            sdPath = paths[0];
        } else if (paths.length >= 2) {
            sdPath = paths[0];
        } else {
            sdPath = FileAccessor.getExternalStorePath();
        }
    }

    @Override
    protected void initData() {
        settingRecordManufacturerEdit.setText(PhoneHelper.getBrand().toLowerCase());
        settingRecordModelEdit.setText(DeviceInfoHelper.getModel().toLowerCase());
        refreshRouteInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_record;
    }

    private void refreshRouteInfo() {
        String route = AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute();
        if (StringUtil.isEmpty(route)) {
            showLoadProgressBar(R.string.please_wait);
            routeScanDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
                @Override
                public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                    RecentContactsUtils.getInstance().getMediaRecord(getContext());
                    e.onNext(0);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) throws Exception {
                    dismiss();
                    if (!StringUtil.isEmpty(sdPath)) {
                        settingRecordRouteEdit.setText(sdPath.equals(AppSettings.getInstance(getContext().getApplicationContext()).getRecordLocation()) ? "手机存储" : "SD卡");
                    } else {
                        settingRecordRouteEdit.setText("无存储卡");
                    }
                    settingRecordLocationEdit.setText(AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute());
                }
            });
        } else {
            if (!StringUtil.isEmpty(sdPath)) {
                settingRecordRouteEdit.setText(sdPath.equals(AppSettings.getInstance(getContext().getApplicationContext()).getRecordLocation()) ? "手机存储" : "SD卡");
            } else {
                settingRecordRouteEdit.setText("无存储卡");
            }
            settingRecordLocationEdit.setText(AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute());
        }
    }

    @Override
    public void onDestroyView() {
        if (routeScanDisposable != null) {
            routeScanDisposable.dispose();
            routeScanDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFragmentResult(Bundle bundle, int resultCode) {
        if (bundle != null) {
            AppSettings.getInstance(getContext().getApplicationContext()).setRecordLocation(bundle.getString("Root"));
            AppSettings.getInstance(getContext().getApplicationContext()).setRecordRoute(bundle.getString("Route"));
            refreshRouteInfo();
        }
    }

    @OnClick({R.id.setting_record_upload, R.id.setting_record_reset})
    void onRecordCLick(View v) {
        switch (v.getId()) {
            case R.id.setting_record_upload:
                showLoadProgressBar(R.string.please_wait);
                Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> e) throws Exception {
                        String conf = "**********************\n";
                        conf += "Brand:"+PhoneHelper.getBrand().toLowerCase() + "\n";
                        conf += "Model:"+DeviceInfoHelper.getModel().toLowerCase() + "\n";
                        conf += "Release:"+PhoneHelper.getRelease().toLowerCase() + "\n";
                        conf += "Route:"+AppSettings.getInstance(getContext().getApplicationContext()).getRecordRoute() + "\n";
                        conf += "**********************\n";
                        OssService.getInstance().AppendUploadCrach(StringUtils.stringToByte(conf), "excp/android/record/routeConfigure.log");
                        e.onNext(0);
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        dismiss();
                        showMsg("上传成功!");
                    }
                });
                break;
            case R.id.setting_record_reset:
                loadActivityForResult(SettingRouteActivity.class, 2032);
                break;
        }
    }
}
