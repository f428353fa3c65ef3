package com.belvavio.apps.data.room.entity.analysis

/**客户标签分组数据
 */
class ClientLabel(val groupname: String? = null, val id: String? = null, var check: Boolean =
        false)
