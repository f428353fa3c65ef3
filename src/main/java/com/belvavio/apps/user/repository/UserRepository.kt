/*
 * Exposes user, client-import, company and AI-settings network operations as suspend functions for
 * coroutine callers. Every method follows one path: it looks up the shared HttpRequestHelper
 * instance, calls the helper method of the same name with its arguments unchanged, and passes that
 * call to requestResponse, inherited from BaseRepository, returning whatever requestResponse
 * yields. The repository keeps no fields of its own, so its methods need no particular call order
 * and share only the helper instance.
 */
package com.belvavio.apps.user.repository

import com.belvavio.apps.data.network.param.HttpRequestHelper
import com.belvavio.apps.data.network.repository.BaseRepository
import com.belvavio.apps.data.room.entity.analysis.ClientLabelGroupAnalysis
import com.belvavio.apps.data.room.entity.analysis.ai.AIConfig
import com.belvavio.apps.data.room.entity.analysis.ai.AICount
import com.belvavio.apps.data.room.entity.analysis.ai.AIList
import com.belvavio.apps.data.room.entity.analysis.client.ClientImport
import com.belvavio.apps.data.room.entity.analysis.client.ClientImportSubmit
import com.belvavio.apps.data.room.entity.analysis.company.CompanyAndDepartment
import com.belvavio.apps.data.room.entity.analysis.personal.UploadPicture
import com.belvavio.apps.data.room.entity.analysis.personal.UserInfoAnalysis
import com.belvavio.apps.data.room.entity.analysis.sea.ClientSea
import com.belvavio.apps.data.room.entity.request.AIConfigRequest
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.data.room.entity.request.ClientFileImportRequest
import java.io.File

/**
 * Extends BaseRepository to use requestResponse; each method below adds no validation, caching or
 * retry of its own.
 */
class UserRepository: BaseRepository() {

    suspend fun getVerifyCode(phone: String, type: Int): String?{
        // The helper is fetched on every call rather than stored. If getInstance() returns null,
        // the safe call skips the endpoint and the lambda evaluates to null, which is then what
        // requestResponse receives; the same holds for every method here.
        return requestResponse { HttpRequestHelper.getInstance()?.getVerifyCode(phone, type) }
    }

    suspend fun getUpdateMobilePhone(oldMobile: String, oldMobileCode: String, newMobile: String, newMobileCode: String): String?{
        return requestResponse { HttpRequestHelper.getInstance()?.getUpdateMobilePhone(oldMobile, oldMobileCode, newMobile, newMobileCode) }
    }

    /**
     * The return type is Any?, so callers get an untyped result and must cast or ignore it.
     */
    suspend fun updatePassWord(info: Map<String, String>): Any?{
        return requestResponse { HttpRequestHelper.getInstance()?.updatePassWord(info) }
    }

    suspend fun getUserInfo(): UserInfoAnalysis?{
        return requestResponse { HttpRequestHelper.getInstance()?.getUserInfo() }
    }

    suspend fun updateUserInfo(info: Map<String, String>): String?{
        return requestResponse { HttpRequestHelper.getInstance()?.updateUserInfo(info) }
    }

    suspend fun getClientSea(): MutableList<ClientSea>?{
        return requestResponse { HttpRequestHelper.getInstance()?.getClientSea() }
    }

    suspend fun clientImportOfFile(request: ClientFileImportRequest): ClientImportSubmit?{
        return requestResponse { HttpRequestHelper.getInstance()?.clientImportOfFile(request) }
    }

    suspend fun getCompanyAndDepartment(): CompanyAndDepartment?{
        return requestResponse { HttpRequestHelper.getInstance()?.getCompanyAndDepartment() }
    }

    /**
     * This takes the picture as a path string, while upClientImportFile takes a File object; both
     * are forwarded without checking that the file exists.
     */
    suspend fun uploadPicture(type: Int, path: String): UploadPicture?{
        return requestResponse { HttpRequestHelper.getInstance()?.uploadPicture(type, path) }
    }

    suspend fun upClientImportFile(file: File, cate: Int, mark: Int): ClientImport?{
        return requestResponse { HttpRequestHelper.getInstance()?.upClientImportFile(file, cate, mark) }
    }

    suspend fun getAiConfig(): AIConfig?{
        return requestResponse { HttpRequestHelper.getInstance()?.getAiConfig() }
    }

    suspend fun saveAiConfig(aiConfig: AIConfigRequest): String?{
        return requestResponse { HttpRequestHelper.getInstance()?.saveAiConfig(aiConfig) }
    }

    suspend fun getClientLabelGroup(): List<ClientLabelGroupAnalysis>?{
        return requestResponse { HttpRequestHelper.getInstance()?.getClientLabelGroup() }
    }

    /**
     * isAdmin is forwarded as given; no role check happens at this level.
     */
    suspend fun getAIPool(isAdmin: Boolean): AICount?{
        return requestResponse { HttpRequestHelper.getInstance()?.getAIPool(isAdmin) }
    }

    suspend fun getAIList(mRequest: AIListRequest): AIList?{
        return requestResponse { HttpRequestHelper.getInstance()?.getAIList(mRequest) }
    }

    suspend fun updateAiInfo(id: String, content: String): String?{
        return requestResponse { HttpRequestHelper.getInstance()?.updateAiInfo(id, content) }
    }

    /**
     * The uuid is forwarded unchanged, so an empty or malformed value is not rejected here.
     */
    suspend fun downExcel(uuid: String): String?{
        return requestResponse { HttpRequestHelper.getInstance()?.downExcel(uuid) }
    }

}
