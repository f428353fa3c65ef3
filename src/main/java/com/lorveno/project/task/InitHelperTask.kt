/*
 * Startup task that initializes YHAppHelper, YHUtils with the build's application id and flavor,
 * and LogUtil writing under filesDir/log. The ARouter and MMKV tasks depend on it because they
 * read YHAppHelper.application.
 */
package com.lorveno.project.task

import android.app.Application
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.common.utils.YHUtils
import com.lorveno.project.BuildConfig
import com.belvavio.apps.stater.task.Task

class InitHelperTask(val application: Application) : Task() {
    override fun run() {
        YHAppHelper.init(application, false)
        YHUtils.instance.init(application, BuildConfig.APPLICATION_ID, BuildConfig.FLAVOR, 0)
        LogUtil.init(application, application.filesDir.absolutePath + "/log")
    }

    override fun needWait(): Boolean {
        return true
    }

}
