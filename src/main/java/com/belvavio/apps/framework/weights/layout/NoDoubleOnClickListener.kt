/*
 * A click listener that forwards a click to noDoubleOnClick only when more than delayTime ms have
 * passed since the last forwarded click. The delay is 2000 ms unless given.
 */
package com.belvavio.apps.framework.weights.layout

import android.view.View

/**
 * 简介：防止点击事件连点空间间隔
 */
abstract class NoDoubleOnClickListener : View.OnClickListener {

    private var lastClickTime: Long = 0
    private var delayTime: Long

    constructor(){
        delayTime = 2000
    }

    constructor(delayTime: Long){
        this.delayTime = delayTime
    }

    abstract fun noDoubleOnClick(v: View?)

    override fun onClick(v: View){
        val currentTime = System.currentTimeMillis()
        // With a 2000 ms delay and a forwarded click at 5000, clicks at 6500 and 7000 are dropped
        // and 7001 passes. Dropped clicks do not restart the window.
        if(currentTime - lastClickTime > delayTime){
            lastClickTime = currentTime
            noDoubleOnClick(v)
        }
    }
}
