/*
 * Shows a paged list of AI analysis records for the user whose id arrives as an intent extra,
 * using AIAnalysisMainViewModel for the fetch and AIAnalysisFailAdapter for the rows. One
 * AIListRequest is shared by every load, and the refresh and load-more handlers move its page
 * field before each call to loadAIList. A successful response goes to updateList, which replaces
 * the rows on page 0 and appends them on any later page. It then decides whether paging may
 * continue. A failure on the first page shows an error view with a retry, while a failure on a
 * later page rolls the page counter back. initView must fill in the request fields before it makes
 * the first load.
 */
package com.belvavio.apps.user.ui.ai.fail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityAiAnalsisFailBinding
import com.belvavio.apps.user.ui.ai.fail.adapter.AIAnalysisFailAdapter
import com.belvavio.apps.user.ui.ai.main.vm.AIAnalysisMainViewModel

class AIAnalysisFailActivity :
    BaseMvvmActivity<ActivityAiAnalsisFailBinding, AIAnalysisMainViewModel>(), OnRefreshListener,
    OnLoadMoreListener {

    /**
     * The page size of 10 set here is also the divisor in updateList's full-page check, so
     * changing it changes when load-more is offered.
     */
    private var listRequest: AIListRequest = AIListRequest(SPUtils.getPostID(), 10)
    private lateinit var mAdapter: AIAnalysisFailAdapter

    private fun loadAIList() {
        // Only the first page covers the list with the empty view while the request is pending;
        // later pages rely on the load-more footer instead.
        if (listRequest.page == 0) {
            mBinding.emptyView.show(true)
        }
        mViewModel.getAIList(listRequest) { code, msg ->
            when (code) {
                0 -> {
                    mBinding.emptyView.hide()
                    updateList()
                }

                else -> {
                    if (listRequest.page == 0) {
                        mBinding.refreshLayout.finishRefresh()
                        // The error view shows the numeric code and the message, and its retry
                        // callback calls loadAIList again with page still at 0.
                        mBinding.emptyView.show(false, null, code.toString(), msg) {
                            loadAIList()
                        }
                    } else {
                        // Undo the increment made in onLoadMore so the next attempt asks for the
                        // same page; for example, if page 2 fails the counter drops to 1, and the
                        // next load-more requests page 2 again.
                        listRequest.page -= 1
                        mBinding.refreshLayout.finishLoadMore(false)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // These filter values and the user id are fixed on the shared request before the first
        // load, so every later page uses the same filters.
        listRequest.intention = 5
        listRequest.contactTimeType = 0
        listRequest.userId = intent.getStringExtra(USERID)
        // getRequestTime is only called on API 26 and above; on older devices the request is sent
        // without that step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mViewModel.getRequestTime(listRequest)
        }
        mAdapter = AIAnalysisFailAdapter()
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(NormalItemDecoration().apply {
                (DisplayUtil.dpToPx(0)).also { setBounds(it, it, it, it) }
            })
            adapter = mAdapter
        }
        mBinding.refreshLayout.apply {
            // Both gestures stay off until a first page arrives; updateList then turns refresh on
            // and decides whether load-more is allowed.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@AIAnalysisFailActivity)
            setOnLoadMoreListener(this@AIAnalysisFailActivity)
        }
        loadAIList()
    }

    /**
     * 更新列表
     */
    private fun updateList() {
        if (listRequest.page == 0) {
            mAdapter.setData(mViewModel.aiList?.list)
            mBinding.refreshLayout.finishRefresh()
            if (mViewModel.aiList?.list.isNullOrEmpty()) {
                mBinding.emptyView.show(
                    R.mipmap.empty, "暂无数据"
                )
            } else {
                mBinding.emptyView.hide()
            }
            mBinding.refreshLayout.setEnableRefresh(true)
        } else {
            mAdapter.addAll(mViewModel.aiList?.list)
            mBinding.refreshLayout.finishLoadMore()
        }

        // Load-more stays on only when fewer rows than total are shown and the row count is a
        // whole number of pages; for example, with total 30, 20 rows gives 20 % 10 = 0 and stays
        // on, while 23 rows gives 3 and turns off.
        if (mViewModel.aiList?.total == mAdapter.itemCount) {
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            if (mAdapter.itemCount % listRequest.pageSize == 0) {
                mBinding.refreshLayout.setEnableLoadMore(true)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
        }

    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 0 makes updateList replace the rows rather than append them.
        listRequest.page = 0;
        loadAIList()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        listRequest.page += 1;
        loadAIList()
    }

    companion object {
        private const val USERID = "UserID"
        /**
         * The id goes under the same USERID key that initView reads back; a null id is passed
         * along unchanged.
         */
        fun start(context: Context, userId: String?) {
            val intent = Intent(
                context,
                AIAnalysisFailActivity::class.java
            ).setAction("com.belvavio.apps.user.ui.ai")
            intent.putExtra(USERID, userId)
            context.startActivity(intent)
        }
    }

}
