package com.belvavio.apps.user.widgets.play

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.SeekBar
import com.belvavio.apps.user.databinding.ViewRecordPopWindowBinding
import java.util.Locale

/**
 * 录音播放弹窗：在锚点下方显示进度条，打开即播放，关闭即停止
 * @param url 录音地址
 * @param taskTag 记录类型
 */
class PlayRecordPopupWindow(private val context: Context, private val url: String?, private val taskTag: Int) {

    private val binding = ViewRecordPopWindowBinding.inflate(LayoutInflater.from(context))
    private val popupWindow = PopupWindow(binding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    private val handler = Handler(Looper.getMainLooper())
    private var mediaPlayer: MediaPlayer? = null

    private val progressTask = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            binding.playProcessSb.progress = player.currentPosition
            binding.playProcess.text = format(player.currentPosition)
            handler.postDelayed(this, 500)
        }
    }

    init {
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { release() }
        binding.playIv.setOnClickListener {
            val player = mediaPlayer ?: return@setOnClickListener
            if (player.isPlaying) player.pause() else player.start()
        }
        binding.playProcessSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mediaPlayer?.seekTo(seekBar.progress)
            }
        })
    }

    /**
     * 在 anchor 下方显示并开始播放；没有录音地址时不显示
     */
    fun play(anchor: View?) {
        if (url.isNullOrEmpty() || anchor == null) return
        popupWindow.showAsDropDown(anchor)
        mediaPlayer = MediaPlayer().apply {
            setOnPreparedListener {
                binding.playProcessSb.max = it.duration
                binding.playDuration.text = format(it.duration)
                it.start()
                handler.post(progressTask)
            }
            setOnCompletionListener { popupWindow.dismiss() }
            setOnErrorListener { _, _, _ ->
                popupWindow.dismiss()
                true
            }
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                this.release()
                popupWindow.dismiss()
            }
        }
    }

    private fun release() {
        handler.removeCallbacks(progressTask)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun format(ms: Int): String {
        val s = ms / 1000
        return String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60)
    }
}
