/*
 * Shows the current SIP account name and a registration badge, lets the user switch the active
 * account from a bottom sheet, and offers a refresh limited to once every 15 seconds. Picking an
 * account rewrites the active flag in the SipAccount table, sets the Vos flag and restarts the SIP
 * account through SIPServiceProvider. Refresh also restarts the account and starts a spinning
 * icon. Both paths switch to the not-online background until setRegState is called, which stops
 * the spin and picks the background from the active account's registration code.
 */
package com.belvavio.apps.sip.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.sqlite.db.SimpleSQLiteQuery
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.room.db.observable.YHDataBase
import com.belvavio.apps.data.room.db.table.SipAccount
import com.belvavio.apps.route.SIPServiceProvider
import com.belvavio.apps.sip.R
import com.belvavio.apps.sip.base.SipService
import com.belvavio.apps.sip.databinding.ViewSipStateViewBinding
import com.belvavio.apps.sip.ui.account.vm.SipAccountViewModel

class SipAccountStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var binding: ViewSipStateViewBinding? = null
    private var refreshAnimation: Animation? = null
    private var lastRefreshTime: Long = 0

    init {
        // 初始化操作
        isClickable = true
        isFocusable = true
        orientation = VERTICAL
        setPadding(6, 0, 6, 0)
        gravity = Gravity.CENTER

        // 初始化动画
        refreshAnimation = AnimationUtils.loadAnimation(context, R.anim.sip_tip).apply {
            interpolator = LinearInterpolator()
        }

        // The binding is inflated without a parent and then added with addView, so the root's XML
        // layout params are not applied against this view.
        binding = ViewSipStateViewBinding.inflate(LayoutInflater.from(context))

        binding?.rlLayout?.setOnClickListener { showAccountSelector(context, it) }
        binding?.ivRefresh?.setOnClickListener { onRefreshClick(context, it) }

        addView(binding?.root)
        // The first name and badge come from whatever account state exists when the view is built.
        setRegState()
    }

    private fun showAccountSelector(context: Context, view: View) {
        val viewModel = SipAccountViewModel();
        // The list is read each time the selector opens, so it matches the table at click time; if
        // it is empty, no sheet is shown.
        val sipList = viewModel.getSipAccountList()

        if (sipList.isEmpty()) return

        val builder = RUIBottomSheet.BottomListSheetBuilder(context)
        sipList.forEach { value ->
            builder.addItem(
                value.disPlayName,
                value.id.toString()
            )
        }
        builder.setOnSheetItemClickListener { dialog: RUIBottomSheet, itemView: View, position: Int, tag: String ->
            onAccountSelected(sipList, context, dialog, itemView, position, tag)
        }.build().show()
    }

    private fun onAccountSelected(
        sipList: List<SipAccount>,
        context: Context,
        dialog: RUIBottomSheet,
        view: View,
        i: Int,
        tag: String
    ) {
        dialog.dismiss()
        sipList.forEach { value ->
            if (value.id == tag.toLong()) {
                binding?.tvText?.text = value.disPlayName
            }
        }
        // Tag "0" turns Vos on and clears active on every row, so no account stays active. Any
        // other id turns Vos off and marks only that row active.
        if (tag.toInt() == 0) {
            SPUtils.setVosOpen(true)
            YHDataBase.getInstance()
                .getSipAccount()
                .exSql(SimpleSQLiteQuery("UPDATE SipAccount SET active = 0"))
        } else {
            SPUtils.setVosOpen(false)
            // A single statement sets active to '1' for the chosen id and '0' for every other row;
            // for example, tag "3" leaves only row 3 active.
            val sql = """
                UPDATE SipAccount 
                SET active = CASE 
                    WHEN id = $tag THEN '1'
                    ELSE '0'
                END""".trimIndent()
            YHDataBase.getInstance()
                .getSipAccount()
                .exSql(SimpleSQLiteQuery(sql))
        }

        // The badge shows not-online until setRegState reports the result of the new registration.
        binding?.rlLayout?.setBackgroundResource(R.drawable.sip_accountstate_not_online)

        //应该重启SIP服务
        SIPServiceProvider.restartSipAccount(context)
    }

    private fun onRefreshClick(context: Context, view: View) {
        val currentTime = System.currentTimeMillis()
        // 检查上次点击时间，确保15秒内只能刷新一次
        if (currentTime - lastRefreshTime > 15000) {
            lastRefreshTime = currentTime

            // 开始刷新动画
            binding?.ivRefresh?.startAnimation(refreshAnimation)
            binding?.rlLayout?.setBackgroundResource(R.drawable.sip_accountstate_not_online)
            SIPServiceProvider.restartSipAccount(context)
        } else {
            // 提示用户需要等待
            TipsToast.showTips("15秒内只能刷新一次")
        }
    }

    fun setRegState() {
        binding?.ivRefresh?.clearAnimation()

        val account: SipAccount? = SIPServiceProvider.getSipAccount()
        // The name only changes when the provider returns an account with a non-empty account
        // field; otherwise the previous text stays.
        if (account != null && !account.account.isNullOrEmpty()) {
            binding?.tvText?.text = account.disPlayName
        }

        val activeAccount: com.belvavio.apps.sip.base.SipAccount? = SipService.getActiveSipAccount()
        // Only a registration code of exactly 200 counts as online; a null active account or any
        // other code shows not-online.
        val isOnline: Boolean = activeAccount?.regState == 200

        binding?.rlLayout?.setBackgroundResource(if (isOnline) R.drawable.sip_accountstate_ready else R.drawable.sip_accountstate_not_online)
    }
}
