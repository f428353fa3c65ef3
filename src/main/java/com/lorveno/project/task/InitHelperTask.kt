package com.lorveno.project.task

import android.app.Application
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.stater.task.Task

class InitHelperTask(val application: Application) : Task() {
    /**
     * Other tasks read the application back from YHAppHelper, so they list this task in dependsOn.
     */
    override fun run() {
        YHAppHelper.init(application, false)
    }

    override fun needWait(): Boolean {
        return true
    }

}
