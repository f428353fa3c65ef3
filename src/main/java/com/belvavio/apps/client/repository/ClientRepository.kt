/*
 * Exposes client, public-pool, label and stage operations as suspend functions, each forwarding
 * its arguments unchanged to the shared HttpRequestHelper instance. The nine query-style calls
 * (lists, options, details, company search) are wrapped in the inherited requestResponse, while
 * the other nine calls are wrapped in getResponse. The class keeps no state of its own, so its
 * methods can be called in any order.
 */
package com.belvavio.apps.client.repository

import com.belvavio.apps.data.network.param.HttpRequestHelper
import com.belvavio.apps.data.network.repository.BaseRepository
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.data.room.entity.request.ClientSeaRequest
import com.belvavio.apps.data.room.entity.request.ClientShareRequest

/**
 * Extends BaseRepository to use its requestResponse and getResponse wrappers, and declares no
 * fields.
 */
class ClientRepository : BaseRepository() {

    //客户列表
    suspend fun getClientList(
        clientListRequest: ClientListRequest
    ) = requestResponse {
        // Because of the safe call, if getInstance() returns null the block yields null instead of
        // making a request; the same pattern holds in every method below.
        HttpRequestHelper.getInstance()?.getClientList(clientListRequest)
    }

    //公海列表
    suspend fun getClientSeaList(
        clientListRequest: ClientSeaRequest
    ) = requestResponse {
        HttpRequestHelper.getInstance()?.getClientSeaList(clientListRequest)
    }

    //客户分享列表
    suspend fun getClientShareList(
        clientListRequest: ClientShareRequest
    ) = requestResponse {
        HttpRequestHelper.getInstance()?.getClientShareList(clientListRequest)
    }

    //获取公海选项
    suspend fun getClientSea() = requestResponse {
        HttpRequestHelper.getInstance()?.getClientSea()
    }

    suspend fun getClientInfoOfId(id: String) = requestResponse {
        HttpRequestHelper.getInstance()?.getClientInfoOfId(id)
    }

    suspend fun operationSeaClient(
        clientId: String,
        userIdStr: String?,
        type: Int
    ) = getResponse {
        // userIdStr may be null and type is passed as given, so this layer checks neither value.
        HttpRequestHelper.getInstance()?.operationSeaClient(clientId, userIdStr, type)
    }

    suspend fun collectClient(
        clientId: String,
        collect: Int?
    ) = getResponse {
        HttpRequestHelper.getInstance()?.collectClient(clientId, collect)
    }

    //客户标签（分组）
    suspend fun getClientLabelGroup() = requestResponse {
        HttpRequestHelper.getInstance()?.getClientLabelGroup()
    }

    suspend fun getClientFieldGroup() = requestResponse {
        HttpRequestHelper.getInstance()?.getClientFieldGroup()
    }

    suspend fun getStageList() = requestResponse {
        HttpRequestHelper.getInstance()?.getStageList()
    }

    suspend fun clientsTransition(
        details_id: String,
        client_id: String,
    ) = getResponse {
        HttpRequestHelper.getInstance()?.clientsTransition(details_id, client_id)
    }

    suspend fun batchDelete(
        ids: String,
        reason: String,
    ) = getResponse {
        // ids arrives as one String rather than a list, so any joining of several ids must happen
        // before this call.
        HttpRequestHelper.getInstance()?.batchDelete(ids, reason)
    }

    suspend fun batchReceiveClient(
        clientIds: String,
    ) = getResponse {
        HttpRequestHelper.getInstance()?.batchReceiveClient(clientIds)
    }

    suspend fun batchAbandon(
        ids: String,
    ) = getResponse {
        HttpRequestHelper.getInstance()?.batchAbandon(ids)
    }

    suspend fun getClientCompanyListOfSearch(
        key: String, userIdStr: String
    ) = requestResponse {
        HttpRequestHelper.getInstance()?.getClientCompanyListOfSearch(key, userIdStr)
    }

    suspend fun addClientInfo(
        info: List<Map<String, String>>,
    ) = getResponse {
        HttpRequestHelper.getInstance()?.addClientInfo(info)
    }

    suspend fun batchClientLabel(
        clientIds: Array<String>,
        cIds: Any,
        oIds: Any?,
        type: Int
    ) = getResponse {
        // cIds is typed Any and oIds Any?, so whatever shape the caller builds reaches the helper
        // unconverted.
        HttpRequestHelper.getInstance()?.batchClientLabel(clientIds, cIds, oIds, type)
    }

    suspend fun updateClientInfo(
        info: List<Map<String, String>>,
    ) = getResponse {
        // info has the same list-of-string-maps shape that addClientInfo takes and is passed
        // through as is.
        HttpRequestHelper.getInstance()?.updateClientInfo(info)
    }
}
