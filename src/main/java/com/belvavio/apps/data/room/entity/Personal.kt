/*
 * Same shape as Company, except that server_ip is non-null.
 */
package com.belvavio.apps.data.room.entity

data class Personal(
        val domain: String,
        val gateway_domain : String,
        val gateway_type : String,
    val sc_port : String,
        val server_ip : String,
        val socket_ip : String
        ) {
    /**
     * Equality ignores it, and copy resets it to null.
     */
    var socket_port : String? = null
        private set
}
