package com.lorveno.project.ui.message.ui.chatting;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.ui.message.common.utils.ECNotificationManager;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 接收 IM 消息：登录时交给 SDK，收到消息时发出新消息通知
 */
public class IMChattingHelper implements OnChatReceiveListener {

    private static IMChattingHelper sInstance;

    /**
     * 服务器上个人资料的版本，0 表示尚未设置过
     */
    public int mServicePersonVersion = 0;

    public static synchronized IMChattingHelper getInstance() {
        if (sInstance == null) {
            sInstance = new IMChattingHelper();
        }
        return sInstance;
    }

    @Override
    public void OnReceivedMessage(ECMessage message) {
        if (message == null) {
            return;
        }
        String content = message.getBody() instanceof ECTextMessageBody
                ? ((ECTextMessageBody) message.getBody()).getMessage() : "[消息]";
        ECNotificationManager.getInstance().showNewMessageNotification(CIOApplication.getInstance(), message.getForm(), content);
    }

    /**
     * 退出登录时丢弃实例，下次登录重新开始
     */
    public void destroy() {
        mServicePersonVersion = 0;
        sInstance = null;
    }
}
