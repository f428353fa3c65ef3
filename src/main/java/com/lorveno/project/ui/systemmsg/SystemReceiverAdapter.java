/*
 * Binds SystemReceiver records into list rows and sends a tap on a row to a screen chosen by the
 * record's modular code. convert fills the time, title, HTML content and an action label from
 * getActionText, shows the new marker and the divider only for notices, and wires the row click to
 * openDetail. getActionText and openDetail branch on the same modular and type codes, so a new
 * code needs matching cases in both.
 */
package com.lorveno.project.ui.systemmsg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.checking.ranking.CheckingRankingActivity;
import com.lorveno.project.ui.setting.feedback.details.SettingFeedBackDetailsActivity;
import com.lorveno.project.ui.systemmsg.notice.SystemNoticeDetailsActivity;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basiclist.LayoutAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;

public class SystemReceiverAdapter extends LayoutAdapter<SystemReceiver> {
    public SystemReceiverAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemmessage_item;
    }

    @Override
    public void convert(ViewHolder holder, final SystemReceiver item, int position) {
        holder.setText2(R.id.systemmessage_item_time, DateTimeUtils.formatSmartTime(item.getServiceTime()));
        holder.setText2(R.id.systemmessage_item_see, getActionText(item));
        holder.setTextColorRes(R.id.systemmessage_item_see, R.color.background_title);
        holder.setText2(R.id.systemmessage_item_title, item.title);
        // The content is trimmed and then parsed as HTML, so tags in it render as styled text
        // instead of showing literally.
        holder.setSpannedText(R.id.systemmessage_item_content, Html.fromHtml(item.content.trim()));
        //判断是公告，不是就隐藏
        if (item.modular == 3) {
            // For notices the new marker follows display: a value of 1 shows it and any other
            // value hides it.
            holder.setVisible(R.id.systemmessage_item_new, item.display == 1);
            holder.setVisibility2(R.id.systemmessage_item_line, View.VISIBLE);
        } else {
            holder.setVisibility2(R.id.systemmessage_item_new, View.GONE);
            holder.setVisibility2(R.id.systemmessage_item_line, View.GONE);
        }
        // The listener captures the final item, so each bound row opens the record it currently
        // shows.
        holder.setOnClickListener2(R.id.layout_systemmessage_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(item);
            }
        });
    }

    /**
     * Starts from the default label and overrides it only for attendance types 10001 and 10002 and
     * for notices; feedback, notifications and unknown codes keep the default, so modular 1 with
     * type 10004 returns the default label.
     */
    public String getActionText(SystemReceiver item) {
        String actionText = "查看详情";
        switch (item.modular) {
            case 1://考勤
                switch (item.type) {
                    case 10001:
                    case 10002:
                        actionText = "前往打卡";
                        break;
                    case 10003:
                        actionText = "查看详情";
                        break;
                }
                break;
            case 2://反馈
                break;
            case 3://公告
                actionText = "查看全文";
                break;
        }
        return actionText;
    }

    /**
     * 查看详情.
     *
     * @param item 查看的记录
     */
    public void openDetail(final SystemReceiver item) {
        // Attendance targets show a network-error toast and stop when no network is available,
        // while the other modules open without that check. The feedback, notice and notification
        // screens receive the whole record as a Serializable extra under the key SystemReceiver.
        switch (item.modular) {
            case 1://考勤
                if (!KeyboardUtils.isNetworkAvailable(context)) {
                    ToastUtil.showDefaultToast(CIOApplication.getInstance(), R.string.network_error);
                    return;
                }
                // An attendance record whose type is not 10001, 10002 or 10003 does nothing after
                // the network check.
                switch (item.type) {
                    case 10001:
                    case 10002:
                        context.startActivity(
                                new Intent(context, CheckingActivity.class));
                        break;
                    case 10003:
                        context.startActivity(
                                new Intent(context, CheckingRankingActivity.class));
                        break;
                }
                break;
            case 2://反馈
                Bundle bundle = new Bundle();
                bundle.putSerializable("SystemReceiver", item);
                context.startActivity(
                        new Intent(context, SettingFeedBackDetailsActivity.class).putExtras(bundle));
                break;
            case 3://公告
                // bundle is declared in the feedback case and reassigned here, because all switch
                // cases share one scope.
                bundle = new Bundle();
                bundle.putSerializable("SystemReceiver", item);
                context.startActivity(
                        new Intent(context, SystemNoticeDetailsActivity.class).putExtras(bundle));
                break;
            // Notifications open the same details screen as notices, with the same extra.
            case 10://通知
                bundle = new Bundle();
                bundle.putSerializable("SystemReceiver", item);
                context.startActivity(
                        new Intent(context, SystemNoticeDetailsActivity.class).putExtras(bundle));
                break;
        }
    }
}
