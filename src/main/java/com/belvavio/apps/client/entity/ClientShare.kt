/*
 * Pairs one shared client's ClientShareField record and mutable label list with an isCheck
 * selection flag.
 */
package com.belvavio.apps.client.entity

import com.belvavio.apps.data.room.entity.ClientShareField
import com.belvavio.apps.data.room.entity.analysis.ClientLabel

class ClientShare {
    var isCheck: Boolean = false
    var clientInfo :ClientShareField? = null//客户信息
    var labelList: MutableList<ClientLabel>? = null//客户的标签
}
