/*
 * Declares the app's HTTP calls as Retrofit suspend functions. Every one is a POST whose full
 * target comes from the caller at run time rather than from the annotation. Callers pass the
 * address as `type`, plus `url` and `qlb` values that Retrofit appends as query parameters of
 * those names, and a prebuilt RequestBody holding the payload. Retrofit builds the request, sends
 * it through the configured client and runs the response body through the registered converter
 * into a BaseResponse wrapping the typed result. Because the methods suspend, they must be called
 * from a coroutine or another suspend function, and a non-2xx status surfaces as a thrown
 * HttpException rather than as a returned value.
 */
package com.belvavio.apps.data.network.api

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.Url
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
import com.belvavio.apps.data.room.entity.analysis.vos.VosMeal
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface HttpInterface {
    //登录
    @POST
    suspend fun login(@Url type: String,
                      @Query("url") url: String,
                      @Query("qlb") qlb: Int,
                      @Body body: RequestBody): BaseResponse<LoginInfoAnalysis>

    /**
     * 获取用户信息
     */
    @POST
    suspend fun getUserInfo(@Url type: String,
                            @Query("url") url: String,
                            @Query("qlb") qlb: Int,
                            @Body body: RequestBody): BaseResponse<UserInfoAnalysis>

    //获取个按钮模块
    @POST
    suspend fun getAppModule(@Url type: String, @Query("url") url: String,
                             @Query("qlb") qlb: Int, @Body body: RequestBody): BaseResponse<List<UniversalAppAnalysis>>

    //获取客户列表
    @POST
    suspend fun getClientList(@Url type: String,
                              @Query("url") url: String,
                              @Query("qlb") qlb: Int,
                              @Body body: RequestBody): BaseResponse<ClientListAnalysis>

    //获取客户详情
    @POST
    suspend fun getClientInfoOfId(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<ClientInfoAnalysis>

    //获取客户公海
    @POST
    suspend fun getClientSea(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<MutableList<ClientSea>>

    //获取客户分享详情
    @POST
    suspend fun getClientShareList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<ClientShareAnalysis>

    //获取批量短信列表
    @POST
    suspend fun getBatchSmsList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<MutableList<BatchSmsAnalysis>>

    //获取全类型客户阶段
    @POST
    suspend fun getStageList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<MutableList<ClientStageAnalysis>>


    //获取全类型客户公司和部门
    @POST
    suspend fun getCompanyAndDepartment(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<CompanyAndDepartment>


    //获取客户标签分组
    @POST
    suspend fun getClientLabelGroup(@Url type: String,
                                    @Query("url") url: String,
                                    @Query("qlb") qlb: Int,
                                    @Body body: RequestBody): BaseResponse<MutableList<ClientLabelGroupAnalysis>>

    //获取客户条件搜索
    @POST
    suspend fun getClientCompanyListOfSearch(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<ClientCompanySearchAnalsis>

    //获取客户字段分组
    @POST
    suspend fun getClientFieldGroup(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<MutableList<ClientFieldAnalysis>>

    //获取ClientImport
    @POST
    suspend fun clientImportOfFile(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<ClientImportSubmit>

    //进行提交
    @POST
    suspend fun addClientInfo(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<ArrayList<BatchClientAnalysis>>

    //获取在线通

    @POST
    suspend fun getOnlineCallMainList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<OnlineCallList>


    //获取通话详情列表
    @POST
    suspend fun getOnlineCallDetailList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<OnlineDetail>


    //获取时间间隔
    @POST
    suspend fun getOnlineDialInterval(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<OnlineDialInterval>


    //识客数量
    @POST
    suspend fun getAICount(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<AICount>


    //vos服务
    @POST
    suspend fun getVosMeal(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<VosMeal>

    //获取识客配置
    @POST
    suspend fun getAIConfig(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<AIConfig>


    //获取识客列表
    @POST
    suspend fun getAIList(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<AIList>

    /**
     * Generic POST for calls whose result data has no dedicated class. Because the payload is
     * declared as Any, its runtime shape is whatever the registered converter produces for that
     * position in the response, so callers must check or cast it before use. This lets an endpoint
     * be called without declaring a model class for it, and the type checking moves from the
     * converter to the caller. The query parameters and body are built exactly as for the typed
     * methods above.
     */
    @POST
    suspend fun base(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<Any>

    /**
     * Same request shape as base, but the payload type is fixed to String, so the converter must
     * turn the response's data into a string. Whether a non-string value in that position is
     * accepted or raises a parsing error depends on the converter. Such an error comes back as an
     * exception from the suspend call, not as a field of BaseResponse.
     */
    @POST
    suspend fun baseString(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Body body: RequestBody
    ): BaseResponse<String>

    /**
     * 客户导入
     */
    @Multipart
    @POST
    suspend fun upClientImportFile(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Part("info") body: RequestBody,
        @Part file: MultipartBody.Part?
    ): BaseResponse<ClientImport>

    /**
     * 图片上传
     */
    @Multipart
    @POST
    suspend fun uploadQQPicture(
        @Url type: String,
        @Query("url") url: String,
        @Query("qlb") qlb: Int,
        @Part("id") id: RequestBody,
        @Part("verify") verify: RequestBody?,
        @Part("info") body: RequestBody?,
        @Part file: MultipartBody.Part?
    ): BaseResponse<UploadPicture>
}
