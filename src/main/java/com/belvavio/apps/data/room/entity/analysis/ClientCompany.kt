/*
 * Read-only client company record; as a data class, its equality, hashing and copy cover all
 * eighteen fields.
 */
package com.belvavio.apps.data.room.entity.analysis

/**
 * telphone is typed Any, so its runtime type must be checked before it is used as text.
 */
data class ClientCompany(
    val address: String,
    val addtime: String,
    val company_name: String,
    val ctime: String,
    val eid: String,
    val email: String,
    val fax: String,
    val id: String,
    val industry: String,
    val internet: String,
    val modifyId: String,
    val modifyname: String,
    val pid: String,
    val remark: String,
    val status: String,
    val telphone: Any,
    val userId: String,
    val username: String
)
