/*
 * Shows a dialog with a title field and a link field and hands both values to an onEditSubmit
 * callback once they pass validation. Cancel dismisses without calling back. Submit checks the
 * fields in order, stops at the first failure with a toast, and dismisses after the callback when
 * all checks pass.
 */
package com.lorveno.project.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class DialogEdittextView extends Dialog {
    EditText titleEdit;
    EditText contentEdit;
    GlobalTextView cancelButton;
    TextView submitButton;

    public DialogEdittextView(final Context context, final onEditSubmit listener) {
        super(context, R.style.MyDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_dialog_edittext, null);
        titleEdit = (EditText) view.findViewById(R.id.dialog_edit_title);
        contentEdit = (EditText) view.findViewById(R.id.dialog_edit_content);
        contentEdit.setText("http://");
        cancelButton = (GlobalTextView) view.findViewById(R.id.dialog_edit_cancel);
        submitButton = (TextView) view.findViewById(R.id.dialog_edit_submit);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: empty title, empty link, then StringUtils.isUrl.
                // The first failure shows its toast and returns, which leaves the dialog open for
                // correction.
                if (StringUtils.isEmpty(titleEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入标题");
                    return;
                }

                if (StringUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入链接地址,例http://或者https://");
                    return;
                }

                if (!StringUtils.isUrl(contentEdit.getText().toString())) {
                    ToastUtil.showDefaultToast("请输入正确的链接地址");
                    return;
                }

                // A null listener is allowed. With valid input the dialog then just closes.
                if (listener != null) {
                    listener.onSubmit(titleEdit.getText().toString(), contentEdit.getText().toString());
                }

                dismiss();


            }
        });
        setContentView(view);
    }

    /**
     * Receives the title and link text exactly as entered, after the submit checks have passed.
     */
    public interface onEditSubmit {
        void onSubmit(String title, String content);
    }
}
