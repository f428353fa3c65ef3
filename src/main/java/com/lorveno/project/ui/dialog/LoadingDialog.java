/*
 * Shows a loading dialog whose image background must be an AnimationDrawable, started as soon as
 * the dialog is built. Only the constructors that take a message or a progress value keep a
 * reference to the text view. With the plain constructor, later setMessage and setProgress calls
 * do nothing.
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
import com.lorveno.project.utils.StringUtil;

/**
 * 自定义progressDialog
 *
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        //初始化布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.activity_loadingprogressbar, null);
        //初始化图片文件
        ImageView imageView = (ImageView) view.findViewById(R.id.loadingImageView);
        // The cast throws ClassCastException if the layout gives this image any other kind of
        // background.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        // Only outside touches are blocked. The back key can still cancel the dialog, because
        // setCancelable is left at its default.
        this.setCanceledOnTouchOutside(false);
        //设置部局文件
        this.setContentView(view);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.CustomProgressDialog);
        //初始化布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.activity_loadingprogressbar, null);
        //初始化图片文件
        ImageView imageView = (ImageView) view.findViewById(R.id.loadingImageView);

        messageView = (TextView) view.findViewById(R.id.loadingTextView);
        messageView.setText(message);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        this.setCanceledOnTouchOutside(false);
        //设置部局文件
        this.setContentView(view);
    }

    /**
     * 以百分比显示进度
     */
    public LoadingDialog(Context context, int progress) {
        // A progress of 40 is shown as "40%".
        this(context, progress + "%");
    }

    public void setProgress(int progress) {
        setMessage(progress + "%");
    }

    public void setMessage(String message) {
        // Calls are ignored when the dialog was built without a text view or when the message is
        // empty, so the text cannot be cleared this way.
        if (messageView != null && !StringUtil.isEmpty(message)) {
            messageView.setText(message);
        }
    }
}
