/*
 * Binds one row per day of attendance ranking and reports row clicks to the owning Handler as a
 * Message carrying that day's compact date string and the row position.
 */
package com.lorveno.project.ui.checking.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.Ranking;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class RankingAdapter extends LayoutAdapter<Ranking> {

    private Handler handler;

    public RankingAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking_item;
    }

    @Override
    public void convert(ViewHolder holder, final Ranking bean, final int position) {
        holder.setText2(R.id.checking_ranking_item_time, DateTimeUtils.formatChineseMonthDay(bean.getTime()));
        String rankStr = "";
        // Rank 0 counts as no check-in: the row shows the no-check-in text and the rank text stays
        // empty. Otherwise the row shows the time of day and the rank, so rank 3 becomes 第3名.
        if (bean.getRank() == 0) {
            holder.setText2(R.id.checking_ranking_item_checktime, "未打卡");
        } else {
            holder.setText2(R.id.checking_ranking_item_checktime, DateTimeUtils.formatTimeOfDay(bean.getTime()));
            rankStr = "第" + bean.getRank() + "名";
        }
        holder.setText2(R.id.checking_ranking_item_rank, rankStr);
        SettingItem item = (SettingItem) holder.findView(R.id.checking_ranking_item_see);
        // The see-more label repeats the day from the same time value, and refreshRightIcon is
        // called after the text is set.
        item.setText("查看" + DateTimeUtils.formatChineseMonthDay(bean.getTime()) + "考勤排名");
        item.refreshRightIcon();
        holder.setOnClickListener2(R.id.checking_ranking_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored when no handler was given, and the date is formatted at click
                // time from the bound bean.
                if (handler != null) {
                    Message msg = new Message();
                    // item click message for the owning handler
                    msg.what = -1342177265;
                    msg.obj = DateTimeUtils.formatCompactDate(bean.getTime());
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }
            }
        });


    }
}
