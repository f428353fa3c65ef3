/*
 * Single-method callback that hands a ClientBaseField back to the caller; as a fun interface it
 * accepts a lambda.
 */
package com.belvavio.apps.route.interfaces

import com.belvavio.apps.data.room.entity.ClientBaseField

fun interface IClientInfoResult {
    fun onResult(clientInfo: ClientBaseField)
}
