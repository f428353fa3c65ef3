/*
 * Binds calendar labels to flat list rows, reusing the child layout and the same display rules as
 * the child rows of PlanMainExpandableAdapter. getLayoutId names that layout, and convert fills
 * one row from one label through the ViewHolder.
 */
package com.lorveno.project.fragment.calendar.plan;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.commonrecyclerview.CommonAdapter;
import com.lorveno.project.widgets.commonrecyclerview.base.ViewHolder;

public class PlanMainListAdapter extends CommonAdapter<CalendarLabelBean> {

    public PlanMainListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_main_child;
    }

    @Override
    protected void convert(ViewHolder holder, CalendarLabelBean calendarLabelBean, int position) {
        // Types 1 to 4 map to alarm, phone, sms and check icons, and unknown types fall back to
        // alarm, so every row still gets an icon.
        if (calendarLabelBean.getType() == 1) {
            holder.setImageResource(R.id.plan_main_child_icon, R.mipmap.plan_alarm);
        } else if (calendarLabelBean.getType() == 2) {
            holder.setImageResource(R.id.plan_main_child_icon, R.mipmap.plan_phone);
        } else if (calendarLabelBean.getType() == 3) {
            holder.setImageResource(R.id.plan_main_child_icon, R.mipmap.plan_sms);
        } else if (calendarLabelBean.getType() == 4) {
            holder.setImageResource(R.id.plan_main_child_icon, R.mipmap.plan_check);
        } else {
            holder.setImageResource(R.id.plan_main_child_icon, R.mipmap.plan_alarm);
        }
        // The title is preferred, and an empty one falls back to the label's content.
        holder.setText(R.id.plan_main_child_text,
                StringUtils.isEmpty(calendarLabelBean.getTitle()) ? calendarLabelBean.getContent() : calendarLabelBean.getTitle());
        // The begin time is shown as text formatted by DateUtil.getAHHDate.
        holder.setText(R.id.plan_main_child_size, DateUtil.getAHHDate(calendarLabelBean.getBegin_time()));
    }
}
