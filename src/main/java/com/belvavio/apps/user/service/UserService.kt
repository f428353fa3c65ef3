/*
 * Routed implementation of the user service. Most methods simply start an activity. The picker
 * methods first put one IActivityEventListener on the shared YHRouter instance, then start their
 * activity. That listener unpacks the result intent's "Data" bundle and passes its strings to the
 * caller's callback. Because the router holds a single listener property, each picker call
 * replaces whatever listener an earlier call set. analysisLoginInfo copies a login response into
 * SPUtils preferences. Integer flags become booleans, and server and gateway settings are cleared
 * when they are absent.
 */
package com.belvavio.apps.user.service

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.LoginInfoAnalysis
import com.belvavio.apps.common.interfaces.IActivityEventListener
import com.belvavio.apps.framework.router.YHRouter
import com.belvavio.apps.route.interfaces.ICompanyIdsResult
import com.belvavio.apps.route.interfaces.IStringResult
import com.belvavio.apps.route.service.IUserService
import com.belvavio.apps.user.ui.ai.main.AIAnalysisMainActivity
import com.belvavio.apps.user.ui.clippic.ClipPictureActivity
import com.belvavio.apps.user.ui.improt.ClientFileImportActivity
import com.belvavio.apps.user.ui.info.UserInfoActivity
import com.belvavio.apps.user.ui.photo.PhotoDetailsActivity
import com.belvavio.apps.user.ui.target.company.CompanyTargetActivity
import com.belvavio.apps.user.ui.target.sea.CompanySeaActivity
import com.belvavio.apps.user.ui.web.WebActivity

@Route(path = "/user/service")
class UserService : IUserService {

    /**
     * The crop result handler lives in the companion object and needs no instance state.
     */
    companion object {
        /**
         * 处理图片裁剪返回
         */
        private fun handlePathResult(
            result: IStringResult?,
            requestCode: Int,
            resultCode: Int,
            intent: Intent?
        ) {
            // Only a "path" string inside the "Data" bundle is forwarded. If the intent, extras or
            // bundle is missing, the callback is never invoked. requestCode and resultCode are not
            // checked, so any delivered result with that bundle triggers the callback.
            val data = intent?.extras?.getBundle("Data")
            data?.let {
                result?.onResult(data.getString("path"))
            }
        }
    }

    override fun init(context: Context?) {

    }

    override fun loadWebUrl(context: Context, title: String, url: String) {
        WebActivity.start(context, title, url)
    }

    override fun userInfo(context: Context) {
        UserInfoActivity.start(context)
    }

    override fun aiAnalysis(context: Context) {
        AIAnalysisMainActivity.start(context)
    }

    /**
     * The listener must be registered before the activity starts so it is already in place when
     * the crop screen returns.
     */
    override fun clipPicture(context: Context, path: String, bitmapResult: IStringResult?) {
        YHRouter.getInstance().iActivityEventListener =
            IActivityEventListener { requestCode, resultCode, data ->
                handlePathResult(bitmapResult, requestCode, resultCode, data)
            }
        ClipPictureActivity.start(context, path)
    }


    override fun startCompanyAdd(context: Context) {

    }

    override fun photoDetails(context: Context, path: String) {
        PhotoDetailsActivity.start(context, path)
    }

    /**
     * 客户导入
     */
    override fun clientFileImport(context: Context) {
        ClientFileImportActivity.start(context)
    }

    /**
     * The same pattern is used for company selection: register the result listener on the router,
     * then open the picker.
     */
    override fun targetCompany(
        context: Context,
        mode: Int,
        range: String?,
        checkUserId: String?,
        onCompanyIdsCallback: ICompanyIdsResult?
    ) {
        YHRouter.getInstance().iActivityEventListener =
            IActivityEventListener { requestCode, resultCode, data ->
                handleCompanyTargetResult(onCompanyIdsCallback, requestCode, resultCode, data)
            }
        // The arguments are passed in a different order from this method's parameters: range and
        // checkUserId come before mode.
        CompanyTargetActivity.start(context, range, checkUserId, mode)
    }

    override fun targetCompanySea(
        context: Context,
        mode: Int,
        checkUserId: String?,
        onCompanyIdsCallback: ICompanyIdsResult?
    ) {
        YHRouter.getInstance().iActivityEventListener = IActivityEventListener { requestCode, resultCode, data ->
            handleCompanySeaResult(onCompanyIdsCallback, requestCode, resultCode, data)
        }
        // Here mode comes first, unlike the CompanyTargetActivity call above.
        CompanySeaActivity.start(context, mode, checkUserId)
    }

    /**
     * 处理人员选择返回
     */
    private fun handleCompanyTargetResult(
        result: ICompanyIdsResult?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // "ids" and "names" are read separately, and either may reach the callback as null if the
        // bundle lacks that key.
        val data = intent?.extras?.getBundle("Data")
        data?.let {
            result?.onResult(data.getString("ids"), data.getString("names"))
        }
    }

    /**
     * Unpacks the same "ids" and "names" keys as handleCompanyTargetResult, and ignores the
     * request and result codes in the same way.
     */
    private fun handleCompanySeaResult(
        result: ICompanyIdsResult?,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        val data = intent?.extras?.getBundle("Data")
        data?.let {
            result?.onResult(data.getString("ids"), data.getString("names"))
        }
    }


    /**
     * A null argument returns before any write, so preferences from a previous login stay
     * untouched.
     */
    override fun analysisLoginInfo(loginInfo: LoginInfoAnalysis?) {
        if (loginInfo == null) {
            return
        }
        // The phone is written only when present. The setters that follow write unconditionally,
        // including possibly null values.
        loginInfo.mobilePhone?.let {
            SPUtils.setLoginPhone(it)
        }
        SPUtils.setLoginId(loginInfo.id)
        SPUtils.setLoginSuccess(true)
        SPUtils.setLoginVerify(loginInfo.verify)
        SPUtils.setAuthorityRange(loginInfo.power_range)
        SPUtils.setLoginType(loginInfo.usertype)
        SPUtils.setLoginEId(loginInfo.eid)
        SPUtils.setPostID(loginInfo.userId)
        SPUtils.setUserName(loginInfo.username)
        SPUtils.setCompanyName(loginInfo.company_name)
        SPUtils.setUserAvatar(loginInfo.avatar)
        // Enterprise server and gateway values are stored only when company.server_ip is
        // non-empty. In every other case all three are set to empty strings. For example, a
        // company whose server_ip is "" leads to clearing.
        if (loginInfo.company != null) {
            if ((loginInfo.company?.server_ip)?.isNotEmpty() == true) {
                SPUtils.setEnterpriseServer(loginInfo.company!!.server_ip!!)
                SPUtils.setGatewayDomain(loginInfo.company!!.gateway_domain)
                SPUtils.setGatewayName(loginInfo.company!!.gateway_type)
            } else {
                SPUtils.setEnterpriseServer("")
                SPUtils.setGatewayDomain("")
                SPUtils.setGatewayName("")
            }
        } else {
            SPUtils.setEnterpriseServer("")
            SPUtils.setGatewayDomain("")
            SPUtils.setGatewayName("")
        }
        //personal
        SPUtils.setPersonalServer(loginInfo.personal?.server_ip)
        // This block decides only on company.server_ip. For example, personal set but company null
        // takes the inner else and clears the three values, just as when both are null.
        if (loginInfo.personal != null || loginInfo.company != null) {
            if ((loginInfo.company?.server_ip)?.isNotEmpty() == true) {
                SPUtils.setEnterpriseServer(loginInfo.company!!.server_ip!!)
                SPUtils.setGatewayDomain(loginInfo.company!!.gateway_domain)
                SPUtils.setGatewayName(loginInfo.company!!.gateway_type)
            } else {
                SPUtils.setEnterpriseServer("")
                SPUtils.setGatewayDomain("")
                SPUtils.setGatewayName("")
            }
        } else {
            SPUtils.setEnterpriseServer("")
            SPUtils.setGatewayDomain("")
            SPUtils.setGatewayName("")
        }
        // Each integer flag is true only when it equals exactly 1. A value of 0, 2 or any other
        // number stores false.
        SPUtils.setAutoReceive(loginInfo.canreceive == 1)
        // 是否可删除客户信息
        SPUtils.setDelClient(loginInfo.canmydel == 1)
        // crm到期时间
        SPUtils.setCrmEndTime(loginInfo.crmendtime.toLong())
        // 是否允许发送短信
        SPUtils.setEnterpriseSms(loginInfo.cansendsms == 1)
        //部门管理权限
        SPUtils.setCompanyAdmin(loginInfo.canaddorg == 1)

        //权限管理权限
        SPUtils.setCompanyRightsManagement(loginInfo.canpower == 1)

        //客户分组设置
        SPUtils.setClientAdmin(loginInfo.canaddgroup == 1)

        //客户标签设置
        SPUtils.setClientLabelAdmin(loginInfo.canlable == 1)

        //客户公海设置
        SPUtils.setClientSeaAdmin(loginInfo.cansetuser == 1)

        //外呼限制
        SPUtils.setDialLimit(loginInfo.limit_config == 1)
        //默认号码隐藏权限
        SPUtils.setHiddenNumber(loginInfo.canhiddennumber == 1)

        SPUtils.setHiddenNumberCall(loginInfo.iscall == 1)
        SPUtils.setHiddenNumberSip(loginInfo.showappsip == 1)

        SPUtils.setRecordForced(loginInfo.forceRecord == 1)
        //是否启用快速短信
        SPUtils.setSendQuickSms(loginInfo.quicksms_status == 1)

        // The call time bounds are written only when non-null, so a missing bound keeps the
        // previously saved value.
        loginInfo.calltime_start?.let {
            SPUtils.setCallTimeStart(it)
        }
        loginInfo.calltime_end?.let {
            SPUtils.setCallTimeEnd(it)
        }
        //外呼时长
        SPUtils.setCallTimeMinute(loginInfo.callduration)
        //来电弹屏
        SPUtils.setCallerBind(loginInfo.userphone_check_status == 1)
        //限制录音
        SPUtils.setRecordLimit(loginInfo.limit_recording == 1)
        // 拨打电话判断网络
        SPUtils.setCallNetPass(loginInfo.force_check == 1)
        //是否需要上传号码数量
        SPUtils.setNeedUploadNumber(loginInfo.need_upload_number.toString())
        //是否需要上传业务员通话详单状态
        SPUtils.setNeedUploadState(loginInfo.need_upload_state == 1)
        //添加联系人外呼平台
        SPUtils.setAgentPlatform(loginInfo.agentplatform == 1)
        //强制填写跟进
        SPUtils.setForcedFollow(loginInfo.force_memo == 1)
        //是否有客户转移权限
        SPUtils.setTransferClient(loginInfo.cantransfer == 1)
        //领取客户公海
        SPUtils.setSeaReceiveJurisdiction(loginInfo.canreceive == 1)
        //分配客户公海
        SPUtils.setSeaAllocationJurisdiction(loginInfo.canallocation == 1)
        //OCR类型
        if (loginInfo.ocr_is_ali == 0) {
            // OCR type 0 is kept only when url, appkey and token are all non-empty. Otherwise the
            // type becomes 1 and the stored url, appkey and token are left unchanged. For example,
            // ocr_is_ali 0 with an empty token stores type 1.
            if (loginInfo.ocr_url?.isNotEmpty() == true && loginInfo.ocr_appkey?.isNotEmpty() == true && loginInfo.ocr_token?.isNotEmpty() == true) {
                SPUtils.setOcrType(loginInfo.ocr_is_ali)
                SPUtils.setOcrUrl(loginInfo.ocr_url!!)
                SPUtils.setOcrAppkey(loginInfo.ocr_appkey!!)
                SPUtils.setOcrTokey(loginInfo.ocr_token!!)
            } else {
                SPUtils.setOcrType(1)
            }
        } else {
            SPUtils.setOcrType(1)
        }
        //客户信息导入
        SPUtils.setSeaImportJurisdiction(loginInfo.canopenexcel == 1)
        //VOS 插件 账号密码
        if (loginInfo.vos_account != null) {
            // When vos_account exists, each field is written only if non-null, so a null subfield
            // keeps its old stored value. Only a missing vos_account clears all four to empty
            // strings.
            loginInfo.vos_account?.userId?.let { SPUtils.setVosAccount(it) }
            loginInfo.vos_account?.ip?.let { SPUtils.setVosIp(it) }
            loginInfo.vos_account?.port?.let { SPUtils.setVosPort(it) }
            loginInfo.vos_account?.password?.let { SPUtils.setVosPassword(it) }
        } else {
            SPUtils.setVosAccount("")
            SPUtils.setVosIp("")
            SPUtils.setVosPort("")
            SPUtils.setVosPassword("")
        }
    }
}
