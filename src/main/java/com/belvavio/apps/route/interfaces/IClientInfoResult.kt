package com.belvavio.apps.route.interfaces

import com.belvavio.apps.data.room.entity.ClientBaseField

/**
 * Receives the ClientBaseField produced by either IClientService.clientAdd overload.
 */
interface IClientInfoResult {
    fun onResult(clientInfo: ClientBaseField)
}
