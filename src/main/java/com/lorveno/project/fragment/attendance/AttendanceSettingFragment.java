/*
 * Attendance settings screen that loads the current settings from the server and shows them in
 * SettingItem rows: on-duty time, off-duty time, punch range in metres and the auto-punch switch.
 * Picking a time in a 24-hour dialog saves both times at once. Picking one of five ranges saves
 * the range. The auto-punch row opens a sub-screen for a result, and the wifi, door and address
 * rows open plain sub-screens. The loaded values live in fields that the pickers and results
 * overwrite. Every request's observer is added to disposables3, which initData creates and
 * onDestroy clears.
 */
package com.lorveno.project.fragment.attendance;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TimePicker;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.bean.analysis.CheckingInfo;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.NumberUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.TimePickerFragmentDialog;
import com.lorveno.project.widgets.basic.SettingItem;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 考勤设置
 */
public class AttendanceSettingFragment extends BasicFragment implements TimePickerFragmentDialog.OnTimeSetListener {

    public static final int REQUSET_BASE = 2000;
    /**
     * The auto-punch screen is started with this code, and onFragmentResult matches it to read
     * back that screen's values.
     */
    public static final int REQUSET_OFFSET = REQUSET_BASE + 1;
    public static final int REQUEST_ADDRESS = REQUSET_BASE + 2;

    public static boolean needRefresh;

    @BindView(R.id.on_time)
    SettingItem on_time;
    @BindView(R.id.out_time)
    SettingItem out_time;
    @BindView(R.id.checking_wifi)
    SettingItem checking_wifi;
    @BindView(R.id.checking_door)
    SettingItem checking_door;
    @BindView(R.id.checking_add)
    SettingItem checking_add;
    @BindView(R.id.checking_offset) //打卡范围
            SettingItem checking_offset;
    @BindView(R.id.checking_auto) //自动打卡
            SettingItem checking_auto;

    /**
     * These defaults preset the time pickers until the server data replaces them.
     */
    private String workTime = "09:00";
    private String quitTime = "18:00";
    private String range = "";

    /**
     * These are the auto-punch settings, passed to and read back from
     * AttendanceSettingAutoFragment under the keys "Start", "End" and "Status". A status of "1"
     * shows the switch as checked.
     */
    private String startTime;
    private String endTime;
    private String status;

    /**
     * Collects the observers of the load and save requests so onDestroy can clear them all
     * together.
     */
    private CompositeDisposable disposables3;

    /**
     * Handles the initial load. An error only shows the message, and the rows keep whatever text
     * they already had.
     */
    BaseObserver<CheckingInfo> checkingInfoObserver = new BaseObserver<CheckingInfo>() {
        @Override
        public void onHandleError(int code, String message) {
            showMsg(message);
        }

        @Override
        public void onHandleSuccess(BaseEntity<CheckingInfo> baseEntity) {
            // Only a code of 0 with non-null data updates any field or row.
            if (baseEntity.getCode() == 0 && baseEntity.getData() != null) {
                CheckingInfo baseData = baseEntity.getData();
                workTime = baseData.getWorktime();
                quitTime = baseData.getQuittime();
                range = baseData.getRange();
                startTime = baseData.getStarttime();
                endTime = baseData.getEndtime();
                status = baseData.getStatus();
                // The unit is added only when it is missing. For example, "300" is shown as
                // "300米", while "300米" is shown unchanged.
                if (!StringUtils.isEmpty(range) && range.contains("米")) {
                    checking_offset.setRightTv(range);
                } else {
                    checking_offset.setRightTv(range + "米");
                }

                if (StringUtils.isEmpty(workTime)) {
                    workTime = "9:00";
                } else {
                    // Seconds are dropped when the server sends three parts. For example,
                    // "09:00:00" splits into three parts and becomes "09:00", while "9:00" has two
                    // parts and is kept as is.
                    String[] times = workTime.split(":");
                    if (times != null && times.length > 2) {
                        workTime = times[0] + ":" + times[1];
                    }
                }

                if (StringUtils.isEmpty(quitTime)) {
                    quitTime = "18:00";
                } else {
                    String[] times = quitTime.split(":");
                    if (times != null && times.length > 2) {
                        quitTime = times[0] + ":" + times[1];
                    }
                }

                on_time.setRightTv(workTime);
                out_time.setRightTv(quitTime);
                // The switch reflects the status value from the server and is checked only when it
                // is "1".
                checking_auto.setChecked("1".equals(status));
            }
        }
    };

    public AttendanceSettingFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets Holo Light on the host context's theme before any view is built.
        getContext().setTheme(android.R.style.Theme_Holo_Light);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendance_setting;
    }

    @Override
    protected void initData() {
        disposables3 = new CompositeDisposable();
        // The observer is added right after the request is issued so onDestroy can dispose it if
        // the fragment goes away first.
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().getCheckingInfo(getContext(), checkingInfoObserver);
        disposables3.add(checkingInfoObserver);
    }

    @Override
    protected void initView() {
        // Each row sends its clicks to this fragment's onClick, which dispatches by view id.
        on_time.setOnClickListener(this);
        on_time.setRightVisibility();
        out_time.setOnClickListener(this);
        out_time.setRightVisibility();
        checking_door.setOnClickListener(this);
        checking_door.setRightVisibility();
        checking_wifi.setOnClickListener(this);
        checking_wifi.setRightVisibility();
        checking_auto.setOnClickListener(this);
        // The auto-punch row gets no setRightVisibility call. Its right side is the check state,
        // which is driven by status.
        checking_auto.setCheckFocusable(false);
        checking_add.setOnClickListener(this);
        checking_add.setRightVisibility();
        checking_offset.setOnClickListener(this);
        checking_offset.setRightVisibility();
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingFragment.class));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.on_time:
                // The picker opens preset to the stored time string, not to the row's text.
                showTimePicker(on_time, workTime);
                break;
            case R.id.out_time:
                showTimePicker(out_time, quitTime);
                break;
            case R.id.checking_auto:
                Bundle b = new Bundle();
                b.putString("Start", startTime);
                b.putString("End", endTime);
                b.putString("Status", status);
                AttendanceSettingAutoFragment autoSettingFragment = new AttendanceSettingAutoFragment();
                autoSettingFragment.setArguments(b);
                // The current auto-punch values go in as arguments. The edited values come back
                // through onFragmentResult under REQUSET_OFFSET.
                startFragmentForResult(autoSettingFragment, REQUSET_OFFSET);
                break;
            case R.id.checking_wifi:
                startFragment(new AttendanceSettingWifiFragment());
                break;
            case R.id.checking_door:
                startFragment(new AttendanceSettingDoorFragment());
                break;
            case R.id.checking_add:
                //地图添加考勤地址
                startFragment(new AttendanceSettingMapFragment());
                break;
            case R.id.checking_offset:
                RUIBottomSheet.BottomListSheetBuilder bottomListSheetBuilder = new RUIBottomSheet.BottomListSheetBuilder(getContext());
                bottomListSheetBuilder.addItem("100米");
                bottomListSheetBuilder.addItem("200米");
                bottomListSheetBuilder.addItem("300米");
                bottomListSheetBuilder.addItem("400米");
                bottomListSheetBuilder.addItem("500米");
                bottomListSheetBuilder.setOnSheetItemClickListener(new RUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(RUIBottomSheet dialog, View itemView, int position, String tag) {
                        // The sheet position maps to metres as (position + 1) * 100, so position 0
                        // gives 100 and position 4 gives 500, matching the five items.
                        saveCheckingRange((position + 1) * 100);
                        dialog.dismiss();
                    }
                }).build().show();

                break;
        }
    }

    /**
     * Shows the shared loading dialog unless one is already showing, then sends the metres as a
     * string. Both callbacks dismiss the dialog. The row text changes only when the server returns
     * code 0. Any other code closes the dialog silently, and the range field is never updated
     * here.
     */
    private void saveCheckingRange(final int meters) {
        //提交保存
        if (!DialogTool.getInstance().isShowing()) {
            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        }

        BaseObserver observer = new BaseObserver() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity baseEntity) {
                DialogTool.getInstance().disMiss();
                if (baseEntity.getCode() == 0) {
                    showMsg("设置成功");
                    checking_offset.setRightTv("");
                    checking_offset.setRightTv(meters + "米");
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingRange(getContext(), meters + "", observer);
        disposables3.add(observer);
    }

    private void saveCheckingTime() {
        // Errors only show the message. Success with code 0 shows the server's own message.
        BaseObserver observer = new BaseObserver<SubmitCheckingTimeBean>() {
            @Override
            public void onHandleError(int code, String message) {
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingTimeBean> baseEntity) {
                if (baseEntity.getCode() == 0) {
                    showMsg(baseEntity.getMessage());
                }
            }
        };

        // Sends both times on every change, taken from the rows' displayed text with ":00"
        // appended. For example, "08:30" is sent as "08:30:00".
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingTime(getContext(), new SubmitCheckingTimeBean(on_time.getRightTv() + ":00", out_time.getRightTv() + ":00"), observer);
        disposables3.add(observer);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Results without an Intent or without extras are ignored whatever the request code.
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null) return;

        switch (requestCode) {
            case 2031:
                break;
            // Overwrites the auto-punch fields so a later tap on the row passes the edited values
            // back in.
            case REQUSET_OFFSET:
                startTime = bundle.getString("Start");
                endTime = bundle.getString("End");
                status = bundle.getString("Status");
                checking_auto.setChecked("1".equals(status));
                break;
            case REQUEST_ADDRESS:

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initData has created the container.
        if (disposables3 != null) {
            disposables3.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onTimeSetComplete(String yhId, String infoValue) {

    }

    /**
     * Parses the time as "hour:minute" to preset the dialog. Input that is empty or has fewer than
     * two parts opens the dialog at 0:00. For example, "18:00" opens it at 18 and 0. The final
     * true argument puts the dialog in 24-hour mode.
     */
    public void showTimePicker(final SettingItem item, String time) {
        int hour = 0;
        int min = 0;
        if (!StringUtils.isEmpty(time)) {
            String[] times = time.split(":");
            if (times != null && times.length >= 2) {
                hour = NumberUtils.parseInt(times[0]);
                min = NumberUtils.parseInt(times[1]);
            }
        }

        TimePickerDialog timePickerDialog = new TimePickerDialog(
                getContext(),
                AlertDialog.THEME_HOLO_LIGHT,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        item.setRightTv(DateUtil.fortmateTime(hourOfDay, minute));
                        // The row is matched by reference: on_time updates workTime, and any other
                        // row is treated as the off-duty row and updates quitTime.
                        if (item == on_time) {
                            workTime = String.valueOf(item.getRightTv());
                        } else {
                            quitTime = String.valueOf(item.getRightTv());
                        }
                        // Saving comes after both fields are updated, and it reads the rows' text,
                        // so the row just changed is already included.
                        saveCheckingTime();
                    }
                }, hour, min, true);
        timePickerDialog.setTitle("选择时间");
        timePickerDialog.show();
    }
}
