/*
 * Shows one SMS record that arrives as the serializable "SystemReceiver" argument, filling three
 * text views from its content, title and service time. The toolbar's right text resends it through
 * SmsSender. The AppSettings automatic-SMS setting, read with a default of true, decides whether
 * the message is sent directly or handed to the SMS composer.
 */
package com.lorveno.project.ui.systemmsg.detail;

import android.view.View;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.widgets.CustomToolbar;

public class SystemSmsDetailsFragment extends BaseFragment {

    private SystemReceiver receiver;
    /**
     * The recipient line reads the view with id systemmessage_smsdetails_title, and the title goes
     * into the view with id systemmessage_smsdetails_content.
     */
    private TextView recipientView;
    private TextView titleView;
    private TextView timeView;


    public static SystemSmsDetailsFragment newInstance() {
        SystemSmsDetailsFragment fragment = new SystemSmsDetailsFragment();
        return fragment;
    }

    /**
     * Without a receiver the views keep their layout text.
     */
    private void showDetails() {
        if (receiver == null) {
            return;
        }
        // The recipient line is built from receiver.content with a fixed label in front.
        String recipient = "收件人:" + receiver.content;
        recipientView.setText(recipient);
        titleView.setText(receiver.title);
        // The service time is formatted to minutes with the pattern "yyyy-MM-dd HH:mm".
        timeView.setText(DateTimeUtils.formatTimeWithPattern(receiver.getServiceTime(), "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected void initView() {
        // initView must run before initData, because showDetails writes into these views.
        recipientView = (TextView) findView(R.id.systemmessage_smsdetails_title);
        titleView = (TextView) findView(R.id.systemmessage_smsdetails_content);
        timeView = (TextView) findView(R.id.systemmessage_smsdetails_time);
    }

    @Override
    protected void initData() {
        // With no arguments the receiver stays null and showDetails is skipped.
        if(getArguments()!=null) {
            receiver = (SystemReceiver) getArguments().getSerializable("SystemReceiver");
            showDetails();
        }
        setTopTitle("短信详情");
        // The toolbar's right text resends through the custom_toolbar_right_text case in onClick.
        setMainTitleRightTextAndClick(R.string.rewire, new CustomToolbar.OnRightClickListener() {
            @Override
            public void onRightClick() {
                onClick(getTitleRightView());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_systemmessage_smsdetails;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.custom_toolbar_right_text:
                // The setting defaults to true, so sending is direct unless the user has turned it
                // off.
                boolean isAutomatic = AppSettings.getInstance(getContext().getApplicationContext()).getAutomaticSms(true);
                if (isAutomatic) {
                    // receiver.sender is passed as the destination and receiver.title as the
                    // message text, both for direct sending and for the composer.
                    SmsSender.sendSms(getmActivity(), receiver.sender, receiver.title);
                } else {
                    SmsSender.openSmsComposer(getmActivity(), receiver.sender, receiver.title);
                }
                break;
        }
        super.onClick(v);
    }

}
