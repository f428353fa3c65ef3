package com.lorveno.project.ui.message.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorveno.project.R;

/**
 * 消息行控件的基类：行类型与各种消息共有的控件（时间、发送人、头像、发送状态、进度）
 */
public class BaseHolder {

    protected int type;
    protected View baseView;
    protected TextView chattingTime;
    protected TextView chattingUser;
    protected ImageView chattingAvatar;
    protected View chattingMaskView;
    protected ProgressBar progressBar;
    protected ImageView uploadState;
    protected TextView textState;

    public BaseHolder(int type) {
        this.type = type;
    }

    public void initBaseHolder(View baseView) {
        this.baseView = baseView;
        this.chattingTime = (TextView) baseView.findViewById(R.id.chatting_time_tv);
        this.chattingUser = (TextView) baseView.findViewById(R.id.chatting_user_tv);
    }

    public int getType() {
        return type;
    }

    public TextView getChattingUser() {
        return chattingUser;
    }

    public ImageView getChattingAvatar() {
        return chattingAvatar;
    }

    public ImageView getUploadState() {
        return uploadState;
    }

    public ProgressBar getUploadProgressBar() {
        return progressBar;
    }

    public TextView getTextState() {
        return textState;
    }
}
