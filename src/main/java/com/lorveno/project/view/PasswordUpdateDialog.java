/*
 * Shows a dialog with a new-password field and an old-password field, each with a checkbox that
 * shows or masks its text. The getters read the fields, which only exist after onBuildContent has
 * inflated the layout.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;

import com.lorveno.project.R;
import com.calvafen.frame.widget.dialog.RUIDialog;

public class PasswordUpdateDialog extends RUIDialog.AutoResizeDialogBuilder<PasswordUpdateDialog> {

    private Context context;
    private EditText newPasswordEdit;
    private EditText oldPasswordEdit;

    public PasswordUpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the new-password field itself, so callers can work with the view directly.
     */
    public EditText getEditText() {
        return newPasswordEdit;
    }

    /**
     * Returns the new-password text, and the next getter returns the old-password text. Both need
     * the fields to be set by onBuildContent first.
     */
    public String getEditText1() {
        return newPasswordEdit.getText().toString();
    }

    public String getEditText2() {
        return oldPasswordEdit.getText().toString();
    }

    @Override
    public View onBuildContent(RUIDialog dialog, ScrollView parent) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_password_update, null);
        newPasswordEdit = root.findViewById(R.id.password_up_n_edit);
        oldPasswordEdit = root.findViewById(R.id.password_up_o_edit);
        CheckBox newPasswordCheck = root.findViewById(R.id.password_up_n_check);
        CheckBox oldPasswordCheck = root.findViewById(R.id.password_up_o_check);
        newPasswordCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checked, the field uses a visible-password input type so the text is shown.
                // When unchecked, it returns to a masked password type.
                newPasswordEdit.setInputType(newPasswordCheck.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        oldPasswordCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does the same for the old-password field with its own checkbox.
                oldPasswordEdit.setInputType(oldPasswordCheck.isChecked() ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        return root;
    }
}
