/*
 * Immutable value grouping an Int is_edit with seconds and text strings.
 */
package com.belvavio.apps.data.room.entity.analysis.online

data class OnlineDialInterval(
        val is_edit: Int,
        val seconds: String,
        val text: String
)
