/*
 * Startup task that initializes MMKV on the IO executor, limits MMKV logging to errors and logs
 * the root directory it returns. It depends on InitHelperTask because it takes the application
 * from YHAppHelper, and needWait returning true makes the starter wait for it.
 */
package com.lorveno.project.task

import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.stater.task.Task
import com.belvavio.apps.stater.utils.DispatcherExecutor
import java.util.concurrent.ExecutorService

class InitMMKVTask : Task() {
    override fun run() {
        val rootDir: String = MMKV.initialize(YHAppHelper.application)
        MMKV.setLogLevel(MMKVLogLevel.LevelError)
        LogUtil.d("mmkv root: $rootDir", tag = "MMKV")
    }

    override fun needWait(): Boolean {
        return true
    }

    override fun runOn(): ExecutorService? {
        return DispatcherExecutor.getIOExecutor()
    }

    override fun dependsOn(): MutableList<Class<out Task>> {
        return mutableListOf(InitHelperTask::class.java)
    }
}
