package com.lorveno.project.ui.message.common.dialog;

import android.content.Context;

import com.lorveno.project.ui.dialog.DialogProgressBar;

/**
 * IM 页面的等待框：应用的等待框，带一行提示文字
 */
public class ECProgressDialog extends DialogProgressBar {

    public ECProgressDialog(Context context, int resId) {
        super(context, context.getString(resId));
    }
}
