/*
 * Fetches the app module list by handing the helper's network call to the inherited
 * requestResponse.
 */
package com.lorveno.project.fragment.home.repository

import com.belvavio.apps.data.network.param.HttpRequestHelper
import com.belvavio.apps.data.network.repository.BaseRepository
import com.belvavio.apps.data.room.entity.analysis.UniversalAppAnalysis

/**
 * 描述    : 主app的数据操作类
 */
class HomeRepository : BaseRepository() {

    /** 获取应用模块信息 */
    suspend fun getAppModule(): List<UniversalAppAnalysis>? =
        requestResponse {
            // If getInstance() returns null, this block yields null.
            HttpRequestHelper.getInstance()?.getAppModule()
        }
}
