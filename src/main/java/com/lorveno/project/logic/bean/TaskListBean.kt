/*
 * Mutable holder whose id and size start at zero and whose name starts as null.
 */
package com.lorveno.project.logic.bean

class TaskListBean {
    var id: Long = 0
    var name: String? = null
    var size: Long = 0
    //是否选中
    var isSelected = false
}
