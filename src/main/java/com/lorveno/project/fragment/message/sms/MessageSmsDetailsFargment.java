/*
 * Shows one stored system message: its sender, its text and a time formatted to the minute. The
 * message is a SystemReceiver passed in the arguments under the key "SystemReceiver". The title
 * bar's right button sends that text back to the sender. Depending on the automatic-SMS
 * preference, it either sends the message directly or only opens a composer filled in with the
 * sender and text.
 */
package com.lorveno.project.fragment.message.sms;

import android.view.View;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.widgets.basic.GlobalTextView;

public class MessageSmsDetailsFargment extends BasicFragment {

    @BindView(R.id.systemmessage_smsdetails_title)
    GlobalTextView title;

    @BindView(R.id.systemmessage_smsdetails_time)
    GlobalTextView time;

    @BindView(R.id.systemmessage_smsdetails_content)
    GlobalTextView content;

    private SystemReceiver systemReceiver;

    @Override
    protected void initData() {
        // Without arguments nothing is shown and systemReceiver stays null, so the right button
        // below does nothing when tapped.
        if (getArguments() != null) {
            systemReceiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            setData();
        }

        setRightTextButtonById(R.string.rewire, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (systemReceiver == null) {
                    return;
                }
                // The preference is read with true as its argument; true sends the message at
                // once, false leaves the sending to the user in the composer.
                boolean automaticSms = GlobalPreference.getInstance(getContext()).getAutomaticSms(true);
                if (automaticSms) {
                    SmsSender.sendSms(getContext(), systemReceiver.sender, systemReceiver.title);
                } else {
                    SmsSender.openSmsComposer(getContext(), systemReceiver.sender, systemReceiver.title);
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(MessageSmsDetailsFargment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message_sms_details;
    }

    private void setData() {
        if (systemReceiver == null) {
            return;
        }

        // The recipient line is a fixed prefix followed by the sender, the body goes into content,
        // and the service time is formatted down to the minute.
        title.setText("\u6536\u4ef6\u4eba:" + systemReceiver.sender);
        content.setText(systemReceiver.title);
        time.setText(DateTimeUtils.formatDateTimeMinute(systemReceiver.getServiceTime()));
    }
}
