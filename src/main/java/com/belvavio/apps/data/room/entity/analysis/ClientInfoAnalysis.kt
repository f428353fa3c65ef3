package com.belvavio.apps.data.room.entity.analysis

/**
 * 根据客户id获取的客户信息（Info/getClientFind），field_1..field_50 为自定义字段
 */
class ClientInfoAnalysis {
    var name: String? = null
    var sex: String? = null
    var company: String? = null
    var company_name: String? = null
    var coid: String? = null
    var department: String? = null
    var cid: String? = null
    var job: String? = null
    var mobilePhone: String? = null
    var telephone: String? = null
    var fax: String? = null
    var industry: String? = null
    var internet: String? = null
    var address: String? = null
    var email: String? = null
    var birthday: String? = null
    var remark: String? = null
    var pshare: String? = null
    var field_1: String? = null
    var field_2: String? = null
    var field_3: String? = null
    var field_4: String? = null
    var field_5: String? = null
    var field_6: String? = null
    var field_7: String? = null
    var field_8: String? = null
    var field_9: String? = null
    var field_10: String? = null
    var field_11: String? = null
    var field_12: String? = null
    var field_13: String? = null
    var field_14: String? = null
    var field_15: String? = null
    var field_16: String? = null
    var field_17: String? = null
    var field_18: String? = null
    var field_19: String? = null
    var field_20: String? = null
    var field_21: String? = null
    var field_22: String? = null
    var field_23: String? = null
    var field_24: String? = null
    var field_25: String? = null
    var field_26: String? = null
    var field_27: String? = null
    var field_28: String? = null
    var field_29: String? = null
    var field_30: String? = null
    var field_31: String? = null
    var field_32: String? = null
    var field_33: String? = null
    var field_34: String? = null
    var field_35: String? = null
    var field_36: String? = null
    var field_37: String? = null
    var field_38: String? = null
    var field_39: String? = null
    var field_40: String? = null
    var field_41: String? = null
    var field_42: String? = null
    var field_43: String? = null
    var field_44: String? = null
    var field_45: String? = null
    var field_46: String? = null
    var field_47: String? = null
    var field_48: String? = null
    var field_49: String? = null
    var field_50: String? = null
}
