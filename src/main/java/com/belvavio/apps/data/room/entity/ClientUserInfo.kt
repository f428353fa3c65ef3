/*
 * Standalone client profile of contact, company and personal details, not derived from
 * ClientBaseField; strings are nullable, and type and first_type default to 0.
 */
package com.belvavio.apps.data.room.entity

class ClientUserInfo {
    var id: String? = null
    var name: String? = null
    var company: String? = null
    var cid: String? = null
    var telephone: String? = null
    var industry: String? = null
    var mobilePhone: String? = null
    var email: String? = null
    var sex: String? = null
    var birthday: String? = null
    var job: String? = null
    var internet: String? = null
    var remark: String? = null
    var fax: String? = null
    var address: String? = null
    var department: String? = null
    var type = 0
    /**
     * Holds extra fields by key; the map and each of its values may be null.
     */
    var customMap: Map<String, String?>? = null
    var coid: String? = null
    var sysId: String? = null
    var pShare: String? = null
    var first_type = 0
}
