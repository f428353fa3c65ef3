/*
 * Binds single attendance records into the same paging item layout the group adapter uses. Each
 * row shows the record's initial and full name, with a blue background when the record is checked
 * and gray otherwise.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

public class OutAttendInfoAdapter extends CommonRecyclerAdapter<OutAttendInfo> {

    public OutAttendInfoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_checking_footprint_paging_item;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, OutAttendInfo item, int position) {
        String name = "";
        if (!AppStringUtils.isEmpty(item.getName())) {
            // Non-empty names show their first UTF-16 character, as in FootprintGroupAdapter. An
            // empty or missing name clears both text fields.
            commonViewHolder.setText(R.id.footprint_paging_item_fname,item.getName().substring(0,1));
            name = item.getName();
        }else {
            commonViewHolder.setText(R.id.footprint_paging_item_fname,"");
        }
        commonViewHolder.setText(R.id.footprint_paging_item_name,name);
        // isCheck here is the same flag getCenterPoint filters on, so blue rows are the points
        // averaged for the map center.
        commonViewHolder.setBackgroundRes(R.id.footprint_paging_item_layout,item.isCheck()?R.drawable.share_blue:R.drawable.share_gray);
    }
}
