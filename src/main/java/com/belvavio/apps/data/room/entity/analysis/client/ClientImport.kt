/*
 * Immutable value bundling a filename with two field lists and xlsnum; data class equality
 * compares all four fields.
 */
package com.belvavio.apps.data.room.entity.analysis.client

data class ClientImport(
    val filename: String,
    val systemfield: List<ClientImportField>,
    val xlsfield: List<String>,
    val xlsnum: Int
)
