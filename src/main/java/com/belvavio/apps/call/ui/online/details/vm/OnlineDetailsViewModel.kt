/*
 * Loads client label groups and in-transit call details through CallRepository and publishes them
 * as LiveData. getLabelGroup must complete before getOnlineCallDetailsList, because matchLabels
 * reads labelLiveData to attach labels to each detail item. On failure, each loader clears its
 * LiveData. Callbacks receive code 0 on success, or the error code and message from launchUI.
 */
package com.belvavio.apps.call.ui.online.details.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.call.repository.CallRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallDetail
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDetail
import com.belvavio.apps.data.room.entity.request.OnlineDetailsRequest

/**
 * @Description 在途详情 vm
 */
class OnlineDetailsViewModel : BaseViewModel() {
    /**
     * The repository is created only on first use.
     */
    private val callRepository: CallRepository by lazy { CallRepository() }

    val labelLiveData: MutableLiveData<List<ClientLabelGroupAnalysis>> = MutableLiveData()

    /** 详情数据 */
    val listLiveData: MutableLiveData<OnlineDetail> = MutableLiveData()

    /**
     * Returns null when cid is null or empty, when labels are not loaded, or when nothing matches.
     * Group ids are compared as strings. For example, with cid ["3","7"] and groups with ids 3 and
     * 5, the result is [group 3]. A group found in several analyses is added once per occurrence.
     */
    private fun matchLabels(cid: List<String>?): List<ClientLabel>? {
        var list: MutableList<ClientLabel>? = null
        if (!cid.isNullOrEmpty()) {
            labelLiveData.value?.let {
                for (analysis in it) {
                    analysis.groups?.forEach { group ->
                        if (cid.contains("${group.id}")) {
                            if (list == null) {
                                list = mutableListOf(group)
                            } else {
                                list?.add(group)
                            }
                        }
                    }
                }
            }
        }
        return list
    }

    fun clientsTransitionCheck(caid: String?, onCall: (Int?, String?) -> Unit) {
        // Errors are forwarded unchanged. Success is reported as code 0 with a null message.
        launchUI({ code, msg -> onCall(code, msg) }) {
            callRepository.clientsTransitionCheck(caid)
            onCall(0, null)
        }
    }

    fun getLabelGroup(onCall: () -> Unit) {
        // On error, stale labels are cleared. Only code 20005 also shows a toast, and onCall runs
        // only on success.
        launchUI({ code, msg ->
            labelLiveData.value = null
            if (code == 20005) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            labelLiveData.value = callRepository.getClientLabelGroup()
            onCall()
        }
    }

    fun getOnlineCallDetailsList(
        mRequest: OnlineDetailsRequest,
        onCall: (Int?, String?) -> Unit
    ) {
        launchUI({ code, msg ->
            listLiveData.value = null
            onCall(code, msg)
        }) {
            var name = callRepository.getOnlineCallDetailList(mRequest)
            var list = name?.data
            // Positioning applies only when an id is given and positionPage is neither 0 nor 1.
            // For example, with positionPage 3, if the id is not on the returned page, pageRefresh
            // is set to 1 and the request is retried once.
            if (mRequest.isPosition && !mRequest.positionId.isNullOrEmpty() && mRequest.positionPage != 1 && mRequest.positionPage != 0) {
                val item = list?.firstOrNull {
                    it.id == mRequest.positionId
                }
                if (item == null) {
                    mRequest.pageRefresh = 1
                    name = callRepository.getOnlineCallDetailList(mRequest)
                    list = name?.data
                }
            }
            // Each item gets the labels whose ids appear in its tags. This uses whatever
            // labelLiveData holds at this moment.
            list?.forEach { it.labelList = matchLabels(it.tags) }
            name?.data = list
            listLiveData.value = name
            onCall(0, null)
        }
    }
}
