/*
 * Lists daily attendance ranking entries. Each row shows the date, the clock-in time and the rank,
 * plus an item labelled with the date for viewing that day's ranking. Tapping the row posts the
 * day and the row position to a handler supplied by the owner.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.Ranking;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.widgets.basic.SettingItem;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

/**
 * 考勤排名
 */
public class AttendanceRankingAdapter extends CommonAdapter<Ranking> {

    public AttendanceRankingAdapter(Context context, Handler handler) {
        super(context);
        this.handler = handler;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_ranking_item;
    }

    @Override
    public void convert(ViewHolder holder, final Ranking rankingbean, final int position) {
        holder.setText(R.id.checking_ranking_item_time, DateUtil.getTimeForMMDD(rankingbean.getTime()));
        String ry = "";
        // A rank of 0 marks a day without a clock-in: the time cell shows the not-clocked-in text
        // and the rank cell stays empty. Otherwise a rank of 3, for example, shows as "第3名".
        if (rankingbean.getRank() == 0) {
            holder.setText(R.id.checking_ranking_item_checktime, "未打卡");
        } else {
            holder.setText(R.id.checking_ranking_item_checktime, DateUtil.getTimeHMS(rankingbean.getTime()));
            ry = "第" + rankingbean.getRank() + "名";
        }
        holder.setText(R.id.checking_ranking_item_rank, ry);
        final SettingItem seeview = (SettingItem) holder.getView(R.id.checking_ranking_item_see);
        seeview.setText("查看" + DateUtil.getTimeForMMDD(rankingbean.getTime()) + "考勤排名");
        seeview.setRightVisibility();
        // The listener is set again on every bind, so a recycled row always posts the data of its
        // current item.
        holder.setOnClickListener(R.id.checking_ranking_item_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessaeg(rankingbean, position);
            }
        });
    }

    /**
     * 发送考勤排名查看信息
     */
    private void sendMessaeg(Ranking rankingbean, int position) {
        // Without a handler the tap does nothing. The receiver must match this what value; it gets
        // the date, converted by DateUtil.getTimeInNumber, in obj and the row index in arg1.
        if (handler != null) {
            Message message = new Message();
            message.what = -1342177265;
            message.obj = DateUtil.getTimeInNumber(rankingbean.getTime());
            message.arg1 = position;
            handler.sendMessage(message);
        }
    }

    private Handler handler;

}
