/*
 * Pairs a required per-user count item with an optional overall one, which may be null.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

data class AICount(
    val all: AICountItem?,
    val user: AICountItem
)
