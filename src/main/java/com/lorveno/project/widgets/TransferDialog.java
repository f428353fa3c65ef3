/*
 * A dialog builder that shows a countdown and then places a phone call and records it. Callers
 * fill in the wait, speed-dial type, dial data and number through the two chained setters before
 * the content is created, because onCreateContent reads those fields when it starts the timer. On
 * finish the call is launched with ACTION_CALL, on a chosen phone account if one was given. The
 * dial is then logged in the calendar database and the recording file name is set. Dismissing the
 * dialog cancels a running countdown.
 */
package com.lorveno.project.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.bean.WxDial;
import com.lorveno.project.logic.broadCast.record.PhoneRecordMp3Util;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.utils.DateUtil;
import com.calvafen.frame.widget.dialog.RUIDialog;

// 转移拨号
public class TransferDialog extends RUIDialog.CustomDialogBuilder {
    /**
     * Shows the remaining whole seconds, rewritten on every tick.
     */
    private TextView countdownText;
    private CountDownTimer countDownTimer;
    /**
     * Length of the countdown in seconds; the timer receives it multiplied by 1000.
     */
    private long waitSeconds;
    private String phoneNumber;
    private String contactName;
    /**
     * When equal to 2, a completed dial also updates the contact's speed-dial sign.
     */
    private int dialSpeedType;
    private WxDial wxDial;
    /**
     * Optional; when non-null, the call is placed through this phone account.
     */
    private PhoneAccountHandle phoneAccountHandle;

    public TransferDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent(final RUIDialog dialog, LinearLayout contentView, final Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_inverted,
                contentView, false);
        TextView invertedTitle1 = inflate.findViewById(R.id.dialog_inverted_title1);
        invertedTitle1.setText("呼叫转移设置中");
        TextView invertedTitle2 = inflate.findViewById(R.id.dialog_inverted_title2);
        invertedTitle2.setText("后将会自动拨打");
        countdownText = inflate.findViewById(R.id.dialog_inverted_text);
        contentView.addView(inflate);
        // Cancelling on dismiss keeps onFinish from dialing after the dialog has been closed
        // early.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        // Runs for waitSeconds seconds with a tick every second; a waitSeconds of 0 gives a
        // zero-length timer that goes straight to onFinish.
        countDownTimer = new CountDownTimer(1000 * waitSeconds, 1000) {
            @Override
            public void onFinish() {
                try {
                    // The transfer-wait flag in preferences is cleared before the call intent is
                    // built.
                    GlobalPreference.getInstance(context).setTransferWaitTime(false);
                    Intent callIntent = new Intent();
                    callIntent.setAction(Intent.ACTION_CALL);
                    if (phoneAccountHandle != null)
                        callIntent.putExtra(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE,
                                phoneAccountHandle);
                    callIntent.setData(Uri.parse("tel:" + phoneNumber));
                    context.startActivity(callIntent);
                    // One timestamp, converted by DateUtil, is used for both the calendar entry
                    // and the recording file name, so the two match.
                    long callDate = DateUtil.Date_Conversion_10(System.currentTimeMillis());
                    DBCalendar.getInstance().addDialNumber(contactName, wxDial, callDate);
                    PhoneRecordMp3Util.getInstance().setPhoneRecordFileName(contactName,
                            callDate);
                    if (dialSpeedType == 2) {
                        DBContacts.getInstance().updateDialSpeedSign(contactName);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    dialog.dismiss();
                    Toast.makeText(context, "拨号失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 2999 ms remaining shows as 2 seconds.
                countdownText.setText(millisUntilFinished / 1000 + "秒");
            }
        }.start();
    }

    /**
     * Chainable setter that must run before the content is created, since the timer length is read
     * from waitSeconds at that point.
     */
    public TransferDialog setInvertedNumber(long waitSeconds, int dialSpeedType, WxDial
    wxDial) {
        this.waitSeconds = waitSeconds;
        this.dialSpeedType = dialSpeedType;
        this.wxDial = wxDial;
        return this;
    }

    /**
     * Chainable setter for the call target; contactName also keys the calendar entry, the
     * recording name and the speed-dial update.
     */
    public TransferDialog setPhoneNumber(String phoneNumber, String contactName, PhoneAccountHandle phoneAccountHandle) {
        this.phoneNumber = phoneNumber;
        this.contactName = contactName;
        this.phoneAccountHandle = phoneAccountHandle;
        return this;
    }
}
