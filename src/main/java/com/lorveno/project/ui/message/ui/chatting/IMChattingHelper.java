package com.lorveno.project.ui.message.ui.chatting;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.db.imstorage.IMessageSqlManager;
import com.lorveno.project.logic.db.imstorage.ImgInfoSqlManager;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.ECNotificationManager;
import com.lorveno.project.ui.message.ui.SDKCoreHelper;
import com.lorveno.project.ui.message.ui.chatting.model.ImgInfo;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.OnChatReceiveListener;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

/**
 * 收发 IM 消息：发出的消息存进本地消息表再交给 SDK，发送结果更新其状态；登录时交给 SDK 接收消息，收到消息时发出新消息通知
 */
public class IMChattingHelper implements OnChatReceiveListener, ECChatManager.OnSendMessageListener {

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
     * 发送一条消息（发件人是当前 IM 账号）；未连上 IM 时保存为发送失败
     */
    public static void sendECMessage(ECMessage message) {
        message.setFrom(CCPAppManager.getUserId());
        message.setDirection(ECMessage.Direction.SEND);
        ECChatManager manager = SDKCoreHelper.getECChatManager();
        message.setMsgStatus(manager == null ? ECMessage.MessageStatus.FAILED : ECMessage.MessageStatus.SENDING);
        IMessageSqlManager.insertIMessage(message, IMessageSqlManager.BOX_TYPE_SEND);
        if (manager != null) {
            manager.sendMessage(message, getInstance());
        }
    }

    /**
     * 发送图片消息：先保存图片信息，再发送
     */
    public static void sendImageMessage(ImgInfo imgInfo, ECMessage message) {
        imgInfo.setMsglocalid(message.getMsgId());
        ImgInfoSqlManager.getInstance().insertImageInfo(imgInfo);
        sendECMessage(message);
    }

    @Override
    public void onSendMessageComplete(ECError error, ECMessage message) {
        IMessageSqlManager.setIMessageSendStatus(message);
    }

    /**
     * 退出登录时丢弃实例，下次登录重新开始
     */
    public void destroy() {
        mServicePersonVersion = 0;
        sInstance = null;
    }
}
