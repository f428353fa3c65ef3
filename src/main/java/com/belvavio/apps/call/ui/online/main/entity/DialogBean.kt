/*
 * Mutable holder of an icon int, optional name and tag, all defaulted.
 */
package com.belvavio.apps.call.ui.online.main.entity

data class DialogBean(
    var icon: Int = 0,
    var name: String? = null,
    var tag: Int = 0
)
