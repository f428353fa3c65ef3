/*
 * Fetches client label groups into labelLiveData as a flat list of targets, with an unclassified
 * entry at the end. It then pages client lists into the matching target, or into searchLiveData
 * for non-zero search types. getLabelGroup must run first, because getClientList with searchType 0
 * only updates a target already held in labelLiveData.value. With autoCheck, fetched clients are
 * marked checked and collected up to canSelectNum, and further pages are requested recursively. A
 * getLabelGroup failure clears labelLiveData, and code 20005 also shows a toast.
 */
package com.belvavio.apps.client.ui.target.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.client.R
import com.belvavio.apps.client.entity.ClientTarget
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.framework.utils.getStringFromResource
import kotlin.math.ceil

class ClientTargetViewModel : BaseViewModel() {

    val clientRepository by lazy {
        ClientRepository()
    }

    val labelLiveData = MutableLiveData<List<ClientTarget>>()
    val searchLiveData = MutableLiveData<List<ClientBaseField>?>()

    /**
     * Shared across every target and page, so autoCheck selections from different groups count
     * toward one cap.
     */
    val selectClientList = mutableListOf<ClientBaseField>()
    /**
     * Cap for selectClientList; at 0, autoCheck still marks fields checked but adds none of them.
     */
    var canSelectNum = 0

    fun getLabelGroup() {
        launchUI({ code, msg ->
            labelLiveData.value = null
            if (code == 20005) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            val clientLabelGroups = clientRepository.getClientLabelGroup()
            val clientTargetList = mutableListOf<ClientTarget>()
            clientLabelGroups?.forEach { group ->
                group.groups?.forEach {
                    // Only nested groups become targets. Each starts with groups null, so its
                    // first loaded page creates the list.
                    clientTargetList.add(ClientTarget(groups = null, id = it.id, name = it.groupname))
                }
            }

            // Always appended last, with id "-1", so requests for unclassified clients use that id
            // as cid.
            clientTargetList.add(
                ClientTarget(
                    groups = null,
                    id = "-1",
                    name = getStringFromResource(R.string.client_label_unclassified)
                )
            )
            labelLiveData.value = clientTargetList
        }
    }

    //发起加载以及加载更多
    fun getClientList(clientListRequest: ClientListRequest, autoCheck: Boolean = false) {
        launchUI({ code, msg ->
            if (clientListRequest.searchType == 4) {
                TipsToast.showTips("搜索失败：$code - $msg")
                // Only searchType 4 failures clear search results; other failed requests leave
                // both LiveData values unchanged.
                searchLiveData.value = null
            }

            if (code == 20005) {
                TipsToast.showTips("$code - $msg")
            }
        }) {
            val clientListAnalysis = clientRepository.getClientList(clientListRequest)
            if (clientListRequest.searchType == 0) {

                val clientTargetList = labelLiveData.value
                //界面变更同步至数据
                clientTargetList?.let { targets ->
                    val clientTarget = targets.findLast { clientListRequest.cid == it.id }
                    clientTarget?.let { ct ->
                        ct.isLoaded = true
                        clientListAnalysis?.total?.let {
                            ct.count = it.toInt()
                        }

                        // The first page gets a new list copied from the response, and later pages
                        // are appended to it.
                        if (ct.groups == null) {
                            clientListAnalysis?.data?.let {
                                val fields = mutableListOf<ClientBaseField>().apply {
                                    addAll(it)
                                }
                                if (autoCheck) {
                                    fields.forEach { field ->
                                        field.isCheck = true
                                        // Checked per field, so a page fills the selection to
                                        // exactly canSelectNum; fields past that are flagged
                                        // isCheck but not collected.
                                        if (canSelectNum > selectClientList.size) {
                                            selectClientList.add(field)
                                        }
                                    }
                                }

                                ct.groups = fields
                            }
                        } else {
                            clientListAnalysis?.data?.let {
                                if (autoCheck) {
                                    it.forEach { field ->
                                        field.isCheck = true
                                        if (canSelectNum > selectClientList.size) {
                                            selectClientList.add(field)
                                        }
                                    }
                                }
                                ct.groups?.addAll(it)
                            }
                        }
                    }
                    // Reposts the same list so observers see the in-place changes to the target.
                    labelLiveData.value = targets
                    //自动勾选
                    if (autoCheck && clientTarget != null) {
                        // Continues while the cap isn't reached and fewer rows are held than the
                        // reported total. For example, 40 rows with pageSize 20 gives ceil(2.0) =
                        // 2 pages loaded, so page 3 is requested. The request object itself is
                        // mutated.
                        if (selectClientList.size < canSelectNum && clientTarget.groups?.let { it.size < clientTarget.count } == true) {
                            //已加载的页数
                            val loadedPages = if (clientTarget.groups.isNullOrEmpty()) 0 else
                                ceil((clientTarget.groups!!.size.toDouble()) / clientListRequest.pageSize).toInt()
                            //下一页
                            clientListRequest.page = loadedPages + 1
                            getClientList(clientListRequest, true)
                        }
                    }

                }
            } else {
                // Any non-zero searchType just publishes the page's data, which may be null.
                searchLiveData.value = clientListAnalysis?.data
            }
        }
    }
}
