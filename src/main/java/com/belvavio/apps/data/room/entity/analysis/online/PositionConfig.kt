/*
 * Immutable value pairing a String id with Int line and page numbers.
 */
package com.belvavio.apps.data.room.entity.analysis.online

data class PositionConfig(
        val id: String,
        val line: Int,
        val page: Int
)
