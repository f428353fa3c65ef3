/*
 * Binds each CalendarLabelBean to one row of activity_plan_list_item. Tapping the row opens
 * PlanDetailsActivity for that row's SysID.
 */
package com.lorveno.project.ui.plan.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.ui.plan.details.PlanDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class PlanListAdapter extends LayoutAdapter<CalendarLabelBean> {
    public PlanListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plan_list_item;
    }

    @Override
    public void convert(final ViewHolder holder, final CalendarLabelBean item, int position) {
        holder.setText(R.id.plan_list_item_time, DateTimeUtils.formatSmartTime(item.getAlertTime()));
        holder.setText(R.id.plan_list_item_name, item.getUserName());
        // A complete value of 1 or 2 maps to its own status label; any other value, such as 0,
        // shows the third label.
        holder.setText(R.id.plan_list_item_state, (item.getComplete() == 1? "已完成": item.getComplete() == 2? "已取消": "未完成"));
        holder.setText(R.id.plan_list_item_title, item.getTitle());
        holder.setText(R.id.plan_list_item_content, item.getContent());
        // The begin and stop values each go through Long.valueOf and formatDateMinute, and are
        // then joined with a tilde.
        holder.setText(R.id.plan_list_item_start_time, DateTimeUtils.formatDateMinute(Long.valueOf(item.getBegin_time())) + "~" +
                DateTimeUtils.formatDateMinute(Long.valueOf(item.getStop_time())));

        holder.findView(R.id.plan_list_item_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final, so the listener captures this row's bean. PlanDetailsActivity
                // hands these extras to its fragment as arguments under the key SysId.
                Bundle bundle = new Bundle();
                bundle.putString("SysId", item.getSysID());
                context.startActivity(new Intent(context, PlanDetailsActivity.class).putExtras(bundle));
            }
        });
    }
}
