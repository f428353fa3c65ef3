/*
 * Holds one app entry's title, group, link, logo, parameters and notice; every field is mutable,
 * strings default to null and id to zero.
 */
package com.belvavio.apps.data.room.entity.analysis

class UniversalAppAnalysis {
    var id:Int = 0
    var title: String? = null
    var group_name: String? = null
    var sum: String? = null
    var way: String? = null
    var url: String? = null
    var native_num: String? = null
    var logo: String? = null
    var param: String? = null
    var notice: String? = null
    var type: String? = null
}
