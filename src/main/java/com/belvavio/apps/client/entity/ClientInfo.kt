/*
 * Pairs one client's base fields and label list with an isCheck selection flag.
 */
package com.belvavio.apps.client.entity

import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.entity.analysis.ClientLabel

class ClientInfo {
    var isCheck: Boolean = false
    var clientInfo: ClientBaseField? = null//客户信息
    var labelList: List<ClientLabel>? = null//客户的标签
}
