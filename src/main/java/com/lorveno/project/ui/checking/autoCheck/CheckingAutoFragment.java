/*
 * Edits the auto check-in window (start time, end time and an on/off switch) and submits it to the
 * server. initView fills the rows from the arguments the activity passes on and hooks the toolbar
 * save action to submitAutoCheck. Tapping the start or end row opens a 24-hour time picker. Its
 * callback keeps end minus start within 0 to 180 minutes: a start outside the range pushes the end
 * forward, while an end outside it is rejected with a toast. On a successful submit the values are
 * written to AppSettings and handed to backActivity with code 2031 under the keys Start, End and
 * Status.
 */
package com.lorveno.project.ui.checking.autoCheck;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.submit.SubmitCheckingAuto;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;

/**
 * 签到设置
 */
public class CheckingAutoFragment extends BaseFragment {

    /**
     * 开始时间
     */
    @BindView(R.id.check_auto_start)
    SettingItem checkAutoStart;

    /**
     * 结束时间
     */
    @BindView(R.id.check_auto_end)
    SettingItem checkAutoEnd;

    /**
     * On/off switch row. Its checked state is sent and returned as "1" or "0".
     */
    @BindView(R.id.check_auto_check)
    SettingItem checkAutoCheck;

    public static CheckingAutoFragment newInstance() {
        return new CheckingAutoFragment();
    }

    /**
     * 修改
     */
    private void submitAutoCheck() {
        // The observer below acts only on response code 0. It then saves the values to AppSettings
        // and returns them.
        final SubmitCheckingAuto checking = new SubmitCheckingAuto();
        BaseObserver<SubmitCheckingTimeBean> baseObserver = new BaseObserver<SubmitCheckingTimeBean>() {
            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingTimeBean> baseEntity) {
                // A non-zero code does nothing in this callback, so the rows keep their edited
                // values and the screen stays open.
                if (baseEntity.getCode() == 0) {
                    ToastUtil.showDefaultToast(baseEntity.getMessage());
                    // Values are read from the rows when the response arrives, so what is stored
                    // and returned can still be HH:mm rather than the padded form that was sent.
                    AppSettings.getInstance(getContext()).setCheckAutoStart(checkAutoStart.getRightTv());
                    AppSettings.getInstance(getContext()).setCheckAutoEnd(checkAutoEnd.getRightTv());
                    AppSettings.getInstance(getContext()).setCheckAutoOpen(checkAutoCheck.getChecked());
                    Bundle bundle = new Bundle();
                    bundle.putString("Start",checkAutoStart.getRightTv());
                    bundle.putString("End",checkAutoEnd.getRightTv());
                    // Status travels as the same "1"/"0" string that initView reads back.
                    bundle.putString("Status",checkAutoCheck.getChecked()?"1":"0");
                    backActivity(2031, bundle);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                ToastUtil.showDefaultToast(msg);
            }
        };
        // A three-part value such as 08:30:00 is sent unchanged. A two-part value such as 08:30
        // gets ":00" appended and becomes 08:30:00.
        checking.setStarttime(checkAutoStart.getRightTv().split(":").length == 3?checkAutoStart.getRightTv():checkAutoStart.getRightTv()+":00");
        checking.setEndtime(checkAutoEnd.getRightTv().split(":").length == 3?checkAutoEnd.getRightTv():checkAutoEnd.getRightTv()+":00");
        checking.setStatus(checkAutoCheck.getChecked() ? "1" : "0");
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckAutoInfo(getContext(), checking, baseObserver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_auto;
    }

    @Override
    protected void initView() {
        setMainTitleRightTextAndClick(R.string.save, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                submitAutoCheck();
            }
        });
        // An empty or absent Start or End leaves the row's layout default in place. Any Status
        // other than "1" unchecks the switch.
        if (!AppStringUtils.isEmpty(getArguments().getString("Start"))){
            checkAutoStart.setRightTv(getArguments().getString("Start"));
        }
        if (!AppStringUtils.isEmpty(getArguments().getString("End"))){
            checkAutoEnd.setRightTv(getArguments().getString("End"));
        }
        checkAutoCheck.setChecked("1".equals(getArguments().getString("Status")));
    }

    /**
     * Only the start and end rows open a picker. A click on the switch row matches neither case,
     * so item stays null and the method returns.
     */
    @OnClick({R.id.check_auto_start, R.id.check_auto_end, R.id.check_auto_check})
    void onAutoCHeckClick(View view) {
        SettingItem item = null;
        switch (view.getId()) {
            case R.id.check_auto_start:
                item = checkAutoStart;
                break;
            case R.id.check_auto_end:
                item = checkAutoEnd;
                break;
        }
        if (item == null) return;
        showTimePicker(item, item.getRightTv());
    }

    /**
     * 展示小时时间选择器
     *
     * @param item            用来显示的item
     * @param date            输入的时间(格式为HH:mm)
     */
    public void showTimePicker(final SettingItem item, String date) {
        // The picker opens at 00:00 when the row text is empty or has fewer than two
        // colon-separated parts.
        int hour = 0, minute = 0;
        if (!AppStringUtils.isEmpty(date)) {
            String time[] = date.split(":");
            if (time != null && time.length >= 2) {
                hour = NumberUtils.parseInt(time[0]);
                minute = NumberUtils.parseInt(time[1]);
            }
        }
        TimePickerDialog pickerDialog = new TimePickerDialog(getmActivity(), TimePickerDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                    // One listener serves both rows, so the row's id decides which rule applies.
                    if (item.getId() == R.id.check_auto_start) {
                        //判断开始结束时间是否在3个小时间内
                        String endTimeStr = checkAutoEnd.getRightTv();
                        String[] endTime = endTimeStr.split(":");
                        // When the end row holds no HH:mm value, the picked start is discarded and
                        // the row is not updated.
                        if (endTime == null || endTime.length < 2) return;
                        int endHour = NumberUtils.parseInt(endTime[0]);
                        int endMinute = NumberUtils.parseInt(endTime[1]);
                        //比较小时
                        int hourResult = endHour - hour;
                        // This is end minus the chosen start, in minutes. For example, start 09:15
                        // with end 11:45 gives 2*60 + 45 - 15 = 150, which is inside 0..180, so
                        // only the start row changes.
                        int minuteResult = hourResult * 60 + endMinute - minute;
                        if (minuteResult >= 0 && minuteResult <= 180) {
                            item.setRightTv(DateTimeUtils.formatHourMinuteParts(hour, minute));
                        }
                        else {
                            //超出范围时结束时间顺延为开始时间后3小时
                            item.setRightTv(DateTimeUtils.formatHourMinuteParts(hour, minute));
                            // For example, start 10:00 with end 14:00 gives 240, so the end
                            // becomes 13:00. Start 12:00 with end 11:00 gives -60, so the end
                            // becomes 15:00. A start of 21:00 or later would pass midnight, so the
                            // end is capped at 23:59.
                            checkAutoEnd.setRightTv(hour + 3 < 24 ? DateTimeUtils.formatHourMinuteParts(hour + 3, minute) : DateTimeUtils.formatHourMinuteParts(23, 59));
                        }
                    }
                    else {
                        String startTimeStr = checkAutoStart.getRightTv();
                        String[] startTime = startTimeStr.split(":");
                        if (startTime == null || startTime.length < 2) return;
                        int starHour = NumberUtils.parseInt(startTime[0]);
                        int startMinute = NumberUtils.parseInt(startTime[1]);
                        int hourResult = hour - starHour;
                        // For example, with start 08:00, a chosen end of 07:30 gives -30 and 11:30
                        // gives 210. Both are rejected with a toast, and the end row keeps its old
                        // value.
                        int minuteResult = hourResult * 60 + minute - startMinute;
                        if (minuteResult >= 0 && minuteResult <= 180){
                            item.setRightTv(DateTimeUtils.formatHourMinuteParts(hour, minute));
                        }
                        else{
                            ToastUtil.showDefaultToast("开始结束时间不能超过3小时");
                        }
                    }
            }
        }, hour, minute,true);
        pickerDialog.setTitle("选择时间");
        pickerDialog.show();
    }

    @Override
    protected void initData() {
        setTopTitle(R.string.check_setting_auto);
    }
}
