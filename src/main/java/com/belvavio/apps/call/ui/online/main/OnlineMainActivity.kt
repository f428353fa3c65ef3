/*
 * Shows a paged list of online call tasks with source, status and time filters, and lets the user
 * add, rename or delete tasks and set a dial interval. One shared OnlineListRequest holds the page
 * and filter values. Filters and menus change it and call onRefresh or onLoadMore, and loadList
 * passes it to the view model. Results do not return through the load callback: they arrive
 * through listLiveData and are drawn by onListLoaded, which also toggles pull-to-refresh and
 * load-more. initData uses the adapter, so initView must run first, because that is where the
 * lateinit adapter is assigned.
 */
package com.belvavio.apps.call.ui.online.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.frame.recyclerView.RUIRVItemSwipeAction
import com.calvafen.frame.recyclerView.RUISwipeAction
import com.calvafen.frame.widget.dialog.RUIDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.call.R
import com.belvavio.apps.call.databinding.ActivityOnlineMainBinding
import com.belvavio.apps.call.databinding.ViewDialogOcTaskBinding
import com.belvavio.apps.call.databinding.ViewPopScreenBinding
import com.belvavio.apps.call.ui.online.details.OnlineDetailsActivity
import com.belvavio.apps.call.ui.online.details.dialog.OnlineTitleRightDialog
import com.belvavio.apps.call.ui.online.main.adapter.OnlineMainAdapter
import com.belvavio.apps.call.ui.online.main.dialog.DialIntervalDialog
import com.belvavio.apps.call.ui.online.main.dialog.ScreenTimeDialog
import com.belvavio.apps.call.ui.online.main.entity.DialogBean
import com.belvavio.apps.call.ui.online.main.vm.OnlineMainViewModel
import com.belvavio.apps.data.room.entity.analysis.online.OnlineCallList
import com.belvavio.apps.data.room.entity.request.OnlineListRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.onClick
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.YHSkinUtils
import kotlin.math.ceil

class OnlineMainActivity : BaseMvvmActivity<ActivityOnlineMainBinding, OnlineMainViewModel>(),
    OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Assigned in initView. Reading it before then, for example from initData, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: OnlineMainAdapter
    /**
     * The single query object for the screen. The filters change source, status and timeType, and
     * onLoadMore and onRefresh change page. The same instance is also handed to ScreenTimeDialog,
     * which edits it directly.
     */
    private var request: OnlineListRequest = OnlineListRequest(10)

    /**
     * Built and attached to the RecyclerView in initView. It is cleared after each swipe action
     * click.
     */
    var swipeAction: RUIRVItemSwipeAction? = null

    /**
     * Lazy, so the theme attribute is resolved once, on first use, when the activity's theme is
     * available.
     */
    private val themeColorLazy: Lazy<Int> = lazy {
        RUIResHelper.getAttrColor(this, R.attr.rui_theme_color)
    }

    /**
     * Tint for the filter text and arrows when a filter is at its default value.
     */
    private val grayColor = Color.parseColor("#CCCCCC")

    /**
     * Only the first page calls emptyView.show(true). Later pages keep the rows already shown. A
     * nonzero code only shows a toast, and the rows themselves are delivered by listLiveData.
     */
    private fun loadList() {
        if (request.page == 1) {
            mBinding.emptyView.show(true)
        }
        mViewModel.getOnlineCallMainList(request) { code, msg ->
            if (code != 0) {
                showToast("$code - $msg")
            }
        }
    }

    private fun getThemeColor(): Int = themeColorLazy.value

    /**
     * While the popup is open, the label turns theme-colored and its arrow points up. The tags are
     * in the order 0, 2, 1, so the tag value and the list index differ for two items.
     */
    private fun showSourceFilter() {
        mBinding.screenFrom.setTextColor(getThemeColor())

        setArrowUp(mBinding.screenFrom)

        ViewPopScreenBinding.inflate(LayoutInflater.from(this)).apply {
            val list = ListSheet.ListSheetBuilder(this@OnlineMainActivity)
                .addItem("全部", "0")
                .addItem("我创建", "2")
                .addItem("管理员分配", "1")
            main.addView(list.build())
            list.setCheckedIndex(
                when (request.source) {
                    2 -> 1
                    1 -> 2
                    else -> request.source
                }
            )

            // The popup is anchored below screenLayout. On any dismiss, the label is restyled from
            // the current source.
            CommonPopWindow.newBuilder()
                .setView(root)
                .setSize(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .onDismissListener {
                    onSourceFilterDismissed()
                }.build(this@OnlineMainActivity).showAsDown(mBinding.screenLayout)
            // Dismisses through CommonPopWindow's static dismiss, not through a held instance.
            back.onClick { CommonPopWindow.dismiss() }
            list.setOnSheetItemClickListener { v, i, text, tag ->
                onSourceSelected(v, i, text, tag)
            }
        }
    }

    /**
     * 筛选dismiss
     */
    private fun onSourceFilterDismissed() {
        // Source 0 ("全部") counts as the default and is styled gray. Any other value uses the theme
        // color.
        updateFilterArrow(mBinding.screenFrom, request.source == 0)
    }

    /**
     * 来源选择
     */
    private fun onSourceSelected(v: View?, i: Int, text: String?, tag: String) {
        // The tag is parsed to Int, so each tag must be numeric. The list reloads from page 1
        // before the popup closes, and closing the popup then restyles the arrow.
        request.source = tag.toInt()
        mBinding.screenFrom.text = text
        onRefresh()
        CommonPopWindow.dismiss()
    }

    private fun showStatusFilter() {
        mBinding.screenState.setTextColor(getThemeColor())

        setArrowUp(mBinding.screenState)

        ViewPopScreenBinding.inflate(LayoutInflater.from(this)).apply {
            val list = ListSheet.ListSheetBuilder(this@OnlineMainActivity)
                .addItem("全部", "0")
                .addItem("已完成", "1")
                .addItem("未完成", "2")

            main.addView(list.build())

            // Status tags 0, 1, 2 match their list positions, so status is used directly as the
            // checked index.
            list.setCheckedIndex(request.status)

            CommonPopWindow.newBuilder()
                .setView(root)
                .setSize(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                .onDismissListener {
                    onStatusFilterDismissed()
                }.build(this@OnlineMainActivity).showAsDown(mBinding.screenLayout)
            back.onClick { CommonPopWindow.dismiss() }
            list.setOnSheetItemClickListener { v, i, text, tag ->
                onStatusSelected(v, i, text, tag)
            }
        }
    }

    /**
     * 筛选dismiss
     */
    private fun onStatusFilterDismissed() {
        updateFilterArrow(mBinding.screenState, request.status == 0)
    }

    /**
     * 状态选择
     */
    private fun onStatusSelected(v: View?, i: Int, text: String?, tag: String) {
        request.status = tag.toInt()
        mBinding.screenState.text = text
        onRefresh()
        CommonPopWindow.dismiss()
    }

    /**
     * 时间筛选内容
     */
    private fun showTimeFilter() {
        mBinding.screenTime.setTextColor(getThemeColor())

        setArrowUp(mBinding.screenTime)

        // The dialog gets the shared request, so it is the one that sets timeType and the time
        // range. Its callback only reloads from page 1.
        val screenTimeDialog = ScreenTimeDialog(this, request) {
            onRefresh()
        }
        screenTimeDialog.show(mBinding.screenLayout) {
            onTimeFilterDismissed()
        }
    }

    /**
     * 筛选dismiss
     */
    private fun onTimeFilterDismissed() {
        // timeType 0 is treated as no time filter, which gives the gray style.
        updateFilterArrow(mBinding.screenTime, request.timeType == 0)
    }

    /**
     * On page 1 the adapter data is replaced, the refresh animation is stopped, an empty image is
     * shown when there are no rows, and pull-to-refresh is enabled. On later pages, rows are
     * appended and the load-more animation is stopped.
     */
    private fun onListLoaded(list: OnlineCallList?) {
        if (request.page == 1) {
            adapter.setData(list?.data)
            mBinding.refreshLayout.finishRefresh()
            if (list?.data.isNullOrEmpty()) {
                mBinding.emptyView.show(R.mipmap.empty, "暂无数据")
            } else {
                mBinding.emptyView.hide()
            }
            mBinding.refreshLayout.setEnableRefresh(true)
        } else {
            adapter.append(list?.data)
            mBinding.refreshLayout.finishLoadMore()
        }
        // Pages are total divided by pageSize, rounded up. For example, total 25 with pageSize 10
        // gives ceil(2.5) = 3, so once page reaches 3, load-more is turned off. A null list gives
        // null here, which leaves load-more enabled.
        val pageCount = list?.let {
            ceil(
                (it.total.toDouble() / request.pageSize)
            ).toInt()
        }
        if (pageCount != null && request.page >= pageCount) {
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            mBinding.refreshLayout.setEnableLoadMore(true)
        }
    }

    /**
     * 更新筛选状态
     * @param isSC 筛选条件是否是默认值 默认: TRUE 非默认值: FALSE
     */
    private fun updateFilterArrow(text: TextView?, isSC: Boolean) {
        // isSC true gives gray text and a gray down arrow. false gives the theme color for both,
        // to mark an active filter.
        if (isSC) {
            text?.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_3))
            val arrowDown: Drawable? = YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, grayColor)
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first.
            arrowDown?.setBounds(
                0,
                0,
                arrowDown.intrinsicWidth, arrowDown.intrinsicHeight
            )
            text?.setCompoundDrawables(null, null, arrowDown, null)
        } else {
            //未采用默认值  此时样式选中
            text?.setTextColor(getThemeColor())
            val arrowDown: Drawable? = YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, getThemeColor())
            arrowDown?.setBounds(
                0,
                0,
                arrowDown.intrinsicWidth, arrowDown.intrinsicHeight
            )
            text?.setCompoundDrawables(null, null, arrowDown, null)
        }
    }

    /**
     * 展开时显示主题色的向上箭头
     */
    private fun setArrowUp(text: TextView?) {
        // Called when a filter opens. The matching dismiss handler switches back to a down arrow.
        val up: Drawable? = YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_up, getThemeColor())
        up?.setBounds(0, 0, up.intrinsicWidth, up.intrinsicHeight)
        text?.setCompoundDrawables(null, null, up, null)
    }

    override fun initData() {
        // Opens the details screen for the clicked row. Rows with a null id are ignored. count and
        // called_count are converted to Int, and the position_config fields are passed through and
        // may be null.
        adapter.onItemClickListener = { _, position ->
            val callList = adapter.getData()[position]
            callList.id?.let {
                OnlineDetailsActivity.start(
                    this@OnlineMainActivity,
                    it,
                    callList.title,
                    callList.count.toInt(),
                    callList.called_count.toInt(),
                    callList.source?.toInt(),
                    callList.position_config?.id,
                    callList.position_config?.line,
                    callList.position_config?.page
                )
            }
        }
        // Each label opens its own filter. All three share screenLayout as the popup anchor.
        mBinding.screenState.onClick {
            showStatusFilter()
        }
        mBinding.screenTime.onClick {
            showTimeFilter()
        }
        mBinding.screenFrom.onClick {
            showSourceFilter()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Requests the stored dial interval when the screen opens.
        mViewModel.getDialInterval()

        adapter = OnlineMainAdapter(this)

        // Add-task dialog. An empty name shows a toast and returns before dismiss, so the dialog
        // stays open. On success, the list reloads from page 1.
        mBinding.titleBar.setRightImage(R.drawable.rui_icon_topbar_add).onClick {
            ViewDialogOcTaskBinding.inflate(LayoutInflater.from(this)).apply {
                RUIDialog.CustomDialogBuilder(this@OnlineMainActivity)
                    .setCustomView(root)
                    .addAction(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                    .addAction("确定") { dialog, _ ->

                        if (teEdit.text.toString().isEmpty()) {
                            showToast("请输入任务名称")
                            return@addAction
                        }

                        dialog?.dismiss()

                        showLoading()

                        mViewModel.addTask(teEdit.text.toString()) { code, msg ->
                            dismissLoading()
                            if (code != 0) {
                                showToast("$code - $msg")
                                return@addTask
                            }
                            onRefresh()
                        }
                    }
                    .create().show()
            }
        }

        // More menu. Type 0 reloads the list. Type 1 opens the dial interval dialog, and after a
        // successful save it fetches the interval again.
        mBinding.titleBar.setRightImage2(R.mipmap.icon_white_more).onClick {
            val list = mutableListOf<DialogBean>()
            list.add(DialogBean(0, "刷新", 0))
            list.add(
                DialogBean(0, "拨号间隔", 1)
            )

            OnlineTitleRightDialog(this, list) { type ->
                when (type) {
                    0 -> {
                        onRefresh()
                    }

                    1 -> {
                        DialIntervalDialog(this, 10) { seconds ->
                            mViewModel.setDialInterval(seconds.toString()) { code, msg ->
                                if (code != 0) showToast("$code - $msg") else mViewModel.getDialInterval()
                            }
                        }.show()
                    }
                }
            }.show(it)
        }


        swipeAction = RUIRVItemSwipeAction(true, object : RUIRVItemSwipeAction.Callback() {
            override fun getSwipeDirection(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Each item layout must contain both tv_from and cl_top_time. Otherwise
                // findViewById returns null and reading visibility throws.
                val tv_from = viewHolder.itemView.findViewById<TextView>(R.id.tv_from)
                val cl_top_time = viewHolder.itemView.findViewById<ConstraintLayout>(R.id.cl_top_time)
                // 仅当来源和顶部时间都不可见时允许侧滑
                if (tv_from.visibility != View.VISIBLE && cl_top_time.visibility != View.VISIBLE) {
                    return 1
                } else {
                    return 0
                }
            }

            // Clears the swipe state first, then chooses the action by its displayed text. Any
            // text other than the two below does nothing.
            override fun onClickAction(
                swipeAction: RUIRVItemSwipeAction?, selected: RecyclerView.ViewHolder,
                action: RUISwipeAction?
            ) {
                super.onClickAction(swipeAction, selected, action)

                swipeAction?.clear()

                when (action?.text) {
                    "重命名" -> {
                        ViewDialogOcTaskBinding.inflate(LayoutInflater.from(this@OnlineMainActivity)).apply {
                            // Fills the edit box with the row's current title before the dialog is
                            // shown.
                            teEdit.setText(adapter.getData()[selected.adapterPosition].title)
                            RUIDialog.CustomDialogBuilder(this@OnlineMainActivity)
                                .setCustomView(root)
                                .addAction(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                                .addAction("确定") { dialog, _ ->

                                    if (teEdit.text.toString().isEmpty()) {
                                        showToast("请输入任务名称")
                                        return@addAction
                                    }

                                    dialog?.dismiss()

                                    showLoading()

                                    // The row position is read again from the view holder when the
                                    // request is sent and again when the response arrives.
                                    mViewModel.editTask(
                                        teEdit.text.toString(),
                                        adapter.getData()[selected.adapterPosition].id
                                    ) { code, msg ->
                                        dismissLoading()
                                        if (code != 0) {
                                            showToast("$code - $msg")
                                            return@editTask
                                        }
                                        // On success, the title is changed in the adapter's data
                                        // and only that row is redrawn. No reload is done.
                                        adapter.getData()[selected.adapterPosition].title = teEdit.text.toString()
                                        adapter.notifyItemChanged(selected.adapterPosition)
                                    }
                                }
                                .create().show()
                        }
                    }

                    "删除" -> {
                        // Asks for confirmation first. A successful delete removes the row
                        // locally, without reloading the list.
                        RUIDialog.MessageDialogBuilder(this@OnlineMainActivity)
                            .setTitle("提醒")
                            .setMessage("是否删除该任务？")
                            .addAction(R.string.cancel) { dialog, _ -> dialog?.dismiss() }
                            .addAction(0, "确定", 1) { dialog, _ ->

                                dialog?.dismiss()

                                showLoading()

                                mViewModel.delTask(
                                    adapter.getData()[selected.adapterPosition].id
                                ) { code, msg ->
                                    dismissLoading()
                                    if (code != 0) {
                                        showToast("$code - $msg")
                                        return@delTask
                                    }
                                    adapter.remove(selected.adapterPosition)
                                }
                            }
                            .create().show()
                    }
                }
            }

            // Redraws the swiped row so it returns to its normal state instead of staying swiped
            // away.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                adapter.notifyItemChanged(viewHolder.adapterPosition)
            }
        })

        swipeAction?.attachToRecyclerView(mBinding.recyclerView)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(mBinding.recyclerView.context)

        // An item decoration with zero offsets on every side.
        NormalItemDecoration().let {
            val offset = DisplayUtil.dpToPx(0)
            it.setBounds(offset, offset, offset, offset)
            mBinding.recyclerView.addItemDecoration(it)
        }

        mBinding.recyclerView.adapter = adapter
        // Refresh and load-more start disabled. onListLoaded enables them once the first page
        // arrives.
        mBinding.refreshLayout.run {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@OnlineMainActivity)
            setOnLoadMoreListener(this@OnlineMainActivity)
        }

        // This observer is the only path by which loaded rows reach the adapter.
        mViewModel.listLiveData.observe(this) { list ->
            //加载完成
            onListLoaded(list)
        }

        // The first load, with page 1 and all filters at their defaults.
        loadList()
    }

    /**
     * Moves to the next page before loading. onListLoaded appends the rows because page is no
     * longer 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        request.page++
        loadList()
    }

    /**
     * A no-argument version used by the filters and dialogs. It does the same as the
     * pull-to-refresh callback below.
     */
    fun onRefresh() {
        request.page = 1
        loadList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        request.page = 1
        loadList()
    }

    companion object {
        /**
         * Launches with an explicit component, and also sets an action string on the intent.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(context, OnlineMainActivity::class.java)
                    .setAction("com.belvavio.apps.user.ui.online.main")
            )
        }
    }
}
