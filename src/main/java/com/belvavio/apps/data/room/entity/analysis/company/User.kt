/*
 * Holds one user record as three non-null strings, department included.
 */
package com.belvavio.apps.data.room.entity.analysis.company

data class User(
    val department: String,
    val id: String,
    val username: String
)
