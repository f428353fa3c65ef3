/*
 * Groups AppModule entries under an optional name in a list that starts empty.
 */
package com.belvavio.apps.data.room.entity

import com.belvavio.apps.data.room.db.table.AppModule

/**
 * 介绍:首页二级界面列表网络数据解析JavaBean
 */
class AppModuleGroup(
    /**
     * 组名
     */
    var groupName: String? = null
) {
    /**
     * 组件列表
     */
    var appModuleList: MutableList<AppModule> = mutableListOf()

    /**
     * 添加顶级的路由分组
     * @param appModule 路由
     */
    fun addAppModuleList(appModule: AppModule) {
        // There is no duplicate check, and insertion order is kept.
        appModuleList.add(appModule)
    }
}
