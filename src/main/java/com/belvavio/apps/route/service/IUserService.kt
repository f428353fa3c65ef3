package com.belvavio.apps.route.service

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.belvavio.apps.data.room.entity.LoginInfoAnalysis
import com.belvavio.apps.route.interfaces.ICompanyIdsResult
import com.belvavio.apps.route.interfaces.IStringResult

/**
 * ARouter IProvider contract for user and company screens. Company pickers return their choice
 * through ICompanyIdsResult, and image clipping returns through IStringResult. The remaining
 * methods are fire-and-forget calls on a Context.
 */
interface IUserService : IProvider {

    fun userInfo(context: Context)

    fun startCompanyAdd(context: Context)

    fun targetCompany(
        context: Context,
        mode: Int,
        range: String?,
        checkUserId: String?,
        onCompanyIdsCallback: ICompanyIdsResult?,
    )

    /**
     * Same as targetCompany but without a range argument.
     */
    fun targetCompanySea(
        context: Context,
        mode: Int,
        checkUserId: String?,
        onCompanyIdsCallback: ICompanyIdsResult?
    )

    /**
     * The clipped result comes back as a nullable string through bitmapResult, which may itself be
     * null.
     */
    fun clipPicture(context: Context, path: String, bitmapResult: IStringResult?)

    fun photoDetails(context: Context, path: String)

    fun aiAnalysis(context: Context)

    fun clientFileImport(context: Context)

    /**
     * Accepts a null LoginInfoAnalysis.
     */
    fun analysisLoginInfo(loginInfo: LoginInfoAnalysis?)

    fun loadWebUrl(context: Context, title: String, url: String)
}
