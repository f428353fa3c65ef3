/*
 * Exposes user-profile operations to the UI, where each method runs one UserRepository call inside
 * launchUI and reports through its onCall callback. The callback gets (0, null) once the
 * repository call returns, or the code and message that launchUI hands to the first lambda.
 * userInfo and upload keep the latest fetched results, so callers should read them only after
 * onCall reports 0.
 */
package com.belvavio.apps.user.ui.info.vm

import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.personal.UploadPicture
import com.belvavio.apps.data.room.entity.analysis.personal.UserInfoAnalysis
import com.belvavio.apps.user.repository.UserRepository

class UserInfoViewModel : BaseViewModel() {

    /**
     * Built lazily, so the repository is created on first use and then shared by every method.
     */
    private val userRepository by lazy {  UserRepository()     }

    private fun getRepository() = userRepository

    /**
     * Null until getUserInfo succeeds, and set back to null whenever launchUI calls the first
     * lambda.
     */
    var userInfo: UserInfoAnalysis? = null
    fun getUserInfo(onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            userInfo = null
            onCall(code, msg)
        }) {
            userInfo = getRepository().getUserInfo()
            // The assignment above happens before this call, so the callback can already read
            // userInfo.
            onCall(0, null)
        }
    }
    fun getVerifyCode(phone: String, type: Int,onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            onCall(code, msg)
        }) {
            getRepository().getVerifyCode(phone,type)
            onCall(0, null)
        }
    }

    fun updateUserInfo(info: Map<String, String>, onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            onCall(code, msg)
        }) {
            getRepository().updateUserInfo(info)
            onCall(0, null)
        }
    }

    fun updatePassWord(info: Map<String, String>, onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            onCall(code, msg)
        }) {
            getRepository().updatePassWord(info)
            onCall(0, null)
        }
    }

    fun getUpdateMobilePhone(oldMobile:String,oldMobileCode:String, newMobile: String,newMobileCode:String, onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            onCall(code, msg)
        }) {
            getRepository().getUpdateMobilePhone(oldMobile,oldMobileCode,newMobile,newMobileCode)
            onCall(0, null)
        }
    }

    /**
     * Filled in the same way as userInfo, but by uploadPicture.
     */
    var upload: UploadPicture? = null

    fun uploadPicture(type: Int, file: String, onCall: (Int?, String?) -> Unit) {
        launchUI({ code, msg ->
            upload = null
            onCall(code, msg)
        }) {
            upload = getRepository().uploadPicture(type, file)
            onCall(0, null)
        }
    }

}
