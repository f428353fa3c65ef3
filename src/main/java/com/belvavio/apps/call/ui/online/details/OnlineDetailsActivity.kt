/*
 * Shows a paged, filterable list of entries for one task in a pull-to-refresh list. start() packs
 * the task fields into intent extras, initView copies them into the shared request and wires the
 * menus and filter popup, and initData hooks up the row add action and starts the first load.
 * Every trigger edits the request's page, filter or mode fields and calls loadList. Results come
 * back through the view model's listLiveData into onListLoaded, which replaces, prepends or
 * appends rows depending on those fields. initData uses mAdapter, which initView assigns, so
 * initView must run first.
 */
package com.belvavio.apps.call.ui.online.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ActivityOnlineDetailBinding
import com.belvavio.apps.call.databinding.ViewPopScreenBinding
import com.belvavio.apps.call.ui.online.details.adapter.OnlineDetailsAdapter
import com.belvavio.apps.call.ui.online.details.dialog.OnlineTitleRightDialog
import com.belvavio.apps.call.ui.online.details.vm.OnlineDetailsViewModel
import com.belvavio.apps.call.ui.online.main.entity.DialogBean
import com.belvavio.apps.data.room.entity.analysis.online.OnlineDetail
import com.belvavio.apps.data.room.entity.request.OnlineDetailsRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.divider
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.vertical
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.route.ClientServiceProvider
import kotlin.math.ceil

/**
 * Two page cursors live in request: pageRefresh walks backward toward page 1 on pull-to-refresh,
 * and pageLoadMore walks forward on load-more, so a list opened in the middle can grow in both
 * directions.
 */
class OnlineDetailsActivity :
    BaseMvvmActivity<ActivityOnlineDetailBinding, OnlineDetailsViewModel>(), OnRefreshListener,
    OnLoadMoreListener {
    lateinit var mAdapter: OnlineDetailsAdapter
    /**
     * Mutable state shared by every load path; onListLoaded reads isLoadMore and pageRefresh from
     * it to decide where incoming rows go.
     */
    private var request = OnlineDetailsRequest(20)

    /**
     * Resolved once on first access and then cached, so opening or closing the filter popup does
     * not repeat the attribute lookup.
     */
    private val themeColorLazy: Lazy<Int> = lazy {
        RUIResHelper.getAttrColor(this, R.attr.rui_theme_color)
    }

    private val grayColorLazy: Lazy<Int> = lazy {
        getColorFromResource(R.color.gray_666666)
    }

    private val themeColor: Int
        get() = themeColorLazy.value

    private val grayColor: Int
        get() = grayColorLazy.value

    override fun initView(savedInstanceState: Bundle?) {
        request.taskId = intent.getStringExtra("id")
        request.source = intent.getIntExtra("type", 0)
        request.positionId = intent.getStringExtra("position")
        request.positionLine = intent.getIntExtra("index", 0)
        request.positionPage = intent.getIntExtra("page", 0)
        // Opening at page 3, for example, sets both cursors to 3: a pull then asks for page 2 and
        // prepends it, while load-more asks for page 4 and appends it. Pages 0 and 1 keep the
        // request's default cursors.
        if (intent.getIntExtra("page", 0) > 1) {
            request.pageRefresh =
                intent.getIntExtra("page", 0)
            request.pageLoadMore =
                intent.getIntExtra("page", 0)
        }
        request.count = intent.getIntExtra("count", 0)
        request.calledCount = intent.getIntExtra("count1", 0)
        mBinding.titleBar.setMiddleText(intent.getStringExtra("name"))
        mAdapter = OnlineDetailsAdapter()
        // Only source 0 gets this add menu, and its selection callback here is empty.
        if (request.source == 0) {
            mBinding.titleBar.setRightImage(R.drawable.rui_icon_topbar_add)
                .onClick {
                    OnlineTitleRightDialog(
                        this,
                        arrayListOf(
                            DialogBean(name = "选择客户", tag = 1),
                            DialogBean(name = "拍照取号", tag = 2),
                            DialogBean(name = "复制粘贴", tag = 3),
                            DialogBean(name = "选择文件", tag = 4),
                        )
                    ) {
                    }.show(it)
                }
        }
        mBinding.titleBar.setRightImage2(R.mipmap.icon_white_more)
            .onClick {
                OnlineTitleRightDialog(
                    this,
                    arrayListOf(
                        DialogBean(name = "刷新", tag = 1)
                    ).apply {
                        // The second item is listed only for source 0, but the handler below acts
                        // only on tag 1.
                        if (request.source == 0) add(DialogBean(name = "清空号码", tag = 2))
                    }
                ) {
                    // Tag 1 restarts from scratch: clearing the rows first makes loadList show the
                    // empty view, and pageRefresh 0 makes onListLoaded replace rows rather than
                    // prepend them.
                    if (it == 1) {
                        mAdapter.getData().clear()
                        request.isLoadMore = false
                        request.pageRefresh = 0
                        request.pageLoadMore = OnlineDetailsRequest(20).pageLoadMore
                        loadList()
                    }
                }.show(it)
            }
        mBinding.recyclerView.apply {
            vertical()
            divider()
            adapter = this@OnlineDetailsActivity.mAdapter
        }
        // Load-more stays off until onListLoaded finds more pages than have been fetched.
        mBinding.refreshLayout.setEnableRefresh(true)
        mBinding.refreshLayout.setEnableLoadMore(false)
        mBinding.refreshLayout.setOnRefreshListener(this)
        mBinding.refreshLayout.setOnLoadMoreListener(this)
        // Every result, whatever triggered it, goes through onListLoaded.
        mViewModel.listLiveData.observe(this) { result ->
            onListLoaded(this, result)
        }
        // The icon takes the theme color while the popup is open and goes back to gray through the
        // dismiss listener.
        mBinding.ivFilter.onClick {
            updateFilterIcon(true)
            val activity = this
            val binding = ViewPopScreenBinding.inflate(LayoutInflater.from(activity))
            // Each item's tag is the status value sent with the request; it is parsed with toInt,
            // so tags must stay numeric.
            val listSheet =
                ListSheet.ListSheetBuilder(this)
                    .addItem("全部", "0")
                    .addItem("未拨", "50")
                    .addItem("已拨", "40")
                    .addItem("去电已接", "10")
                    .addItem("去电未接", "20")
                    .addItem("外呼拦截", "30")
            binding.main.addView(listSheet.build())
            // The sheet always opens with the first item checked, whatever filter is currently
            // applied.
            listSheet.setCheckedText("全部")
            val popWindow = CommonPopWindow.newBuilder()
                .setView(binding.root)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .onDismissListener { updateFilterIcon(false) }
                .build(activity)
            popWindow.showAsDown(mBinding?.topMain)
            binding.back.setOnClickListener {
                CommonPopWindow.dismiss()
            }
            listSheet.setOnSheetItemClickListener { view, index, text, tag ->
                request.status = tag.toInt()
                // Tag "0" clears the filter label instead of showing the item text.
                if (tag != "0") mBinding.tvFilter.text = text
                else mBinding.tvFilter.text = ""
                // A new filter restarts paging the same way the refresh menu item does, but it
                // does not clear the rows here; pageRefresh 0 makes onListLoaded replace them with
                // setData.
                request.isLoadMore = false
                request.pageRefresh = 0
                request.pageLoadMore = OnlineDetailsRequest(20).pageLoadMore
                loadList()
                CommonPopWindow.dismiss()
            }
        }
    }

    override fun initData() {
        // The row add action first asks the view model to check the entry, keeping a loading
        // indicator up until that callback arrives.
        mAdapter.setAddClickListener { position, entry ->
            showLoading()
            mViewModel.clientsTransitionCheck(entry.id) { state, msg ->
                dismissLoading()
                // State 0 means the check passed; any other state is shown together with its
                // message.
                if (state == 0) {
                    ClientServiceProvider.clientAdd(
                        context = this@OnlineDetailsActivity,
                        entry.name,
                        entry.mobile,
                        "",
                        entry.company,
                        17,
                        mutableMapOf<String, String>().apply {
                            // The detail's id travels in the extra map alongside the entry's own
                            // fields.
                            put("details_id", entry.id)
                        }
                    ) {
                        // On success the entry is updated in place with the new client's id, name
                        // and company and a user_type of "1", and only that row is redrawn.
                        run {
                            entry.client_id = it.id.toString()
                            entry.user_type = "1"
                            entry.name = it.name
                            entry.company = it.company
                            mAdapter.notifyItemChanged(position)
                        }
                    }
                } else {
                    showToast("$state - $msg")
                }
            }
        }
        // Before any result arrives, the header shows the count passed in the intent; later loads
        // replace it with the result's total.
        updateCountText(request.count)
        loadList()
    }

    /**
     * With no status filter, the header shows calledCount over count, so 5 and 40 read 5/40. With
     * a filter, it shows the filtered total over the task's full request.count.
     */
    private fun updateCountText(count: Int?) {
        if (request.status == null || request.status == 0) {
            mBinding.tvSize.text = "已拨打(${request.calledCount}/$count)"
        } else {
            mBinding.tvSize.text = "已筛选(${count}/${request.count})"
        }
    }

    private fun updateFilterIcon(isShow: Boolean) {
        YHSkinUtils.setSkinTint(
            this, R.mipmap.icon_filter,
            if (isShow) themeColor else grayColor
        ).apply {
            // The tinted drawable may be null; bounds are set only when it exists, and the result
            // is assigned to the ImageView either way.
            if (this != null) setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            mBinding.ivFilter.setImageDrawable(this)
        }
    }

    /**
     * Mode and page come entirely from request, so callers must set isLoadMore and the cursors
     * before calling.
     */
    fun loadList() {
        if (mAdapter.getData().size == 0) {
            mBinding.emptyView.show(true)
        }
        // Captured before the call so the failure check below uses the mode this load was sent
        // with, even if request.isLoadMore changes before the callback runs.
        val loadMore = request.isLoadMore
        mViewModel.getOnlineCallDetailsList(request) { state, msg ->
            if (state != 0 && loadMore) request.pageLoadMore -= 1
            if (state == 0) {
                mBinding.emptyView.hide()
            } else if (mAdapter.getData().size == 0) {
                showToast("$state - $msg")
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        request.isLoadMore = true
        // The cursor advances before loading; loadList undoes this if the request fails.
        request.pageLoadMore += 1
        loadList()
    }

    /**
     * Steps back one page unconditionally, with no check against page 1 and no reset of
     * pageLoadMore.
     */
    fun onRefresh() {
        request.isLoadMore = false
        request.pageRefresh -= 1
        loadList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        request.isLoadMore = false
        // Like onRefresh() above; this is the RefreshLayout callback. From page 1 it reloads the
        // list from the start instead.
        if (request.pageRefresh <= 1) {
            // pageRefresh 0 tells onListLoaded to replace all rows, and load-more restarts from
            // the request's default cursor.
            request.pageRefresh = 0
            request.pageLoadMore = OnlineDetailsRequest(20).pageLoadMore
        } else {
            request.pageRefresh -= 1
        }
        loadList()
    }

    companion object {
        /**
         * Extras are keyed by short names that initView reads back; called_count goes under
         * "count1" and source under "type".
         */
        fun start(
            context: Context, taskId: String, taskName: String?, count: Int, called_count: Int,
            source: Int?, positionId: String?, positionLine: Int?, positionPage: Int?
        ) {
            val starter = Intent(context, OnlineDetailsActivity::class.java)
                .setAction("com.belvavio.apps.user.ui.online.main")
            starter.putExtra("id", taskId)
            starter.putExtra("name", taskName)
            starter.putExtra("count", count)
            starter.putExtra("count1", called_count)
            starter.putExtra("type", source)
            starter.putExtra("position", positionId)
            starter.putExtra("index", positionLine)
            starter.putExtra("page", positionPage)
            context.startActivity(starter)
        }

        /**
         * Defined in the companion, but it reaches the activity's private members through the
         * activity argument. With a null result, the count text gets null and maxPage stays null,
         * which leaves load-more enabled.
         */
        private fun onListLoaded(activity: OnlineDetailsActivity, it: OnlineDetail?) {
            activity.updateCountText(it?.total)
            if (!activity.request.isLoadMore) {
                // pageRefresh 0 means a full reload, so rows are replaced; any other value is an
                // earlier page, inserted above the current rows.
                if (activity.request.pageRefresh == 0) {
                    activity.mAdapter.setData(it?.data)
                } else {
                    activity.mAdapter.addAll(0, it?.data)
                }
                activity.mBinding.refreshLayout.finishRefresh()
                activity.mBinding.emptyView.hide()
            } else {
                // Load-more results go at the end.
                activity.mAdapter.addAll(it?.data)
                activity.mBinding.refreshLayout.finishLoadMore()
            }
            // For example, a total of 45 with a limit of 20 gives ceil(2.25) = 3 pages, so
            // load-more is switched off once pageLoadMore reaches 3.
            val maxPage = it?.let { detail ->
                ceil(detail.total.toDouble() / activity.request.limit).toInt()
            }
            if (maxPage != null && activity.request.pageLoadMore >= maxPage) {
                activity.mBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                activity.mBinding.refreshLayout.setEnableLoadMore(true)
            }
            // Jumps to the entry named by positionId once, then clears the flag so later loads
            // keep the scroll position.
            if (activity.request.isPosition) {
                val position = activity.mAdapter.getData()
                    .indexOfFirst { it.id == activity.request.positionId }
                // Index 0 is already at the top, and -1 means the entry is not among the loaded
                // rows, so both skip scrolling.
                if (position > 0) {
                    activity.mBinding.recyclerView.scrollToPosition(position)
                }
                activity.request.isPosition = false
            }
        }
    }
}
