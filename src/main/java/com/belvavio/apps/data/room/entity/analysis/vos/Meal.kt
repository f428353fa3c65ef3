/*
 * Meal record whose equality and copy cover all four nullable fields.
 */
package com.belvavio.apps.data.room.entity.analysis.vos

data class Meal(
    val expireTime: Long?,
    val goods_id: String?,
    val goods_name: String?,
    val infoGiftTimes: Int?
)
