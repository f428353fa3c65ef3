/*
 * Drives a settings screen for call recording. It shows the device brand and model, the recording
 * folder and the upload mode, and lets the user change the folder through a child route fragment,
 * pick the upload mode from a bottom sheet, and upload a short device and route report.
 * GlobalPreference is the shared store: the route and the upload flag are written there and read
 * back each time the labels refresh. Background work runs on the io scheduler and reports on the
 * main thread. Every such subscription goes into one CompositeDisposable, which is cleared when
 * the fragment is destroyed.
 */
package com.lorveno.project.fragment.setting.record;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.setting.SettingRouteFragment;
import com.lorveno.project.logic.oss.OssService;
import com.lorveno.project.logic.record.CallManager;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.PhoneHelper;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.calvafen.frame.widget.grouplist.RUIGroupListView;
import com.belvavio.apps.framework.permission.YHPermissionUtil;
import com.belvavio.apps.framework.utils.FileAccessor;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SettingRecordFragment extends BasicFragment {

    /**
     * Key for the chosen path in the result Intent that onFragmentResult reads after the route
     * fragment returns.
     */
    public static final String EXTRA_PATH_ROUTE = "path_route";
    public static final String EXTRA_PATH_ROOT = "path_root";

    @BindView(R.id.groupListView)
    RUIGroupListView groupListView;
    @BindView(R.id.settingRecordRouteEdit)
    TextView settingRecordRouteEdit;
    @BindView(R.id.settingRecordLocationEdit)
    TextView settingRecordLocationEdit;
    @BindView(R.id.settingRecordManufacturerEdit)
    TextView settingRecordManufacturerEdit;
    @BindView(R.id.settingRecordModelEdit)
    TextView settingRecordModelEdit;

    /**
     * Created in initView, and updateUploadModeText writes to it, so that method cannot run before
     * initView has built this row.
     */
    RUICommonListItemView recordItemView;
    /**
     * Holds the first SD card path or else the external storage path; updateRecordRouteText only
     * checks whether it is empty to choose between its two labels.
     */
    String storagePath;
    /**
     * Holds both background uploads and lookups so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initTitle() {
        setTitleText(YHDataManager.getInstance().getDescription(getClass()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_record;
    }

    @Override
    protected void initData() {
        // Lowercased so it matches the Brand line of the uploaded report.
        settingRecordManufacturerEdit.setText(PhoneHelper.getBrand().toLowerCase());
        settingRecordModelEdit.setText(PhoneHelper.getModel().toLowerCase());
        // If no route is saved yet, this may start a background lookup and show a progress bar.
        updateRecordRouteText();
    }

    @Override
    protected void initView() {
        recordItemView = groupListView.createItemView(null, "上传录音", null, 1, 0);
        recordItemView.setRedDotPosition(0);
        recordItemView.setAccessoryType(1);

        // Shows the stored mode as soon as the row exists, before the user opens the sheet.
        updateUploadModeText();

        RUIGroupListView.newSection(getActivity())
                .addItemView(recordItemView, v -> {
                    onSelectUploadMode(v);
                }).addTo(groupListView);

        // Use the first SD card path, or the external storage path when no SD card is found
        FileAccessor.Companion companion = FileAccessor.Companion;
        String[] sdPath = companion.getAllSdPaths(getActivity());
        // The one-path and multi-path branches both take index 0, so with two paths the first one
        // wins; only an empty array falls back to the external storage path.
        if (sdPath.length == 1) {
            storagePath = sdPath[0];
        } else if (sdPath.length >= 2) {
            storagePath = sdPath[0];
        } else {
            storagePath = companion.getExternalStorePath();
        }

        // The permission callback does nothing with the result and returns null for the Unit that
        // Function1 expects.
        new YHPermissionUtil(this, null)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .show((Function1<Boolean, Unit>) result -> {
                            return null;
                        }
                );

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (data != null) {
            // Any non-null result is saved, whatever the request or result code; getStringExtra
            // gives null when the extra is absent, and that null is what gets stored.
            GlobalPreference.getInstance(getContext()).setRecordRoute(data.getStringExtra(EXTRA_PATH_ROUTE));
            updateRecordRouteText();
        }
    }

    @Override
    public void onDestroy() {
        // Disposing here stops pending callbacks from calling dismiss or showMsg on a destroyed
        // fragment.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.recordRouteText, R.id.settingRecordUploadButton})
    void onRecordCLick(View view) {
        switch (view.getId()) {
            case R.id.recordRouteText:
                // onFragmentResult does not check this request code, so any result Intent that
                // arrives is treated as a route choice.
                startFragmentForResult(new SettingRouteFragment(), 0x7f0);
                break;
            case R.id.settingRecordUploadButton:
                // The dialog is dismissed in both the success consumer and the error consumer, so
                // it closes whether the upload works or fails.
                showLoadProgressBar(R.string.loading);
                disposables.add(Flowable.create(new FlowableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                        // Builds a text block framed by star lines with brand, model, OS release
                        // and the stored route, one per line.
                        String message = "";
                        message += "**********************\n";
                        message += "Brand:" + PhoneHelper.getBrand().toLowerCase() + "\n";
                        message += "Model:" + PhoneHelper.getModel().toLowerCase() + "\n";
                        message += "Release:" + PhoneHelper.getRelease().toLowerCase() + "\n";
                        message += "Route:" + GlobalPreference.getInstance(getContext()).getRecordRoute() + "\n";
                        message += "**********************\n";
                        // Runs on the io thread because of subscribeOn below; an exception thrown
                        // here reaches the error consumer and shows the failure message.
                        OssService.getInstance().AppendUploadCrach(StringUtils.stringToByte(message), "excp/android/record/routeConfigure.log");
                        // A single item is emitted and the stream is never completed; the
                        // subscriber only needs that first item to report success.
                        emitter.onNext(0);
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                dismiss();
                                showMsg("上传成功!");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                dismiss();
                                showMsg("上传失败!");
                            }
                        }));
                break;
        }
    }

    private void onSelectUploadMode(View view) {
        RUIBottomSheet.BottomListSheetBuilder builder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
        // The tag is what onUploadModeSelected receives: "2" means Wi-Fi plus mobile data, "1"
        // means Wi-Fi only.
        builder.addItem("WIFI+流量", "2");
        builder.addItem("仅WIFI", "1");
        builder.setOnSheetItemClickListener((dialog, itemView, position, tag) -> onUploadModeSelected(dialog, itemView, position, tag))
                .build().show();
    }

    private void onUploadModeSelected(RUIBottomSheet dialog, View itemView, int position, String tag) {
        dialog.dismiss();
        // Tag "1" stores true and any other tag stores false, so picking "WIFI+流量" (tag "2")
        // stores false.
        GlobalPreference.getInstance(getContext()).setUpRecord(tag.equals("1") ? true : false);
        updateUploadModeText();
    }

    private void updateUploadModeText() {
        // The stored flag maps back to the label: true gives "仅WIFI" and false gives "WIFI+流量".
        recordItemView.setDetailText(GlobalPreference.getInstance(getContext()).isUpRecord() ? "仅WIFI" : "WIFI+流量");
    }

    private void updateRecordRouteText() {
        // An empty or missing route starts the lookup; a saved route takes the synchronous branch
        // below.
        if (StringUtils.isEmpty(GlobalPreference.getInstance(getContext()).getRecordRoute())) {
            showLoadProgressBar(R.string.loading);
            disposables.add(Flowable.create(new FlowableOnSubscribe<Integer>() {
                @Override
                public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                    // After this call the consumer reads the route from GlobalPreference again, so
                    // whatever it leaves there is what gets shown.
                    CallManager.getInstance().tryPollFindRecordFilePathConfig(getContext());
                    emitter.onNext(0);
                }
            }, BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            dismiss();
                            // The label depends only on whether storagePath is empty, not on the
                            // route value.
                            if (!StringUtils.isEmpty(storagePath)) {
                                settingRecordRouteEdit.setText("手机存储");
                            } else {
                                settingRecordRouteEdit.setText("无存储卡");
                            }
                            settingRecordLocationEdit.setText(GlobalPreference.getInstance(getContext()).getRecordRoute());
                        }
                    }));
        } else {
            // Same labels as the lookup callback, but set at once with no background work.
            if (!StringUtils.isEmpty(storagePath)) {
                settingRecordRouteEdit.setText("手机存储");
            } else {
                settingRecordRouteEdit.setText("无存储卡");
            }
            settingRecordLocationEdit.setText(GlobalPreference.getInstance(getContext()).getRecordRoute());
        }
    }
}
