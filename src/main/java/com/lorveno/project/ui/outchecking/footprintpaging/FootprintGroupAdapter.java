/*
 * Binds footprint groups into the shared paging item layout, one row per group, driven by the
 * group's first attendance record. Each row shows that record's initial and full name. The group's
 * expanded flag picks the background, so expanded groups render blue.
 */
package com.lorveno.project.ui.outchecking.footprintpaging;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.ui.outchecking.footprint.FootPrintGroup;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonRecyclerAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

public class FootprintGroupAdapter extends CommonRecyclerAdapter<FootPrintGroup> {

    public FootprintGroupAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_checking_footprint_paging_item;
    }

    @Override
    protected void bindItem(CommonViewHolder commonViewHolder, FootPrintGroup item, int position) {
        String name = "";
        if (!AppStringUtils.isEmpty(item.getAttendInfos().get(0).getName())) {
            commonViewHolder.setText(R.id.footprint_paging_item_fname,item.getAttendInfos().get(0).getName().substring(0,1));
            name = item.getAttendInfos().get(0).getName();
        }else {
            commonViewHolder.setText(R.id.footprint_paging_item_fname,"");
        }
        commonViewHolder.setText(R.id.footprint_paging_item_name,name);
        // The expanded flag set here is the same flag getGroupCenterPoint reads, so highlighted
        // rows are the groups used for the map center.
        commonViewHolder.setBackgroundRes(R.id.footprint_paging_item_layout,item.isExpanded()?R.drawable.share_blue:R.drawable.share_gray);
    }
}
