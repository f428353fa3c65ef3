/*
 * Immutable record of avatar, qq and weixin strings plus an Int version_info.
 */
package com.belvavio.apps.data.room.entity.analysis.personal

data class UploadPicture(
        val avatar: String,
        val qq: String,
        val weixin: String,
        val version_info: Int
)
