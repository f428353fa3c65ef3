/*
 * Holds a mutable list of AIData and a separately stored total, which need not equal the list
 * size.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

data class AIList(
    val list: MutableList<AIData>,
    val total: Int
)
