/*
 * Base class for chat rows. Subclasses build the message body view, and this class adds the shared
 * parts: sender avatar, sender name in peer chats, avatar clicks and send-state icons.
 * buildChattingBaseData is the entry point. It first calls the subclass's buildChattingData, then
 * sets the avatar photo from the sender's chat id, then the name label, then the avatar listeners.
 * It relies on a ChattingFragment being attached to the main activity.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoFragment;
import com.lorveno.project.ui.message.common.utils.LogUtil;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.message.ui.chatting.holder.BaseHolder;
import com.lorveno.project.ui.message.ui.contact.ContactLogic;
import com.lorveno.project.ui.setting.userInfo.UserInfoFragment;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.FindFragmentFromActivityUtil;
import com.lorveno.project.utils.UtilTool;
import com.yuntongxun.ecsdk.ECMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天的item基类
 *
 */
public abstract class BaseChattingRow implements IChattingRow {

    public static final String TAG = LogUtil.getLogUtilsTag(BaseChattingRow.class);

    // 列表项类型
    int mRowType;

    private Map<String, String> sendMessageIds = new HashMap<String, String>();

    /**
     * 初始化聊天布局的数据
     *
     * @param type
     */
    public BaseChattingRow(int type) {
        // Subclasses compare this with the recycled holder's type to decide whether a convertView
        // can be reused.
        mRowType = type;
    }

    /**
     * Acts only on sent messages, so a null or received message leaves the holder as it was. For
     * sent messages it shows either the SMS marker or a state: resend icon on failure, nothing on
     * success or receive, and a spinner while sending.
     */
    protected static void getMsgStateResId(int position, BaseHolder holder, ECMessage msg, View.OnClickListener onClickListener) {
        if (msg != null && msg.getDirection() == ECMessage.Direction.SEND) {
            // The SMS branch needs a text-state view; a holder without one falls through to the
            // status branch even for an SMS message.
            if ("sms".equals(msg.getUserData()) && holder.getTextState() != null) {// sms发送的消息，显示sms标记，不显示消息发送状态
                holder.getUploadState().setVisibility(View.GONE);
                if (holder.getUploadProgressBar() != null)
                    holder.getUploadProgressBar().setVisibility(View.GONE);
                holder.getTextState().setVisibility(View.VISIBLE);
            } else {
                if (holder.getTextState() != null) {
                    holder.getTextState().setVisibility(View.GONE);
                }
                ECMessage.MessageStatus msgStatus = msg.getMsgStatus();
                if (msgStatus == ECMessage.MessageStatus.FAILED) {
                    holder.getUploadState().setImageResource(R.drawable.msg_state_failed_resend);
                    holder.getUploadState().setVisibility(View.VISIBLE);
                    if (holder.getUploadProgressBar() != null)
                        holder.getUploadProgressBar().setVisibility(View.GONE);
                } else if (msgStatus == ECMessage.MessageStatus.SUCCESS || msgStatus == ECMessage.MessageStatus.RECEIVE) {
                    holder.getUploadState().setImageResource(0);
                    holder.getUploadState().setVisibility(View.GONE);
                    if (holder.getUploadProgressBar() != null)
                        holder.getUploadProgressBar().setVisibility(View.GONE);
                } else if (msgStatus == ECMessage.MessageStatus.SENDING) {
                    holder.getUploadState().setImageResource(0);
                    holder.getUploadState().setVisibility(View.GONE);
                    if (holder.getUploadProgressBar() != null)
                        holder.getUploadProgressBar().setVisibility(View.VISIBLE);
                } else {
                    if (holder.getUploadProgressBar() != null)
                        holder.getUploadProgressBar().setVisibility(View.GONE);
                    LogUtil.d(TAG, "getMsgStateResId: not found this state");
                }

                // The tag holds the message, the constant 4 and the position, so the shared
                // listener can find which message's state icon was tapped.
                ViewHolderTag viewHolderTag = ViewHolderTag.createTag(msg, 4, position);
                holder.getUploadState().setTag(viewHolderTag);
                holder.getUploadState().setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * An empty or null name hides the label rather than showing blank space.
     */
    public static void setDisplayName(BaseHolder holder, String name) {
        if (holder == null || holder.getChattingUser() == null)
            return;
        if (TextUtils.isEmpty(name)) {
            holder.getChattingUser().setVisibility(View.GONE);
        } else {
            holder.getChattingUser().setText(name);
            holder.getChattingUser().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void buildChattingBaseData(Context context, BaseHolder holder, ECMessage detail, final int position) {
        // Falls back to the main activity instance when no context is given.
        if (context == null) {
            context = MainActivity.getInstance();
        }
        // 初始化消息体
        buildChattingData(context, holder, detail, position);

        //获取当前用户的头像
        setContactPhoto(holder, detail);

        // The result is used without a null check, so a ChattingFragment must be found in the main
        // activity.
        ChattingFragment mFrag = (ChattingFragment) FindFragmentFromActivityUtil.getSubFragmentInMainActivity(context, ChattingFragment.class.getName());

        UserInfoBean userInfoBean = DBManager_UserInfo.getInstance().getContactByChatId(detail.getForm());

        // The name label is only set for received messages in peer chats; elsewhere it keeps
        // whatever the layout or an earlier binding left.
        if (mFrag.isPeerChat() && (detail.getDirection() == ECMessage.Direction.RECEIVE)) {
            if (userInfoBean != null) {
                //展示用户的名称 在气泡上方
                String userName;
                // Uses the vCard name, or the chat id when the name is empty; getVcard is expected
                // to be non-null for stored contacts.
                if (TextUtils.isEmpty(userInfoBean.getVcard().getName())) {
                    userName = userInfoBean.getChatID();
                } else {
                    userName = userInfoBean.getVcard().getName();
                }
                setDisplayName(holder, userName);
            } else {
                setDisplayName(holder, detail.getForm());
            }
        }
        setContactPhotoClickListener(context, holder, detail,userInfoBean);
    }

    /**
     * A tap on a received message's avatar opens the contact page when the contact is known and
     * has a non-zero type; otherwise it shows a toast saying the employee has left the company
     * team. A tap on a sent message's avatar opens the user's own info page. The context must be a
     * MainActivity.
     */
    private void setContactPhotoClickListener(final Context context, BaseHolder holder, final ECMessage detail,final UserInfoBean userInfoBean ) {
        if (holder.getChattingAvatar() == null || detail == null)
            return;
        holder.getChattingAvatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    if (detail.getDirection() == ECMessage.Direction.RECEIVE) {
                        if (null != userInfoBean && userInfoBean.getType() != 0) {

                            Bundle sBundle = new Bundle();
                            sBundle.putSerializable("UserInfoBean", userInfoBean);
                            ((MainActivity) context).loadFragment(ContactsUserInfoFragment.class, sBundle);
                        }else{
                            UtilTool.showToast(context,"该员工已退出公司团队!");
                        }
                    }else{
                        ((MainActivity) context).loadFragment(UserInfoFragment.class);
                    }

                }
            }
        });
        // Returns true so a long press on the avatar is consumed and triggers nothing else.
        holder.getChattingAvatar().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * Any exception while loading the photo is swallowed, leaving the avatar as it was.
     */
    private void setContactPhoto(BaseHolder holder, ECMessage detail) {
        ImageView imageView = holder.getChattingAvatar();
        try {
            if (imageView != null && !TextUtils.isEmpty(detail.getForm())) {
                String avatar = DBManager_UserInfo.getInstance().getAvatarByChatId(detail.getForm());
                ContactLogic.getPhoto(avatar,holder.getChattingAvatar());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs before the shared avatar and name binding.
     */
    protected abstract void buildChattingData(Context context, BaseHolder holder, ECMessage detail, final int position);

    /**
     * 长按简释判断返回
     *
     * @param contextMenu
     * @param view
     * @param mMessage
     * @return
     */
    public abstract boolean onCreateRowContextMenu(ContextMenu contextMenu, View view, ECMessage mMessage);
}
