/*
 * Shows a banner for the service connection state, hidden until updateSocketError decides
 * otherwise. That method reads the stored socket-error flag, the application's isIsExist state and
 * a network check, then shows a fixed offline message, starts a one-minute reconnect counter, or
 * hides the banner. The icon spins while the banner is attached or made visible, and stopMethod
 * cancels the counter and resets elapsedSeconds so a later call can start it again.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.NetworkUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;

public class YHSocketErrorView extends RelativeLayout {

    private Context context;

    private ImageView iconView;

    private TextView messageView;

    private Animation rotateAnimation;

    /**
     * Stays non-null after the countdown finishes, until stopMethod cancels and clears it.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Also a guard: updateSocketError starts a countdown only while this is 0.
     */
    private int elapsedSeconds = 0;// 已经经过的秒

    public YHSocketErrorView(Context context) {
        this(context, null);
    }

    public YHSocketErrorView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public YHSocketErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void startCountDown(){

        // Cancels any earlier timer and zeroes the count first, so two timers never update the
        // text at once.
        stopMethod();

        // 每秒刷新重连计时
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            // Ticks about once a second for 60 seconds, incrementing the count and showing it in
            // the message.
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;
                messageView.setText("PC唤起服务已断开,正在重连…" + elapsedSeconds + "S");
            }

            // elapsedSeconds stays non-zero after this, so no new countdown starts until
            // stopMethod runs.
            public void onFinish() {
                messageView.setText("PC唤起服务重连失败,请退出帐号重新登录!");
            }
        }.start();
    }


    private void init(Context context) {
        this.context = context;

        // Starts hidden; updateSocketError is what makes it visible.
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);

        RUIViewHelper.setBackgroundKeepingPadding(this, RUIResHelper.getAttrDrawable(context, R.attr.rui_list_item_bg_with_border_bottom));
        // Padding is set after the background, so it replaces whatever padding the background
        // helper kept.
        int padding = RUIDisplayHelper.dpToPx(4);
        setPadding(padding, padding, padding, padding);

        LinearLayout linearLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_HORIZONTAL);
        params.addRule(CENTER_VERTICAL);
        linearLayout.setLayoutParams(params);
        linearLayout.setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.icon_upload_schedule);
        linearLayout.addView(iconView);

        messageView = new TextView(context);
        messageView.setText("PC唤起服务正在连接…");
        messageView.setPadding(RUIDisplayHelper.dpToPx(10), 0, 0, 0);
        messageView.setTextColor(Color.parseColor("#ff786E"));
        linearLayout.addView(messageView);

        addView(linearLayout);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /**
     * Becoming visible starts the spin and being hidden stops it, so the setVisibility calls in
     * updateSocketError also drive the animation.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            start();
        } else {
            stop();
        }
    }

    public void start() {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        }
        // The null checks let start and stop run harmlessly before init has created the icon.
        if (iconView != null) {
            iconView.setAnimation(rotateAnimation);
            iconView.startAnimation(rotateAnimation);
        }
    }

    public void stop() {
        if (iconView != null) {
            iconView.clearAnimation();
        }
    }

    public void stopMethod() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        elapsedSeconds =0;
    }

    /**
     * Description: 根据连接状态更新提示
     */
    public void updateSocketError() {
        if (context != null && messageView != null) {
            if (GlobalPreference.getInstance(getContext()).getSocketError()) {
                // When isIsExist is false the offline text is shown with the icon hidden and no
                // counter running.
                if (!CIOApplication.getInstance().isIsExist()) {
                    stopMethod();
                    messageView.setText("网络连接不可用!");
                    iconView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                } else if (!NetworkUtil.checkNetwork(getContext())) {

                    // While disconnected, repeated calls leave a running count alone instead of
                    // restarting it; the first text shown ends in "0S".
                    if(elapsedSeconds ==0) {
                        messageView.setText("PC唤起服务已断开,正在重连…" + elapsedSeconds + "S");
                        iconView.setVisibility(View.VISIBLE);
                        startCountDown();
                        setVisibility(View.VISIBLE);
                    }
                } else {
                    // With the flag set and the network check passing, or with the flag cleared,
                    // the counter is reset and the banner hidden.
                    stopMethod();
                    setVisibility(View.GONE);
                }
            } else {
                stopMethod();
                setVisibility(View.GONE);
            }
        }
    }
}
