/*
 * Provides a dialog pinned to the bottom of the screen that slides and fades in on show and out on
 * dismiss, plus LrcDialog, which places a lyric player in such a dialog. BottomSheetDialog keeps
 * the view given to setContentView so it has something to animate. dismiss() plays the exit
 * animation and only then calls the real Dialog dismiss. LrcDialog.buildDialog inflates the
 * controls, attaches cleanup for dismissal and then prepares a MediaPlayer from the cached file or
 * the url. While playback runs, progressUpdater drives the LrcView, seek bar and time label every
 * 100 ms until dismissal releases the player.
 */
package com.lorveno.project.ui.calendars;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.Lrc;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;
import com.lorveno.project.widgets.LrcView;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUILog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class BottomSheetDialog extends Dialog {

    /**
     * Only a view passed through one of the setContentView overrides is animated; with none set,
     * both animations return early.
     */
    private View contentView;
    /**
     * True while the exit animation runs, so repeated dismiss() calls do not start it again.
     */
    private boolean animating = false;

    public BottomSheetDialog(Context context) {
        super(context, R.style.RUI_BottomSheet);
    }

    private void animateIn() {
        if (contentView == null) {
            return;
        }
        // Starts one full view height below its final place (Y from 1 to 0 of its own height)
        // while fading in from transparent, over 200 ms with deceleration; fillAfter keeps the end
        // state.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);
        contentView.startAnimation(set);
    }

    private void animateOut() {
        if (contentView == null) {
            return;
        }
        // Reverse of animateIn: moves down by its own height and fades out over 200 ms.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        0f,
                        TranslateAnimation.RELATIVE_TO_SELF,
                        1f);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);

        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(200);
        set.setFillAfter(true);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
                // The real dismissal is posted to the view rather than run inside the animation
                // callback; any exception from it is logged instead of thrown.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calling super bypasses this class's dismiss(), which would otherwise
                            // start the exit animation again.
                            BottomSheetDialog.super.dismiss();
                        } catch (Exception e) {
                            RUILog.log("RUIBottomSheet", "dismiss error\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentView.startAnimation(set);
    }

    @Override
    public void dismiss() {
        // While the exit runs, further dismiss calls are ignored; the dialog closes once the
        // animation ends.
        if (animating) {
            return;
        }
        animateOut();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the content reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        int windowMinorSize = RUIDisplayHelper.getScreenWidth(getContext());
        int windowMajorSize = RUIDisplayHelper.getScreenHeight(getContext());
        // Width is the smaller of the two screen sides, so on a 1080 x 1920 screen the sheet is
        // 1080 wide in either orientation.
        layoutParams.width = windowMinorSize >= windowMajorSize ? windowMajorSize : windowMinorSize;
        getWindow().setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated here rather than handing the id to super, so the animations have the root view
        // to move.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId,null);
        super.setContentView(contentView);
    }

    @Override
    public void setContentView(@NonNull View view) {
        contentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        contentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void show() {
        super.show();
        // super.show() runs first so the content view is attached before the entry animation
        // starts.
        animateIn();
    }

    /**
     * Builds a lyric-player sheet; buildDialog creates the dialog, the views and the player
     * preparation in one go, and the player is released when that dialog is dismissed.
     */
    public static class LrcDialog {
        private Context context;
        private String url;
        private BottomSheetDialog dialog;
        private File audioFile = null;
        private Handler handler;
        private MediaPlayer player;
        private List<Lrc> lrcList;
        private SeekBar seekBar;
        private TextView startTimeText, endTimeText;
        private LrcView lrcView;
        private ImageView playButton;
        /**
         * Set only in onPrepared; the play button, lyric taps and seek-bar release leave the
         * player alone until then.
         */
        private boolean prepared;

        public LrcDialog(Context context, String url, List<Lrc> lrcList) {
            this.context = context;
            this.url = url;
            this.lrcList = lrcList;
            // Created on the constructing thread, which then runs progressUpdater; new Handler()
            // needs a thread with a Looper, normally the UI thread.
            this.handler = new Handler();
            player = new MediaPlayer();
        }

        private void preparePlayer() {
            try {
                File dirFile = new File(Environment.getExternalStorageDirectory().getPath() +
                        "/CIO/Audio/");
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                // Same MD5-of-url cache name as the other players in this package, so a file
                // downloaded by any of them is reused here.
                audioFile = new File(dirFile, AppStringUtils.md5(url));
                if (audioFile.exists()) {
                    player.setDataSource(audioFile.getAbsolutePath());
                } else {
                    if (KeyboardUtils.isNetworkAvailable(context)) {
                        player.setDataSource(url);
                        new LrcDownloadThread().start();
                    } else {
                        // Offline with no cache, the method returns before progressUpdater is
                        // posted, so the sheet shows lyrics without playback and prepared stays
                        // false.
                        Toast.makeText(context, context.getString(R.string.network_error),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // onPrepared uses seekBar, endTimeText and lrcView, which is why buildDialog calls
                // buildView before preparePlayer.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                        player.start();
                        // The seek bar range is the duration in milliseconds, matching the
                        // positions used by progressUpdater and seekTo.
                        seekBar.setMax(player.getDuration());
                        endTimeText.setText(lrcView.formatTime(player.getDuration()));
                    }
                });
                player.prepareAsync();
                // Progress polling begins right away rather than waiting for onPrepared.
                handler.post(progressUpdater);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private View buildView() {
            View view = View.inflate(context, getLayoutResId(), null);
            lrcView = (LrcView) view.findViewById(R.id.lrc_view);
            seekBar = (SeekBar) view.findViewById(R.id.lrc_seek);
            startTimeText = (TextView) view.findViewById(R.id.lrc_start);
            endTimeText = (TextView) view.findViewById(R.id.lrc_end);
            playButton = (ImageView) view.findViewById(R.id.lrc_btn);

            if (lrcList != null) {
                lrcView.setLrcData(lrcList);
            }

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before preparation (or with no network) the player cannot start yet.
                    if (!prepared) return;
                    if (player.isPlaying()) {
                        player.pause();
                        lrcView.pause();
                        playButton.setImageResource(R.mipmap.icon_play);
                    } else {
                        player.start();
                        lrcView.resume();
                        playButton.setImageResource(R.mipmap.icon_pause);
                    }
                }
            });

            view.findViewById(R.id.lrc_colse).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Tapping a lyric line's play indicator seeks to that line's time in milliseconds and
            // resumes playback if it was paused.
            lrcView.setOnPlayIndicatorLineListener(new LrcView.LrcPlayIndicatorListener() {
                @Override
                public void onPlayClick(long time, String content) {
                    if (!prepared) return;
                    player.seekTo((int) time);
                    if (!player.isPlaying()) {
                        player.start();
                        playButton.setImageResource(R.mipmap.icon_pause);
                    }
                }
            });

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While the user drags, the progress loop is removed so it does not pull the
                    // thumb back to the playing position.
                    if (fromUser) {
                        handler.removeCallbacks(progressUpdater);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The loop is queued before seeking, but because it runs later on the handler,
                    // its first tick already reads the new position.
                    handler.post(progressUpdater);
                    if (prepared) player.seekTo(seekBar.getProgress());
                }
            });

            return view;
        }

        public BottomSheetDialog buildDialog() {
            dialog = new BottomSheetDialog(context);
            View view = buildView();
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Runs after the exit animation's real dismissal; callbacks are removed before release
            // so progressUpdater does not query a released player.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (player != null) {
                        handler.removeCallbacks(progressUpdater);
                        handler = null;
                        // An unprepared player cannot be stopped; release alone frees it.
                        if (prepared) player.stop();
                        player.release();
                        player = null;
                    }
                }
            });

            preparePlayer();
            return dialog;
        }

        private Runnable progressUpdater = new Runnable() {
            @Override
            public void run() {
                // Each tick moves the lyric highlight, seek bar and start label to the current
                // position; 83500 ms, for example, becomes progress 83500. The updater then
                // reposts itself 100 ms later.
                int current = player.getCurrentPosition();
                lrcView.updateTime((long) current);
                seekBar.setProgress(current);
                startTimeText.setText(lrcView.formatTime(current));
                handler.postDelayed(this, 100);
                // If the LrcView reports no lines, they are loaded again from lrcList.
                if (lrcView.isLrcEmpty() && lrcList != null) {
                    lrcView.setLrcData(lrcList);
                }
            }
        };

        /**
         * Subclasses can override this to supply another layout; buildView expects the lrc_view,
         * lrc_seek, lrc_start, lrc_end, lrc_btn and lrc_colse ids in it.
         */
        protected int getLayoutResId() {
            return R.layout.dialog_lrc;
        }

        // Downloads the audio into a ".cache" file and renames it once complete
        private class LrcDownloadThread extends Thread {

            @Override
            public void run() {
                try {
                    File dirFile = new File(Environment.getExternalStorageDirectory().getPath()
                            + "/CIO/Audio/");
                    // Downloads into the MD5 name plus ".cache", so preparePlayer only sees the
                    // final name once the copy is complete; a later attempt rewrites any partial
                    // .cache.
                    File cacheFile = new File(dirFile, AppStringUtils.md5(url) + ".cache");
                    try (InputStream stream = new URL(url).openConnection().getInputStream();
                         FileOutputStream output = new FileOutputStream(cacheFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = stream.read(buffer)) != -1) {
                            output.write(buffer, 0, length);
                        }
                    }
                    cacheFile.renameTo(new File(dirFile, AppStringUtils.md5(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
