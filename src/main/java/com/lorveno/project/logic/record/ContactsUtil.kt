/*
 * Requests a client's basic information by id or phone through the shared HTTP helper. The result
 * reaches the caller as a UserInfoBean, or as null when the request fails or returns no data. On
 * success each field is written to both the bean's own fields and its vcard. When a mobile phone
 * is present, the phone, name and id are also handed to the local data source. @JvmOverloads lets
 * Java callers leave out the trailing id and phone.
 */
package com.lorveno.project.logic.record

import com.lorveno.project.CIOApplication
import com.lorveno.project.logic.bean.UserInfoBean
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper
import com.lorveno.project.logic.http.Response.BaseEntity
import com.lorveno.project.logic.http.Response.BaseObserver
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.source.local.LocalMainSourceImpl

class ContactsUtil {
    companion object {
        //获取客户基本信息
        @JvmOverloads
        fun getClientUserInfo(
            userInfoCallBack: UserInfoCallBack?,
            id: String? = null,
            phone: String? = null
        ) {
            // id and phone are passed as given, including null. How the request uses them is left
            // to the helper.
            HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).httpRequestHelper
                .getClientUserInfo(
                    CIOApplication.getInstance(),
                    id,
                    phone,
                    object : BaseObserver<ClientBaseField>() {

                        override fun onHandleError(code: Int, msg: String?) {
                            // Errors are reported to the callback as null, the same as an empty
                            // response. Callers cannot tell the two cases apart.
                            userInfoCallBack?.call(null)
                        }

                        override fun onHandleSuccess(classBaseField: BaseEntity<ClientBaseField>?) {
                            val data = classBaseField?.data
                            if (data == null) {
                                userInfoCallBack?.call(null)
                                return
                            }
                            val useinfobean = UserInfoBean()
                            useinfobean.type = 1
                            useinfobean.id = data.id
                            useinfobean.userName = data.name
                            // Each value goes into both the flat fields and the vcard, so code
                            // reading either one sees the same data.
                            useinfobean.vcard.name = data.name
                            useinfobean.mobilePhone = data.mobilePhone
                            useinfobean.vcard.mobilePhone = data.mobilePhone
                            useinfobean.telePhone = data.telephone
                            useinfobean.vcard.telephone = data.telephone
                            useinfobean.company_name = data.company
                            useinfobean.vcard.company = data.company
                            val mobilePhone = data.mobilePhone
                            // Without a mobile phone, the local store is skipped, but the callback
                            // still receives the filled bean.
                            if (mobilePhone != null) {
                                //存入客户信息 客户备用
                                LocalMainSourceImpl.getInstance()
                                    ?.queryClientUserInfoCalBack(
                                        mobilePhone,
                                        data.name,
                                        data.id,
                                        1
                                    )
                            }
                            userInfoCallBack?.call(useinfobean)
                        }
                    }
                )
        }
    }

    /**
     * The only member is a callback that receives the converted client, or null on any failure or
     * missing data.
     */
    interface UserInfoCallBack {
        fun call(userInfoBean: UserInfoBean?)
    }
}
