/*
 * Mutable holder of filter, sort and paging values; each field starts at a fixed default that
 * callers overwrite before use.
 */
package com.belvavio.apps.data.room.entity

class SettingRenew {
    var chargeType:Int = 0
    var crmType:Int = 0
    var enterpriseType:Int = 0
    var expiryTime:Int = 0
    var realName:Int = 0
    var enterpriseName:String = ""//企业名称
    var enterpriseId:String = ""//企业id
    var enterprisePhone:String = ""//企业手机号码
    var sortTime:Int = 2
    var sortType:Int = 1
    var depot:Int = 2
    /**
     * The page size is fixed at 10, so only page moves.
     */
    val limit:Int = 10
    var page:Int = 1
}
