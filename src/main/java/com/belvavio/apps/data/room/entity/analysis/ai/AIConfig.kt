/*
 * Holds an integer config flag, a list of key-name pairs, an integer-valued settings map and a
 * user id string.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

data class AIConfig(
    val is_config: Int,
    val list: List<KeyName>,
    val setting: Map<String, Int>,
    val user_id_str: String
)
