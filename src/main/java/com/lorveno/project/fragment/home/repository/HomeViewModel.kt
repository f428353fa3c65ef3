/*
 * Runs the repository request inside launchUI and reports through one callback, with code 0 and
 * the data on success.
 */
package com.lorveno.project.fragment.home.repository

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.UniversalAppAnalysis

/**
 * 描述    : 主app的数据操作类
 */
class HomeViewModel : BaseViewModel() {
    /** 数据仓库层 */
    private val homeRepository: HomeRepository by lazy { HomeRepository() }

    /**
     * 获取Tab信息
     */
    fun getAppModule(onCall: (code: Int?, msg: String?, data: List<UniversalAppAnalysis?>?) -> Unit) {
        // This lambda forwards the code and message it receives, with null data.
        launchUI({ code, message -> onCall.invoke(code, message, null) }) {
            val data = homeRepository.getAppModule()
            onCall.invoke(0, "获取成功", data)
        }
    }


}
