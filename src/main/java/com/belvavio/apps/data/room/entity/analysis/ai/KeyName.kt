/*
 * Holds a plain key and name string pair, the element type of AIConfig's list.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

data class KeyName(
    val key: String,
    val name: String
)
