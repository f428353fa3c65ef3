/*
 * Groups a target's ClientBaseField records under an id and name, with flags for loaded, checked
 * and folded state and a count.
 */
package com.belvavio.apps.client.entity

import com.belvavio.apps.data.room.entity.ClientBaseField

class ClientTarget(
    var groups: MutableList<ClientBaseField>?,
    val id: String?,
    val name: String?) {
    var isLoaded = false
    var isCheck = false
    var isFold = true//用来控制 客户 折叠
    var count = 0 //客户数量
    
}
