/*
 * Plain data class, not a Room entity, holding one app module's name, logo, type, group and URL
 * fields; only id is read-only.
 */
package com.belvavio.apps.data.room.db.table.pojo

data class AppModulePojoWeb (
    val id: Int = 0,
    var name: String? = null,
    var logo: String? = null,
    var type: Int? = null,
    var group: String? = null,
    var nativeNu: Int? = null,
    var urlPath: String? = null,
    var urlParam: String? = null,
    var urlType: Int? = null,
    var sum:Int? = null,
    var hasRedPoint:Int? = null
)
