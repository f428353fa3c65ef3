/*
 * Mutable request holding a config number, optional user ids and a string-to-int map.
 */
package com.belvavio.apps.data.room.entity.request

class AIConfigRequest {
    /**
     * LinkedHashMap iterates entries in the order they were first inserted.
     */
    val workMap: MutableMap<String, Int> = LinkedHashMap()
    var config: Int = 0
    var userIds: String? = null
}
