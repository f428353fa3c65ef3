/*
 * A compact audio player strip. Given a URL, it caches the audio under a fixed folder on external
 * storage, naming the file by StringUtils.stringToMD5 of the URL. If the file is absent it
 * downloads it on a background thread, then prepares a MediaPlayer and shows play/pause, a seek
 * bar and elapsed and total times. setUrl is the entry point; a finished download posts message
 * 10, whose handler calls prepareAudio. The handler and player are shared state created by
 * initVariables and discarded by stopRecord.
 */
package com.lorveno.project.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class RecordStripView extends LinearLayout {

    @BindView(R.id.record_strip_play)
    ImageView recordStripPlay;
    @BindView(R.id.record_strip_seek)
    SeekBar recordStripSeek;
    @BindView(R.id.record_strip_process)
    TextView recordStripProcess;
    @BindView(R.id.record_strip_duration)
    TextView recordStripDuration;
    @BindView(R.id.record_strip_main)
    RelativeLayout recordStripMain;
    /**
     * True from setUrl until the first play tap or seek; that first action starts the player and
     * the once-a-second progress updates.
     */
    private boolean playWhenReady = false;

    /**
     * Bound to the looper of the thread that runs initVariables; message 1 refreshes progress and
     * message 10 reports a finished download.
     */
    private Handler handler;
    private MediaPlayer mediaPlayer;
    private String url;
    /**
     * Cache location for the current url; its name is stringToMD5 of the url, shared with the
     * download thread.
     */
    private File audioFile = null;

    public RecordStripView(Context context) {
        this(context, null);
    }

    public RecordStripView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordStripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Converts milliseconds to mm:ss using whole seconds. For example, 75400 ms is 75 s, which
     * gives twoDigits(1) + ":" + twoDigits(15) = "01:15", while 9000 ms gives "00:09". The two
     * branches cover every int, so the final null is never returned.
     */
    private String formatTime(int mt) {
        int i = mt / 1000;
        if (i < 60) {
            return "00:" + twoDigits((mt / 1000));
        } else if (i >= 60) {
            return twoDigits((mt / 1000) / 60) + ":" + twoDigits((mt / 1000) % 60);
        }
        return null;
    }

    /**
     * Recomputes the cache path and makes sure a player and handler exist. Existing ones get their
     * pending progress messages cleared and the player reset. It then sets the cached file as the
     * data source and starts asynchronous preparation. A failed setDataSource hides the strip and
     * returns before preparing.
     */
    private void prepareAudio() {
        File tempDir = new File(Environment.getExternalStorageDirectory().getPath()
                + "/CIO/Audio/");
        if (!tempDir.exists()) {
            tempDir.mkdir();
        }
        audioFile = new File(tempDir, StringUtils.stringToMD5(url));
        if (handler == null || mediaPlayer == null) {
            initVariables();
        } else {
            // Removing message 1 ends the old progress loop before reset returns the player to its
            // idle state, where a new data source can be set.
            handler.removeMessages(1);
            mediaPlayer.reset();
        }
        if (audioFile.exists()) {
            try {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
                recordStripMain.setVisibility(GONE);
                return;
            }
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.prepareAsync();
        // When preparation completes, the seek bar's maximum becomes the duration in milliseconds,
        // the same unit that message 1 feeds to it and that seekTo receives.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                recordStripSeek.setMax(mp.getDuration());
                recordStripDuration.setText(formatTime(mp.getDuration()));
            }
        });
        // At the end of playback the icon reverts to play and the player is paused, so the next
        // tap takes the not-playing branch of the click handler.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                recordStripPlay.setImageResource(R.mipmap.ai_play);
                mp.pause();
            }
        });
        recordStripMain.setVisibility(VISIBLE);
        // On a player error the strip is hidden and stopRecord releases the player and drops the
        // handler.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                recordStripMain.setVisibility(GONE);
                stopRecord();
                return false;
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initViews(Context mContext) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.record_strip_view, null);
        ButterKnife.bind(this, inflate);
        addView(inflate);
        initVariables();
        recordStripPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap after setUrl starts playback and the progress loop; after that,
                // taps toggle between pause and start depending on whether the player is playing.
                if (playWhenReady) {
                    playWhenReady = false;
                    startPlayback();
                    recordStripPlay.setImageResource(R.mipmap.ai_pause);
                } else if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    recordStripPlay.setImageResource(R.mipmap.ai_play);
                    mediaPlayer.pause();
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    recordStripPlay.setImageResource(R.mipmap.ai_pause);
                    mediaPlayer.start();
                }
            }
        });
        recordStripSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek bar works in milliseconds, so its progress goes straight to seekTo; a
                // seek before the first tap also starts playback and the progress loop.
                int progress = recordStripSeek.getProgress();
                if (mediaPlayer != null) {
                    if (!mediaPlayer.isPlaying() && playWhenReady) {
                        playWhenReady = false;
                        recordStripPlay.setImageResource(R.mipmap.ai_pause);
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1);
                    }
                    mediaPlayer.seekTo(progress);
                }
            }
        });
    }

    /**
     * Pads values below 10 with a leading zero, so 7 becomes "07". Values from 10 to 59 and those
     * of 60 or more come back as plain digits, so 75 becomes "75". The cases n < 10, n == 10, 10 <
     * n < 60 and n >= 60 cover every int, so null is never returned.
     */
    private String twoDigits(int n) {
        return (n < 10 ? "0" + n : (n > 10 && n < 60 ? "" + n : (n == 10 ? "10"
                : (n < 60 ? null : "" + n))));
    }

    /**
     * Clears playWhenReady, shows the pause icon and starts the player, then sends message 1 to
     * begin the once-a-second updates of the seek bar and elapsed time.
     */
    private void startPlayback() {
        playWhenReady = false;
        recordStripPlay.setImageResource(R.mipmap.ai_pause);
        mediaPlayer.start();
        handler.sendEmptyMessage(1);
    }

    /**
     * Replaces the handler and player with new instances; the player starts in its idle state with
     * no data source.
     */
    public void initVariables() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Message 1 reposts itself one second later on each run, until
                        // removeMessages(1) in prepareAudio or stopRecord ends the loop.
                        recordStripSeek.setProgress(mediaPlayer.getCurrentPosition());
                        recordStripProcess.setText(formatTime(mediaPlayer.getCurrentPosition()));
                        handler.sendEmptyMessageDelayed(1, 1000);
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 10:
                        // Message 10 comes from the download thread after the file is renamed into
                        // place, so prepareAudio runs on the handler's thread rather than the
                        // download thread.
                        if (recordStripMain != null) {
                            recordStripMain.setVisibility(VISIBLE);
                            prepareAudio();
                        }
                        break;
                }
            }
        };
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // When the window becomes GONE, stopRecord discards the player and handler; prepareAudio
        // builds new ones when either is null.
        if (visibility == View.GONE) {
            if (mediaPlayer != null) stopRecord();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * 其他声音开始播放前暂停本条录音
     */
    public void stopPlay() {
        pauseRecord();
    }

    /**
     * 页面关闭时释放播放器
     */
    public void release() {
        stopRecord();
    }

    /**
     * Pauses only while the player is playing and swaps the icon to play; an idle or released
     * player is left untouched.
     */
    public void pauseRecord() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            recordStripPlay.setImageResource(R.mipmap.ai_play);
            mediaPlayer.pause();
        }
    }

    public void setUrl(String url) {
        this.url = url;
        // Setting playWhenReady here makes the first tap or seek start playback.
        playWhenReady = true;
        File tempDir = new File(Environment.getExternalStorageDirectory().getPath() + "/CIO/Audio/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        audioFile = new File(tempDir, StringUtils.stringToMD5(url));
        // With no cached file the strip stays hidden while a background download runs; otherwise
        // the cached file is prepared at once.
        if (!audioFile.exists()) {
            recordStripMain.setVisibility(GONE);
            new DownRecordThread().start();
        } else {
            prepareAudio();
        }
    }

    public void stopRecord() {
        if (mediaPlayer != null) {
            // Pending progress messages are removed before the handler reference is dropped. The
            // player is stopped and released before being nulled, which is the state the null
            // checks elsewhere test for.
            handler.removeMessages(1);
            handler = null;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Streams the url into a ".cache" file beside the final path in 1 KB chunks, then renames it.
     * A partly downloaded file therefore never carries the name that setUrl and prepareAudio check
     * for. Any exception is only printed, so the strip stays hidden.
     */
    private class DownRecordThread extends Thread {

        @Override
        public void run() {
            try {
                URL sourceUrl = new URL(url);
                URLConnection conn = sourceUrl.openConnection();
                File dir = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/CIO/Audio/");
                File tempFile = new File(dir, StringUtils.stringToMD5(url) + ".cache");
                try (InputStream inputStream = conn.getInputStream();
                     OutputStream outputStream = new FileOutputStream(tempFile)) {
                    byte[] buffer = new byte[1024];
                    int len = -1;
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                }
                tempFile.renameTo(new File(dir, StringUtils.stringToMD5(url)));
                // Message 10 hands control back to the handler's thread, which shows the strip and
                // prepares the player.
                handler.sendEmptyMessage(10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
