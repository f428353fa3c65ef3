/*
 * Describes one client field by name, type and key, with integer edit and required flags; all
 * properties are read-only and default to 0 or null.
 */
package com.belvavio.apps.data.room.entity

class ClientFieldItem {
    /**
     * 是否可编辑
     */
    val is_edit = 0

    /**
     * 是否必填
     */
    val is_required = 0

    /**
     * 期望
     */
    val type = 0
    val msg: Any? = null

    /**
     * 字段名称
     */
    val attribute_name: String? = null

    /**
     * 字段类型
     */
    val attribute_type: String? = null

    /**
     * 字段Key
     */
    val bfield: String? = null

}
