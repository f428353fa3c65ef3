/*
 * Loads sea lists, label groups and sea clients from ClientRepository into LiveData that the UI
 * observes, and passes results of receiving or operating on clients back through caller callbacks.
 * Each method runs its repository call inside launchUI, whose errorBlock receives a code and a
 * message. One lazily created repository serves every method.
 */
package com.belvavio.apps.client.ui.sea.vm

import androidx.lifecycle.MutableLiveData

import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.sea.ClientSea
import com.belvavio.apps.data.room.entity.request.ClientSeaRequest

class ClientSeaViewModel : BaseViewModel() {

    private val clientRepository by lazy { ClientRepository() }

    val seaLiveData: MutableLiveData<List<ClientSea>> = MutableLiveData()
    val labelLiveData: MutableLiveData<List<ClientLabelGroupAnalysis>> = MutableLiveData()
    /**
     * Starts at 0, so observers see a count before the first load.
     */
    val totalLiveData: MutableLiveData<Int> = MutableLiveData(0)
    val clientLiveData: MutableLiveData<List<ClientInfo>> = MutableLiveData()

    val clientErrorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * 获取公海列表
     */
    fun getSeaList(onCall: () -> Unit) {
        // On failure the list becomes null and a toast is shown for every error code; onCall is
        // not run.
        launchUI(errorBlock = { code, msg ->
            seaLiveData.value = null
            TipsToast.showTips("$code - $msg")
        }) {
            seaLiveData.value = clientRepository.getClientSea()
            onCall()
        }
    }

    /**
     * 获取标签组
     */
    fun getLabelGroup(onCall: () -> Unit) {
        launchUI({ code, msg ->
            labelLiveData.value = null
            // Only code 20005 shows a toast; other failures just clear the groups.
            if (code == 20005) TipsToast.showTips("$code - $msg")
        }) {
            labelLiveData.value = clientRepository.getClientLabelGroup()
            onCall()
        }
    }

    /**
     * 获取公海客户列表
     */
    fun getClientSeaList(clientListRequest: ClientSeaRequest) {
        // The message goes to clientErrorLiveData, and clientLiveData keeps its previous list.
        launchUI(errorBlock = { code, msg ->
            clientErrorLiveData.value = msg
            if (code == 20005) TipsToast.showTips("$code - $msg")
        }) {
            val analysis = clientRepository.getClientSeaList(clientListRequest)
            // A null analysis or total posts null here, not 0.
            totalLiveData.value = analysis?.total?.toInt()
            val clientInfos: MutableList<ClientInfo> = mutableListOf()
            // Each entry is wrapped in a new ClientInfo; null data posts an empty list.
            analysis?.data?.forEach {
                val clientInfo = ClientInfo()
                clientInfo.clientInfo = it
                clientInfos.add(clientInfo)
            }
            clientLiveData.value = clientInfos
        }
    }

    /**
     * 领取客户
     */
    fun batchReceiveClient(clientIds: String, onCall: (code: Int?, msg: String?) -> Unit) {
        launchUI(errorBlock = { code, msg ->
            onCall(code, msg)
        }) {
            val result = clientRepository.batchReceiveClient(clientIds)
            // If the repository returns null, onCall is never called.
            result?.let { onCall(it.code, it.msg) }
        }
    }

    /**
     * 操作公海客户
     */
    fun operationSeaClient(
        clientId: String,
        reason: String?,
        action: Int,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        // Failure and success both use onCall, so the caller must tell them apart by code.
        launchUI(errorBlock = { code, msg ->
            onCall(code, msg)
        }) {
            val result = clientRepository.operationSeaClient(clientId, reason, action)
            result?.let { onCall(it.code, it.msg) }
        }
    }
}
