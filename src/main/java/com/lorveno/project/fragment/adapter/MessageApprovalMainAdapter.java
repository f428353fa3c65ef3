/*
 * Binds approval records (SystemReceiver) into list rows with a title, note, time, state label,
 * unread dot and circular avatar. tplTitleMode, set by the two-argument constructor, picks how the
 * title is built. In that mode the template name or a bracketed type label is the title. Otherwise
 * the title is the user name followed by a bracketed type. The state code maps to a fixed label
 * and colour.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalParameter;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.manager.YHImageManager;
import com.belvavio.apps.framework.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.basiclist.CommonAdapter;
import com.lorveno.project.widgets.basiclist.ViewHolder;
import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 审批fragmentadapter
 *
 */

public class MessageApprovalMainAdapter extends CommonAdapter<SystemReceiver> {

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays 0, and
     * 0 is what setCircleAvatar receives.
     */
    private int avatarSize;
    /**
     * When true, rows show the template or type label as the title without the user name.
     */
    private boolean tplTitleMode = false;

    public MessageApprovalMainAdapter(Context context) {
        super(context);
    }

    public MessageApprovalMainAdapter(Context context, boolean tplTitleMode) {
        super(context);
        this.tplTitleMode = tplTitleMode;
        avatarSize = RUIDisplayHelper.dp2px(context, 40);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_approval_main_item;
    }

    @Override
    public void convert(ViewHolder holder, SystemReceiver systemReceiver, int position) {

        if (tplTitleMode) {
            // A template name wins; without one, type 9 gives "[其他申请]" and any other type gives
            // "[请假申请]".
            String middle = !StringUtils.isEmpty(systemReceiver.getTplName()) ? systemReceiver.getTplName() :
                    ("[" + (systemReceiver.type == 9 ? "其他申请" : "请假申请") + "]");
            String note = StringUtils.isEmpty(systemReceiver.getTitle()) ? "" : systemReceiver.getTitle();
            holder.setText(R.id.message_approval_main_item_title, middle);
            holder.setText(R.id.message_approval_main_item_note, note);
        } else {

            String appType = "";
            String note = "";
            if (StringUtils.isEmpty(systemReceiver.getTplName())) {
                // Without a template, type 9 uses the record's own title and other types look up
                // GlobalParameter.getAppRoval by type. For example, user "A" with type 9 and title
                // "Trip" shows "A[Trip]".
                appType = systemReceiver.type == 9 ? systemReceiver.title : GlobalParameter.getAppRoval.get(systemReceiver.type);
            } else {
                appType = systemReceiver.getTplName();
            }
            note = StringUtils.isEmpty(systemReceiver.getTitle()) ? "" : systemReceiver.getTitle();
            holder.setText(R.id.message_approval_main_item_title, systemReceiver.getUserName() + "[" + appType + "]");
            holder.setText(R.id.message_approval_main_item_note, note);

        }

        // A sentTime of 0 means no send time, so the service time is shown instead.
        long sentTime = systemReceiver.sentTime == 0 ? systemReceiver.getServiceTime() : systemReceiver.sentTime;
        holder.setText(R.id.message_approval_main_item_time, DateUtil.getAHHDate(sentTime));

        // States 1 to 3 each have a label and colour; any other value, including 0, shows "已撤销" in
        // grey.
        if (systemReceiver.state == 1) {
            holder.setText(R.id.message_approval_main_item_state, "审核中");
            holder.setTextColorRes(R.id.message_approval_main_item_state, R.color.app_color_blue);
        } else if (systemReceiver.state == 2) {
            holder.setText(R.id.message_approval_main_item_state, "已通过");
            holder.setTextColorRes(R.id.message_approval_main_item_state, R.color.app_color_green);
        } else if (systemReceiver.state == 3) {
            holder.setText(R.id.message_approval_main_item_state, "已驳回");
            holder.setTextColorRes(R.id.message_approval_main_item_state, R.color.app_color_theme_1);
        } else {
            holder.setText(R.id.message_approval_main_item_state, "已撤销");
            holder.setTextColorRes(R.id.message_approval_main_item_state, R.color.rui_config_color_gray_6);
        }

        // INVISIBLE keeps the dot's space, so titles line up whether the record is unread (display
        // 1) or not.
        int dotVsible = systemReceiver.display == 1 ? View.VISIBLE : View.INVISIBLE;
        holder.setVisible(R.id.message_approval_main_item_dot, dotVsible);

        YHImageManager.setCircleAvatar(context, systemReceiver.getUserName(), systemReceiver.getAvatar(), avatarSize,
                (ImageView) holder.getView(R.id.message_approval_main_item_avatar));
    }
}
