/*
 * Holds application-wide settings and gives resource access through the Application passed to
 * init. The single instance is created lazily in a nested holder object and reached through the
 * instance property. init must run before any resource getter; until then, reading application
 * throws. Only the first init call takes effect, and later calls are ignored.
 */
package com.belvavio.apps.common.utils

import android.app.Application
import android.content.ContentResolver
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class YHUtils private constructor() {

    var isInited = false
        private set
    lateinit var application: Application
        private set
    var deBug = false
    lateinit var oem: String
        private set
    var qlb = 0
    var applicationId = ""


    fun init(app: Application, applicationId: String, oem: String, qlb: Int) {
        // Repeated calls keep the first values, so settings cannot be replaced after startup.
        if (isInited) {
            return
        }
        isInited = true
        application = app
        deBug = false
        this.oem = oem
        this.qlb = qlb
        this.applicationId = applicationId
    }

    private object Singleton {
        val yhUtils = YHUtils()
    }

    companion object {
        @JvmStatic
        val instance: YHUtils
            get() = YHUtils.Singleton.yhUtils
    }

    /**
     * True only when qlb was set to 2.
     */
    fun isQLB(): Boolean {
        return qlb == 2
    }

    fun getColor(id: Int): Int {
        return ContextCompat.getColor(application, id)
    }

    fun getBoolean(id: Int): Boolean {
        return application.resources.getBoolean(id)
    }

    fun getString(id: Int): String {
        return application.resources.getString(id)
    }

    fun getDrawable(id: Int): Drawable? {
        return ContextCompat.getDrawable(application, id)
    }

    fun getContentResolver(): ContentResolver {
        return application.contentResolver
    }
}
