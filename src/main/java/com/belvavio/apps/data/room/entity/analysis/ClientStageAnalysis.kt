/*
 * Holds one client stage record whose six string fields stay null until set inside the class,
 * since every setter is private.
 */
package com.belvavio.apps.data.room.entity.analysis

class ClientStageAnalysis {
    var ctime: String? = null
        private set
    var id: String? = null
        private set
    var num: String? = null
        private set
    var pid: String? = null
        private set
    var status: String? = null
        private set
    var title: String? = null
        private set
}
