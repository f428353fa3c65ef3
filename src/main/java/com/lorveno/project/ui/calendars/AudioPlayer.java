/*
 * Plays one audio url at a time with no visible controls, caching the file on external storage.
 * play() releases any earlier MediaPlayer and looks for a cache file named by the MD5 of the url.
 * It either plays that file or streams the url while CacheDownloadThread saves a copy for next
 * time. progressHandler only reposts its own message each second while playback runs. stop()
 * cancels it and releases the player, which is why play() recreates both.
 */
package com.lorveno.project.ui.calendars;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorveno.project.R;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.KeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class AudioPlayer {
    private String url;
    private Handler progressHandler;
    private File cacheFile = null;
    private MediaPlayer mediaPlayer;
    private Context context;

    public AudioPlayer(Context context) {
        this.context = context;
        initPlayer();
    }

    private void initPlayer() {
        // Message 1 only reschedules itself every 1000 ms; stop() removes it, which ends the loop.
        progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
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
     * A second call does nothing, since mediaPlayer is already null after the first.
     */
    public void stop() {
        if (mediaPlayer != null) {
            progressHandler.removeMessages(1);
            progressHandler = null;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void play(String url) {
        // Stopping first releases the player from the constructor or from the previous url, so the
        // null check below always builds a new player.
        stop();
        this.url = url;
        try {
            File dirFile = new File(Environment.getExternalStorageDirectory().getPath() +
                    "/CIO/Audio/");
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            // The cache name is the MD5 of the full url, so the same url maps to the same file on
            // every call and in the other players of this package that use this directory and
            // naming.
            cacheFile = new File(dirFile, AppStringUtils.md5(url));
            if (this.progressHandler == null || this.mediaPlayer == null) {
                this.initPlayer();
            }
            if (this.cacheFile.exists()) {
                this.mediaPlayer.setDataSource(this.cacheFile.getAbsolutePath());
            } else {
                // Without a cached copy the url is streamed directly and downloaded in the
                // background at the same time; offline, a toast is shown and the new player is
                // left unprepared.
                if (KeyboardUtils.isNetworkAvailable(this.context)) {
                    this.mediaPlayer.setDataSource(url);
                    new CacheDownloadThread().start();
                } else {
                    Toast.makeText(this.context, this.context.getString(R.string.network_error),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns at once; the prepared listener starts playback and the progress
            // loop when preparation finishes.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                    progressHandler.sendEmptyMessage(1);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    Toast.makeText(context, context.getString(R.string.record_missed) + " 错误码:"
                            + extra, Toast.LENGTH_LONG).show();
                    // Returning false makes MediaPlayer call the completion listener next, so an
                    // error also ends in stop().
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Downloads the audio into a ".cache" file and renames it once complete
    private class CacheDownloadThread extends Thread {
        // Taken when the thread is made, so a later play() with another url cannot change it.
        private final String url = AudioPlayer.this.url;

        @Override
        public void run() {
            try {
                File dirFile = new File(Environment.getExternalStorageDirectory().getPath()
                        + "/CIO/Audio/");
                // Writing under a separate ".cache" name keeps play() from seeing the final name
                // before the download is complete; a partial .cache left by a failed download is
                // truncated and rewritten by the next one.
                File cacheFile = new File(dirFile, AppStringUtils.md5(url) + ".cache");
                try (InputStream stream = new URL(url).openConnection().getInputStream();
                     FileOutputStream output = new FileOutputStream(cacheFile)) {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = stream.read(buffer)) != -1) {
                        output.write(buffer, 0, length);
                    }
                }
                // Only after this rename does play() find the file and read from disk instead of
                // the network.
                cacheFile.renameTo(new File(dirFile, AppStringUtils.md5(url)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
