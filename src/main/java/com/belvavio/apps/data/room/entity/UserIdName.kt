/*
 * Open, subclassable id, name and avatar holder; every property defaults to null.
 */
package com.belvavio.apps.data.room.entity

open class UserIdName(var id: String? = null, var name: String? = null, var avatar:String? = null)
