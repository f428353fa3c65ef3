/*
 * Holds one lazily built HttpInterface from HttpManager, which uses its twelve-second default
 * timeout, and hands it out through getApi.
 */
package com.belvavio.apps.data.network.manager

import com.belvavio.apps.data.network.api.HttpInterface

object ApiManager {

    // created once, on first use
    private val apiService: HttpInterface by lazy {
        HttpManager.create(HttpInterface::class.java)
    }

    fun getApi() : HttpInterface {
        return apiService
    }

}
