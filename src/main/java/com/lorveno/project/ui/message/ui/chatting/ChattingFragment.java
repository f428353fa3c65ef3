package com.lorveno.project.ui.message.ui.chatting;

import android.view.View;

import com.lorveno.project.logic.basic.BasicFragment;
import com.lorveno.project.ui.message.ui.chatting.model.ViewHolderTag;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * 会话页：与一个账号或一个群（群号以 g 开头）的会话。这里只有消息行用到的部分：
 * 是否群聊，以及发送状态图标的点击（重发失败的消息）。
 */
public class ChattingFragment extends BasicFragment {

    /** 会话对方：账号或群号 */
    public static final String RECIPIENTS = "recipients";
    /** 会话对方的名称 */
    public static final String CONTACT_USER = "contact_user";

    private final ChattingListAdapter mChattingAdapter = new ChattingListAdapter();

    public String getRecipients() {
        return getArguments() == null ? null : getArguments().getString(RECIPIENTS);
    }

    /** 群聊（对方是群） */
    public boolean isPeerChat() {
        String recipients = getRecipients();
        return recipients != null && recipients.toLowerCase().startsWith("g");
    }

    public ChattingListAdapter getChattingAdapter() {
        return mChattingAdapter;
    }

    /** 会话的消息行共用的点击处理 */
    public static class ChattingListAdapter {

        private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击发送失败的状态图标：重发这条消息
                if (v.getTag() instanceof ViewHolderTag) {
                    ECMessage message = ((ViewHolderTag) v.getTag()).detail;
                    if (message != null && message.getMsgStatus() == ECMessage.MessageStatus.FAILED) {
                        IMChattingHelper.sendECMessage(message);
                    }
                }
            }
        };

        public View.OnClickListener getOnClickListener() {
            return mOnClickListener;
        }
    }
}
