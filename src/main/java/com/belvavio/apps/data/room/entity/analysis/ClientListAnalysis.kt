/*
 * Holds a list of client base fields and a total, which outside code can read but not assign.
 */
package com.belvavio.apps.data.room.entity.analysis

import com.belvavio.apps.data.room.entity.ClientBaseField

class ClientListAnalysis {
    var data: List<ClientBaseField>? = null
        private set
    var total: String? = null
        private set
}
