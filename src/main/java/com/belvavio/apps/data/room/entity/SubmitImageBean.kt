/*
 * Serializable pair of a nullable name and URL, filled through the constructor or set later.
 */
package com.belvavio.apps.data.room.entity

import java.io.Serializable

class SubmitImageBean:Serializable {
    var name: String? = null
    var url: String? = null

    constructor()
    constructor(name: String?, url: String?) {
        this.name = name
        this.url = url
    }
}
