/*
 * Forwards user, company-selection, AI-page, file-import, web-page and picture requests to an
 * IUserService that ARouter injects from "/user/service" into this singleton. Every function
 * passes its arguments through unchanged. Results come back in one of two ways: as return values,
 * or through the ICompanyIdsResult and IStringResult callbacks that callers supply to the
 * company-selection and picture-clipping functions.
 */
package com.belvavio.apps.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.belvavio.apps.data.room.entity.LoginInfoAnalysis
import com.belvavio.apps.route.interfaces.ICompanyIdsResult
import com.belvavio.apps.route.interfaces.IStringResult
import com.belvavio.apps.route.service.IUserService

object LoginServiceProvider {
    @Autowired(name = "/user/service")
    lateinit var loginService: IUserService

    /**
     * Runs once, on the object's first access; if loginService is left unassigned, every call here
     * throws UninitializedPropertyAccessException.
     */
    init {
        ARouter.getInstance().inject(this)
    }

    fun userInfo(context: Context) = loginService.userInfo(context)

    fun analysisLoginInfo(loginInfo: LoginInfoAnalysis?) = loginService.analysisLoginInfo(loginInfo)


    @JvmOverloads
    fun targetCompany(
        context: Context,
        mode: Int = 2,
        range: String? = null,
        checkUserId: String? = null,
        onCompanyIdsCallback: ICompanyIdsResult?
    ) = loginService.targetCompany(context,mode,range,checkUserId,onCompanyIdsCallback)


    /**
     * Unlike targetCompany, this takes no range, and every parameter must be given explicitly.
     */
    fun targetCompanySea(
        context: Context,
        mode: Int,
        checkUserId: String?,
        onCompanyIdsCallback: ICompanyIdsResult?
    ) = loginService.targetCompanySea(context,mode,checkUserId,onCompanyIdsCallback)

    /**
     * 企事业单位在 AI 相关页面 新建
     */
    fun startCompanyAdd(context: Context) = loginService.startCompanyAdd(context)



    /**
     * 录音分析
     */
    fun aiAnalysis(context: Context) = loginService.aiAnalysis(context)

    /**
     * 客户文件批量导入
     */
    fun clientFileImport(context: Context) = loginService.clientFileImport(context)

    fun loadWebUrl(context: Context,title : String,url: String) = loginService.loadWebUrl(context,title,url)

    fun photoDetails(context: Context,path: String) = loginService.photoDetails(context,path)

    fun clipPicture(context: Context, path: String, bitmapResult: IStringResult?) =
        loginService.clipPicture(context,path,bitmapResult)
}
