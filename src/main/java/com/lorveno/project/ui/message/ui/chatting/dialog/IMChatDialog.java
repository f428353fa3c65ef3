/*
 * A long-press menu dialog for chat rows, offering copy, relay, SMS and delete options. The views
 * are looked up in onCreate. The show and hide methods toggle each option together with its
 * separator line, so callers can trim the menu per message. Each tap is routed through onClick to
 * the matching method of the callback passed to the constructor.
 */
package com.lorveno.project.ui.message.ui.chatting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;

/**
 * 聊天列表长按弹出dialog
 *
 */
public class IMChatDialog extends Dialog implements View.OnClickListener {
    /**
     * Receives the option taps; it stays null when the theme-only constructor is used, and onClick
     * then ignores every tap.
     */
    private IDialogOnclickInterface dialogOnclickInterface;
    private TextView chat_copy;
    private TextView chat_relay;
    private TextView chat_sms;
    private TextView chat_delete;
    /**
     * Bottom container, exposed through getLinearBottom so callers can adjust the layout after
     * creation.
     */
    private LinearLayout linearBottom;
    /**
     * Separator lines sit next to their options and are hidden or shown with them, so no stray
     * divider remains when an option is gone.
     */
    private View copy_line;
    private View relay_line;
    private View sms_line;

    /**
     * Leaves the callback unset, so taps on the options have no effect.
     */
    public IMChatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Always applies R.style.MyDialogStyle and keeps the callback for onClick.
     */
    public IMChatDialog(Context context, IDialogOnclickInterface dialogOnclickInterface) {
        super(context, R.style.MyDialogStyle);
        this.dialogOnclickInterface = dialogOnclickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All view fields stay null until this runs, so the show and hide methods must only be
        // called after the dialog has been created; before that they throw a NullPointerException.
        setContentView(R.layout.im_chatlog_dialog);
        linearBottom = (LinearLayout) findViewById(R.id.linear_bottom);
        chat_copy = (TextView) findViewById(R.id.chat_copy);
        chat_relay = (TextView) findViewById(R.id.chat_relay);
        chat_sms = (TextView) findViewById(R.id.chat_sms);
        chat_delete = (TextView) findViewById(R.id.chat_delete);
        // All four options share this dialog as their listener, and onClick tells them apart by
        // view id.
        chat_copy.setOnClickListener(this);
        chat_relay.setOnClickListener(this);
        chat_sms.setOnClickListener(this);
        chat_delete.setOnClickListener(this);
        copy_line = findViewById(R.id.copy_line);
        relay_line = findViewById(R.id.relay_line);
        sms_line = findViewById(R.id.sms_line);

    }

    /**
     * Removes SMS and copy with their separators together; relay and delete are untouched.
     */
    public void hideSmsAndCopy() {
        chat_sms.setVisibility(View.GONE);
        sms_line.setVisibility(View.GONE);
        chat_copy.setVisibility(View.GONE);
        copy_line.setVisibility(View.GONE);
    }

    public void showSmsAndCopy() {
        chat_sms.setVisibility(View.VISIBLE);
        sms_line.setVisibility(View.VISIBLE);
        chat_copy.setVisibility(View.VISIBLE);
        copy_line.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the SMS option and its line; showSms reverses it.
     */
    public void hindeSms() {
        chat_sms.setVisibility(View.GONE);
        sms_line.setVisibility(View.GONE);
    }

    public void showSms() {
        chat_sms.setVisibility(View.VISIBLE);
        sms_line.setVisibility(View.VISIBLE);
    }

    /**
     * Hides relay and its line; showRelay reverses it.
     */
    public void hindeRelay() {
        chat_relay.setVisibility(View.GONE);
        relay_line.setVisibility(View.GONE);
    }

    public void showRelay() {
        chat_relay.setVisibility(View.VISIBLE);
        relay_line.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (dialogOnclickInterface != null) {
            // Ids other than the four options fall through with no action, and the dialog is not
            // dismissed here, so closing it is left to the callback or caller.
            switch (v.getId()) {
                case R.id.chat_copy:
                    dialogOnclickInterface.chatCopyOnclick();
                    break;
                case R.id.chat_relay:
                    dialogOnclickInterface.chatRelayOnclick();
                    break;
                case R.id.chat_sms:
                    dialogOnclickInterface.chatSMSOnclick();
                    break;
                case R.id.chat_delete:
                    dialogOnclickInterface.chatDeleteOnclick();
                    break;

            }
        }
    }

    /**
     * dialog事件的回调方法
     */
    public interface IDialogOnclickInterface {
        /**
         * One method per option, called once per tap on that option.
         */
        void chatCopyOnclick();

        void chatRelayOnclick();

        void chatSMSOnclick();

        void chatDeleteOnclick();

    }

    /**
     * 获得布局
     */
    public LinearLayout getLinearBottom() {
        // Null until onCreate has run.
        return linearBottom;
    }
}
