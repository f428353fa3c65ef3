/*
 * Builds the SIP account list for the account screen from the stored SipAccount rows, adding one
 * more entry with id 0 built from the Vos preference values when one is saved. It also loads a
 * VosMeal through the repository and reports the outcome to a callback.
 */
package com.belvavio.apps.sip.ui.account.vm

import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.data.room.entity.analysis.vos.VosMeal
import com.belvavio.apps.sip.repository.SipRepository

class SipAccountViewModel : BaseViewModel() {

    /**
     * The repository is only created on first use, which happens in getVosMeal.
     */
    private val sipRepository: Lazy<SipRepository> = lazy { SipRepository() }
    private fun getSipRepository() = sipRepository.value

    var vosMeal: VosMeal? = null

    fun getSipAccountList(): MutableList<SipAccount> {
        val list = YHDataBase.getInstance().getSipAccount().queryAll()
        SPUtils.apply {
            if (isVosHave()) {
                // Id 0 marks this preference-based entry, and the fallback below checks for it.
                val account = SipAccount().apply {
                    id = 0
                    disPlayName = "IP套餐"
                    account = getVosAccount()
                    password = getVosPassword()
                    agent = getVosIp()
                    active = if (isVosOpen()) 1 else 0
                }
                list.add(account)
            }
        }
        if (list.isNotEmpty()) {
            var has = false
            list.forEach {
                if (it.active == 1) {
                    has = true
                }
            }

            // If no entry is active, the first one is made active. Example: one database row plus
            // the Vos entry, both inactive, activates the row in memory only. No database write
            // happens here. A list holding only the Vos entry also saves the open flag.
            if (!has) {
                list[0].active = 1
                if (list[0].id.toInt() == 0) SPUtils.setVosOpen(true)
            }
        }
        return list
    }

    fun getVosMeal(onCall: (Int?, String?) -> Unit) {
        // On failure the callback gets the error code and vosMeal is cleared. On success vosMeal
        // is set before the callback receives 0.
        launchUI({ code, _ ->
            onCall(code, null)
            vosMeal=null
        }) {
            vosMeal = getSipRepository().getVosMeal()
            onCall(0, null)
        }
    }
}
