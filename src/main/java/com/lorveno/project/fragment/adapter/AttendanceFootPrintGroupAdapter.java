/*
 * Binds one row for each group of out-of-office attendance sign-ins. The row shows the first
 * record's name, its initial, its clock time and its address, plus a count of all records in the
 * group. Every read goes through element 0 of the group's list, so each group must hold at least
 * one record.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.fragment.attendance.view.OutAttendGroup;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * 考勤足迹签到点
 */
public class AttendanceFootPrintGroupAdapter extends CommonAdapter<OutAttendGroup> {

    public AttendanceFootPrintGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking_footprint_main_item;
    }

    @Override
    public void convert(ViewHolder holder, OutAttendGroup outAttendGroup, int position) {
        holder.setText(R.id.footprint_main_item_info_name, ((OutAttendInfo) outAttendGroup.getOutAttendInfos().get(0)).getName());
        holder.setVisible(R.id.footprint_main_item_info_clayout, true);
        // The badge shows the first character of the name. When the name is empty, the badge is
        // set to empty text so that a recycled view doesn't keep the previous row's letter.
        String ch = "";
        if (!StringUtils.isEmpty(((OutAttendInfo) outAttendGroup.getOutAttendInfos().get(0)).getName())) {
            ch = ((OutAttendInfo) outAttendGroup.getOutAttendInfos().get(0)).getName().substring(0, 1);
            holder.setText(R.id.footprint_main_item_info_fname, ch);
        } else {
            holder.setText(R.id.footprint_main_item_info_fname, ch);
        }
        // ctime is converted from a string to a long before it is formatted as hours and minutes.
        holder.setText(R.id.footprint_main_item_info_time, DateUtil.getTimeInHM(StringUtils.stringToLong(((OutAttendInfo) outAttendGroup.getOutAttendInfos().get(0)).getCtime())));
        holder.setText(R.id.footprint_main_item_info_address, ((OutAttendInfo) outAttendGroup.getOutAttendInfos().get(0)).getOutclockaddress());
        holder.setVisible(R.id.footprint_main_item_info_number, View.VISIBLE);
        // The group size is the format argument for the footprin_number string resource.
        SpannableString msp = new SpannableString(context.getResources().getString(R.string.footprin_number, outAttendGroup.getOutAttendInfos().size()));
        // Colours from character 5 up to, but not including, the last character; for example, a
        // 12-character string gets indices 5 to 10 coloured. The formatted text must be at least
        // six characters long, or the span's end falls before its start.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#25a9e0")), 5, msp.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.footprint_main_item_info_number, msp);
    }
}
