/*
 * Immutable value of four Int counts and a uuid string; equality and hashCode cover all five
 * fields.
 */
package com.belvavio.apps.data.room.entity.analysis.client

data class ClientImportSubmit(
    val count: Int,
    val miss_num: Int,
    val repeat_num: Int,
    val success_num: Int,
    val uuid: String
)
