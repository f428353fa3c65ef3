/*
 * Pairs a custom field key with a value, where only the value may be null.
 */
package com.belvavio.apps.data.room.entity.analysis

data class ClientCustomField(
    val key: String,
    val value: String?
)
