/*
 * Serializable holder for text, error and message strings, each null until set.
 */
package com.belvavio.apps.data.room.entity.h5

import java.io.Serializable

class OcrGeneral : Serializable {
    var texts: String? = null
    var error: String? = null
    var message: String? = null
}
