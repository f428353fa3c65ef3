/*
 * Edits the automatic attendance window: a start time, an end time and an on/off switch, each
 * shown in a SettingItem and seeded from the fragment arguments "Start", "End" and "Status".
 * Tapping either time opens a 24-hour picker whose listener keeps the end no earlier than the
 * start and at most 180 minutes after it. The save button sends the three values to the server.
 * Only a reply with code 0 writes them to GlobalPreference, returns them to the caller under
 * result code 2031 with the same bundle keys, and pops this fragment.
 */
package com.lorveno.project.fragment.attendance;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.submit.SubmitCheckingAuto;
import com.lorveno.project.logic.bean.submit.SubmitCheckingTimeBean;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.NumberUtils;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basic.SettingItem;

/**
 * 考勤，设置自动考勤
 */
public class AttendanceSettingAutoFragment extends BasicFragment {


    @BindView(R.id.check_auto_start)
    SettingItem checkAutoStart;
    @BindView(R.id.check_auto_end)
    SettingItem checkAutoEnd;
    @BindView(R.id.check_auto_check)
    SettingItem checkAutoCheck;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submitAutoSetting();
            }
        });

        // getArguments() must be non-null here. An empty or missing time leaves the item's right
        // text as the layout set it.
        if(!StringUtils.isEmpty(getArguments().getString("Start"))){
            checkAutoStart.setRightTv(getArguments().getString("Start"));
        }if(!StringUtils.isEmpty(getArguments().getString("End"))){
            checkAutoEnd.setRightTv(getArguments().getString("End"));
        }

        // Any Status other than exactly "1", including null, leaves the switch off.
        checkAutoCheck.setChecked("1".equals(getArguments().getString("Status")));

    }

    @Override
    protected void initListeners() {

        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingAutoFragment.class));
    }

    private void submitAutoSetting() {
        SubmitCheckingAuto submitCheckingAuto = new SubmitCheckingAuto();
        // A reply with a non-zero code in onHandleSuccess shows nothing and stays on the screen.
        BaseObserver baseObserver = new BaseObserver<SubmitCheckingTimeBean>() {
            @Override
            public void onHandleError(int code, String message) {
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<SubmitCheckingTimeBean> baseEntity) {
                if(baseEntity.getCode() == 0){
                    showMsg(baseEntity.getMessage());
                    // Stores the times as displayed, without the ":00" suffix that is added for
                    // the request.
                    GlobalPreference.getInstance(getContext()).setCheckAutoStart(checkAutoStart.getRightTv());
                    GlobalPreference.getInstance(getContext()).setCheckAutoEnd(checkAutoEnd.getRightTv());
                    GlobalPreference.getInstance(getContext()).setCheckAutoOpen(checkAutoCheck.getChecked());

                    //更新数据
                    Bundle bundle = new Bundle();
                    bundle.putString("Start", checkAutoStart.getRightTv());
                    bundle.putString("End", checkAutoEnd.getRightTv());
                    // The bundle uses the same keys and the same "1"/"0" format as the arguments
                    // read in initView.
                    bundle.putString("Status", checkAutoCheck.getChecked() ? "1" : "0");

                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setFragmentResult(2031, intent);

                    popBackStack();
                }
            }
        };


        // The server is sent hours, minutes and seconds. "08:30" splits into two parts and becomes
        // "08:30:00", while "08:30:00" is sent unchanged.
        submitCheckingAuto.setStarttime(checkAutoStart.getRightTv().split(":").length == 3 ? checkAutoStart.getRightTv() : checkAutoStart.getRightTv() + ":00");
        submitCheckingAuto.setEndtime(checkAutoEnd.getRightTv().split(":").length == 3 ? checkAutoEnd.getRightTv() : checkAutoEnd.getRightTv() + ":00");
        submitCheckingAuto.setStatus(checkAutoCheck.getChecked() ? "1" : "0");
        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckAutoInfo(getContext(), submitCheckingAuto, baseObserver);

    }

    /**
     * The switch item's id is also routed here but falls to the default branch, so only the two
     * time items open a picker.
     */
    @OnClick({R.id.check_auto_start, R.id.check_auto_end, R.id.check_auto_check})
    void onAutoCHeckClick(View v) {

        SettingItem item = null;

        switch (v.getId()) {
            case R.id.check_auto_start:
                item = checkAutoStart;
                break;
            case R.id.check_auto_end:
                item = checkAutoEnd;
                break;
            default:
                return;
        }
        showTimePicker(item, item.getRightTv());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_auto;
    }


    /**
     * Prefills the dialog only from a time with at least three colon-separated parts. "08:30:00"
     * opens at 8:30, while "08:30" or an empty text opens at 0:00.
     */
    public void showTimePicker(final SettingItem item, String time) {
        int h = 0;
        int m = 0;
        if (!StringUtils.isEmpty(time)) {
            String[] splitTime = time.split(":");
            if (splitTime != null && splitTime.length > 2) {
                h = NumberUtils.parseInt(splitTime[0]);
                m = NumberUtils.parseInt(splitTime[1]);
            }
        }
        TimePickerDialog timePickerDialog = new TimePickerDialog(getContext(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // A picked start is measured against the current end text. With end 10:30, a start
                // of 08:00 gives gap 2*60+30-0 = 150, which is within 0..180, so only the start
                // changes.
                if (item.getId() == R.id.check_auto_start) {
                    String startTime = checkAutoEnd.getRightTv();
                    String[] splitStartTime = startTime.split(":");
                    // If the other item's text has fewer than two parts, for example when it is
                    // empty, the picked time is dropped without any message.
                    if (splitStartTime == null || splitStartTime.length < 2)
                        return;
                    int startHour = NumberUtils.parseInt(splitStartTime[0]), startMin = NumberUtils.parseInt(splitStartTime[1]);
                    int h = startHour - hourOfDay;
                    int gap = h * 60 + startMin - minute;
                    if(gap >= 0 && gap <= 180){
                        item.setRightTv(DateUtil.fortmateTime(hourOfDay, minute));
                    }else{
                        // Outside the 0..180 range the start is still taken and the end is moved
                        // to three hours later. Start 09:00 against end 13:00 (gap 240) sets the
                        // end to 12:00. Start 21:30 gives hour 24, which is not below 24, so the
                        // end becomes 23:59.
                        item.setRightTv(DateUtil.fortmateTime(hourOfDay, minute));
                        checkAutoEnd.setRightTv(hourOfDay + 3 < 24 ? DateUtil.fortmateTime(hourOfDay + 3, minute) : DateUtil.fortmateTime(23, 59));
                    }
                } else {

                    String endTime = checkAutoStart.getRightTv();
                    String[] splitStartTime = endTime.split(":");
                    if (splitStartTime == null || splitStartTime.length < 2)
                        return;
                    int startHour = NumberUtils.parseInt(splitStartTime[0]), startMin = NumberUtils.parseInt(splitStartTime[1]);
                    // A picked end is measured from the current start text and is rejected rather
                    // than adjusted. With start 08:00, an end of 12:00 (gap 240) or 07:00 (gap
                    // -60) shows the three-hour message and leaves the end unchanged.
                    int h = hourOfDay - startHour;
                    int gap = h * 60 + minute - startMin;
                    if(gap >= 0 && gap <= 180){
                        item.setRightTv(DateUtil.fortmateTime(hourOfDay, minute));
                    }else {
                        showMsg("开始结束时间不能超过3小时");
                        return;
                    }



                }

            }
        }, h, m, true);
        // The final true argument above selects 24-hour mode, matching the 0..23 hours used in the
        // gap arithmetic.
        timePickerDialog.setTitle("选择时间");
        timePickerDialog.show();
    }
}
