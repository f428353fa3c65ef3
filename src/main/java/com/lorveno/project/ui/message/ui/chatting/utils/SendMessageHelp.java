/*
 * Shows a confirm dialog for forwarding a text, vCard, image or file message to another chat, and
 * on confirmation builds and sends a fresh message of the same kind to the given session. Each
 * handle method fills the shared relayDialog field and gives the dialog a listener that sends,
 * dismisses that field's dialog, optionally pops MainActivity fragments by backFragmentLevel
 * (values below zero skip it), then opens the target chat. The send methods can also be called
 * directly without a dialog. Because relayDialog and thumbBitmap are single fields, a listener
 * acts on whichever dialog and thumbnail were set most recently.
 */
package com.lorveno.project.ui.message.ui.chatting.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.db.imstorage.ImgInfoSqlManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.ui.message.common.CCPAppManager;
import com.lorveno.project.ui.message.common.utils.DateUtil;
import com.lorveno.project.ui.message.common.utils.DemoUtils;
import com.lorveno.project.ui.message.common.utils.FileUtils;
import com.lorveno.project.ui.message.common.utils.ToastUtil;
import com.lorveno.project.ui.message.ui.chatting.IMChattingHelper;
import com.lorveno.project.ui.message.ui.chatting.model.ImgInfo;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.VcardAnalysisUtils;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECFileMessageBody;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import java.io.File;

public class SendMessageHelp {
    /**
     * Used to build dialogs, as the fragment host when it is a MainActivity, and to open the
     * target chat.
     */
    private Context mContext;
    /**
     * Assigned by each handle method and read back at click time, so a later handle call replaces
     * the dialog that an earlier listener would dismiss.
     */
    private Dialog relayDialog = null;
    /**
     * 转发图片
     */
    private Bitmap thumbBitmap;

    /**
     * 初始化变量 传值
     *
     * @param mContext
     */
    public SendMessageHelp(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * 处理转发(转发文字)
     *
     * @param ecMessage, SessionId,username ，backFragmentLevel  (后退参数  不替换要处理的fragment 设置 -1)
     */
    public void handleSendTextMessage(ECMessage ecMessage, String SessionId, String username, int backFragmentLevel) {
        String[] dialogContent;
        // Sends first, then dismisses and navigates; the chat opened is the forward target
        // SessionId, not the conversation the message came from.
        View.OnClickListener dialogClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTXT(ecMessage, SessionId);
                relayDialog.dismiss();
                if (backFragmentLevel > -1 && mContext instanceof MainActivity) {
                    ((MainActivity) mContext).backFragment(backFragmentLevel);
                }
                CCPAppManager.startChattingAction(mContext, SessionId, username);

            }
        };
        // 判断special类型
        if ("card".equals(ecMessage.getUserData())) {
            ECTextMessageBody textBody = (ECTextMessageBody) ecMessage.getBody();
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setVcard(VcardAnalysisUtils.getVcardBean(textBody.getMessage()));
            dialogContent = new String[]{"发送到 " + username, userInfoBean.getVcard().getName(), userInfoBean.getAvatar(), "发送", "取消"};
            relayDialog = DialogTool.showChattingRelayCardDialog(mContext, dialogContent, dialogClickListener);
        } else {
            String content = ((ECTextMessageBody) ecMessage.getBody()).getMessage();
            dialogContent = new String[]{"发送到 " + username, content, "发送", "取消"};
            // The null last argument means no thumbnail is shown for plain text.
            relayDialog = DialogTool.showChattingRelayDialog(mContext, dialogContent, dialogClickListener, null);
        }
        relayDialog.show();

    }

    /**
     * 发送文字
     *
     * @param ecMessage
     * @param SessionId
     */
    public void sendTXT(ECMessage ecMessage, String SessionId) {
        // Only the text and userData are copied, so a card keeps its "card" marker and the
        // recipient renders it the same way; id, sender and time come from the newly created
        // message.
        String content = ((ECTextMessageBody) ecMessage.getBody()).getMessage();
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.TXT);
        msg.setTo(SessionId);
        msg.setUserData(ecMessage.getUserData());
        ECTextMessageBody msgBody = new ECTextMessageBody(content);
        msg.setBody(msgBody);
        // Send failures are only printed; the click handler still dismisses the dialog and
        // navigates.
        try {
            IMChattingHelper.sendECMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理转发(转发图片)
     *
     * @param ecMessage, SessionId,username ， backFragmentLevel(后退参数  不替换要处理的fragment 设置 -1)
     */
    public void handleSendImageMessage(final ECMessage ecMessage, final String SessionId, final String username, final int backFragmentLevel) {
        String userData = ecMessage.getUserData();
        // With empty userData no dialog is shown and nothing is sent, so such an image cannot be
        // forwarded through this path.
        if (!TextUtils.isEmpty(userData)) {
            String bitmapUrl;
            int start = userData.indexOf("THUMBNAIL://");
            int end = userData.indexOf(",PICGIF://");
            // 取缩略图
            thumbBitmap = null;
            if (start != -1) {
                if (end == -1) {
                    bitmapUrl = userData.substring(start);
                } else {
                    bitmapUrl = userData.substring(start, end);
                }
                thumbBitmap = ImgInfoSqlManager.getInstance().getThumbBitmap(bitmapUrl, 2.0F);
            }

            // The empty second entry leaves the text slot blank; the thumbnail passed as the last
            // argument fills the dialog instead.
            String[] dialogContent = new String[]{"发送到 " + username, "", "发送", "取消"};
            relayDialog = DialogTool.showChattingRelayDialog(mContext, dialogContent, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendImage(ecMessage, SessionId);
                    relayDialog.dismiss();
                    if (backFragmentLevel > -1 && mContext instanceof MainActivity) {
                        ((MainActivity) mContext).backFragment(backFragmentLevel);
                    }
                    CCPAppManager.startChattingAction(mContext, SessionId, username);
                    // The thumbnail is released only after a confirmed send, once the dialog is
                    // dismissed and no longer draws it; on cancel it stays referenced until the
                    // next image forward replaces the field.
                    if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                        thumbBitmap.recycle();
                        thumbBitmap = null;
                        System.gc();
                    }
                }
            }, thumbBitmap);
            relayDialog.show();
        }
    }

    /**
     * 发送图片
     *
     * @param ecMessage
     * @param SessionId
     */
    public void sendImage(ECMessage ecMessage, String SessionId) {
        // The forwarded copy gets its own ImgInfo record: a new id from the shared static counter
        // and the current time, while the thumbnail path is reused from the source record.
        ImgInfo imgInfo = ImgInfoSqlManager.getInstance().getImgInfo(ecMessage.getMsgId());
        ImgInfo subImgInfo = new ImgInfo();
        subImgInfo.setId(++ImgInfoSqlManager.column_index);
        subImgInfo.setCreatetime((int) DateUtil.getCurrentTime());
        subImgInfo.setThumbImgPath(imgInfo.getThumbImgPath());
        // A sent image already has a usable local file, so its big-image path and length are
        // reused as they are.
        if (ecMessage.getDirection().ordinal() == ECMessage.Direction.SEND.ordinal()) {
            subImgInfo.setBigImgPath(imgInfo.getBigImgPath());
            subImgInfo.setTotalLen(imgInfo.getTotalLen());
        } else if (ecMessage.getDirection().ordinal() == ECMessage.Direction.RECEIVE.ordinal()) {
            String bigpath = imgInfo.getBigImgPath();
            // 无扩展名的原图复制一份带 .jpg 的再发送
            if (!TextUtils.isEmpty(bigpath) && bigpath.indexOf(".") == -1) {
                File f = new File(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath());
                File f2 = new File(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath() + ".jpg");
                FileUtils.copyFile(f, f2);
                subImgInfo.setBigImgPath(imgInfo.getBigImgPath() + ".jpg");
                subImgInfo.setTotalLen(FileUtils.decodeFileLength(FileAccessor.getImagePathName() + "/" + imgInfo.getBigImgPath() + ".jpg"));
            } else {
                subImgInfo.setBigImgPath(imgInfo.getBigImgPath());
                subImgInfo.setTotalLen(imgInfo.getTotalLen());
            }
        }
        String fileName = subImgInfo.getBigImgPath();
        String fileUrl = FileAccessor.getImagePathName() + "/" + fileName;
        // If the local file is missing nothing is sent and no message is shown; only an exception
        // from the send shows the failure toast.
        if (new File(fileUrl).exists()) {
            ECMessage msg = ECMessage.createECMessage(ECMessage.Type.IMAGE);
            msg.setTo(SessionId);
            ECFileMessageBody msgBody = new ECFileMessageBody();
            msgBody.setFileName(fileName);
            msgBody.setFileExt(DemoUtils.getExtensionName(fileName));
            msgBody.setLocalUrl(fileUrl);
            msg.setBody(msgBody);
            try {
                IMChattingHelper.sendImageMessage(subImgInfo, msg);
            } catch (Exception exception) {
                exception.printStackTrace();
                ToastUtil.showMessage("发送失败");
            }
        }
    }


    /**
     * 处理转发--附件
     *
     * @param ecMessage, SessionId,username ，backFragmentLevel(后退参数  不替换要处理的fragment 设置 -1)
     */
    public void handleSendFileAttachMessage(ECMessage ecMessage, final String SessionId, final String username, final int backFragmentLevel) {
        // The cast assumes the source message carries a file body; the body is captured here and
        // used when the user confirms.
        final ECFileMessageBody fileBody = (ECFileMessageBody) ecMessage.getBody();
        String[] dialogContent = new String[]{"发送[附件]到 " + username, fileBody.getFileName(), "发送", "取消"};
        relayDialog = DialogTool.showChattingRelayDialog(mContext, dialogContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failing send is only printed, so dismissing and navigation still happen.
                try {
                    sendFileAttach(fileBody, SessionId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                relayDialog.dismiss();
                if (backFragmentLevel > -1 && mContext instanceof MainActivity) {
                    ((MainActivity) mContext).backFragment(backFragmentLevel);
                }
                CCPAppManager.startChattingAction(mContext, SessionId, username);
            }
        }, null);
        relayDialog.show();
    }

    /**
     * 发送附件--转发
     *
     * @param SessionId
     * @param fileBody
     */
    public synchronized void sendFileAttach(ECFileMessageBody fileBody, String SessionId) {
        // 文件
        ECMessage msg = ECMessage.createECMessage(ECMessage.Type.FILE);
        msg.setTo(SessionId);
        ECFileMessageBody msgBody = new ECFileMessageBody();
        msgBody.setFileName(fileBody.getFileName());
        // The extension comes from the local path rather than the display name, the length is
        // re-read from the local file, and the remote URL is carried over.
        msgBody.setFileExt(DemoUtils.getExtensionName(fileBody.getLocalUrl()));
        msgBody.setLocalUrl(fileBody.getLocalUrl());
        msgBody.setLength(FileUtils.decodeFileLength(fileBody.getLocalUrl()));
        msgBody.setRemoteUrl(fileBody.getRemoteUrl());
        msg.setBody(msgBody);
        // 发送消息
        IMChattingHelper.sendECMessage(msg);
    }


}
