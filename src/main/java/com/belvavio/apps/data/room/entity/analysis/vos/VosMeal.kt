/*
 * Pairs a list of Meal records with a total held as text.
 */
package com.belvavio.apps.data.room.entity.analysis.vos

data class VosMeal (
    val list: List<Meal>,
    val total: String
)
