package com.belvavio.apps.data.room.db.table

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class AppModule {
    /**
     * app的id
     */
    @PrimaryKey
    var id = 0

    /**
     * app名称
     */
    var name: String? = null
    /**
     * 类型
     *                       */
    var type: Int? = null

    var logo: String? = null //应答图标
    var urlParam: String? = null //url参数
    //========新加他类型module================
    var group: String? = null
    var sum = 0
    var nativeNu = 0

    /**
     *0：否，  1：是
     *                       */
    var hasRedPoint: Int? = null

    /**
     *0：否，  1：是，用于记录有红点时，打开页面即告诉接口已查看，不再显示红点
     *                       */
    var hasRedDisplay: Int? = null

    /**
     * url地址
     */
    var urlPath: String? = null

    /**
     *0：内部H5，1：第三方H5，用于跳转webView时，指定它的替换逻辑。
     */
    var urlType: Int? = null

    /**
     * True only when hasRedPoint is 1 and hasRedDisplay is not 1. For example, hasRedPoint=1 with
     * hasRedDisplay=null gives true. With hasRedDisplay=1 it gives false.
     */
    fun isDisplayRedPoint(): Boolean {
        return hasRedPoint != null && hasRedPoint == 1 && (hasRedDisplay == null || hasRedDisplay != 1)
    }
}
