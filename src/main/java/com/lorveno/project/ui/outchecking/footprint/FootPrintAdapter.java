/*
 * Binds each footprint group to one list row, showing the group's first record and the number of
 * records in the group.
 */
package com.lorveno.project.ui.outchecking.footprint;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class FootPrintAdapter extends LayoutAdapter<FootPrintGroup> {
    public FootPrintAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checking_footprint_main_item;
    }

    @Override
    public void convert(ViewHolder holder, FootPrintGroup item, int position) {
        // Every field except the count comes from the first record, so each group must hold at
        // least one; FootPrintGroup's constructor ensures that.
        holder.setText2(R.id.footprint_main_item_info_name, item.getAttendInfos().get(0).getName());
        holder.setVisible(R.id.footprint_main_item_info_clayout, true);
        // With a name, its first character goes to the fname view. With an empty name, "" is
        // written there.
        holder.setText2(R.id.footprint_main_item_info_fname, !StringUtil.isEmpty(item.getAttendInfos().get(0).getName()) ? item.getAttendInfos().get(0).getName().substring(0, 1) : "");
        // ctime is read as a long and passed to the hour-minute formatter.
        holder.setText2(R.id.footprint_main_item_info_time, DateTimeUtils.formatHourMinuteFromMillis(StringUtil.toLong(item.getAttendInfos().get(0).getCtime())));
        holder.setText2(R.id.footprint_main_item_info_address, item.getAttendInfos().get(0).getOutclockaddress());


            holder.setVisibility2(R.id.footprint_main_item_info_number, View.VISIBLE);
            // The count text comes from the footprin_number string with the record count filled
            // in. The coloured span runs from index 5 to one before the end, so the resource must
            // place the count after a five-character prefix and end with one more character. For
            // example, a 9-character text colours indexes 5 to 7.
            SpannableString spannableString = new SpannableString(context.getResources().getString(R.string.footprin_number, item.getAttendInfos().size()));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#25a9e0"));
            spannableString.setSpan(foregroundColorSpan, 5, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setSpannedText(R.id.footprint_main_item_info_number, spannableString);
    }
}
