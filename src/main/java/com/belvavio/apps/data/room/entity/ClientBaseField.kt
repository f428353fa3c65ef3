/*
 * Base client record fields shared by subclasses, with one helper that chooses a contact number.
 */
package com.belvavio.apps.data.room.entity

open class ClientBaseField {
    var id: String? = null
    var userId: String? = null
    var name: String? = null
    var sex: String? = null
    var postId: String? = null
    var company: String? = null
    var cid: String? = null
    var collect: Int? = null
    var telephone: String? = null
    var mark: Int = 0
    var mobilePhone: String? = null
    var ctime: Long = 0
    var add_time: Long = 0
    var contact_time: Long = 0
    var isCheck: Boolean = false

    fun getPhone(): String? {
        // An empty or null mobilePhone falls back to telephone, which may itself be null.
        return if (mobilePhone.isNullOrEmpty()) {
            telephone
        } else mobilePhone
    }
}
