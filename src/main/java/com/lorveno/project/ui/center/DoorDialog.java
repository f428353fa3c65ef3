/*
 * Shows the progress of one door opening as a dialog. resetState gives the waiting look with a
 * rotating door image, showSuccess swaps in the open animation with a sound, and showFailure shows
 * the failure text and red cross. showWithMode first gives feedback: a sound when the ringer is
 * silent and a vibration otherwise. It then stores the mode, resets the views and shows the
 * dialog. The stored mode decides what the single button does.
 */
package com.lorveno.project.ui.center;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;

/**
 * 开门过程中显示的对话框
 */

public class DoorDialog extends Dialog {
    /**
     * Bound to the main looper of the dialog's context, so the view changes it makes run on the UI
     * thread whichever thread posts the message.
     */
    Handler messageHandler = new Handler(getContext().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //隐藏中间的门
                    doorImage.clearAnimation();
                    doorImage.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    //开门成功的声音和动画
                    playSound(R.raw.door);
                    doorBackImage.setImageResource(R.drawable.door_open_success);

                    // The cast needs door_open_success to be an animation-list drawable; any other
                    // drawable type throws ClassCastException here.
                    AnimationDrawable anim = (AnimationDrawable) doorBackImage
                            .getDrawable();
                    anim.start();
                    break;
                case 2:
                    //显示失败界面
                    //等待开门的文字
                    failureUnderText.setVisibility(View.INVISIBLE);
                    //开门失败的文字
                    failureLayout.setVisibility(View.VISIBLE);
                    //红叉
                    crossImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private Context dialogContext;
    private ImageView doorImage, doorBackImage, crossImage;
    private LinearLayout failureLayout;
    private Button retryButton;
    private TextView failureText, failureUnderText;
    /**
     * 接受请求开门的handler
     */
    private Handler callbackHandler;
    /**
     * Read by resetState for the button label and by the button's click listener; showWithMode
     * sets it before resetState so the label matches.
     */
    private int mode = 0;
    /**
     * Holds the latest pool so the next playSound call can release it, keeping at most one pool
     * alive per dialog.
     */
    private SoundPool soundPool;

    /**
     * Views are inflated and bound here, so every public method can use the view fields as soon as
     * the dialog is built.
     */
    private DoorDialog(Context context, int mode, Handler handler) {
        super(context, R.style.DoorDialog);
        this.dialogContext = context;
        callbackHandler = handler;
        initViews();
    }

    public DoorDialog(Context context, Handler handler) {
        this(context, 0, handler);
    }

    @SuppressWarnings("deprecation")
    private void playSound(int res) {
        // A new pool is built on each call and the previous one is released. Playback waits for
        // the load-complete callback, because play before loading finishes gives no sound.
        if (soundPool != null) {
            soundPool.release();
        }
        SoundPool sound = soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        //声音加载完成后再播放
        sound.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Plays the loaded sample once at full left and right volume, priority 0, no loop,
                // normal rate.
                soundPool.play(sampleId, 1, 1, 0, 0, 1);
            }
        });
        sound.load(getContext(), res, 1);
    }

    /**
     * 自定义震动效果
     */
    private void vibrate2() {

        Vibrator vibrator = (Vibrator) getContext().getSystemService(
                Context.VIBRATOR_SERVICE);

        //震动频率数组 =关-开震动频率，关-开，关……fromIndex:数组中开始执行的索引
        long[] pattern = new long[]{0, 10, 100, 1000};

        // Repeat index -1 plays the pattern once: no delay, 10 ms on, 100 ms off, then 1000 ms on,
        // about 1.1 s in all.
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Returns every view to the waiting state, so it serves both a fresh show and a retry on the
     * same dialog. Old animations are cleared before the rotation restarts, and door_back replaces
     * any success animation that showSuccess left.
     */
    public void resetState() {
        //等待开门的文字
        failureUnderText.setVisibility(View.VISIBLE);
        //开门失败的文字
        failureLayout.setVisibility(View.INVISIBLE);
        doorImage.setVisibility(View.VISIBLE);
        //红叉
        crossImage.setVisibility(View.INVISIBLE);
        failureUnderText.setText(getContext().getResources().getString(
                R.string.door_under));

        failureLayout.clearAnimation();
        doorImage.clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(dialogContext,
                R.anim.door_rotate);
        doorImage.startAnimation(anim);
        doorBackImage.clearAnimation();
        doorBackImage.setImageResource(R.drawable.door_back);
        retryButton.setText(mode == 1 ? R.string.door_close : R.string.door_retry);
    }

    public void showWithMode(int mode) {

        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        boolean isS = (am.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
        if (isS==true) {
            playSound(R.raw.shake);
        } else {
            vibrate2();
        }

        this.mode = mode;

        resetState();
        super.show();
    }

    /**
     * Sets the success text and hides the door at once; the sound and the open animation follow
     * when messageHandler takes message 1.
     */
    public void showSuccess() {
        failureUnderText.setText(getContext().getResources().getString(R.string.door_success));
        doorImage.clearAnimation();
        doorImage.setVisibility(View.INVISIBLE);
        messageHandler.sendEmptyMessage(1);
    }

    /**
     * Uses the same views as the failure branch of messageHandler, but applies them at once and
     * also hides the door image.
     */
    public void showFailure(int errorType) {
        failureText.setText("开门失败");
        doorImage.clearAnimation();
        doorImage.setVisibility(View.INVISIBLE);
        failureUnderText.setVisibility(View.INVISIBLE);
        failureLayout.setVisibility(View.VISIBLE);
        //红叉
        crossImage.setVisibility(View.VISIBLE);
    }

    protected void initViews() {

        View rootView = LayoutInflater.from(dialogContext)
                .inflate(R.layout.activity_door_dialog, null);
        doorImage = (ImageView) rootView.findViewById(R.id.door_img);
        doorBackImage = (ImageView) rootView.findViewById(R.id.door_back);
        crossImage = (ImageView) rootView.findViewById(R.id.door_cross);
        failureUnderText = (TextView) rootView
                .findViewById(R.id.door_failure_under_text);
        failureText = (TextView) rootView
                .findViewById(R.id.door_failure_text);
        failureLayout = (LinearLayout) rootView
                .findViewById(R.id.door_failure_layout);
        retryButton = (Button) rootView.findViewById(R.id.door_failure_btn);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 1 only closes; any other mode posts message 2019 to the handler given at
                // construction.
                if (mode == 1) {
                    DoorDialog.this.dismiss();
                } else {
                    callbackHandler.sendEmptyMessage(2019);
                }
            }
        });
        setContentView(rootView);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
