/*
 * Holds one AI record with underscore-prefixed fields and a nested Source; it is Serializable, and
 * only userName is mutable and nullable.
 */
package com.belvavio.apps.data.room.entity.analysis.ai

import java.io.Serializable

data class AIData(
    val _id: String,
    val _index: String,
    val _score: Int,
    val _source: Source,
    val _type: String,
    var userName:String?
):Serializable
