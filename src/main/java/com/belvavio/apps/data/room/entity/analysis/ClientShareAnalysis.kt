/*
 * Holds a list of client share fields and a total, which outside code can read but not assign.
 */
package com.belvavio.apps.data.room.entity.analysis

import com.belvavio.apps.data.room.entity.ClientShareField

class ClientShareAnalysis {
    var data: List<ClientShareField>? = null
        private set
    var total: String? = null
        private set
}
