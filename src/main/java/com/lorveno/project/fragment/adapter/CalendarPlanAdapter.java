/*
 * Lists calendar plan entries, showing the alert time, customer name, completion state, title,
 * content and a start-to-stop period.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class CalendarPlanAdapter extends CommonAdapter<CalendarLabelBean> {

    public CalendarPlanAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list_item;
    }

    @Override
    public void convert(ViewHolder holder, CalendarLabelBean labelBean, int position) {

        holder.setText(R.id.plan_list_item_time, DateUtil.getAHHDate(labelBean.getAlertTime()));
        holder.setText(R.id.plan_list_item_name, labelBean.getCustomerName());
        // Completion 1 shows the finished text and 2 shows the cancelled text. Any other value, 0
        // included, shows the unfinished text.
        String state = "未完成";
        if (labelBean.getComplete() == 1) {
            state = "已完成";
        } else if (labelBean.getComplete() == 2) {
            state = "已取消";
        }
        holder.setText(R.id.plan_list_item_state, state);
        holder.setText(R.id.plan_list_item_title,labelBean.getTitle());
        holder.setText(R.id.plan_list_item_content,labelBean.getContent());
        // The begin and stop times go through Long.valueOf before formatting and are joined with a
        // tilde, as in "start~stop".
        holder.setText(R.id.plan_list_item_start_time, DateUtil.getStringDate(Long.valueOf(labelBean.getBegin_time()))+"~"+DateUtil.getStringDate(Long.valueOf(labelBean.getStop_time())));
    }

}
