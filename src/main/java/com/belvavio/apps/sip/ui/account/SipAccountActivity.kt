/*
 * Shows the SIP accounts in one list and, below it, the details of the purchased package. The
 * package section appears only while the active account is the package account (id 0). A selection
 * in SipAccountAdapter is written to storage first, then triggers refreshMealVisibility and a
 * restart of the SIP account. The package data is fetched through the view model only while
 * vosMeal is still null, so a loaded result is reused on later toggles.
 */
package com.belvavio.apps.sip.ui.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.belvavio.apps.common.manager.YHIPConfig
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.ext.divider
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.databinding.ActivitySipAccountBinding
import com.belvavio.apps.sip.ui.account.adapter.SipAccountAdapter
import com.belvavio.apps.sip.ui.account.adapter.SipMealAdapter
import com.belvavio.apps.sip.ui.account.vm.SipAccountViewModel

class SipAccountActivity : BaseMvvmActivity<ActivitySipAccountBinding, SipAccountViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, SipAccountActivity::class.java).apply {
                action = "com.belvavio.apps.sip.account"
            }
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The right-hand title text opens the package web page.
        mBinding.titleBar.setRightText("套餐").onClick {
            LoginServiceProvider.loadWebUrl(this, "IP套餐", YHIPConfig.getWebServiceCommonUrl("f"))
        }

        // The adapter saves the new active state before it calls this callback, so both the
        // refresh and the restart run after the selection is stored.
        accountAdapter = SipAccountAdapter {
            refreshMealVisibility()
            SIPServiceProvider.restartSipAccount(this)
        }
        mBinding.recyclerView.run {
            vertical()
            divider()
            adapter = accountAdapter
        }
        accountAdapter?.setData(mViewModel.getSipAccountList())

        mealAdapter = SipMealAdapter()
        mBinding.recyclerMeal.run {
            vertical()
            divider()
            adapter = mealAdapter
        }

        // This must run after the account list is set on the line above, because it reads
        // accountAdapter's data to decide whether the package section is visible.
        refreshMealVisibility()
    }

    /**
     * Both adapters are nullable because they are created in initView rather than at construction.
     */
    private var accountAdapter: SipAccountAdapter? = null

    private var mealAdapter: SipMealAdapter? = null

    /**
     * 当当前激活账户是套餐账户时，显示套餐信息，否则隐藏
     */
    private fun refreshMealVisibility() {
        // Finds the first row with active == 1 and is true only if that row has id 0. For example,
        // [id 0 inactive, id 5 active] gives false, and empty or null data also gives false.
        val isMealActive = accountAdapter?.data?.firstOrNull { it.active == 1 }?.let { it.id.toInt() == 0 } ?: false
        if (isMealActive) {
            mBinding.tvMeal.visibility = View.VISIBLE
            mBinding.recyclerMeal.visibility = View.VISIBLE
            // Fetches only while nothing is cached, so the loading dialog and the request happen
            // once after a successful load.
            if (mViewModel.vosMeal == null) {
                showLoading()
                mViewModel.getVosMeal { code, msg ->
                    dismissLoading()
                    // A code of 0 counts as success; any other code is shown to the user as "code
                    // - msg".
                    if (code == 0) {
                        mealAdapter?.setData(mViewModel.vosMeal?.list)
                    } else {
                        showToast("$code - $msg")
                    }
                }
            }
        } else {
            mBinding.tvMeal.visibility = View.GONE
            mBinding.recyclerMeal.visibility = View.GONE
        }
    }


}
