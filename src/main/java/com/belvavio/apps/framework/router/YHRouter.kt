/*
 * Keeps one process-wide activity event listener inside a singleton, which is created on the first
 * getInstance call. The property setter and withActivityEventListener both replace the listener,
 * and passing null clears it.
 */
package com.belvavio.apps.framework.router

import com.belvavio.apps.common.interfaces.IActivityEventListener

class YHRouter private constructor() {

    private object Singleton {
        val wRouter = YHRouter()
    }

    private var eventListener: IActivityEventListener? = null

    var iActivityEventListener: IActivityEventListener?
        get() = eventListener
        set(listener) {
            eventListener = listener
        }

    companion object {
        @JvmStatic
        fun getInstance() = Singleton.wRouter
    }

    fun withActivityEventListener(iActivityEventListener: IActivityEventListener?) {
        this.iActivityEventListener = iActivityEventListener
    }
}
