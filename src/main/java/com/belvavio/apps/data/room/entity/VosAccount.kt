/*
 * Immutable nullable user id, IP, port and password; the port is stored as text.
 */
package com.belvavio.apps.data.room.entity

data class VosAccount(
    val userId: String?,
    val ip: String?,
    val port: String?,
    val password:String?
)
