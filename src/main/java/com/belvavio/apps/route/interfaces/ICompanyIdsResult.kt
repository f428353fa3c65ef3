/*
 * Lambda-friendly callback that returns nullable ids and names together in one call.
 */
package com.belvavio.apps.route.interfaces

fun interface ICompanyIdsResult {
    fun onResult(ids: String?, names: String?)
}
