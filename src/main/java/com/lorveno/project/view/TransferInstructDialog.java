package com.lorveno.project.view;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.widget.dialog.RUIDialog;
import com.calvafen.frame.widget.dialog.RUIDialogBuilder;

/**
 * 呼叫转移指令设置对话框：第一个输入框为开启转移指令，第二个为取消转移指令
 */
public class TransferInstructDialog extends RUIDialogBuilder<TransferInstructDialog> {

    private String text1, text2;
    private EditText editText1, editText2;

    public TransferInstructDialog(Context context) {
        super(context);
    }

    public TransferInstructDialog setEditText1(String text) {
        text1 = text;
        return this;
    }

    public TransferInstructDialog setEditText2(String text) {
        text2 = text;
        return this;
    }

    /** 开启转移指令（输入框中的内容） */
    public String getEditText1() {
        return editText1 == null ? text1 : editText1.getText().toString().trim();
    }

    /** 取消转移指令（输入框中的内容） */
    public String getEditText2() {
        return editText2 == null ? text2 : editText2.getText().toString().trim();
    }

    @Override
    protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int spacing = RUIDisplayHelper.dp2px(context, 10);
        layout.setPadding(RUIDisplayHelper.dp2px(context, 20), spacing, RUIDisplayHelper.dp2px(context, 20), spacing);
        editText1 = createEditText(context, text1, "开启转移指令");
        editText2 = createEditText(context, text2, "取消转移指令");
        layout.addView(editText1);
        layout.addView(editText2);
        parent.addView(layout);
    }

    private EditText createEditText(Context context, String text, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setTextSize(16);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        if (text != null) {
            editText.setText(text);
        }
        return editText;
    }
}
