/*
 * Holds one call-list entry; copy() carries only addtime and isTime, so every body field falls
 * back to its default in the copy.
 */
package com.belvavio.apps.data.room.entity.analysis.online

data class CallList(
    val addtime: String,
    val isTime: Boolean = false
) {
    // Populated outside the constructor; not part of equals/hashCode/toString.
    var count: Float = 0f
        private set
    var id: String? = null
        private set
    var position_config: PositionConfig? = null
        private set
    var source: String? = null
        private set
    /**
     * Only title has a public setter; the other body fields can be set only inside this class.
     */
    var title: String? = null
    var called_count: Float = 0f
        private set
}
