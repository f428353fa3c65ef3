package com.lorveno.project.ui.message.ui.chatting.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.lorveno.project.ui.message.ui.chatting.holder.BaseHolder;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * 聊天布局item
 *
 */
public interface IChattingRow {

    /**
     * 构造对应的聊天项视图
     *
     * @param inflater
     * @param convertView
     * @return
     */
    View buildChatView(LayoutInflater inflater, View convertView);

    /**
     * 创建布局类型
     *
     * @return
     */
    int getChatViewType();

    /**
     * 构建数据
     *
     * @param context
     * @param holder
     * @param detail
     * @param position
     */
    void buildChattingBaseData(Context context, BaseHolder holder, ECMessage detail, int position);
}
