/*
 * Binds report records (SystemReceiver) into rows with a title, send time, date-range note, unread
 * dot and circular avatar. The title is the user name (left out when hideUserName is set) followed
 * by the report title or, failing that, the type number in brackets. The note is formatted from
 * starttime and endTime according to the report type.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.manager.YHImageManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 汇报fragmentadapter
 *
 */

public class MessageReportMainAdapter extends CommonAdapter<SystemReceiver> {

    /**
     * Both constructors set it to 40dp in pixels.
     */
    private int avatarSize;

    private boolean hideUserName = false;

    public MessageReportMainAdapter(Context context) {
        super(context);
        avatarSize = RUIDisplayHelper.dp2px(context, 40);
    }

    public MessageReportMainAdapter(Context context, boolean hideUserName) {
        super(context);
        avatarSize = RUIDisplayHelper.dp2px(context, 40);
        this.hideUserName = hideUserName;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_report_main_item;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver systemReceiver, int position) {

        // A null or empty name becomes "" so the title and avatar never receive null.
        String userName = StringUtils.isEmpty(systemReceiver.getUserName()) ? "" : systemReceiver.getUserName();

        // For example, user "A" with an empty title and type 2 shows "A [2]". With hideUserName it
        // shows " [2]", keeping the leading space.
        holder.setText(R.id.message_report_main_item_title, !StringUtils.isEmpty(systemReceiver.title) ? ((hideUserName ? "" : userName) + " [" + systemReceiver.title + "]") : ((hideUserName ? "" : userName) + " [" + systemReceiver.type + "]"));

        holder.setText(R.id.message_report_main_item_time, DateUtil.getAHHDate(systemReceiver.sentTime));

        String startDate = "";
        String endDate = "";
        String timeRang = "";
        // Type 3 shows only the month of starttime. Types 2 and 4 show a start-to-end day range,
        // such as "2020/01/06 - 2020/01/12", and other types show the start day alone.
        if (systemReceiver.type == 3) {
            startDate = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM");
            timeRang = startDate;
        } else if (systemReceiver.type == 2 || systemReceiver.type == 4) {
            endDate = DateUtil.parseStringByTimeMilles(systemReceiver.endTime, "yyyy/MM/dd");
            startDate = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM/dd");
            timeRang = startDate + " - " + endDate;
        } else {
            timeRang = DateUtil.parseStringByTimeMilles(systemReceiver.starttime, "yyyy/MM/dd");
        }
        holder.setText(R.id.message_report_main_item_note, timeRang);

        // INVISIBLE keeps the dot's space, so the layout does not shift between read and unread
        // (display 1) rows.
        int dotVsible = systemReceiver.display == 1 ? View.VISIBLE : View.INVISIBLE;
        holder.setVisible(R.id.message_report_main_item_dot, dotVsible);

        YHImageManager.setCircleAvatar(context, userName, systemReceiver.getAvatar(), avatarSize,
                (ImageView) holder.getView(R.id.message_report_main_item_avatar));
    }
}
