/*
 * Plays an audio clip that is first cached as a file under external storage, named by the MD5 of
 * its URL. `setUrl` either starts `DownRecordThread` or, when the file already exists, prepares
 * the `MediaPlayer` at once; the thread posts message 10 to the handler when it finishes, and that
 * message triggers `preparePlayer`. Taps on the play icon and seek-bar releases start playback,
 * and message 1 then moves the seek bar and elapsed label once a second. `stopRecord` releases the
 * player and drops the handler, so the next `playRecord` call rebuilds both through
 * `initVariables` and prepares again.
 */
package com.belvavio.apps.user.ui.ai.details.view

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

class MediaPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var mediaUrl: String? = null
    private var player: MediaPlayer? = null
    private var handler: Handler? = null
    private var audioFile: File? = null
    /**
     * Reset to true by `setUrl` and `stopRecord`, so the next tap goes through `playRecord` rather
     * than pause/resume.
     */
    private var firstPlay = true
    /**
     * Set by `playRecord` when the player had been released; the prepared listener clears it and
     * calls `playRecord` again once preparation finishes.
     */
    private var playWhenPrepared = false

    private var binding: ViewMediaPlayerBinding?=null

    init {
        binding = ViewMediaPlayerBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        initVariables()
        binding?.ivPlay?.onClick {
            // The first tap starts playback and the refresh loop. Later taps only toggle pause and
            // resume; once the player is released the next tap prepares and plays again.
            if (firstPlay) {
                firstPlay = false
                playRecord()
                binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
            } else {
                if (player?.isPlaying == true) {
                    binding?.ivPlay?.setImageResource(R.mipmap.icon_media_play)
                    player?.pause()
                } else if (player?.isPlaying == false) {
                    binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
                    player?.start()
                }
            }
        }

        binding?.barSeek?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // Seeking acts only on release; the progress is in milliseconds because the bar's max
            // is the clip duration. A seek before the first play also starts playback and the
            // refresh loop.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val progress = binding?.barSeek?.progress
                if (player != null) {
                    if (!player!!.isPlaying && firstPlay) {
                        firstPlay = false
                        binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
                        player!!.start()
                        handler!!.sendEmptyMessage(1)
                    }
                    if (progress != null) {
                        player!!.seekTo(progress)
                    }
                }
            }
        })
    }

    /**
     * Converts milliseconds to "mm:ss", e.g. 75000 gives 75 s and "01:15", and 42000 gives
     * "00:42". Minutes are not capped, so 3700 s gives "61:40".
     */
    private fun formatDuration(duration: Int): String? {
        val second = duration / 1000
        return if (second < 60) {
            "00:" + padTwoDigits(second)
        } else if (second >= 60) {
            val minute = second / 60
            val s = second % 60
            padTwoDigits(minute) + ":" + padTwoDigits(s)
        } else {
            null
        }
    }

    /**
     * Resets the player, points it at the cached file when present, then prepares asynchronously.
     * Duration and seek max are filled in by the prepared listener. An `IOException` from
     * `setDataSource` returns early, leaving the player reset.
     */
    private fun preparePlayer() {
        val mediaPath = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
        if (!mediaPath.exists()) mediaPath.mkdir()
        audioFile = File(mediaPath, Md5Utils.getMD5(mediaUrl))
        if (handler == null || player == null) {
            initVariables()
        }
        player?.reset()
        if (audioFile != null && audioFile!!.exists()) {
            try {
                player?.setDataSource(audioFile?.absolutePath)
            } catch (e: IOException) {
                e.printStackTrace()
                return
            }
        }
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        player?.prepareAsync()
        player?.setOnPreparedListener { mp ->
            binding?.barSeek?.max = mp.duration
            binding?.tvDuration?.text= formatDuration(mp.duration)
            if (playWhenPrepared) {
                playWhenPrepared = false
                playRecord()
            }
        }
        // Pausing instead of stopping keeps the player prepared, so the next tap's `start()` can
        // replay it.
        player!!.setOnCompletionListener { mp ->
            binding?.ivPlay?.setImageResource(R.mipmap.icon_media_play)
            mp.pause()
        }
        binding?.root?.visibility = VISIBLE
        // On a player error the view is hidden and the player is released, which also sets
        // `firstPlay` back to true.
        player!!.setOnErrorListener { mp, what, extra ->
            binding?.root?.visibility = GONE
            stopRecord()
            false
        }
    }

    /**
     * Values below 10 get a leading zero, e.g. 7 gives "07"; all others are printed as they are,
     * e.g. 61 gives "61".
     */
    private fun padTwoDigits(second: Int): String {
        return if (second < 10) {
            "0$second"
        } else if (second in 11..59) {
            second.toString()
        } else if (second == 10) {
            "10"
        } else {
            second.toString()
        }
    }

    /**
     * A released player or handler means preparation must happen first; playback then resumes from
     * the prepared listener through `playWhenPrepared`.
     */
    private fun playRecord() {
        if (player == null || handler == null) {
            playWhenPrepared = true
            preparePlayer()
            return
        }
        firstPlay = false
        binding?.ivPlay?.setImageResource(R.mipmap.icon_media_pause)
        player!!.start()
        handler!!.sendEmptyMessage(1)
    }

    @SuppressLint("HandlerLeak")
    fun initVariables() {
        // 1: refresh progress every second, 10: download finished
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        // The current position in milliseconds matches the seek bar's millisecond
                        // max. The message reposts itself every 1000 ms until `stopRecord` removes
                        // it.
                        binding?.barSeek?.progress = player!!.currentPosition
                        binding?.tvProcess?.text = formatDuration(player!!.currentPosition)
                        handler!!.sendEmptyMessageDelayed(1, 1000)
                    }

                    // Sent by `DownRecordThread` after the rename, so the cached file now exists
                    // for `preparePlayer`.
                    10 -> if (binding != null) {
                        binding?.root?.visibility = VISIBLE
                        preparePlayer()
                    }
                }
            }
        }
        // Creates a fresh player on each call; callers invoke this only when the handler or player
        // is null.
        player = MediaPlayer()
    }

    /**
     * Releasing when the window becomes GONE stops audio and the refresh loop for a hidden view.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == GONE && player != null) {
            stopRecord()
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Downloads into a ".part" file and renames it only after the stream ends. A partial download
     * therefore never carries the cache name that `setUrl` and `preparePlayer` check. On any
     * exception it only prints the trace, so message 10 is not sent and the view stays hidden.
     */
    private class DownRecordThread(
        private val url: String?,
        private val handler: Handler?
    ) : Thread() {
        override fun run() {
            try {
                val conn = URL(url).openConnection()
                val file = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
                val audioFile = File(file, Md5Utils.getMD5(url))
                val partFile = File(file, Md5Utils.getMD5(url) + ".part")
                conn.getInputStream().use { `is` ->
                    FileOutputStream(partFile).use { output: OutputStream ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        while ((`is`.read(buffer).also { len = it }) != -1) {
                            output.write(buffer, 0, len)
                        }
                    }
                }
                partFile.renameTo(audioFile)
                handler?.sendEmptyMessage(10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

     /**
      * Resets the play flags for the new URL. A cached file is prepared immediately; otherwise the
      * view is hidden until the download thread reports completion.
      */
     fun setUrl(url: String?) {
        this@MediaPlayerView.mediaUrl = url
        firstPlay = true
        playWhenPrepared = false
        val mediaPath = File(Environment.getExternalStorageDirectory().path + "/CIO/Audio/")
        if (!mediaPath.exists()) mediaPath.mkdirs()

        audioFile = File(mediaPath, Md5Utils.getMD5(url))
        if (!audioFile!!.exists()) {
            binding?.root?.visibility = GONE
            if (handler == null || player == null) {
                initVariables()
            }
            DownRecordThread(mediaUrl, handler).start()
        } else {
            preparePlayer()
        }
    }

    /**
     * Message 1 is removed before the handler is dropped so the refresh loop cannot touch the
     * released player. The null handler and null player are what make `playRecord` rebuild them
     * later.
     */
    fun stopRecord() {
        firstPlay = true
        if (player != null) {
            handler!!.removeMessages(1)
            handler = null
            player!!.stop()
            player!!.release()
            player = null
        }
    }
}
