/*
 * Runs client-list operations through ClientRepository inside launchUI and reports results either
 * to caller callbacks or to LiveData fields. For the batch and collect calls, the same onCall
 * receives the repository's code and message on success and launchUI's code and message on error.
 * getClientList attaches labels by reading labelLiveData, so getLabelGroup must have loaded labels
 * first, or every item gets a null label list. The error handlers show a toast only for code
 * 20005.
 */
package com.belvavio.apps.client.ui.list.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.client.entity.ClientInfo
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientListAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientStageAnalysis
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.route.DialServiceProvider

class ClientListViewModel : BaseViewModel() {

    private val clientRepository: ClientRepository by lazy { ClientRepository() }

    val labelLiveData = MutableLiveData<List<ClientLabelGroupAnalysis>>()

    val stageLiveData = MutableLiveData<List<ClientStageAnalysis>>()

    /**
     * Starts at 0, but getClientList can set it to null when the result or its total is null.
     */
    val totalLiveData = MutableLiveData(0)

    val clientLiveData =
        MutableLiveData<List<ClientInfo>>()

    val clientErrorLiveData = MutableLiveData<String>()

    fun batchAbandon(
        ids: String,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code: Int?, msg: String? ->
            onCall.invoke(code, msg)
        }) {
            // If the repository returns null, onCall is not invoked from this block.
            clientRepository.batchAbandon(ids)?.let {
                onCall.invoke(it.code, it.msg)
            }
        }
    }

    fun batchClientLabel(
        clientIds: Array<String>,
        cIds: String,
        type: Int,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code: Int?, msg: String? ->
            onCall.invoke(code, msg)
        }) {
            // Passes null for the types array along with the caller's single type; the overload
            // below passes a types array with type fixed at 4.
            clientRepository.batchClientLabel(clientIds, cIds, null, type)?.let {
                onCall.invoke(it.code, it.msg)
            }
        }
    }

    fun batchClientLabel(
        clientIds: Array<String>,
        cIds: Array<String>,
        types: Array<String>?,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code: Int?, msg: String? ->
            onCall.invoke(code, msg)
        }) {
            clientRepository.batchClientLabel(clientIds, cIds, types, 4)?.let {
                onCall.invoke(it.code, it.msg)
            }
        }
    }

    fun batchDelete(
        ids: String,
        reason: String,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code: Int?, msg: String? ->
            onCall.invoke(code, msg)
        }) {
            clientRepository.batchDelete(ids, reason)?.let {
                onCall.invoke(it.code, it.msg)
            }
        }
    }

    fun collectClient(
        clientId: String,
        collectType: Int?,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code: Int?, msg: String? ->
            onCall.invoke(code, msg)
        }) {
            clientRepository.collectClient(clientId, collectType)
                ?.let {
                    // The local DialServiceProvider record is updated only when the server returns
                    // code 0 and a collectType was given; onCall runs either way.
                    if (it.code == 0 && collectType != null) {
                        DialServiceProvider.collectClient(clientId, collectType)
                    }
                    onCall.invoke(it.code, it.msg)
                }
        }
    }

    fun getClientList(clientListRequest: ClientListRequest) {
        launchUI({ code: Int?, msg: String? ->
            clientErrorLiveData.value = msg
            // The error branch always overwrites clientErrorLiveData with msg, which may be null,
            // before the toast check.
            if (code == 20005 && code != null) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            val result: ClientListAnalysis? =
                clientRepository.getClientList(clientListRequest)
            // A null result or total leaves this LiveData holding null rather than 0.
            totalLiveData.value = result?.total?.toInt()
            val items: MutableList<ClientInfo> = mutableListOf()
            result?.data?.forEach {
                val item = ClientInfo()
                item.clientInfo = it
                // Reads labelLiveData synchronously, so labels come from whatever getLabelGroup
                // last stored.
                item.labelList = getLabelList(it.cid)

                items.add(item)
            }
            // When the result or its data is null, an empty list is still posted, so observers get
            // an update rather than nothing.
            clientLiveData.value = items
        }
    }

    fun getLabelGroup(onCall: () -> Unit) {
        launchUI({ code: Int?, msg: String? ->
            labelLiveData.value = null
            if (code == 20005 && code != null) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            labelLiveData.value = clientRepository.getClientLabelGroup()
            onCall.invoke()
        }
    }

    fun getLabelList(cid: String?): List<ClientLabel>? {
        var list: MutableList<ClientLabel>? = null
        if (!cid.isNullOrEmpty()) {
            // Wrapping in commas lets a substring test match only whole comma-separated ids: for
            // cid "3,12", the text ",3,12," contains ",12," but not ",1,".
            val text = ",${cid},"
            labelLiveData.value?.forEach {
                it.groups?.forEach { label ->
                    if (text.contains(",${label.id},")) {
                        // The list is created lazily, so the method returns null rather than an
                        // empty list when cid is null or empty or when no label matches.
                        if (list == null) {
                            list = mutableListOf(label)
                        } else {
                            list!!.add(label)
                        }
                    }
                }
            }
        }
        return list
    }

    fun getStageList(): MutableLiveData<List<ClientStageAnalysis>> {
        launchUI({ code: Int?, msg: String? ->
            stageLiveData.value = null
            if (code == 20005 && code != null) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            stageLiveData.value = clientRepository.getStageList()
        }
        // Returns the LiveData at once, before the launched load finishes; observers receive the
        // list later, or null on error.
        return stageLiveData;
    }

}
