/*
 * Shows and edits the attendance settings: work start and end times, check range, and links to the
 * Wi-Fi, door, location, offset and auto-check screens. initData creates the disposable container
 * and requests the current settings; infoObserver fills the fields and rows from the reply, and
 * onReturnFragment repeats the request. Picking a time in showTimePicker updates workTime or
 * quitTime and submits both times together. Results from child screens arrive through
 * onFragmentResult, keyed by request code.
 */
package com.lorveno.project.ui.checking.settting;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TimePicker;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.checking.autoCheck.CheckingAutoActivity;
import com.lorveno.project.ui.checking.door.CheckingDoorActivity;
import com.lorveno.project.ui.checking.map.CheckingMapActivity;
import com.lorveno.project.ui.checking.offset.CheckingOffsetActivity;
import com.lorveno.project.ui.checking.wifi.CheckingWifiActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.TimePickerFragmentDialog;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.SettingItem;

import io.reactivex.disposables.CompositeDisposable;

/**
 * @class   考勤设置
 */
public class CheckingSettingFragment extends BaseFragment implements TimePickerFragmentDialog.OnTimeSetListener {

    private SettingItem onTimeItem, outTimeItem, firstTimeItem, secondTimeItem, wifiItem, doorItem, addItem, autoItem;
    private SettingItem offsetItem;
    /**
     * Request codes for child screens; REQUSET_OFFSET is both passed when opening the offset
     * screen and matched in onFragmentResult.
     */
    public static final int REQUSET_BASE = 2000, REQUSET_OFFSET = 2001, REQUEST_ADDRESS = 2002;

    /**
     * Selects which range row onTimeSetComplete writes: 1 for firstTimeItem, 2 for secondTimeItem,
     * anything else for none; it is reset to 0 after each callback.
     */
    private int pickerTarget = 0;

    /**
     * Defaults in "HH:mm" form, shown until the server reply replaces them; they also seed the
     * time picker.
     */
    private String workTime = "09:00", quitTime = "18:00", range = "";
    private String startTime, endTime, status; //自动考勤：开始时间， 结束时间， 开启状态
    /**
     * Static flag shared by all instances; onReturnFragment clears it after reloading.
     */
    public static boolean needRefresh;

    /**
     * Holds request observers so onDestroy can dispose them; it is created in initData, so
     * onReturnFragment and submitCheckingTime rely on initData having run first.
     */
    private CompositeDisposable disposables;

    public static CheckingSettingFragment newInstance() {
        return new CheckingSettingFragment();
    }

    @Override
    protected void initViews() {
        onTimeItem = (SettingItem) findView(R.id.on_time);
        onTimeItem.setOnClickListener(this);
        onTimeItem.refreshRightIcon();

        outTimeItem = (SettingItem) findView(R.id.out_time);
        outTimeItem.setOnClickListener(this);
        outTimeItem.refreshRightIcon();

        doorItem = (SettingItem) findView(R.id.checking_door);
        doorItem.setOnClickListener(this);
        doorItem.refreshRightIcon();

        wifiItem = (SettingItem) findView(R.id.checking_wifi);
        wifiItem.setOnClickListener(this);
        wifiItem.refreshRightIcon();

        autoItem = (SettingItem) findView(R.id.checking_auto);
        autoItem.setOnClickListener(this);
        autoItem.setCheckFocusable(false);

        addItem = (SettingItem) findView(R.id.checking_add);
        addItem.setOnClickListener(this);
        addItem.refreshRightIcon();

        offsetItem = (SettingItem) findView(R.id.checking_offset);
        offsetItem.setOnClickListener(this);
        offsetItem.refreshRightIcon();
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.check_setting_title);
        disposables = new CompositeDisposable();
        // Fetches the current settings; the reply is handled by infoObserver, which fills the
        // fields and rows.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckingInfo(getContext(), infoObserver);
        disposables.add(infoObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_setting;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.on_time:
                showTimePicker(onTimeItem, workTime);
                break;
            case R.id.out_time:
                showTimePicker(outTimeItem, quitTime);
                break;
            case R.id.checking_wifi:
                loadActivity(CheckingWifiActivity.class);
                break;
            case R.id.checking_door:
                loadActivity(CheckingDoorActivity.class);
                break;
            case R.id.checking_add:
                loadActivity(CheckingMapActivity.class);
                break;
            case R.id.checking_offset:
                Bundle bundle = new Bundle();
                // The row shows the range with a "米" suffix, which is stripped before passing it
                // on, e.g. "200米" becomes "200".
                bundle.putString("range", offsetItem.getRightTv().replace("米", ""));
                loadActivityForResult(CheckingOffsetActivity.class, bundle, REQUSET_OFFSET);
                break;
            case R.id.checking_auto:
                Bundle bundleCheckingAuto = new Bundle();
                bundleCheckingAuto.putString("Start", startTime);
                bundleCheckingAuto.putString("End", endTime);
                bundleCheckingAuto.putString("Status", status);
                // onFragmentResult reads the same three keys back from a result with request code
                // 2031.
                loadActivityForResult(CheckingAutoActivity.class, bundleCheckingAuto);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getmActivity();
        // Applies the Holo Light theme to the host activity while the fragment is being created,
        // before this fragment's views exist.
        activity.setTheme(android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onFragmentResult(Bundle bundle, int requestCode) {
        super.onFragmentResult(bundle, requestCode);
        if (requestCode == REQUSET_OFFSET && bundle != null) {
            // Clears the text, then writes the offset with the "米" suffix, e.g. offset 150 shows
            // "150米"; a missing key reads as 0 and shows "0米".
            offsetItem.setRightTv("");
            offsetItem.setRightTv(bundle.getInt("offset") + "米");
        } else if (requestCode == 2031 && bundle != null) {
            startTime = bundle.getString("Start");
            endTime = bundle.getString("End");
            status = bundle.getString("Status");
            // The auto-check row is checked only when status is exactly "1"; null or any other
            // value unchecks it.
            autoItem.setChecked("1".equals(status));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onReturnFragment() {
        super.onReturnFragment();
        // Reloads the settings when the user returns to this screen, so changes made in child
        // screens are shown.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckingInfo(getContext(), infoObserver);
        disposables.add(infoObserver);
        needRefresh = false;
    }

    @Override
    public void onTimeSetComplete(String start, String end) {
        if (pickerTarget == 1) {
            // Writes the range as start-end, e.g. "09:00" and "12:00" give "09:00-12:00".
            firstTimeItem.setRightTv(start + "-" + end);
        } else if (pickerTarget == 2) {
            secondTimeItem.setRightTv(start + "-" + end);
        }
        pickerTarget = 0;
    }

    /**
     * Opens a 24-hour picker seeded from time and writes the chosen value back into item. time is
     * split on ":" and its first two parts parsed, so "09:30" starts at 9:30; an empty value or
     * one with fewer than two parts starts at 0:00.
     */
    public void showTimePicker(SettingItem item, String time) {
        int h = 0;
        int m = 0;
        if (!AppStringUtils.isEmpty(time)) {
            String[] a = time.split(":");
            if (a != null && a.length >= 2) {
                h = NumberUtils.parseInt(a[0]);
                m = NumberUtils.parseInt(a[1]);
            }
        }

        TimePickerDialog timePicker = new TimePickerDialog(getmActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                item.setRightTv(DateTimeUtils.formatHourMinuteParts(hourOfDay, minute));
                // Any item other than onTimeItem is treated as the quit-time row, so only
                // onTimeItem and outTimeItem should be passed here.
                if (item == onTimeItem) {
                    workTime = item.getRightTv();
                } else {
                    quitTime = item.getRightTv();
                }
                // Both rows are submitted after every pick, so changing one time resends the other
                // as it is.
                submitCheckingTime();
            }
        }, h, m, true);
        timePicker.setTitle("选择时间");
        timePicker.show();
    }

    /**
     * Handles the settings reply; onReturnFragment passes this same observer again, so one object
     * serves every load. Fields change only when the code is 0 and data is present; any other
     * successful reply leaves the screen as it was.
     */
    BaseObserver<CheckingInfo> infoObserver = new BaseObserver<CheckingInfo>() {
        @Override
        public void onHandleError(int code, String msg) {
            ToastUtil.showDefaultToast(msg);
        }

        @Override
        public void onHandleSuccess(BaseEntity<CheckingInfo> entity) {
            if (entity.getCode() == 0 && entity.getData() != null) {
                CheckingInfo bean = entity.getData();
                workTime = bean.getWorktime();
                quitTime = bean.getQuittime();
                range = bean.getRange();
                startTime = bean.getStarttime();
                endTime = bean.getEndtime();
                status = bean.getStatus();
                offsetItem.setRightTv(range);

                // An empty work time falls back to "9:00". Only times with more than two parts,
                // such as hour:minute:second, are cut down to hour and minute joined by ":".
                if (AppStringUtils.isEmpty(workTime)) {
                    workTime = "9:00";
                } else {
                    String[] a = workTime.split(":");
                    // e.g. "09:00:00" splits into three parts and becomes hour 9, minute 0 for
                    // formatHourMinuteParts, while "09:00" has two parts and is kept unchanged.
                    if (a != null && a.length > 2) {
                        workTime = DateTimeUtils.formatHourMinuteParts(NumberUtils.parseInt(a[0]), NumberUtils.parseInt(a[1]));
                    }
                }

                if (AppStringUtils.isEmpty(quitTime)) {
                    quitTime = "18:00";
                } else {
                    String[] a = quitTime.split(":");
                    if (a != null && a.length > 2) {
                        quitTime = DateTimeUtils.formatHourMinuteParts(NumberUtils.parseInt(a[0]), NumberUtils.parseInt(a[1]));
                    }
                }
                onTimeItem.setRightTv(workTime);
                outTimeItem.setRightTv(quitTime);
                autoItem.setChecked("1".equals(status));
            }
        }
    };

    /**
     * Sends both times with seconds added: "09:30" and "18:00" go out as "09:30:00" and
     * "18:00:00". On success the server message is shown as a toast only when the code is 0.
     */
    private void submitCheckingTime() {

        BaseObserver observer = new BaseObserver<SubmitCheckingTimeBean>() {
            @Override
            public void onHandleError(int code, String msg) {
                ToastUtil.showDefaultToast(msg);
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingTimeBean> entity) {
                if (entity.getCode() == 0) {
                    ToastUtil.showDefaultToast(entity.getMessage());
                }
            }
        };

        // Reads the row texts rather than workTime and quitTime, so what is shown on screen is
        // what gets saved.
        SubmitCheckingTimeBean httpParamsBean = new SubmitCheckingTimeBean(onTimeItem.getRightTv() + ":00", outTimeItem.getRightTv() + ":00");
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingTime(getContext(), httpParamsBean, observer);
        disposables.add(observer);
    }
}
