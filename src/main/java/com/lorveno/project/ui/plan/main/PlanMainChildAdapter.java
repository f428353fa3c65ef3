/*
 * Binds CalendarLabelBean items into the same child row layout the expandable plan list uses, this
 * time for a CommonAdapter-based list. convert runs once per item with a holder addressed by view
 * ID, and it sets the icon, text and start time the same way PlanMainAdapter.getChildView does.
 */
package com.lorveno.project.ui.plan.main;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;

public class PlanMainChildAdapter extends CommonAdapter<CalendarLabelBean> {
    public PlanMainChildAdapter(Context context ) {
        super(context);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.activity_plan_main_child;
    }

    @Override
    protected void convert(CommonViewHolder holder, CalendarLabelBean bean , int posi) {

        // Types 1 to 4 pick their own icon and every other type reuses the alarm icon; the
        // position argument is not used.
        if (bean.getType() == 1) {
            holder.setImageResource(R.id.plan_main_child_icon,R.mipmap.plan_alarm);
        } else if (bean.getType() == 2) {
            holder.setImageResource(R.id.plan_main_child_icon,R.mipmap.plan_phone);
        } else if (bean.getType() == 3) {
            holder.setImageResource(R.id.plan_main_child_icon,R.mipmap.plan_sms);
        } else if (bean.getType() == 4) {
            holder.setImageResource(R.id.plan_main_child_icon,R.mipmap.plan_check);
        } else {
            holder.setImageResource(R.id.plan_main_child_icon,R.mipmap.plan_alarm);
        }
        // Falls back to the content when the title is empty.
        holder.setText(R.id.plan_main_child_text,AppStringUtils.isEmpty(bean.getTitle()) ? bean.getContent() : bean.getTitle());
        holder.setText(R.id.plan_main_child_size,DateTimeUtils.formatDateMinute(bean.getBegin_time()));
    }
}
