package com.belvavio.apps.route.interfaces

/**
 * Used by clipPicture to return a single result string, which may be null.
 */
interface IStringResult {
    fun onResult(string: String?)
}
