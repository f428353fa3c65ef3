/*
 * Holds domain, gateway, port and IP strings set at construction.
 */
package com.belvavio.apps.data.room.entity

data class Company (
        val domain : String,
        val gateway_domain : String,
        val gateway_type : String,
        val sc_port : String,
        val server_ip : String?,
        val socket_ip : String
        ) {
    /**
     * Declared outside the constructor, so equals ignores it.
     */
    var socket_port : String? = null
        private set
}
