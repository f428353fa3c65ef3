/*
 * Shows a centered popup with play/pause, a seek bar and elapsed and total time for one audio url,
 * playing it through a MediaPlayer that caches the file on external storage. The constructor
 * normalizes the url and creates the player. play() builds the popup, shows it over the anchor
 * view and calls prepareMedia. prepareMedia reads the MD5-named cache file, or streams the url
 * while PopupDownloadThread stores a copy. A handler message refreshes the bar and position label
 * each second. Completion, and errors through it, dismiss the popup, and dismissal releases the
 * player, which prepareMedia recreates on the next play().
 */
package com.lorveno.project.ui.calendars;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.KeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class PopupAudioPlayer {
    private MediaPlayer mediaPlayer;
    private PopupWindow popup;
    private int sourceType;
    private Context context;
    private String url;
    private Handler progressHandler;
    private ImageView playButton;
    private SeekBar progressBar;
    private TextView durationText, positionText;
    private File cacheFile = null;

    public PopupAudioPlayer(Context context, String url, int sourceType) {
        // Returns with every field unset; AudioLrcClickListener does not reach this case, because
        // it returns before building a player for an empty url.
        if (AppStringUtils.isEmpty(url)) {
            return;
        }
        this.sourceType = sourceType;
        this.context = context;
        if (sourceType != 36 && !url.contains("http://") && !url.contains("https://") && url.toLowerCase()
                .endsWith(".mp3")) {
            if (!FileAccessor.isLocalStorage(context, url)) {
                url = "http://203.0.113.10:8081/play_files_ec.php?f_path=" + url;
            }
        }
        if (sourceType == 36 && !url.contains("http://") && !url.contains("https://")) {
            url = "http://" + url;
        }
        this.url = url;
        initPlayer();
    }

    /**
     * Converts milliseconds to mm:ss using whole seconds: 75400 gives 75, which is 60 or more, so
     * "01:15", and 42000 gives "00:42". Lengths of an hour or more keep counting minutes, so
     * 3700000 gives "61:40".
     */
    private String formatTime(int length) {
        Integer minute = length / 1000;
        String str = null;
        if (minute < 60) {
            str = "00:" + padTime(minute);
        } else if (minute >= 60) {
            str = padTime(minute / 60) + ":" + padTime(minute % 60);
        }
        return str;
    }

    /**
     * Left-pads values under 10 with a zero, so 7 becomes "07"; 10 and above come back as plain
     * digits.
     */
    private String padTime(int c) {
        if (c < 10) {
            return "0" + c;
        } else if (c > 10 && c < 60) {
            return "" + c;
        } else if (c == 10) {
            return "10";
        } else if (c < 60) {
            return null;
        }
        return "" + c;
    }

    private void prepareMedia() {
        try {
            File dirFile = new File(Environment.getExternalStorageDirectory().getPath() +
                    "/CIO/Audio/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            cacheFile = new File(dirFile, AppStringUtils.md5(url));
            // A dismissal nulls both fields, so a second play() on the same instance gets a fresh
            // MediaPlayer here.
            if (progressHandler == null || mediaPlayer == null) {
                initPlayer();
            }
            if (cacheFile.exists()) {
                mediaPlayer.setDataSource(cacheFile.getAbsolutePath());
            } else {
                if (KeyboardUtils.isNetworkAvailable(context)) {
                    mediaPlayer.setDataSource(url);
                    new PopupDownloadThread().start();
                } else {
                    Toast.makeText(context, context.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                    // Without network or cache, the popup just shown is closed at once; its
                    // dismiss listener then releases the unprepared player.
                    popup.dismiss();
                    return;
                }
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The bar's maximum is the duration in milliseconds, so getCurrentPosition can
                    // be used as progress directly.
                    progressBar.setMax(mp.getDuration());
                    durationText.setText(formatTime(mp.getDuration()));
                    mp.start();
                    // Starts the once-a-second refresh handled in initPlayer.
                    progressHandler.sendEmptyMessage(1);
                }
            });
            mediaPlayer.setOnCompletionListener(new PopupCompletionListener());
            // PopupErrorListener returns false, so MediaPlayer follows an error with the
            // completion callback, which closes the popup.
            mediaPlayer.setOnErrorListener(new PopupErrorListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initPlayer() {
        // Message 1 refreshes the seek bar and position label and reposts itself every 1000 ms
        // until the dismiss listener removes it.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        progressBar.setProgress(mediaPlayer.getCurrentPosition());
                        positionText.setText(formatTime(mediaPlayer.getCurrentPosition()));
                        progressHandler.sendEmptyMessageDelayed(1, 1000);
                        break;
                    default:
                        break;
                }
            }
        };
        mediaPlayer = new MediaPlayer();
    }

    /**
     * The anchor view only supplies the window for showAtLocation; the popup is centered in that
     * window, not placed at the view.
     */
    public void play(View btnMessage) {
        View contentView = LayoutInflater.from(context).inflate(R.layout
                .pop_record_window, null);
        popup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);

        playButton = (ImageView) contentView.findViewById(R.id.play_iv);
        progressBar = (SeekBar) contentView.findViewById(R.id.play_process_sb);
        durationText = (TextView) contentView.findViewById(R.id.play_duration);
        positionText = (TextView) contentView.findViewById(R.id.play_process);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.bofang);
                    mediaPlayer.pause();
                } else if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                    playButton.setImageResource(R.drawable.zanting);
                    mediaPlayer.start();
                }
            }
        });

        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the user lets go of the thumb, to the millisecond value where it
                // was released.
                int max = progressBar.getProgress();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(max);
                }
            }
        });

        popup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Stops the refresh loop before releasing, so handleMessage does not read a
                // released player; nulling both fields lets prepareMedia rebuild them.
                if (mediaPlayer != null) {
                    progressHandler.removeMessages(1);
                    progressHandler = null;
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        popup.showAtLocation(btnMessage, Gravity.CENTER, 0, 0);
        // prepareMedia runs after the popup is shown because its prepared listener uses the views
        // found above, and it may dismiss the popup.
        prepareMedia();
    }

    private class PopupCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            popup.dismiss();
        }
    }

    private class PopupErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Toast.makeText(context, context.getString(R.string.record_missed) + " 错误码:" + extra,
                    Toast.LENGTH_LONG).show();
            return false;
        }

    }

    // Downloads the audio into a ".cache" file and renames it once complete
    private class PopupDownloadThread extends Thread {

        @Override
        public void run() {
            try {
                File dirFile = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/CIO/Audio/");
                // Same .cache-then-rename scheme as the other players, sharing MD5-named files in
                // the same directory.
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
