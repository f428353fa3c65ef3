/*
 * Flat tree node for a department (isLabel) or person, linked by parentId.
 */
package com.belvavio.apps.user.ui.target.company.entity

class TargetCompany(val id:String, val name:String, var parentId: String, var isLabel:Boolean) {
    var childSize = 0
    var isCheck = false
    var childIds: String? = null

}
