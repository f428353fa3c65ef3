/*
 * Sends the app's requests to the back-end servers as suspend calls on an HttpInterface service
 * built by HttpManager. Every public method follows the same path. A builder on
 * HttpRequestParamHelper returns a params map, a URL suffix and a qlb value. withLoginParams then
 * adds the stored login keys. The map is serialized by Gson twice, once into an 8-character
 * MD5-derived string and once into a JSON body, and both are posted to either the enterprise or
 * the personal base URL from YHIPConfig. All callers of the singleton share two lazily built
 * services. The file-level suppression lets this file call library functions whose deprecation
 * level is ERROR, and removing it stops those calls below from compiling.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.belvavio.apps.data.network.param

import com.google.gson.Gson
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.manager.YHIPConfig
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.data.network.api.HttpInterface
import com.belvavio.apps.data.network.manager.HttpManager
import com.belvavio.apps.data.network.response.BaseResponse
import com.belvavio.apps.data.room.entity.LoginInfoAnalysis
import com.belvavio.apps.data.room.entity.analysis.BatchClientAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientCompanySearchAnalsis
import com.belvavio.apps.data.room.entity.analysis.ClientFieldAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientInfoAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientListAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientShareAnalysis
import com.belvavio.apps.data.room.entity.analysis.ClientStageAnalysis
import com.belvavio.apps.data.room.entity.analysis.UniversalAppAnalysis
import com.belvavio.apps.data.room.entity.analysis.ai.AIConfig
import com.belvavio.apps.data.room.entity.analysis.ai.AICount
import com.belvavio.apps.data.room.entity.analysis.ai.AIList
import com.belvavio.apps.data.room.entity.analysis.client.ClientImport
import com.belvavio.apps.data.room.entity.analysis.client.ClientImportSubmit
import com.belvavio.apps.data.room.entity.analysis.company.CompanyAndDepartment
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallList
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDetail
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDialInterval
import com.belvavio.apps.data.room.entity.analysis.personal.UploadPicture
import com.belvavio.apps.data.room.entity.analysis.personal.UserInfoAnalysis
import com.belvavio.apps.data.room.entity.analysis.sea.ClientSea
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsAnalysis
import com.belvavio.apps.data.room.entity.analysis.sms.BatchSmsPush
import com.belvavio.apps.data.room.entity.analysis.vos.VosMeal
import com.belvavio.apps.data.room.entity.request.AIConfigRequest
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.data.room.entity.request.ClientFileImportRequest
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.data.room.entity.request.ClientSeaRequest
import com.belvavio.apps.data.room.entity.request.ClientShareRequest
import com.belvavio.apps.data.room.entity.request.OnlineDetailsRequest
import com.belvavio.apps.data.room.entity.request.OnlineListRequest
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The constructor is private, so callers obtain the object through getInstance and invoke its
 * suspend methods from a coroutine.
 */
class HttpRequestHelper private constructor() {
  companion object {
    /**
     * Stays null until the first getInstance call, then holds the object every later call returns.
     */
    private var instance: HttpRequestHelper? = null
    /**
     * Uses double-checked creation. The outer null test skips the lock once the object exists, and
     * the inner test stops a thread that waited on the lock from building a second one. The
     * declared return type is nullable, so callers must use ?. or !! on the result.
     */
    fun getInstance(): HttpRequestHelper? {
      if (instance == null) {
        synchronized(HttpRequestHelper::class.java) {
          if (instance == null) {
            instance = HttpRequestHelper()
          }
        }
      }
      return instance
    }
  }

  /**
   * HttpManager builds this on first access, and every request below reuses it except the two
   * client import calls.
   */
  private val apiService by lazy {
    HttpManager.create<HttpInterface>(HttpInterface::class.java)
  }

  /**
   * The same interface as apiService, but created with 60 passed as the extra argument to
   * HttpManager.create. Only clientImportOfFile and upClientImportFile use it.
   */
  private val apiTimeOutService by lazy {
    HttpManager.create<HttpInterface>(HttpInterface::class.java, 60)
  }

  /**
   * 添加登录验证参数
   */
  private fun withLoginParams(requestParams: HttpRequestParams): HttpRequestParams {
    // Changes and returns the same params object, so the login keys end up in both the hashed
    // string and the JSON body each caller builds. A key is written only when SPUtils returns
    // non-null. When nothing is stored, neither key is sent, and an "id" or "verify" value already
    // set by the builder is left as it was.
    SPUtils.getLoginId()?.let {
      requestParams.params["id"] = it
    }
    // Like the id above, this overwrites any "verify" entry the param builder may have put in the
    // map.
    SPUtils.getLoginVerify()?.let {
      requestParams.params["verify"] = it
    }
    return requestParams
  }

  /**
   * The JvmName gives this accessor a different JVM name, so it does not clash with the getter the
   * compiler generates for the delegated property of the same name.
   */
  @JvmName("apiServiceOf") private fun getApiService() = apiService

  @JvmName("apiTimeOutServiceOf") private fun getApiTimeOutService() = apiTimeOutService

  /**
   * Each list entry is one client's field map. The server's data is read as a list of
   * BatchClientAnalysis through the interface's addClientInfo endpoint.
   */
  suspend fun addClientInfo(info: List<Map<String, String>>): BaseResponse<ArrayList<BatchClientAnalysis>> {
    // Login keys must be added before the two Gson passes below so that the hashed string and the
    // body describe the same map.
    val requestParams = withLoginParams(HttpRequestParamHelper.addClientInfo(info))
    // The second argument is characters 1 through 8 of the MD5 string of the JSON params; a digest
    // starting "0123456789" gives "12345678". The body serializes the same map again. Gson writes
    // map entries in the map's iteration order, so the two strings match while the map is
    // unchanged between the calls. A digest shorter than 9 characters would make substring throw.
    return getApiService().addClientInfo(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Uses the generic base endpoint, which leaves the response payload untyped (Any?).
   */
  suspend fun addTask(title: String): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.addTask(title))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * ids is a single String passed to the builder unchanged, so joining several ids is up to the
   * caller.
   */
  suspend fun batchAbandon(ids: String): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.batchAbandon(ids))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * cIds and oIds are untyped, so Gson serializes whatever they hold into both the hash and the
   * body. The default Gson() omits map entries whose value is null, so a null oIds stored by the
   * builder produces no field in either string.
   */
  suspend fun batchClientLabel(
    clientIds: Array<String>, cIds: Any, oIds: Any?, type: Int
  ): BaseResponse<Any?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.batchClientLabel(clientIds, cIds, oIds, type))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Both strings go to the builder without checks here, so an empty reason is sent as is.
   */
  suspend fun batchDelete(
    ids: String, reason: String
  ): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.batchDelete(ids, reason))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * clientIds is one String forwarded unchanged; this method does not split it or check it.
   */
  suspend fun batchReceiveClient(clientIds: String): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.batchReceiveClient(clientIds))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Posts to the client import endpoint through the service built with 60, the same one
   * upClientImportFile uses. The result is mapped to ClientImportSubmit.
   */
  suspend fun clientImportOfFile(request: ClientFileImportRequest): BaseResponse<ClientImportSubmit> {
    val requestParams = withLoginParams(HttpRequestParamHelper.clientImportOfFile(request))
    return getApiTimeOutService().clientImportOfFile(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The two ids are handed to the builder in this order and nothing else is added besides the
   * login keys.
   */
  suspend fun clientsTransition(details_id: String, client_id: String): BaseResponse<Any> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.clientsTransition(details_id, client_id))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * taskId may be null. If the builder stores that null, Gson leaves the entry out of both the
   * hash and the body.
   */
  suspend fun clientsTransitionCheck(taskId: String?): BaseResponse<Any> {
    val requestParams = withLoginParams(HttpRequestParamHelper.clientsTransitionCheck(taskId))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * collect is a nullable Int forwarded as is. A null value is dropped from the JSON in the same
   * way as other null map values.
   */
  suspend fun collectClient(clientId: String, collect: Int?): BaseResponse<Any> {
    val requestParams = withLoginParams(HttpRequestParamHelper.collectClient(clientId, collect))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Same nullable-id handling as clientsTransitionCheck, sent to the generic base endpoint.
   */
  suspend fun delTask(taskId: String?): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.delTask(taskId))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Uses the baseString endpoint, so the response data, if any, arrives as a String? that the
   * caller must check for null.
   */
  suspend fun downExcel(
    uuid: String
  ): BaseResponse<String?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.downExcel(uuid))
    return getApiService().baseString(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The title and a nullable taskId are forwarded, and the reply is untyped like the other task
   * calls.
   */
  suspend fun editTask(title: String, taskId: String?): BaseResponse<Any?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.editTask(title, taskId))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The builder flattens the filter fields of AIListRequest into the params map. The reply is
   * parsed as AIList.
   */
  suspend fun getAIList(mRequest: AIListRequest): BaseResponse<AIList?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getAIList(mRequest))
    return getApiService().getAIList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * isAdmin only changes what the builder puts in the map. The reply comes back through the
   * getAICount endpoint as AICount.
   */
  suspend fun getAIPool(isAdmin: Boolean): BaseResponse<AICount?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getAIPool(isAdmin))
    return getApiService().getAICount(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Sends nothing beyond what the builder and the login keys supply. saveAiConfig posts the
   * matching AIConfigRequest back.
   */
  suspend fun getAiConfig(): BaseResponse<AIConfig?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getAiConfig())
    return getApiService().getAIConfig(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent. The reply is a nullable list of
   * UniversalAppAnalysis.
   */
  suspend fun getAppModule(): BaseResponse<List<UniversalAppAnalysis>?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getAppModule())
    return getApiService().getAppModule(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * smsID may be null. The reply is read as a mutable list of BatchSmsAnalysis.
   */
  suspend fun getBatchSmsList(smsID: String?): BaseResponse<MutableList<BatchSmsAnalysis>> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getBatchSmsList(smsID))
    return getApiService().getBatchSmsList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * key and userIdStr are forwarded unchanged. Any trimming or emptiness rule is left to the
   * caller and the builder.
   */
  suspend fun getClientCompanyListOfSearch(key: String, userIdStr: String): BaseResponse<ClientCompanySearchAnalsis> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getClientCompanyListOfSearch(key, userIdStr))
    return getApiService().getClientCompanyListOfSearch(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent, and the reply is a mutable list of
   * ClientFieldAnalysis.
   */
  suspend fun getClientFieldGroup(): BaseResponse<MutableList<ClientFieldAnalysis>> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getClientFieldGroup())
    return getApiService().getClientFieldGroup(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The single id is forwarded to the builder, and the reply is one ClientInfoAnalysis.
   */
  suspend fun getClientInfoOfId(id: String): BaseResponse<ClientInfoAnalysis> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getClientInfoOfId(id))
    return getApiService().getClientInfoOfId(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Params come from the builder named getLabelGroup, while the response goes through the
   * interface's getClientLabelGroup.
   */
  suspend fun getClientLabelGroup(): BaseResponse<MutableList<ClientLabelGroupAnalysis>> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getLabelGroup())
    return getApiService().getClientLabelGroup(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The builder turns ClientListRequest into params. The same interface endpoint also serves
   * getClientSeaList.
   */
  suspend fun getClientList(clientListRequest: ClientListRequest): BaseResponse<ClientListAnalysis?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getClientList(clientListRequest))
    return getApiService().getClientList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent, and the reply is a nullable mutable
   * list of ClientSea.
   */
  suspend fun getClientSea(): BaseResponse<MutableList<ClientSea>?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getClientSea())
    return getApiService().getClientSea(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Reuses the getClientList interface method, so only the URL suffix and params from
   * getClientSeaList differ. The reply is parsed into ClientListAnalysis like the normal client
   * list.
   */
  suspend fun getClientSeaList(clientListRequest: ClientSeaRequest): BaseResponse<ClientListAnalysis?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getClientSeaList(clientListRequest))
    return getApiService().getClientList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The builder maps ClientShareRequest to params, and the reply is read as ClientShareAnalysis.
   */
  suspend fun getClientShareList(clientListRequest: ClientShareRequest): BaseResponse<ClientShareAnalysis?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getClientShareList(clientListRequest))
    return getApiService().getClientShareList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent, and the reply is a nullable
   * CompanyAndDepartment.
   */
  suspend fun getCompanyAndDepartment(): BaseResponse<CompanyAndDepartment?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getCompanyAndDepartment())
    return getApiService().getCompanyAndDepartment(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Reads the value that setDialInterval writes, through the getOnlineDialInterval endpoint.
   */
  suspend fun getDialInterval(): BaseResponse<OnlineDialInterval?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getDialInterval())
    return getApiService().getOnlineDialInterval(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The builder flattens OnlineDetailsRequest into params, and the reply may carry a null
   * OnlineDetail.
   */
  suspend fun getOnlineCallDetailList(mRequest: OnlineDetailsRequest): BaseResponse<OnlineDetail?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getOnlineCallDetailList(mRequest))
    return getApiService().getOnlineCallDetailList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Same pattern as the detail list. Here the declared data type is non-null OnlineCallList.
   */
  suspend fun getOnlineCallMainList(mRequest: OnlineListRequest): BaseResponse<OnlineCallList> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getOnlineCallMainList(mRequest))
    return getApiService().getOnlineCallMainList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent, and the reply is a nullable mutable
   * list of ClientStageAnalysis.
   */
  suspend fun getStageList(): BaseResponse<MutableList<ClientStageAnalysis>?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getStageList())
    return getApiService().getStageList(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Posts to the personal server instead of the enterprise one. The old number and code come
   * first, then the new ones, in the order the builder takes them.
   */
  suspend fun getUpdateMobilePhone(
    oldMobile: String,
    oldMobileCode: String,
    newMobile: String,
    newMobileCode: String
  ): BaseResponse<String?> {
    val requestParams = withLoginParams(
      HttpRequestParamHelper.getUpdateMobilePhone(
        oldMobile, oldMobileCode,
        newMobile, newMobileCode
      )
    )
    return getApiService().baseString(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Fetches from the enterprise server, while updateUserInfo posts changes to the personal server.
   */
  suspend fun getUserInfo(): BaseResponse<UserInfoAnalysis> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getUserInfo())
    return getApiService().getUserInfo(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Sent to the personal server with the login keys added whenever they are stored, so it also
   * works before login when SPUtils returns null.
   */
  suspend fun getVerifyCode(
    phone: String, type: Int
  ): BaseResponse<String?> {
    val requestParams = withLoginParams(HttpRequestParamHelper.getVerifyCode(phone, type))
    return getApiService().baseString(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Only the builder's params and the login keys are sent, and the reply is a nullable VosMeal.
   */
  suspend fun getVosMeal(): BaseResponse<VosMeal?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.getVosMeal())
    return getApiService().getVosMeal(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Skips withLoginParams, so no stored id or verify is sent. The password is MD5-hashed before it
   * enters the params, and the whole map is hashed again for the second argument. 0 goes to the
   * builder as its third argument.
   */
  suspend fun login(username: String, password: String): BaseResponse<LoginInfoAnalysis> {
    val requestParams = HttpRequestParamHelper.login(username, StringUtils.encodeMd5(password), 0)
    return getApiService().login(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * userId may be null. type is forwarded unchanged, and what each value selects is up to the
   * builder and server.
   */
  suspend fun operationSeaClient(clientId: String, userId: String?, type: Int): BaseResponse<Any?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.operationSeaClient(clientId, userId, type))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The list of BatchSmsPush items is serialized by Gson inside the params, so an empty list still
   * sends a request.
   */
  suspend fun pushTemplateSms(
    custId: String?,
    list: List<BatchSmsPush>
  ): BaseResponse<String?> {
    val requestParams = withLoginParams(
      HttpRequestParamHelper.pushTemplateSms(
        custId, list
      )
    )
    return getApiService().baseString(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * The config object is placed into the params by the builder, and the reply data is a String?.
   */
  suspend fun saveAiConfig(aiConfig: AIConfigRequest): BaseResponse<String?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.saveAiConfig(aiConfig))
    return getApiService().baseString(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * interval is a String, so this method does no numeric range check.
   */
  suspend fun setDialInterval(interval: String): BaseResponse<String?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.setDialInterval(interval))
    return getApiService().baseString(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Sends a multipart request through the service created with 60. The JSON params and the
   * uploaded file travel as separate parts.
   */
  suspend fun upClientImportFile(file: File, cate: Int, mark: Int): BaseResponse<ClientImport?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.upClientImportFile(cate, mark))
    // OkHttp reads the file when the body is written, so a missing or unreadable file fails during
    // the call rather than here.
    val imageRequestBody =
      RequestBody.create(MediaType.parse("multipart/form-data"), file)
    // Uses form field "file" and the file's own name as the filename.
    val no = MultipartBody.Part.createFormData("file", file.name, imageRequestBody)
    // The hashed string covers only the JSON params and not the file bytes.
    return getApiTimeOutService().upClientImportFile(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      ), no
    )
  }

  /**
   * id and content are forwarded to the builder unchanged, and the reply data is a String?.
   */
  suspend fun updateAiInfo(id: String, content: String): BaseResponse<String?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.updateAiInfo(id, content))
    return getApiService().baseString(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Sends the same list-of-maps shape as addClientInfo but through the untyped base endpoint, so
   * no per-client result is returned.
   */
  suspend fun updateClientInfo(info: List<Map<String, String>>): BaseResponse<Any?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.updateClientInfo(info))
    return getApiService().base(
      YHIPConfig.enterpriseServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Posts to the personal server. Unlike login, the map values are not hashed here, so any hashing
   * must already be done by the caller or builder.
   */
  suspend fun updatePassWord(info: Map<String, String>): BaseResponse<Any?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.updatePassWord(info))
    return getApiService().base(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Posts the field map to the personal server, and the reply data is a String?.
   */
  suspend fun updateUserInfo(info: Map<String, String>): BaseResponse<String?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.updateUserInfo(info))
    return getApiService().baseString(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      )
    )
  }

  /**
   * Uploads the image at path as multipart to the personal server. The stored login keys are sent
   * as plain-text parts as well as inside the JSON params.
   */
  suspend fun uploadPicture(
    type: Int,
    path: String
  ): BaseResponse<UploadPicture?> {
    val requestParams =
      withLoginParams(HttpRequestParamHelper.uploadPicture(type))
    val imageRequestBody =
      RequestBody.create(
        MediaType.parse("image/*"),
        File(path)
      )
    // A second File object for the same path, used only to take the name sent as the filename.
    val imageName = File(path).name
    val no = MultipartBody.Part.createFormData("file", imageName, imageRequestBody)
    // The !! throws NullPointerException when no login id is stored, before any request is sent.
    val id = RequestBody.create(
      MediaType.parse("text/plain"), SPUtils.getLoginId()!!
    )
    // The !! fails in the same way when no verify value is stored.
    val verify = RequestBody.create(
      MediaType.parse("text/plain"), SPUtils.getLoginVerify()!!
    )
    // The parts follow the interface's parameter order: id, verify, the JSON params, then the
    // image.
    return getApiService().uploadQQPicture(
      YHIPConfig.personalServerUrl + requestParams.url, StringUtils.encodeMd5(
        Gson().toJson(requestParams.params)
      ).substring(1, 9), requestParams.qlb, id, verify, RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        Gson().toJson(requestParams.params)
      ), no
    )
  }

}
