/*
 * Edits the time window and weekdays of a trace setting. initData reads week, startTime and
 * endTime from the arguments, shows the times on two rows and ticks the matching weekday boxes;
 * tapping a row opens a 24-hour time picker that writes the chosen time back into that row. The
 * toolbar button rebuilds the week string from the boxes and returns it, with the two rows' texts,
 * to the caller under result code 2029.
 */
package com.lorveno.project.ui.trace.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorveno.project.R;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.NumberUtils;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.SettingItem;

public class TraceSettingTimeFragment extends BaseFragment {

    @BindView(R.id.trace_setting_time_start)
    SettingItem traceSettingTimeStart;//开始时间
    @BindView(R.id.trace_setting_time_end)
    SettingItem traceSettingTimeEnd;//结束时间

    @BindView(R.id.trace_setting_time_1)
    CheckBox traceSettingTime1;//跟踪时间-周设置1
    @BindView(R.id.trace_setting_time_2)
    CheckBox traceSettingTime2;//跟踪时间-周设置2
    @BindView(R.id.trace_setting_time_3)
    CheckBox traceSettingTime3;//跟踪时间-周设置3
    @BindView(R.id.trace_setting_time_4)
    CheckBox traceSettingTime4;//跟踪时间-周设置4
    @BindView(R.id.trace_setting_time_5)
    CheckBox traceSettingTime5;//跟踪时间-周设置5
    @BindView(R.id.trace_setting_time_6)
    CheckBox traceSettingTime6;//跟踪时间-周设置6
    @BindView(R.id.trace_setting_time_7)
    CheckBox traceSettingTime7;//跟踪时间-周设置7

    /**
     * Hold the argument values; the pickers start from these, not from the rows' current text, so
     * reopening a picker shows the time passed in rather than one picked since.
     */
    private String startTime;
    private String endTime;
    private String week;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trace_setting_time;
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.trace_setting_time);
        setMainTitleRightTextAndClick(R.string.ok, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Boxes are read in order 1 to 7 and joined with commas; for example ticking boxes
                // 1, 3 and 7 gives "1,3,7", and ticking none gives an empty string.
                String weeks = "";
                if (traceSettingTime1.isChecked()) {
                    weeks = weeks + "1";
                }
                if (traceSettingTime2.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "2" : (",2"));
                }
                if (traceSettingTime3.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "3" : (",3"));
                }
                if (traceSettingTime4.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "4" : (",4"));
                }
                if (traceSettingTime5.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "5" : (",5"));
                }
                if (traceSettingTime6.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "6" : (",6"));
                }
                if (traceSettingTime7.isChecked()) {
                    weeks = weeks + (AppStringUtils.isEmpty(weeks) ? "7" : (",7"));
                }
                Bundle bundle = new Bundle();
                bundle.putString("week", weeks);
                // The times returned are whatever the rows display, either the argument text or
                // the picker's formatted value.
                bundle.putString("startTime", traceSettingTimeStart.getRightTv());
                bundle.putString("endTime", traceSettingTimeEnd.getRightTv());
                // Uses the same keys TraceSettingFragment sent, so it reads them back under week,
                // startTime and endTime.
                backActivity(2029, bundle);//返回设置
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments the rows stay empty and no box is ticked.
        if (getArguments() != null) {
            week = getArguments().getString("week");//工作周
            startTime = getArguments().getString("startTime");//开始时间
            endTime = getArguments().getString("endTime");//结束时间
            traceSettingTimeStart.setRightTv(startTime);
            traceSettingTimeEnd.setRightTv(endTime);
            if (!AppStringUtils.isEmpty(week)) {
                // Each comma-separated token maps to one box: "1,3,7" gives indexes 0, 2 and 6 and
                // ticks boxes 1, 3 and 7.
                String weeks[] = week.split(",");
                for (String i : weeks) {
                    // -1 marks a token other than "1" to "7", such as " 2" with a space; it falls
                    // to the default branch below and is skipped.
                    int ii = -1;
                    switch (i) {
                        case "1":
                            ii = 0;
                            break;
                        case "2":
                            ii = 1;
                            break;
                        case "3":
                            ii = 2;
                            break;
                        case "4":
                            ii = 3;
                            break;
                        case "5":
                            ii = 4;
                            break;
                        case "6":
                            ii = 5;
                            break;
                        case "7":
                            ii = 6;
                            break;
                    }
                    CheckBox ck;
                    switch (ii) {
                        case 0:
                            ck = traceSettingTime1;
                            break;
                        case 1:
                            ck = traceSettingTime2;
                            break;
                        case 2:
                            ck = traceSettingTime3;
                            break;
                        case 3:
                            ck = traceSettingTime4;
                            break;
                        case 4:
                            ck = traceSettingTime5;
                            break;
                        case 5:
                            ck = traceSettingTime6;
                            break;
                        case 6:
                            ck = traceSettingTime7;
                            break;
                        default:
                            // continue skips setChecked, so unknown tokens tick nothing.
                            continue;
                    }
                    ck.setChecked(true);
                }
            }
        }
    }

    @OnClick({R.id.trace_setting_time_start, R.id.trace_setting_time_end})
    void onTimeClieck(View v) {
        SettingItem sitem;
        String s;
        switch (v.getId()) {
            case R.id.trace_setting_time_start:
                s = startTime;
                sitem = traceSettingTimeStart;
                break;
            case R.id.trace_setting_time_end:
                s = endTime;
                sitem = traceSettingTimeEnd;
                break;
            default:
                return;
        }
        // The picker is given the row to update and the time to start from.
        showTimePicker(sitem, s);
    }

    /**
     * 时间选择弹出框
     */
    public void showTimePicker(final SettingItem item, String s) {
        int hour = 0;
        int minute = 0;
        // The picker opens at 0:00 when s is empty or has no colon; "8:00" splits into "8" and
        // "00", which NumberUtils.parseInt turns into the starting hour and minute.
        if (!AppStringUtils.isEmpty(s)) {
            String time[] = s.split(":");
            if (time != null && time.length >= 2) {
                hour = NumberUtils.parseInt(time[0]);
                minute = NumberUtils.parseInt(time[1]);
            }
        }

        //设置时间样式
        TimePickerDialog timePickerDialog = new TimePickerDialog(this.getmActivity(), AlertDialog.THEME_HOLO_LIGHT, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The row text is replaced with DateTimeUtils' format of the chosen hour and
                // minute; the fields startTime and endTime are not changed.
                item.setRightTv(DateTimeUtils.getHourAndMinute(hourOfDay, minute));
            }
        }, hour, minute, true);
        timePickerDialog.setTitle("选择时间");
        timePickerDialog.show();
    }

}
