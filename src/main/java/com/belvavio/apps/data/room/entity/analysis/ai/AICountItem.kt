/*
 * Groups four required integer counters into one immutable value with generated equality and copy.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

data class AICountItem(
    val ai_count: Int,
    val intentional_count: Int,
    val no_handle_count: Int,
    val violation_count: Int
)
