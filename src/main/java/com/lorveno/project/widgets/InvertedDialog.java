package com.lorveno.project.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.WxDial;
import com.calvafen.frame.widget.dialog.RUIDialog;

// 呼叫间隔倒计时：限制期内拨号时显示剩余秒数，倒计时结束后关闭，可再次拨打
public class InvertedDialog extends RUIDialog.CustomDialogBuilder {
    private TextView countdownText;
    private CountDownTimer countDownTimer;
    private long waitSeconds;
    private long callInterval;
    private String phoneNumber;

    public InvertedDialog(Context context) {
        super(context);
    }

    /**
     * setInvertedNumber must be called before the dialog is built, because the countdown starts
     * there.
     */
    @Override
    protected void onCreateContent(final RUIDialog dialog, LinearLayout contentView, Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_inverted,
                contentView, false);
        TextView invertedTitle1 = inflate.findViewById(R.id.dialog_inverted_title1);
        String title = callInterval > 0 ? "呼叫间隔" + callInterval + "秒，" : "当前呼叫间隔限制，";
        if (phoneNumber != null && phoneNumber.length() > 0) {
            title = phoneNumber + " " + title;
        }
        invertedTitle1.setText(title + "请");
        TextView invertedTitle2 = inflate.findViewById(R.id.dialog_inverted_title2);
        invertedTitle2.setText("后重试");
        countdownText = inflate.findViewById(R.id.dialog_inverted_text);
        countdownText.setText(waitSeconds + "秒");
        contentView.addView(inflate);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        });
        countDownTimer = new CountDownTimer(1000 * waitSeconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countdownText.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
    }

    public InvertedDialog setInvertedNumber(long waitSeconds, int dialSpeedType, WxDial wxDial) {
        this.waitSeconds = waitSeconds;
        return this;
    }

    /**
     * callInterval is the multi-number interval in seconds, shown in the title when above 0.
     */
    public InvertedDialog setInvertedNumber(long waitSeconds, int dialSpeedType, WxDial wxDial, long callInterval) {
        this.callInterval = callInterval;
        return setInvertedNumber(waitSeconds, dialSpeedType, wxDial);
    }

    public InvertedDialog setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }
}
