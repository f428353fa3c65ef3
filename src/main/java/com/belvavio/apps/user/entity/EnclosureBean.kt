/*
 * Holds a display name and file path. Size, type and content length are set after construction and
 * are left out of the data class's equals and copy.
 */
package com.belvavio.apps.user.entity

data class EnclosureBean(var displayName: String?, var filePath: String?) {
    var fileSize: String? = null
    var fileType = 0
    var urlContentLength = 0
}
