/*
 * Inflates the dial-pad layout into a FrameLayout and turns clicks on its twelve key views into
 * listener callbacks. One static map from view id to a {tone, key code} pair decides which views
 * get click listeners and which values are reported. For instances inflated from XML, the
 * listeners are attached in onFinishInflate. For instances built in code with the one-argument
 * constructor, they are attached directly.
 */
package com.belvavio.apps.sip.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.belvavio.apps.sip.R
import java.util.HashMap

class CallDialpad : FrameLayout, View.OnClickListener {

    private var dialKeyListener: OnDialKeyListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.initializeLayout(context)
    }

    constructor(context: Context) : super(context) {
        this.initializeLayout(context)
        // An instance created in code does not go through onFinishInflate, so the keys are wired
        // here; without this loop they would not respond. The !! is safe to reach because every
        // key put into the map is an R.id value.
        for (buttonId in keyToneMap.keys) {
            findViewById<LinearLayout>(buttonId!!).setOnClickListener(this)
        }
    }

    /**
     * Notifies the listener that a key has been pressed.
     *
     * @param buttonId the button pressed
     */
    private fun notifyKeyPressed(buttonId: Int) {
        if (dialKeyListener != null) {
            // Clicks are ignored while no listener is set, and so are clicks from views whose id
            // is not in the map.
            if (keyToneMap.containsKey(buttonId)) {
                val dialTuple: IntArray? = keyToneMap[buttonId]
                // The order is swapped relative to storage: index 1 (the key code) goes first and
                // index 0 (the tone) second, to match onTrigger(keyCode, dialTone). For example,
                // the star key calls onTrigger(KEYCODE_STAR, 10).
                dialKeyListener!!.onTrigger(dialTuple!![1], dialTuple!![0])
            }
        }
    }

    private fun initializeLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_dialpad_sip, this, true)
    }

    override fun onClick(v: View) {
        notifyKeyPressed(v.id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each of the twelve ids must exist in view_dialpad_sip; otherwise findViewById returns
        // null and the setOnClickListener call throws.
        for (buttonId in keyToneMap.keys) {
            findViewById<LinearLayout>(buttonId!!).setOnClickListener(this)
        }
    }

    /**
     * 通话拨号盘监听
     */
    interface OnDialKeyListener {
        /**
         * keyCode is an Android KeyEvent code, and dialTone is 0–9 for the digits, 10 for star and
         * 11 for pound.
         */
        fun onTrigger(keyCode: Int, dialTone: Int)
    }

    fun setOnDialKeyListener(listener: OnDialKeyListener?) {
        dialKeyListener = listener
    }

    companion object {
        /**
         * 按钮id key-dial tone map.
         * first element is the dial tone, second is the key code
         */
        @SuppressLint("UseSparseArrays")
        private val keyToneMap: MutableMap<Int?, IntArray?> = HashMap()

        init {
            keyToneMap.put(R.id.dial_pad_big_layout_0, intArrayOf(0, KeyEvent.KEYCODE_0))
            keyToneMap.put(R.id.dial_pad_big_layout_1, intArrayOf(1, KeyEvent.KEYCODE_1))
            keyToneMap.put(R.id.dial_pad_big_layout_2, intArrayOf(2, KeyEvent.KEYCODE_2))
            keyToneMap.put(R.id.dial_pad_big_layout_3, intArrayOf(3, KeyEvent.KEYCODE_3))
            keyToneMap.put(R.id.dial_pad_big_layout_4, intArrayOf(4, KeyEvent.KEYCODE_4))
            keyToneMap.put(R.id.dial_pad_big_layout_5, intArrayOf(5, KeyEvent.KEYCODE_5))
            keyToneMap.put(R.id.dial_pad_big_layout_6, intArrayOf(6, KeyEvent.KEYCODE_6))
            keyToneMap.put(R.id.dial_pad_big_layout_7, intArrayOf(7, KeyEvent.KEYCODE_7))
            keyToneMap.put(R.id.dial_pad_big_layout_8, intArrayOf(8, KeyEvent.KEYCODE_8))
            keyToneMap.put(R.id.dial_pad_big_layout_9, intArrayOf(9, KeyEvent.KEYCODE_9))
            // The two non-digit keys take tones after the ten digits: pound uses 11 and star uses
            // 10.
            keyToneMap.put(R.id.dial_pad_big_layout_wei, intArrayOf(11, KeyEvent.KEYCODE_POUND))
            keyToneMap.put(
                R.id.dial_pad_big_layout_star,
                intArrayOf(10, KeyEvent.KEYCODE_STAR)
            )
        }
    }
}
