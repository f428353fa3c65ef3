/*
 * Builds the parameter objects for the app's server calls. Each public method gets a new
 * HttpRequestParams from createParams with a fixed endpoint string, fills its params map from its
 * arguments, and returns it to the caller to send. The object keeps no state between calls; only
 * getBatchSmsList reads outside state, the stored login phone from SPUtils. Optional inputs are
 * mostly written only when non-null, so the key is left out rather than sent empty. The list
 * builders turn UI-level codes (search type, contact-time filter, source, import scheme) into the
 * keys and values the server expects.
 */
package com.belvavio.apps.data.network.param

import com.google.gson.Gson
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsPush
import com.belvavio.apps.data.room.entity.request.AIConfigRequest
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.data.room.entity.request.ClientFileImportRequest
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.data.room.entity.request.ClientSeaRequest
import com.belvavio.apps.data.room.entity.request.ClientShareRequest
import com.belvavio.apps.data.room.entity.request.OnlineDetailsRequest
import com.belvavio.apps.data.room.entity.request.OnlineListRequest
import java.util.Calendar

object HttpRequestParamHelper {

    /**
     * The one place where builders construct their HttpRequestParams, so each call gets its own
     * new instance and map.
     */
    private fun createParams(httpType: String): HttpRequestParams {
        return HttpRequestParams(httpType)
    }
    //登录
    fun login(username: String, password: String, loginType: Int): HttpRequestParams {
        val mParam = createParams("Info/get_cti_data")
        mParam.params["mobile"] = username
        mParam.params["passwd"] = password
        // "from" is always the constant 1, whatever login path calls this.
        mParam.params["from"] = 1
        return mParam

    }
    //修改密码用于密码修改的参数构建
    fun updatePassWord(info: Map<String, String>): HttpRequestParams {
        val mParam = createParams("Info/update_password_data")
        mParam.params["info"] = info
        return mParam
    }

    fun getClientFieldGroup(): HttpRequestParams {//查询当前登录用户的字段集合
        return createParams("Info/get_clients_field")
    }

    fun downExcel(uuid: String): HttpRequestParams {//用于excel导出返回的参数构建
        val mParam = createParams("clients/downExcel")
        mParam.params["uuid"] = uuid
        return mParam
    }

    fun getUpdateMobilePhone(
        oldMobile: String,
        oldMobileCode: String,
        newMobile: String,
        newMobileCode: String
    ): HttpRequestParams {//用于修改手机号
        val mParam = createParams("Info/updateMobileOk")
        mParam.params["oldmobile"] = oldMobile
        mParam.params["oldmobilecode"] = oldMobileCode
        mParam.params["newmobile"] = newMobile
        mParam.params["newmobilecode"] = newMobileCode
        return mParam
    }

    fun getBatchSmsList(smsID: String?): HttpRequestParams {//用于获取模板短信的分组和条目集合
        val mParam = createParams("YouYouSms/getSmsList")
        // id is sent only when a group id is given; a null smsID asks without one. limit is fixed
        // at 200.
        smsID?.let {
            mParam.params["id"] = it
        }
        mParam.params["limit"] = 200
        // The caller is read from SPUtils when the request is built. If no login phone is stored,
        // the key is left out.
        SPUtils.getLoginPhone()?.let {
            mParam.params["caller"] = it
        }
        return mParam
    }

    fun pushTemplateSms(custId: String?, list:List<BatchSmsPush>): HttpRequestParams {//推送模板短信
        val mParam = createParams("YouYouSms/sendSmsExcelData")
        custId?.let {
            mParam.params["custId"] = it
        }
        mParam.params["info"] = list
        return mParam
    }

    fun getUserInfo(): HttpRequestParams {//获取用户信息
        return createParams("Info/get_personal_data")
    }

    fun uploadPicture(type: Int): HttpRequestParams {//获取上传地址
        // Only 2 and 3 pick their own endpoints. Any other type, such as 0 or 1, falls back to the
        // avatar endpoint.
        val mUrl = when (type) {
            2 -> "Info/uploadQqCode"
            3 -> "Info/uploadWeixin"
            else -> "Info/avatarUpdate"
        }
        return createParams(mUrl)
    }

    fun updateUserInfo(info: Map<String, String>): HttpRequestParams {//用于更新用户信息
        return createParams("Info/update_personal_data").also {
            it.params["info"] = info
        }
    }

    fun getVosMeal(): HttpRequestParams {//获取vos套餐
        return createParams("Info/getUserVosList")
    }

    fun getAppModule(): HttpRequestParams {//获取模块
        val mParam = createParams("Info/getUniversalAppsSet")
        // Fixed arguments: first page, page size 1000, and ctime sent as the Long 0.
        mParam.params["p"] = 1
        mParam.params["pagenum"] = 1000
        mParam.params["ctime"] = 0L
        return mParam
    }

    fun getClientCompanyListOfSearch(key: String, userIdStr: String): HttpRequestParams {//公批客户搜索
        val mParam = createParams("Info/getCompanyList")
        mParam.params["search"] = key
        mParam.params["useridstr"] = userIdStr
        // Fixed status 1 and only the first page of 10 results, so a search returns at most 10
        // companies.
        mParam.params["status"] = 1
        mParam.params["pagenum"] = 10
        mParam.params["pageIndex"] = 1
        return mParam
    }

    fun getLabelGroup(): HttpRequestParams {//获取标签组及其标签集合
        return createParams("Info/getGroupTags")
    }

    fun getClientInfoOfId(id: String): HttpRequestParams {//根据客户id获取客户信息
        val mParam = createParams("Crm/getClientFind")
        mParam.params["clientid"] = id
        return mParam
    }

    fun getClientList(clientListRequest: ClientListRequest): HttpRequestParams {//crm客户集合
        val mParam = createParams("Clients/getCustomerList")
        mParam.params["cid"] = clientListRequest.cid
        mParam.params["field"] = clientListRequest.field
        mParam.params["order"] = "id"
        // An empty search text sends no search key. A searchType outside 0..4 also drops the text
        // without any error.
        if (clientListRequest.searchText.isNotEmpty()) {
            val searchText = clientListRequest.searchText
            when (clientListRequest.searchType) {
                0 -> mParam.params["mobilePhone"] = searchText
                1 -> mParam.params["telePhone"] = searchText
                2 -> mParam.params["name"] = searchText
                3 -> mParam.params["company"] = searchText
                4 -> mParam.params["vague"] = searchText
            }
        }
        // userid is sent only when userIds is non-null; stage is always sent.
        clientListRequest.userIds?.let {
            mParam.params["userid"] = it
        }
        mParam.params["stage"] = clientListRequest.stageId
        // 1-3：最近N天内联系过；4及以上：N天前起未联系（单位：秒）
        if (clientListRequest.contactTimeType > 0) {
            val calendar = Calendar.getInstance()
            // The current instant is taken before the time fields are zeroed, so contact_end is
            // "now" while the start is a midnight.
            val nowSeconds = calendar.timeInMillis / 1000
            // Clearing hour through millisecond moves the calendar to local midnight of today, so
            // the window starts at a day boundary.
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            if (clientListRequest.contactTimeType <= 3) {
                val dayOffset = when (clientListRequest.contactTimeType) {
                    1 -> -3
                    2 -> -7
                    else -> -30
                }
                // DAY_OF_MONTH can go below 1 here. A default (lenient) Calendar rolls that back
                // into the previous month, so on the 2nd with type 2 the value -5 resolves to the
                // 25th of the previous 30-day month. As an example, at 15:00 on the 10th, type 1
                // gives a start of midnight on the 7th and an end of now, a window a little over 3
                // days long.
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + dayOffset
                val startSeconds = calendar.timeInMillis / 1000
                mParam.params["contact_start"] = startSeconds
                mParam.params["contact_end"] = nowSeconds
            } else {
                // Type 4 means 3 days and 5 means 7. Type 6 and every higher value fall to 30
                // days.
                val dayOffset = when (clientListRequest.contactTimeType) {
                    4 -> -3
                    5 -> -7
                    else -> -30
                }
                calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + dayOffset
                val startSeconds = calendar.timeInMillis / 1000
                // Only one cutoff, midnight N days back, is sent. No end bound goes with it.
                mParam.params["not_contact"] = startSeconds
            }
        }
        mParam.params["limit"] = clientListRequest.pageSize
        mParam.params["page"] = clientListRequest.page
        // collect is sent only when present.
        clientListRequest.collect?.let {
            mParam.params["collect"] = it
        }
        return mParam
    }

    fun getStageList(): HttpRequestParams {//获取当前权限的登录的阶段设置
        return createParams("Info/getStageSet")
    }

    fun getClientSea(): HttpRequestParams {//获取公海客户归属数据
        return createParams("clients/range")
    }

    fun getClientSeaList(clientListRequest: ClientSeaRequest): HttpRequestParams {//公海客户列表
        val mParam = createParams("clients/seas")
        mParam.params["cid"] = clientListRequest.cid
        // Unlike the CRM list, this builder has no "vague" search (type 4), and it sends no stage
        // or contact-time filters.
        if (clientListRequest.searchText.isNotEmpty()) {
            val searchText = clientListRequest.searchText

            // Follows the sea page's search menu: 1 is name, 2 is telephone (lowercase key).
            when (clientListRequest.searchType) {
                0 -> mParam.params["mobilePhone"] = searchText
                1 -> mParam.params["name"] = searchText
                2 -> mParam.params["telephone"] = searchText
                3 -> mParam.params["company"] = searchText
            }
        }
        // seas_id and both ordering fields are sent as stored, even when they are empty.
        mParam.params["seas_id"] = clientListRequest.seasId
        mParam.params["limit"] = clientListRequest.pageSize
        mParam.params["page"] = clientListRequest.page
        mParam.params["order_field"] = clientListRequest.orderField
        mParam.params["order_rule"] = clientListRequest.orderRule
        return mParam

    }

    fun getClientShareList(clientListRequest: ClientShareRequest): HttpRequestParams {//分享客户列表获取
        val mParam = createParams("Crm/getShareList")
        // shareTimeType 0 sorts descending. Any other value, not only 1, sorts ascending.
        mParam.params["order"] = if (clientListRequest.shareTimeType == 0) {
            "desc"
        } else {
            "asc"
        }
        if (clientListRequest.searchText.isNotEmpty()) {
            val searchText = clientListRequest.searchText
            when (clientListRequest.searchType) {
                0 -> mParam.params["mobilePhone"] = searchText
                1 -> mParam.params["telePhone"] = searchText
                2 -> mParam.params["name"] = searchText
                3 -> mParam.params["company"] = searchText
            }
        }

        mParam.params["limit"] = clientListRequest.pageSize
        mParam.params["page"] = clientListRequest.page
        return mParam
    }

    fun getCompanyAndDepartment(): HttpRequestParams {//获取公司部门
        return createParams("organization/lists")
    }

    fun collectClient(clientId: String, collect: Int?): HttpRequestParams {//收藏，id传对应客户的id
        val mParam = createParams("Clients/updateCollect")
        mParam.params["clients_id"] = clientId
        // A null collect sends only clients_id.
        collect?.let {
            mParam.params["collect"] = it
        }
        return mParam
    }

    fun batchReceiveClient(clientIds: String): HttpRequestParams {//公海领取
        val mParam = createParams("clients/batchReceive")
        // All ids travel in one string. Whatever joining format the server expects is up to the
        // caller.
        mParam.params["client_ids"] = clientIds
        return mParam
    }

    fun addTask(title: String): HttpRequestParams { //新增任务
        val mParam = createParams("onlineTask/addTask")
        mParam.params.put("title", title)
        return mParam
    }

    fun delTask(taskId: String?): HttpRequestParams { //删除任务
        val mParam = createParams("onlineTask/delTask")
        // A null taskId builds a request with no task_id at all.
        taskId?.let {
            mParam.params.put("task_id", it)
        }
        return mParam
    }

    fun editTask(title: String, taskId: String?): HttpRequestParams {//修改任务
        val mParam = createParams("onlineTask/editTask")
        mParam.params.put("title", title)
        taskId?.let {
            mParam.params.put("task_id", it)
        }
        return mParam
    }

    fun getOnlineCallMainList(mRequest: OnlineListRequest): HttpRequestParams {
        val mParam = createParams("onlineTask/getTaskList")
        mParam.params["page"] = mRequest.page
        mParam.params["limit"] = mRequest.pageSize
        mParam.params["status"] = mRequest.status
        mRequest.startTime?.let {
            mParam.params["start_time"] = it
        }
        mRequest.endTime?.let {
            mParam.params["end_time"] = it
        }
        // source 0 or below is left out. 2 is sent as "0", and any other positive value as its
        // decimal string, for example 1 gives "1" and 3 gives "3". The value is a string here,
        // while page and limit are numbers.
        if (mRequest.source > 0) {
            mParam.params["source"] =
                if (mRequest.source == 2) "0" else mRequest.source.toString()
        }
        return mParam
    }

    fun getOnlineCallDetailList(mRequest: OnlineDetailsRequest): HttpRequestParams {
        val mParam = createParams("onlineTask/getTaskDetails")
        mRequest.taskId?.let {
            mParam.params["task_id"] = it
        }
        // A refresh with pageRefresh 0 asks for page 1. Load-more sends pageLoadMore unchanged, so
        // the caller must have advanced it already.
        val page = if (mRequest.isLoadMore) {
            mRequest.pageLoadMore
        } else {
            if (mRequest.pageRefresh == 0) 1 else mRequest.pageRefresh
        }
        mParam.params["page"] = page
        mParam.params["limit"] = mRequest.limit
        // status and filter_cache go together. filter_cache is 1 only for status 0 and is 0 for
        // every other status. Both are left out when status is null.
        mRequest.status?.let {
            mParam.params["status"] = it
            mParam.params["filter_cache"] = if (it == 0) 1 else 0
        }
        return mParam
    }

    fun getDialInterval(): HttpRequestParams {//拉取间隔时间
        return createParams("onlineTask/getDialInterval")
    }

    fun setDialInterval(interval: String): HttpRequestParams {//设置间隔时间
        val mParam = createParams("onlineTask/setDialInterval")
        mParam.params.put("seconds", interval)
        return mParam
    }

    fun getAIPool(isAdmin: Boolean): HttpRequestParams {//返回外呼取AI池里面的所有数据
        val mParam = createParams("AiTape/getAiCount")
        // The flag goes as the string "1" or "0", not as a boolean.
        mParam.params["admin"] = if (isAdmin) "1" else "0"
        return mParam
    }

    fun getAIList(mRequest: AIListRequest): HttpRequestParams {//获取AI池列表
        val mParam = createParams("AiTape/getAIList")
        mRequest.userId?.let {
            mParam.params["userId"] = it
        }
        mParam.params["type"] = mRequest.intention
        // Each range is sent as a pair only when its start is above 0. An end is sent even if it
        // is 0, and an end with a start of 0 is dropped, so start 0 turns the filter off.
        if (mRequest.contactTimeStart > 0) {
            mParam.params["begin_start_time"] = mRequest.contactTimeStart
            mParam.params["begin_end_time"] = mRequest.contactTimeEnd
        }
        if (mRequest.durationStart > 0) {
            mParam.params["duration_start_time"] = mRequest.durationStart
            mParam.params["duration_end_time"] = mRequest.durationEnd
        }
        mRequest.keyWord?.let {
            mParam.params["keyword"] = it
        }
        mParam.params["page"] = mRequest.page
        mParam.params["limit"] = mRequest.pageSize
        return mParam
    }

    fun getAiConfig(): HttpRequestParams {
        //获取AI配置
        return createParams("AiTape/getAiConfig")
    }

    fun saveAiConfig(aiConfig: AIConfigRequest): HttpRequestParams {
        val mParam = createParams("AiTape/saveAiConfig")
        mParam.params["is_config"] = aiConfig.config
        aiConfig.userIds?.let {
            mParam.params["user_id_str"] = it
        }
        // The work map is turned into one JSON string with a new Gson, so setting travels as text,
        // not as a nested object.
        mParam.params["setting"] = Gson().toJson(aiConfig.workMap)
        return mParam
    }

    fun updateAiInfo(id: String, content: String): HttpRequestParams {
        //根据id修改Ai池
        val mParam = createParams("AiTape/updateAiInfoToId")
        mParam.params["_id"] = id
        mParam.params["callSummary"] = content
        return mParam
    }

    fun addClientInfo(info: List<Map<String, String>>): HttpRequestParams {
        //新增客户信息
        val mParam = createParams("Info/insert_customer_data")
        mParam.params["info"] = info
        // newFlag=1 is sent only by this insert builder. updateClientInfo sends info alone.
        mParam.params["newFlag"] = 1
        return mParam
    }

    fun updateClientInfo(info: List<Map<String, String>>): HttpRequestParams {
        //更新客户信息
        val mParam = createParams("Info/update_customer_data_new")
        mParam.params["info"] = info
        return mParam
    }

    fun batchClientLabel(
        clientIds: Array<String>,
        cIds: Any,
        oIds: Any?,
        type: Int
    ): HttpRequestParams {
        //批量设置客户标签，type为4时附带原标签
        val mParam = createParams("Info/batchSaveClientTags")
        // client_ids is the array itself. cids and old_cids are typed Any, so their shape depends
        // on the caller.
        mParam.params["client_ids"] = clientIds
        mParam.params["cids"] = cIds
        mParam.params["type"] = type
        // old_cids is added only for type 4 with a non-null oIds. For any other type oIds is
        // ignored.
        if (type == 4 && oIds != null) {
            mParam.params["old_cids"] = oIds
        }
        return mParam
    }

    fun clientImportOfFile(request: ClientFileImportRequest): HttpRequestParams {
        val mParam = createParams("clients/secondSubmit")
        request.fileName?.let {
            mParam.params["filename"] = it
        }
        mParam.params["arr"] = request.clientField
        mParam.params["cid"] = request.cid
        // schemeDistinct is mapped with the same table as upClientImportFile's mark: 2 gives
        // "preg1", 3 gives "all", and anything else gives "preg".
        mParam.params["mark"] = when (request.schemeDistinct) {
            2 -> "preg1"
            3 -> "all"
            else -> "preg"
        }
        // The codes cross over: schemeObject 2 sends staff 3 and schemeObject 3 sends staff 2.
        // options is added only with one of them and only when userIds is non-null. Any other
        // schemeObject sends neither key.
        when (request.schemeObject) {
            2 -> {
                mParam.params["staff"] = 3
                request.userIds?.let {
                    mParam.params["options"] = it
                }
            }

            3 -> {
                mParam.params["staff"] = 2
                request.userIds?.let {
                    mParam.params["options"] = it
                }
            }

            else -> {
                //默认
            }
        }

        request.xlsNum?.let {
            mParam.params["xlsnum"] = it
        }
        return mParam
    }

    fun upClientImportFile(cate: Int, mark: Int): HttpRequestParams {
        val mParam = createParams("clients/uploadClientsXls")
        mParam.params["cate"] = cate
        // Keep this table in step with the mark mapping in clientImportOfFile, because both build
        // the same import choice.
        mParam.params["mark"] = when (mark) {
            2 -> "preg1"
            3 -> "all"
            else -> "preg"
        }
        return mParam
    }

    fun batchDelete(ids: String, reason: String): HttpRequestParams {//批量删除客户
        return createParams("clients/batchMyDelete").also {
            it.params["reason"] = reason
            it.params["client_ids"] = ids
        }
    }

    fun batchAbandon(ids: String): HttpRequestParams {//批量放弃客户
        return createParams("clients/batchAbandon").also {
            it.params["client_ids"] = ids
        }
    }

    fun operationSeaClient(clientId: String, userId: String?, type: Int): HttpRequestParams {
        //公海与相关操作
        return if (type == 1) {
            createParams("clients/allot").also {
                it.params["client_ids"] = clientId
                userId?.let { id -> it.params["userid"] = id }
            }
        } else {
            createParams("clients/receive").also {
                it.params["client_id"] = clientId
            }
        }
    }

    fun clientsTransition(details_id: String, client_id: String): HttpRequestParams { //在线任务客户转换
        return createParams("onlineTask/clientsTransition").also {
            // Both ids come from the caller as strings and are sent under the same names.
            it.params["details_id"] = details_id
            it.params["client_id"] = client_id
        }
    }

    fun clientsTransitionCheck(taskId: String?): HttpRequestParams { //客户转换校验
        val mParam = createParams("onlineTask/clientsTransitionCheck")
        // The task id is sent under the key details_id, the same key clientsTransition uses. With
        // a null id no key is sent.
        taskId?.let {
            mParam.params["details_id"] = it
        }
        return mParam
    }


    fun getVerifyCode(phone: String, type: Int): HttpRequestParams {//获取验证码
        // type 1 selects the old-number endpoint, and any other value selects the new-number one.
        // In both cases the phone number goes under the key "message".
        val url = if (type == 1) "Info/SendVerifyOld" else "Info/SendVerifyNew";
        return createParams(url).also {
            it.params["message"] = phone
        }
    }

}
