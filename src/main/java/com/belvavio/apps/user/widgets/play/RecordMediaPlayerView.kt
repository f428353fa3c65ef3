/*
 * Plays an audio recording given by URL, caching it on external storage in a file named by the MD5
 * of the URL. setUrl either starts DownRecordThread, which saves the file and posts message 10, or
 * calls prepare directly. prepare loads the cached file and prepares it asynchronously; onPrepared
 * then sets the seek bar and duration and plays if autoPlay is set. While playing, handler message
 * 1 refreshes progress every second. stopRecord releases the player and clears the handler, so the
 * next playRecord rebuilds both through prepare.
 */
package com.belvavio.apps.user.widgets.play

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.smtt.utils.Md5Utils
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ViewMediaPlayerBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL

class RecordMediaPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    private var binding: ViewMediaPlayerBinding? = null
    private var url: String? = null
    private var autoPlay = false
    private var mediaPlayer: MediaPlayer? = null
    private var handler: Handler? = null
    private var audioFile: File? = null
    /**
     * True until playback starts through playRecord or a seek, and reset by setUrl and stopRecord;
     * the click handler uses it to tell a first play apart from pause and resume.
     */
    private var stopped = true
    init {
        binding = ViewMediaPlayerBinding.inflate(LayoutInflater.from(context)).apply {
            addView(root,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT))
        }
        initVariables();

        // A tap either starts playback when stopped, pauses when playing, or resumes when paused,
        // swapping the icon each time; pausing leaves the message 1 ticks running.
        binding?.ivPlay?.onClick {
            if (stopped) {
                playRecord();
            } else if (mediaPlayer!=null&&mediaPlayer!!.isPlaying) {
                binding?.ivPlay?.setImageResource(R.mipmap.icon_media_play);
                mediaPlayer!!.pause();
            } else if (mediaPlayer!=null&&!mediaPlayer!!.isPlaying) {
                binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause);
                mediaPlayer!!.start();
            }
        }
        binding?.barSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Seeking while stopped starts playback first. The bar's max is the duration in
            // milliseconds, so its progress is passed straight to seekTo; a null progress returns
            // before seeking.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val p: Int? = binding?.barSeek?.progress
                if (mediaPlayer!=null) {
                    if (!mediaPlayer!!.isPlaying && stopped) {
                        stopped = false;
                        binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
                        mediaPlayer!!.start()
                        handler!!.sendEmptyMessage(1)
                    }
                    mediaPlayer?.seekTo(p ?: return)
                }
            }
        })

    }

    /**
     * Whole seconds are split into minutes and seconds, e.g. 75500 ms gives 75 s and "01:15", and
     * 42000 ms gives "00:42"; minutes are not wrapped into hours, so 3725 s gives "62:05".
     */
    private fun formatDuration(duration: Int): String? {
        val durationSeconds = duration / 1000
        val minute: Int
        val second: Int
        val sMinute: String
        val sSecond: String
        if (durationSeconds < 60) {
            minute = 0
            second = durationSeconds
            sMinute = "00"
            sSecond = padTime(second)
            return "$sMinute:$sSecond"
        } else if (durationSeconds >= 60) {
            minute = durationSeconds / 60
            second = durationSeconds % 60
            sMinute = padTime(minute)
            sSecond = padTime(second)
            return "$sMinute:$sSecond"
        }
        return null
    }
    private fun prepare() {
        val home = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
        if (!home.exists()) {
            home.mkdir()
        }
        // setUrl and DownRecordThread build the same MD5-based name, so all three agree on where
        // the cached file lives.
        audioFile = File(home, Md5Utils.getMD5(url))
        if (handler==null||mediaPlayer==null) {
            initVariables();
        }
        if (audioFile!=null&&audioFile!!.exists()) {
            try {
                // reset returns a reused player to the idle state so setDataSource can be called
                // on it again.
                mediaPlayer?.reset()
                mediaPlayer?.setDataSource(audioFile?.absolutePath)
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        }
        mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // prepareAsync returns at once; the duration display and any autoplay wait for onPrepared.
        mediaPlayer?.prepareAsync()
        mediaPlayer?.setOnPreparedListener { player: MediaPlayer ->
            onPrepared(this, player)
        }
        mediaPlayer?.setOnCompletionListener { player: MediaPlayer ->
            onCompletion(this, player)
        }
        binding?.root?.visibility = VISIBLE
        mediaPlayer?.setOnErrorListener { player: MediaPlayer, what: Int, extra: Int ->
            onError(this, player, what, extra)
        }
    }

    private fun onPrepared(view: RecordMediaPlayerView, player: MediaPlayer) {
        // The bar's range is the duration in milliseconds, matching the currentPosition values
        // that message 1 writes into it.
        view.binding?.barSeek?.max = player.duration
        view.binding?.tvDuration?.text = view.formatDuration(player.duration)
        if (view.autoPlay) {
            view.playRecord()
        }
    }

    private fun onCompletion(view: RecordMediaPlayerView, player: MediaPlayer) {
        // The player is paused rather than stopped and stopped stays false, so the next tap takes
        // the resume branch and calls start again.
        view.binding?.ivPlay?.setImageResource(R.mipmap.icon_media_play)
        player.pause()
    }

    private fun onError(view: RecordMediaPlayerView, player: MediaPlayer, what: Int, extra: Int): Boolean {
        // Releases the player and handler; returning false reports the error as not handled.
        view.stopRecord()
        return false
    }

    private fun padTime(time: Int): String {
        // Only values below 10 gain a leading zero, e.g. 7 gives "07"; every other value, 10
        // included, is plain toString.
        return if (time < 10) {
            "0$time"
        } else if (11 <= time && time < 60) {
            time.toString()
        } else if (time == 10) {
            "10"
        } else {
            time.toString()
        }
    }

    @SuppressLint("HandlerLeak")
    fun initVariables() {
        // The no-argument Handler is bound to the looper of the thread running initVariables, so
        // message 10 from the download thread makes prepare run on that thread.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    // progress tick, repeated every second while playing
                    1-> {
                        // Message 1 reposts itself every 1000 ms until stopRecord removes it.
                        binding?.barSeek?.progress = mediaPlayer!!.currentPosition
                        binding?.tvProcess?.text = formatDuration(mediaPlayer!!.currentPosition)
                        handler!!.sendEmptyMessageDelayed(1, 1000)
                    }

                    // download of the audio file finished
                    10 -> {
                        if (binding==null) return
                        binding?.root?.visibility = VISIBLE
                        prepare()
                    }
                }
            }
        }
        // A fresh player in the idle state, ready for setDataSource in prepare.
        mediaPlayer = MediaPlayer()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // When the window goes GONE, the player is released; a later playRecord re-prepares from
        // the cached file.
        if (visibility == GONE && mediaPlayer != null) {
            stopRecord()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    fun playRecord() {
        // After stopRecord both fields are null, so this path re-prepares with autoPlay set, and
        // onPrepared calls playRecord again once the player is ready.
        if (mediaPlayer == null || handler == null) {
            if (url != null) {
                autoPlay = true
                prepare()
            }
            return
        }
        stopped = false;
        binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
        mediaPlayer!!.start()
        // Starts the once-a-second progress updates.
        handler!!.sendEmptyMessage(1)
    }

    @JvmOverloads
    fun setUrl(url: String?,play:Boolean = false) {
        this.url = url
        autoPlay = play
        stopped = true
        val home = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
        if (!home.exists()) {
            home.mkdirs()
        }
        audioFile = File(home, Md5Utils.getMD5(url))
        if (!audioFile!!.exists()) {
            binding?.root?.visibility = GONE
            if (handler==null||mediaPlayer==null) {
                initVariables();
            }
            // The thread keeps the handler reference current at this moment and posts message 10
            // to it when the file is saved.
            DownRecordThread(this.url, handler).start()
        } else {
            prepare()
        }
    }

    fun stopRecord() {
        stopped = true
        if (mediaPlayer != null) {
            // Pending ticks are removed before the handler is dropped, so no queued message 1
            // reads the released player.
            handler!!.removeMessages(1)
            handler = null
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            // A null player is the signal that playRecord and prepare use to re-create the player
            // and handler.
            mediaPlayer = null
        }
    }

    /**
     * Streams the URL in 1024-byte chunks into a .tmp file and renames it to the final name only
     * after the copy completes, so setUrl's exists check does not see a partial download. On any
     * exception the trace is printed and no message is sent, so the view stays hidden.
     */
    private class DownRecordThread(private var url: String?, private var handler: Handler?) :
        Thread() {
        override fun run() {
            try {
                val urlConnection = URL(url).openConnection()
                val inputStream = urlConnection.getInputStream()

                // This directory is the one setUrl creates before starting the thread.
                val home = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
                val tempFile = File(home, Md5Utils.getMD5(url) + ".tmp")
                inputStream.use {
                    val out: OutputStream = FileOutputStream(tempFile)
                    out.use {
                        val bs = ByteArray(1024)
                        var iLen: Int
                        while ((inputStream.read(bs).also { iLen = it }) != -1) {
                            out.write(bs, 0, iLen)
                        }
                    }
                }
                tempFile.renameTo(File(home, Md5Utils.getMD5(url)))
                if (handler==null) return
                handler!!.sendEmptyMessage(10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
