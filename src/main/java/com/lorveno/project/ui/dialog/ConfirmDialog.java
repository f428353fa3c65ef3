/*
 * Shows a message in a dialog with one button that runs the callback's onConfirm and then closes
 * the dialog. setCancelable(false) stops the back key and outside touches from closing it, so the
 * button is its own way out.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.callback.ConfirmCallback;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context, String message, final ConfirmCallback callback) {
        super(context, R.style.CustomProgressDialog);
        //初始化布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_confirm, null);

        TextView tv = (TextView) view.findViewById(R.id.dialog_confirm_text);
        //设置文字
        tv.setText(message);
        this.setCancelable(false);

        Button button = (Button) view.findViewById(R.id.dialog_confirm_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback must be non-null, or this click throws. It runs before dismiss, so
                // it executes while the dialog is still showing.
                callback.onConfirm();

                dismiss();
            }
        });

        //设置部局文件
        this.setContentView(view);
    }
}
