package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class LinkEditDialog extends Dialog {

    EditText titleEdit;

    EditText urlEdit;

    GlobalTextView cancelButton;

    TextView submitButton;

    public LinkEditDialog(Context context,  final OnLinkSubmitListener listener) {
        super(context, R.style.MyDialog);
        //初始化布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_edittext, null);

        titleEdit = (EditText) view.findViewById(R.id.dialog_edit_title);

        urlEdit = (EditText) view.findViewById(R.id.dialog_edit_content);
        // Pre-filled so the user only types the rest of the address.
        urlEdit.setText("http://");

        cancelButton = (GlobalTextView) view.findViewById(R.id.dialog_edit_cancel);
        submitButton = (TextView) view.findViewById(R.id.dialog_edit_submit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first failing check shows a toast. The listener runs only after all
                // three pass.
                if (StringUtil.isEmpty(titleEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入标题");
                } else if (StringUtil.isEmpty(urlEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入链接地址,例http://或者https://");
                } else if (!StringUtil.isUrl(urlEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入正确的链接地址");
                } else {
                    // A null listener is allowed: the dialog still closes, but the input is
                    // discarded.
                    if (listener != null) {
                        listener.onSubmit(titleEdit.getText().toString(), urlEdit.getText().toString());
                    }

                    dismiss();
                }
            }
        });

        //设置部局文件
        this.setContentView(view);
    }

    public interface OnLinkSubmitListener {
        void onSubmit(String title, String url);
    }
}
