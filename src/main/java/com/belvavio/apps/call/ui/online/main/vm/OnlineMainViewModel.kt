/*
 * Runs CallRepository calls for adding, editing and deleting tasks, fetching the online list and
 * reading or setting the dial interval, each inside BaseViewModel.launchUI with a lambda taking
 * code and message. Every method except getDialInterval forwards that lambda's arguments to its
 * onCall. After the repository call returns, it reports code 0 with a null message.
 */
package com.belvavio.apps.call.ui.online.main.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.call.repository.CallRepository
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallList
import com.belvavio.apps.data.room.entity.request.OnlineListRequest

class OnlineMainViewModel : BaseViewModel() {

    private val callRepository by lazy {
        CallRepository()
    }

    /**
     * Holds the latest fetched list, or null once getOnlineCallMainList's first lambda runs.
     */
    val listLiveData = MutableLiveData<OnlineCallList>()

    /**
     * 删除标签
     */
    fun delTask(title: String?, onCall: (code: Int?, msg: String?) -> Unit) {
        launchUI({ code, msg ->
            onCall.invoke(code, msg)
        }) {
            callRepository.delTask(title)
            // Reached only if delTask returns without throwing.
            onCall.invoke(0, null)
        }
    }

    /**
     * 添加/修改标签
     */
    fun editTask(
        oldTitle: String,
        newTitle: String?,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code, msg ->
            onCall.invoke(code, msg)
        }) {
            callRepository.editTask(oldTitle, newTitle)
            onCall.invoke(0, null)
        }
    }

    /**
     * 添加标签
     */
    fun addTask(title: String, onCall: (code: Int?, msg: String?) -> Unit) {
        launchUI({ code, msg ->
            onCall.invoke(code, msg)
        }) {
            callRepository.addTask(title)
            onCall.invoke(0, null)
        }
    }

    /**
     * 获取在线拨测列表
     */
    fun getOnlineCallMainList(
        mRequest: OnlineListRequest,
        onCall: (code: Int?, msg: String?) -> Unit
    ) {
        launchUI({ code, msg ->
            listLiveData.value = null
            onCall.invoke(code, msg)
        }) {
            listLiveData.value = callRepository.getOnlineCallMainList(mRequest)
            onCall.invoke(0, null)
        }
    }

    fun getDialInterval() {
        // Both lambda arguments are ignored, so no outcome reaches callers.
        launchUI({ _, _ -> }) {
            val bean = callRepository.getDialInterval()
            bean?.apply {
                // Stored only when both bean and seconds are non-null; otherwise the saved
                // interval stays unchanged.
                seconds?.let { SPUtils.setOnlineDialInterval(it) }
            }
        }
    }

    fun setDialInterval(interval: String, onCall: (code: Int?, msg: String?) -> Unit) {
        launchUI({ code, msg ->
            onCall.invoke(code, msg)
        }) {
            callRepository.setDialInterval(interval)
            onCall.invoke(0, null)
        }
    }
}
