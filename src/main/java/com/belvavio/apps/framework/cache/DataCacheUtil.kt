package com.belvavio.apps.framework.cache

/**
 * 页面之间传递大对象的内存缓存（结果页只带 RESULT_OK，数据放在这里）
 */
class DataCacheUtil private constructor() {

    var object1: Any? = null

    fun cleanCache() {
        object1 = null
    }

    companion object {
        private val instance = DataCacheUtil()

        @JvmStatic
        fun getInstance(): DataCacheUtil = instance
    }
}
