/*
 * Wraps remote calls for outbound-call lists and details, client label groups, tasks, batch SMS
 * and the dial interval as suspend functions. Each method fetches the API service from
 * HttpRequestHelper and forwards its arguments unchanged to the service method of the same name.
 * All of this runs inside requestResponse, inherited from BaseRepository. If no service instance
 * exists, the block yields null instead of making a request. The class keeps no fields of its own.
 */
package com.belvavio.apps.call.repository

import com.belvavio.apps.data.network.param.HttpRequestHelper
import com.belvavio.apps.data.network.repository.BaseRepository
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallList
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDetail
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDialInterval
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsAnalysis
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsPush
import com.belvavio.apps.data.room.entity.request.OnlineDetailsRequest
import com.belvavio.apps.data.room.entity.request.OnlineListRequest

class CallRepository : BaseRepository() {
    //获取在线外呼详情列表
    suspend fun getOnlineCallDetailList(mRequest: OnlineDetailsRequest): OnlineDetail? = requestResponse {
        // The instance is fetched inside the block, so a missing service ends this call before any
        // request is made. The lambda then yields null rather than throwing.
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.getOnlineCallDetailList(mRequest)
    }

    //获取在线外呼主列表
    suspend fun getOnlineCallMainList(mRequest: OnlineListRequest): OnlineCallList? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.getOnlineCallMainList(mRequest)
    }

    //获取客户标签分组数量
    suspend fun getClientLabelGroup(): List<ClientLabelGroupAnalysis>? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.getClientLabelGroup()
    }

    //添加任务
    suspend fun addTask(title: String): Any? = requestResponse {
        // Methods typed Any? hand back the reply untyped, so callers must cast it to read any
        // field.
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.addTask(title)
    }

    //任务重命名
    suspend fun editTask(title: String, taskId: String?): Any? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        // The nullable taskId is forwarded as is; this layer does no check on it.
        apiService.editTask(title, taskId)
    }

    //删除任务
    suspend fun delTask(taskId: String?): Any? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.delTask(taskId)
    }

    //移入转交客户
    suspend fun clientsTransitionCheck(taskId: String?): Any? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.clientsTransitionCheck(taskId)
    }

    //获取批量短信列表
    suspend fun getBatchSmsList(taskId: String?): List<BatchSmsAnalysis>? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        apiService.getBatchSmsList(taskId)
    }

    //模版推送
    suspend fun pushTemplateSms(custId: String?, list: List<BatchSmsPush>): Any? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        // custId and the whole list go to the service in one call, and an empty list passes
        // through unchanged.
        apiService.pushTemplateSms(custId, list)
    }

    //设置在线外呼连拨间隔
    suspend fun setDialInterval(interval: String): String? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        // The interval travels as a String, so any number formatting is left to the caller.
        apiService.setDialInterval(interval)
    }

    //获取在线外呼连拨数据
    suspend fun getDialInterval(): OnlineDialInterval? = requestResponse {
        val apiService = HttpRequestHelper.getInstance() ?: return@requestResponse null
        // Takes no arguments and returns the service's OnlineDialInterval, or null from the block
        // when no instance exists.
        apiService.getDialInterval()
    }
}
