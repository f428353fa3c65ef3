/*
 * Startup task that initializes ARouter with the application and loads the route map. It runs
 * after InitHelperTask, which sets YHAppHelper.application, and the starter waits for it.
 */
package com.lorveno.project.task

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.RouterMapLoader
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.stater.task.Task

class InitARouterTask : Task() {

    override fun run() {
        ARouter.init(YHAppHelper.application)
        RouterMapLoader.load()
    }

    override fun needWait(): Boolean {
        return true
    }

    override fun dependsOn(): MutableList<Class<out Task>> {
        return mutableListOf(InitHelperTask::class.java)
    }

}
