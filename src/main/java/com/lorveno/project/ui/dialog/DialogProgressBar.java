/*
 * Shows a modal loading dialog whose layout holds an animated image and a message text. Both
 * constructors inflate the same layout, start the image's frame animation and stop outside touches
 * from closing the dialog. Only the constructor that takes a message keeps messageView, and
 * setLoadProcess skips its update when that field is unset.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

/**
 * 进度界面
 */
public class DialogProgressBar extends Dialog {
    /**
     * 显示信息的文本框
     */
    private TextView messageView;

    /**
     * 无标题
     *
     * @param context
     */
    public DialogProgressBar(Context context) {
        super(context, R.style.CustomProgressDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.activity_loadingprogressbar, null);
        ImageView loadImageView = (ImageView) v.findViewById(R.id.loadingImageView);
        // The layout must give the image an AnimationDrawable background, or this cast throws
        // ClassCastException.
        AnimationDrawable loadAnimation = (AnimationDrawable) loadImageView.getBackground();
        loadAnimation.start();
        // Outside taps do not close the dialog, but the back key still can, because cancelable is
        // left at the Dialog default.
        setCanceledOnTouchOutside(false);
        setContentView(v);
    }


    /**
     * 有标题
     *
     * @param context
     * @param msg
     */
    public DialogProgressBar(Context context, String msg) {
        super(context, R.style.CustomProgressDialog);
        View v = LayoutInflater.from(context).inflate(R.layout.activity_loadingprogressbar, null);
        ImageView loadImageView = (ImageView) v.findViewById(R.id.loadingImageView);
        // Only this constructor looks up the text view; the no-message constructor leaves
        // messageView null.
        messageView = (TextView) v.findViewById(R.id.loadingTextView);
        messageView.setText(msg);
        AnimationDrawable loadAnimation = (AnimationDrawable) loadImageView.getBackground();
        loadAnimation.start();
        setCanceledOnTouchOutside(false);
        setContentView(v);
    }

    public void setContent(String msg) {
        messageView.setText(msg);
    }


    /*
     * 设置等待进度的标示
     * */
    public void setLoadProcess(String process) {
        // Returns early when messageView was never looked up or process is empty, so the previous
        // text stays.
        if (messageView == null || StringUtils.isEmpty(process)) return;
        messageView.setText(process);
    }


}
