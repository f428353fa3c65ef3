/*
 * Loads a page of shared clients through a repository that is created on first use. It publishes
 * the total count, the rows wrapped as ClientShare objects, and any error message through three
 * LiveData fields for the screen to observe.
 */
package com.belvavio.apps.client.ui.share.vm

import androidx.lifecycle.MutableLiveData

import com.belvavio.apps.client.entity.ClientShare
import com.belvavio.apps.client.repository.ClientRepository
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.request.ClientShareRequest

class ClientShareViewModel : BaseViewModel() {

    private val clientRepositoryLazy = lazy {
        ClientRepository()
    }

    private val clientRepository by clientRepositoryLazy

    val totalLiveData = MutableLiveData(0)

    val clientLiveData = MutableLiveData<List<ClientShare>>()

    val clientErrorLiveData = MutableLiveData<String>()

    fun getClientShareList(clientListRequest: ClientShareRequest) {
        launchUI({ code, message ->
            clientErrorLiveData.value = message
            // Every failure posts its message, but only this code also shows a toast with the code
            // and message.
            if (code == 20005) {
                TipsToast.showTips("$code - $message")
            }
        }) {
            val clientSharePage = clientRepository.getClientShareList(clientListRequest)
            totalLiveData.value = clientSharePage?.total?.toInt()
            val list = ArrayList<ClientShare>()
            // A null page or null data still posts an empty list, and a null page sets the total
            // to null.
            clientSharePage?.data?.forEach {
                val share = ClientShare()
                share.clientInfo = it
                list.add(share)
            }
            clientLiveData.value = list
        }
    }
}
