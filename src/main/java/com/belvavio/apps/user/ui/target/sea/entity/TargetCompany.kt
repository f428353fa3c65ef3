/*
 * Holds one department or user entry with its parent link, child count and check state.
 */
package com.belvavio.apps.user.ui.target.sea.entity

class TargetCompany(val id: String, val name: String, val parentId: String, var isLabel: Boolean) {
    var childSize: Int = 0
    var isCheck: Boolean = false
}
