/*
 * Shows one step of an approval's progress: the approver's avatar and name, a status label, the
 * time and a note. The constructor inflates the row layout, adds it as the only child and binds
 * the five fields with ButterKnife. setContent then fills them from a local contact lookup and the
 * given status code.
 */
package com.lorveno.project.fragment.message.approval.common;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.manager.YHImageManager;
import com.lorveno.project.utils.DateUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.RUIRadiusImageView2;

/**
 * 审批－－》审批进度
 */
public class MessageApprovalProcessView extends ConstraintLayout {
    @BindView(R.id.approval_details_process_avatar)
    RUIRadiusImageView2 approvalDetailsProcessAvatar;
    @BindView(R.id.approval_details_process_name)
    TextView approvalDetailsProcessName;
    @BindView(R.id.approval_details_process_state)
    TextView approvalDetailsProcessState;
    @BindView(R.id.approval_details_process_time)
    TextView approvalDetailsProcessTime;
    @BindView(R.id.approval_details_process_note)
    TextView approvalDetailsProcessNote;
    /**
     * Initialised after the superclass constructor and before initView, so getContext is already
     * set. Holds 45dp in pixels, the avatar size requested from YHImageManager.
     */
    private int avatarSize = RUIDisplayHelper.dp2px(this.getContext(), 45);

    public MessageApprovalProcessView(Context context) {
        this(context, null);
    }

    public MessageApprovalProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout params come from the addView call below.
        // Binding runs on v after inflation, because the annotated ids are looked up inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_message_approval_process, null);
        this.addView(v, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, v);
    }

    /**
     * userId is looked up in the local contacts store; if no user is found, the avatar and name
     * keep whatever they showed before. time is passed unchanged to
     * DateUtil.parseStringByTimeMilles.
     */
    public void setContent(String userId, String note, int state, long time) {
        UserInfoBean user = DBContacts.getInstance().queryUserInfo(userId);
        if (user != null) {
            YHImageManager.setCircleAvatar(this.getContext(), user.getUserName(), user.getAvatar(), this.avatarSize, this.approvalDetailsProcessAvatar);
            this.approvalDetailsProcessName.setText(user.getUserName());
        }
        this.approvalDetailsProcessTime.setText(DateUtil.parseStringByTimeMilles(time));
        this.approvalDetailsProcessNote.setText(note);
        // States 1, 2 and 3 each get their own label and color. Any other value, including 0 or a
        // negative number, falls to the last branch.
        if (state == 1) {
            this.approvalDetailsProcessState.setText("审核中");
            this.approvalDetailsProcessState.setTextColor(ContextCompat.getColor(MessageApprovalProcessView.this.getContext(), R.color.app_color_blue));
        } else if (state == 2) {
            this.approvalDetailsProcessState.setText("已通过");
            this.approvalDetailsProcessState.setTextColor(ContextCompat.getColor(MessageApprovalProcessView.this.getContext(), R.color.app_color_green));
        } else if (state == 3) {
            this.approvalDetailsProcessState.setText("已驳回");
            this.approvalDetailsProcessState.setTextColor(ContextCompat.getColor(MessageApprovalProcessView.this.getContext(), R.color.app_color_theme_1));
        } else {
            this.approvalDetailsProcessState.setText("已撤销");
            this.approvalDetailsProcessState.setTextColor(ContextCompat.getColor(MessageApprovalProcessView.this.getContext(), R.color.rui_config_color_gray_6));
        }
    }
}
