/*
 * Shows a message with a single confirm button in a dialog styled with CustomProgressDialog. The
 * dialog cannot be cancelled, so the back key and outside taps do not close it and the button is
 * the only way out.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.onclick.OnEnsureClickListener;

public class DialogConfirm extends Dialog {
    public DialogConfirm(Context context, String title, final OnEnsureClickListener listener) {
        super(context, R.style.CustomProgressDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_dialog_confirm, null);

        ((TextView) view.findViewById(R.id.dialog_confirm_text)).setText(title);
        setCancelable(false);
        view.findViewById(R.id.dialog_confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                listener.onClick();
                dismiss();
            }
        });
        this.setContentView(view);
    }
}
