/*
 * Opens a detail screen for one batch group. start puts the group id into the intent, and initView
 * reads it back. initView then wires a vertical RecyclerView to a BatchSmsDetailAdapter and asks
 * BatchSmsMainViewModel for the group's counts and sent messages. Results come back through two
 * LiveData observers: one fills the summary line and the other fills the list. The adapter is
 * created before either observer is registered, because showSendList reaches the lateinit field.
 */
package com.belvavio.apps.call.ui.sms.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.belvavio.apps.call.databinding.ActivitySmsDetailBinding
import com.belvavio.apps.call.ui.sms.detail.adapter.BatchSmsDetailAdapter
import com.belvavio.apps.call.ui.sms.main.vm.BatchSmsMainViewModel
import com.belvavio.apps.data.room.db.table.BatchSms
import com.belvavio.apps.data.room.db.table.BatchSmsCount
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.framework.utils.DisplayUtil

class BatchSmsDetailActivity : BaseMvvmActivity<ActivitySmsDetailBinding, BatchSmsMainViewModel>() {

    private lateinit var adapter: BatchSmsDetailAdapter

    companion object {
        fun start(context: Context, group: Long) {

            context.startActivity(Intent(context, BatchSmsDetailActivity::class.java).apply {
                action = "com.belvavio.apps.call.ui.sms.detail"
                // The group id travels under the "name" key, and initView reads it back with
                // getLongExtra.
                putExtra("name", group)
            })
        }
    }

    private fun showSmsCount(count: BatchSmsCount?) {
        // A null count leaves the summary view in its earlier state.
        count ?: return

        mBinding.tv.apply {
            visibility = View.VISIBLE
            text = "共 ${count.count} 条，成功 ${count.success} 条，失败 ${count.fail} 条"
        }
    }

    private fun showSendList(list: List<BatchSms>?) {
        mBinding.empty.hide()
        adapter.setData(list)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra falls back to 0, and that id is then passed to both queries.
        val group = intent.getLongExtra("name", 0)

        adapter = BatchSmsDetailAdapter()

        mBinding.rv.apply {
            vertical()
            addItemDecoration(NormalItemDecoration().apply {
                DisplayUtil.dpToPx(0).run { setBounds(this, this, this, this) }
            })
            adapter = this@BatchSmsDetailActivity.adapter
        }

        // The empty state stays visible until the first list result arrives, because showSendList
        // hides it for any result, including null.
        mBinding.empty.show(true)

        mViewModel.run {
            getSmsCount(group)
            smsCountLiveData.observe(this@BatchSmsDetailActivity) {
                showSmsCount(it)
            }

            getSendSmsList(group)
            sendSmsLiveData.observe(this@BatchSmsDetailActivity) {
                showSendList(it)
            }
        }
    }

    override fun initData() {

    }
}
