package com.lorveno.project.ui.message.ui.chatting.view;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 一条消息行的外框：装着这一行的布局
 */
public class ChattingItemContainer extends FrameLayout {

    public ChattingItemContainer(LayoutInflater inflater, int layoutId) {
        super(inflater.getContext());
        inflater.inflate(layoutId, this, true);
    }
}
