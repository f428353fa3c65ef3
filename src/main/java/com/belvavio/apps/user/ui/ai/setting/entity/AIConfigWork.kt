/*
 * Pairs a display name with a key and an integer check flag.
 */
package com.belvavio.apps.user.ui.ai.setting.entity

class AIConfigWork(val name: String, val key: String) {
    var isCheck: Int = 0
}
