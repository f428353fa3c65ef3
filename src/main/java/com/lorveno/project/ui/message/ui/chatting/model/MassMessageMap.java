/*
 * A string-to-string map that serves as the parameter set for a mass-message request. Each put
 * method stores its argument under a fixed key name held in a private field, so callers fill the
 * map through named setters rather than raw keys. PUSH_PERSONAL and PUSH_GROUP are the two
 * pushType values that the field comment describes.
 */
package com.lorveno.project.ui.message.ui.chatting.model;

import java.util.HashMap;

public class MassMessageMap extends HashMap<String,String>
{
    public static final String PUSH_PERSONAL="1";

    public static final String PUSH_GROUP="2";
     /**
      * 推送方式
      * 1 个人
      * 2 群
      */
    private String pushType="pushType";
    private String appId="appId";
    /**
     * 发送者IM账号
     */
    private String sender ="sender";
    /**
     * 收件方IM账号
     */
    private String receiver ="receiver";

    /**
     * 发送的信息类型（1为文本信息、4为图片信息 ）
     */
    private String msgType="msgType";

    /**
     * 发送的信息
     */
    private String msgContent="msgContent";

    /**
     * Like the other key fields, this holds the key name itself and never changes; the message
     * value goes into the map.
     */
    private String msgDomain="msgDomain";

    /**
     * A second call with the same setter overwrites the earlier value, as HashMap.put does.
     */
    public void putPushType(String pushType)
    {
        put(this.pushType,pushType);
    }

    public void putAppId(String appId)
    {
        put(this.appId,appId);
    }

    public void putSender(String sender)
    {
        put(this.sender,sender);
    }

    public void putReceiver(String receiver)
    {
        put(this.receiver,receiver);
    }

    public void putMsgType(String msgType)
    {
        put(this.msgType,msgType);
    }

    public void putMsgContent(String msgContent)
    {
        put(this.msgContent,msgContent);
    }

    public void putMsgDomain(String msgDomain)
    {
        put(this.msgDomain,msgDomain);
    }


}
