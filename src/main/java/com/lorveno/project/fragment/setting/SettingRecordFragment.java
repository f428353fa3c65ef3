/*
 * Shows the record settings screen: a switch for record uploading, the device brand and model,
 * which storage holds records, and the saved record route, with actions to pick a new route or
 * upload a device report. The base fragment's hooks drive setup: initView builds the switch and
 * chooses sdCardPath, then initData fills the device fields and calls refreshRecordSettings. When
 * no route is saved yet, that method scans media records on an io thread before showing the
 * labels. Picking a route opens SettingRouteFragment, and onFragmentResult writes its result to
 * GlobalPreference and refreshes the labels. The upload builds a text report off the main thread
 * and appends it to a remote log through OssService.
 */
package com.lorveno.project.fragment.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.broadCast.RecentContactsUtils;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingRecordFragment extends BasicFragment {
    /**
     * Extra keys the route picker's result intent must use; onFragmentResult reads the saved root
     * location and the route from them.
     */
    public static final String EXTRA_PATH_ROOT = "path_root";
    public static final String EXTRA_PATH_ROUTE = "path_route";
    @BindView(R.id.setting_record_check)
    RUIGroupListView groupListView;
    @BindView(R.id.setting_record_location_edit)
    TextView settingRecordLocationEdit;
    @BindView(R.id.setting_record_manufacturer_edit)
    TextView settingRecordManufacturerEdit;
    @BindView(R.id.setting_record_model_edit)
    TextView settingRecordModelEdit;
    @BindView(R.id.setting_record_route_edit)
    TextView settingRecordRouteEdit;
    /**
     * Compared with the saved record location to tell phone storage from SD card; an empty value
     * makes the storage label read as no storage card.
     */
    String sdCardPath;
    /**
     * Held so onDestroy can cancel a scan still running, which keeps its callback from writing to
     * views of a destroyed fragment.
     */
    private Disposable recordScanDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_record;
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(SettingRecordFragment.class));
    }

    @Override
    protected void initView() {
        // The switch and its detail text both start from the saved upload preference, so the
        // screen reflects the stored choice on entry.
        final RUICommonListItemView itemView = this.groupListView.createItemView(getString(R.string.setting_uprecord_inwifi));
        itemView.setOrientation(RUICommonListItemView.HORIZONTAL);
        itemView.setDetailText(getString(GlobalPreference.getInstance(getContext()).isUpRecord() ? R.string.setting_uprecord_inwifi_note_on : R.string.setting_uprecord_inwifi_note_off));
        itemView.setAccessoryType(RUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        itemView.getSwitch().setChecked(GlobalPreference.getInstance(getContext()).isUpRecord());
        itemView.getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                itemView.setDetailText(SettingRecordFragment.this.getString(isChecked ? R.string.setting_uprecord_inwifi_note_on : R.string.setting_uprecord_inwifi_note_off));
                // Every toggle, on or off, saves the new value and then has OssService run its
                // upload check straight away.
                GlobalPreference.getInstance(SettingRecordFragment.this.getContext()).setUpRecord(isChecked);
                OssService.getInstance().asyncPutObjectFromCheckEnclosureFile(SettingRecordFragment.this.getContext());
            }
        });
        RUIGroupListView.newSection(getActivity()).addItemView(itemView, this).addTo(this.groupListView);
        // With one or more SD paths the first is always used; only when the list is empty does it
        // fall back to the external store path.
        String[] allSdPaths = FileAccessor.getAllSdPaths(getActivity());
        if (allSdPaths.length == 1) {
            this.sdCardPath = allSdPaths[0];
        } else if (allSdPaths.length >= 2) {
            this.sdCardPath = allSdPaths[0];
        } else {
            this.sdCardPath = FileAccessor.getExternalStorePath();
        }
        // Asks for storage read and write permissions under request code 26.
        checkPermissions(26, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @Override
    protected void initData() {
        // Brand and model are shown lower-cased, matching the form used in the uploaded report.
        this.settingRecordManufacturerEdit.setText(PhoneHelper.getBrand().toLowerCase());
        this.settingRecordModelEdit.setText(PhoneHelper.getModel().toLowerCase());
        refreshRecordSettings();
    }

    // Shows storage type and record route; scans media records first when no route is saved yet.
    private void refreshRecordSettings() {
        if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
            showLoadProgressBar(R.string.please_wait);
            // The scan runs on an io thread; its single emitted 0 only signals completion, after
            // which the main-thread consumer hides the progress bar and fills both labels.
            recordScanDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
                public void subscribe(FlowableEmitter<Integer> flowableEmitter) throws Exception {
                    RecentContactsUtils.getInstance().getMediaRecord(SettingRecordFragment.this.getContext());
                    flowableEmitter.onNext(0);
                }
            }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                public void accept(Integer num) throws Exception {
                    SettingRecordFragment.this.dismiss();
                    if (!StringUtils.isEmpty(SettingRecordFragment.this.sdCardPath)) {
                        // If sdCardPath equals the saved record location, the label reads as phone
                        // storage, otherwise as SD card.
                        SettingRecordFragment.this.settingRecordRouteEdit.setText(SettingRecordFragment.this.sdCardPath.equals(GlobalPreference.getInstance(SettingRecordFragment.this.getContext()).getRecordLocation()) ? "手机存储" : "SD卡");
                    } else {
                        SettingRecordFragment.this.settingRecordRouteEdit.setText("无存储卡");
                    }
                    SettingRecordFragment.this.settingRecordLocationEdit.setText(GlobalPreference.getInstance(SettingRecordFragment.this.getContext()).getRecordRoute());
                }
            });
            // Returning here leaves the labels to the scan's callback, so they are filled only
            // after the scan finishes.
            return;
        }
        if (!StringUtils.isEmpty(this.sdCardPath)) {
            this.settingRecordRouteEdit.setText(this.sdCardPath.equals(GlobalPreference.getInstance(getContext()).getRecordLocation()) ? "手机存储" : "SD卡");
        } else {
            this.settingRecordRouteEdit.setText("无存储卡");
        }
        this.settingRecordLocationEdit.setText(GlobalPreference.getInstance(getContext()).getRecordRoute());
    }

    @OnClick({R.id.setting_record_upload, R.id.setting_record_reset})
    void onRecordCLick(View view) {
        switch (view.getId()) {
            case R.id.setting_record_reset:
                // Request code 2032; the picker's answer comes back through onFragmentResult.
                startFragmentForResult(new SettingRouteFragment(), 2032);
                return;
            case R.id.setting_record_upload:
                showLoadProgressBar(R.string.please_wait);
                Flowable.create(new FlowableOnSubscribe<Integer>() {
                    public void subscribe(FlowableEmitter<Integer> flowableEmitter) throws Exception {
                        // The report is a block framed by asterisk lines, holding Brand, Model,
                        // Release and Route, one per line; all but Route are lower-cased.
                        String deviceInfo = ("**********************\nBrand:" + PhoneHelper.getBrand().toLowerCase() + "\n") + "Model:" + PhoneHelper.getModel().toLowerCase() + "\n";
                        String report = (deviceInfo + "Release:" + PhoneHelper.getRelease().toLowerCase() + "\n") + "Route:" + GlobalPreference.getInstance(SettingRecordFragment.this.getContext()).getRecordRoute() + "\n";
                        // The report is converted to bytes and appended to a remote log file at
                        // this fixed path.
                        OssService.getInstance().AppendUploadCrach(StringUtils.stringToByte(report + "**********************\n"), "excp/android/record/routeConfigure.log");
                        flowableEmitter.onNext(0);
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    public void accept(Integer num) throws Exception {
                        SettingRecordFragment.this.dismiss();
                        // Shown once the append call returns without throwing and onNext reaches
                        // the main thread.
                        SettingRecordFragment.this.showMsg("上传成功!");
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops a pending scan from calling dismiss or setting labels after the
        // fragment is gone.
        if (recordScanDisposable != null) {
            recordScanDisposable.dispose();
            recordScanDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent intent) {
        super.onFragmentResult(requestCode, resultCode, intent);
        // Any result with a non-null intent is applied whatever its request code, and a null
        // intent changes nothing.
        if (intent != null) {
            GlobalPreference.getInstance(getContext()).setRecordLocation(intent.getStringExtra(EXTRA_PATH_ROOT));
            GlobalPreference.getInstance(getContext()).setRecordRoute(intent.getStringExtra(EXTRA_PATH_ROUTE));
            // A non-empty route has just been saved, so this refresh fills the labels at once
            // without scanning again.
            refreshRecordSettings();
        }
    }
}
