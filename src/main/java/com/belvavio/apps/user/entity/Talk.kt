/*
 * An immutable value of six integers and a text, compared field by field.
 */
package com.belvavio.apps.user.entity

data class Talk(
    val BeginTime: Int,
    val ChannelId: Int,
    val EmotionValue: Int,
    val EndTime: Int,
    val SilenceDuration: Int,
    val SpeechRate: Int,
    val Text: String
)
