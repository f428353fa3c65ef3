/*
 * Holds one department record whose four fields are all non-null strings.
 */
package com.belvavio.apps.data.room.entity.analysis.company

data class Department(
    val departmentname: String,
    val id: String,
    val indexs: String,
    val pid: String
)
