/*
 * Immutable name/value string pair; ClientImport holds a list of these as systemfield.
 */
package com.belvavio.apps.data.room.entity.analysis.client

data class ClientImportField(
    val name: String,
    val value: String
)
