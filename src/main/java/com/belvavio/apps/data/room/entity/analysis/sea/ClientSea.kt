/*
 * Holds a client pool's id, name and range, readable from outside but assignable only within the
 * class.
 */
package com.belvavio.apps.data.room.entity.analysis.sea

/**
 * 客池数据类
 */
class ClientSea {

    var id: String? = null
        private set

    var name: String? = null
        private set

    var range: String? = null
        private set

}
