/*
 * Lambda-friendly callback that delivers a single nullable string.
 */
package com.belvavio.apps.route.interfaces

fun interface IStringResult {
    fun onResult(string: String?)
}
