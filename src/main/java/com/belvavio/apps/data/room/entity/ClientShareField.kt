/*
 * Adds a Long sharetime, defaulting to 0, to the base client fields.
 */
package com.belvavio.apps.data.room.entity

open class ClientShareField : ClientBaseField() {
    var sharetime: Long = 0
}
