package com.lorveno.project.ui.message.ui.chatting.model;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * 挂在消息行控件上的标记：哪条消息、哪种点击、第几行
 */
public class ViewHolderTag {

    public ECMessage detail;
    public int type;
    public int position;

    public static ViewHolderTag createTag(ECMessage detail, int type, int position) {
        ViewHolderTag tag = new ViewHolderTag();
        tag.detail = detail;
        tag.type = type;
        tag.position = position;
        return tag;
    }
}
