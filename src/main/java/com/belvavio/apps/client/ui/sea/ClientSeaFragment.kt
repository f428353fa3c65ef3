/*
 * Shows a paged list of sea clients with search, sea switching, label and sort filters, and single
 * or batch allocate and receive actions. Every filter writes into the one shared ClientSeaRequest.
 * onRefreshData resets it to page 1 and asks the view model to load. The clientLiveData and
 * clientErrorLiveData observers then replace or extend the list, depending on request.page. Batch
 * selection is driven by batchMode and pendingCheckCount: if the user asks for more rows than are
 * loaded, the list observer keeps fetching pages and pre-checking rows until the count is met or
 * the last page arrives. itemAdapter is assigned in initView and read in initData, so initView has
 * to run first.
 */
package com.belvavio.apps.client.ui.sea

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.FragmentClientSeaBinding
import com.belvavio.apps.client.ui.sea.adapter.ClientSeaItemAdapter
import com.belvavio.apps.client.ui.sea.dialog.ClientCheckSizeDialog
import com.belvavio.apps.client.ui.sea.dialog.ClientSeaOrderDialog
import com.belvavio.apps.client.ui.sea.dialog.DialogClientSeaLabelDialog
import com.belvavio.apps.client.ui.sea.vm.ClientSeaViewModel
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.belvavio.apps.data.room.entity.request.ClientSeaRequest
import com.belvavio.apps.framework.base.BaseMvvmFragment
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.manager.ActivityManager
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.LoginServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Acts as its own refresh and load-more listener for the refresh layout, so pull-to-refresh and
 * paging reach onRefresh and onLoadMore below.
 */
class ClientSeaFragment : BaseMvvmFragment<FragmentClientSeaBinding, ClientSeaViewModel>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * When true, the title bar's left button is hidden outside batch mode and shown only while the
     * batch panel is open.
     */
    private var fromHome = false
    /**
     * Chips shown in the label filter row, rebuilt by updateLabelFilter; each chip's check flag
     * marks the one currently narrowing cid.
     */
    private val labelList: MutableList<ClientLabel> = mutableListOf()
    /**
     * Lazy because it needs an attached activity; it is first read once the view exists.
     */
    private val themeColor by lazy { RUIResHelper.getAttrColor(requireActivity(), R.attr.rui_theme_color) }
    /**
     * True only after the user picks a positive count in ClientCheckSizeDialog. It is separate
     * from the batch panel being visible: while the panel is open and batchMode is false, tapping
     * a row toggles it by hand.
     */
    internal var batchMode = false
    /**
     * Rows still to be checked on pages not yet loaded. Example: ask for 50 with 20 loaded gives
     * 30; page 2 checks 20 and leaves 10; page 3 checks take(10), and the count drops to -10,
     * which stops the chain.
     */
    internal var pendingCheckCount = 0
    internal lateinit var itemAdapter: ClientSeaItemAdapter
    /**
     * Single request object shared by every filter, reload and page step; its page field tells the
     * observers whether a result replaces or extends the list.
     */
    internal val request = ClientSeaRequest(20)
    /**
     * Copied from the chosen sea together with seasId, both on first load and on each switch.
     */
    var range = "0"

    override fun initData() {
        // The client list is not requested until the sea list arrives, so the first query already
        // carries the first sea's id.
        mViewModel.getSeaList {
            mBinding?.contactTime?.apply {
                dismissLoading()
                // 点击切换公海
                onClick {
                    // Taps before the sea list has loaded do nothing.
                    val seas = mViewModel.seaLiveData.value ?: return@onClick
                    val builder = RUIBottomSheet.BottomListSheetBuilder(context)
                    // The tag holds the id, but the click handler picks the sea by position, so
                    // the sheet rows must stay in the same order as seas.
                    seas.forEach { sea -> builder.addItem(sea.name, sea.id.toString()) }
                    builder.setOnSheetItemClickListener { dialog, _, position, _ ->
                        dialog.dismiss()
                        val sea = seas[position]
                        text = sea.name
                        request.seasId = sea.id.toString()
                        range = sea.range.toString()
                        // Switching sea restarts paging at page 1.
                        onRefreshData()
                    }.build().show()
                }
                (mViewModel.seaLiveData.value)?.let {
                    // If the sea list is empty, seasId and the label stay unchanged, but the
                    // refresh below still runs.
                    it.firstOrNull()?.let { sea ->
                        text = sea.name
                        request.seasId = sea.id.toString()
                        range = sea.range.toString()
                    }
                }
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.icon_arrow_down, null)
                drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)
                setCompoundDrawables(null, null, drawable, null)
            }
            onRefreshData()
        }

        // Typing triggers a query only after a 2000 ms pause.
        mBinding?.searchBox?.let { searchBox ->
            searchBox.textChangeFlow()
                .debounce(2000)
                .flowOn(Dispatchers.IO)
                .onEach {
                    // Single-character input is never sent. Example: "a" sets searchText to "" and
                    // does not reload; "ab" sends "ab" and reloads; clearing the box sends "" and
                    // reloads to drop the filter.
                    request.searchText = if (it.length > 1) it else ""
                    if (it.isEmpty() || it.length > 1) {
                        onRefreshData()
                    }
                }.launchIn(lifecycleScope)
        }

        // With the batch panel open, a tap toggles the row's check; otherwise it opens the client
        // detail.
        itemAdapter.setOnItemClickListener { _, position ->
            val items = itemAdapter.getItem(position)
            if (mBinding?.clBatch?.visibility == View.VISIBLE) {
                // Manual toggling is blocked once a count-based selection is active (batchMode
                // true), so the picked count is not disturbed row by row.
                if (!batchMode && items != null) {
                    items.isCheck = !items.isCheck
                    itemAdapter.notifyDataSetChanged()
                }
            } else {
                items?.clientInfo?.apply {
                    // Rows without clientInfo do nothing on tap. The trailing callback reloads
                    // from page 1 so changes made in the detail show up in the list.
                    DialServiceProvider.clientDetail(
                        context,
                        id,
                        name,
                        mobilePhone,
                        telephone,
                        postId,
                        1
                    ) {
                        onRefreshData()
                    }
                }
            }

        }
    }


    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.searchScreenText?.setOnClickListener { screenClick() }
        mBinding?.labelText?.setOnClickListener { labelClick() }
        mBinding?.orderText?.setOnClickListener { orderClick() }
        // A failure on page 1 shows the message in the empty view and clears the list. On a later
        // page it rolls page back, so the next load-more retries the same page instead of skipping
        // it.
        mViewModel.clientErrorLiveData.observe(this) {
            if (request.page == 1) {
                mBinding?.emptyView?.show(R.mipmap.empty, it)
                itemAdapter.clear()
                mBinding?.refreshLayout?.finishRefresh()
            } else {
                request.page--
                mBinding?.refreshLayout?.finishLoadMore(false)
            }
        }
        // Both gestures start disabled. Refresh is enabled after the first page-1 success, and
        // load-more follows the page arithmetic in the list observer.
        mBinding?.refreshLayout?.apply {
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@ClientSeaFragment)
            setOnLoadMoreListener(this@ClientSeaFragment)
        }
        mBinding?.emptyView?.show(true)
        // The total row is hidden at zero. The same total also feeds the page count used to stop
        // load-more.
        mViewModel.totalLiveData.observe(this) {
            mBinding?.clTotalLayout?.visibility = if (it > 0) View.VISIBLE else View.GONE
            mBinding?.tvTotal?.text = getStringFromResource(R.string.client_total, it)
        }

        val layoutManager = LinearLayoutManager(context)
        // Built here rather than at field init because permissions are read from SPUtils each time
        // the view is created.
        itemAdapter = ClientSeaItemAdapter(SPUtils.getSeaReceiveJurisdiction() || SPUtils.getSeaAllocationJurisdiction())
        mBinding?.recyclerView?.apply {
            this.layoutManager = layoutManager
            val decoration = NormalItemDecoration()
            // Zero dp gives a decoration with no spacing on any side.
            val dpToPx = DisplayUtil.dpToPx(0)
            decoration.setBounds(dpToPx, dpToPx, dpToPx, dpToPx)
            addItemDecoration(decoration)
            adapter = itemAdapter
        }

        // The per-row menu lists only the actions the user has permission for. Tags, not
        // positions, pick the action, because "receive" moves to position 0 when allocation is
        // absent.
        itemAdapter.setonMoreClickListener { id ->
            val builder = RUIBottomSheet.BottomListSheetBuilder(context)
            if (SPUtils.getSeaAllocationJurisdiction()) {
                builder.addItem("分配", "1")
            }
            if (SPUtils.getSeaReceiveJurisdiction()) {
                builder.addItem("领取", "2")
            }
            builder.setOnSheetItemClickListener { dialog, itemView, position, tag ->
                dialog.dismiss()
                if (tag == "1") {
                    // Allocation first asks for a target company; only after one is chosen does it
                    // call operationSeaClient with operation type 1.
                    LoginServiceProvider.targetCompanySea(
                        requireContext(),
                        1,
                        null
                    ) { companyId, companyName ->
                        showLoading()
                        // Code 0 counts as success and reloads from page 1; any other code is
                        // shown as "code - msg".
                        mViewModel.operationSeaClient(id, companyId, 1) { code, msg ->
                            dismissLoading()
                            if (code == 0) {
                                showToast(getString(R.string.client_sea_allocation_success))
                                onRefreshData()
                            } else {
                                showToast("$code - $msg")
                            }
                        }
                    }
                } else if (tag == "2") {
                    showLoading()
                    // Receiving needs no target, so the company argument is empty and the
                    // operation type is 2.
                    mViewModel.operationSeaClient(id, "", 2) { code, msg ->
                        dismissLoading()
                        if (code == 0) {
                            showToast(getString(R.string.client_sea_receive_success))
                            onRefreshData()
                        } else {
                            showToast("$code - $msg")
                        }
                    }
                }
            }.build().show()
        }
        // A page-1 result replaces the adapter data; later pages are appended.
        mViewModel.clientLiveData.observe(this) {
            if (request.page == 1) {
                itemAdapter.setData(it)
                mBinding?.refreshLayout?.finishRefresh()
                // Refresh is enabled only after a successful first page.
                if (it.isNullOrEmpty()) {
                    mBinding?.emptyView?.show(R.mipmap.empty, "暂无公海客户")
                } else {
                    mBinding?.emptyView?.hide()
                }
                mBinding?.refreshLayout?.apply {
                    setEnableRefresh(true)
                }
            } else {
                // In count-based batch mode, newly arrived rows are checked up to the pending
                // count before they are appended, and the title shows the running total.
                if (batchMode && pendingCheckCount > 0) {
                    it?.take(pendingCheckCount)?.forEach { client -> client.isCheck = true }
                    pendingCheckCount -= it?.size ?: 0
                }
                itemAdapter.addAll(it)
                if (batchMode) {
                    val count = itemAdapter.getData().count { it.isCheck }
                    mBinding?.titleBar?.setRightText("取消选择($count)")
                }
                mBinding?.refreshLayout?.finishLoadMore()
            }
            // Example: total 45 with pageSize 20 gives ceil(2.25) = 3 pages, so load-more turns
            // off once page 3 has arrived. An unknown total leaves load-more on.
            val totalPage =
                (mViewModel.totalLiveData.value)?.let { kotlin.math.ceil(it / (request.pageSize.toDouble())).toInt() }
            if (totalPage != null && request.page >= totalPage) {
                mBinding?.refreshLayout?.setEnableLoadMore(false)
            } else {
                mBinding?.refreshLayout?.setEnableLoadMore(true)
                // Fetching again from inside the observer chains pages until the pending count is
                // met or the last page is reached, with no extra user gesture.
                if (batchMode && pendingCheckCount > 0 && (totalPage == null || request.page < totalPage)) {
                    request.page++
                    mViewModel.getClientSeaList(request)
                }
            }
        }

        // Opened from home there is no back target, so the left button starts hidden.
        if (fromHome) {
            mBinding?.titleBar?.setLeftVisibility(false)
        }

        // 无权限时隐藏"批量选择"按钮
        if (!SPUtils.getSeaAllocationJurisdiction() && !SPUtils.getSeaReceiveJurisdiction()) {
            // Without either permission there is nothing to do with a selection, so the entry to
            // batch mode is hidden.
            mBinding?.tvBatch?.visibility = View.GONE
        }
        // Opens the batch panel and check mode but leaves batchMode false, so rows can be toggled
        // one by one until a count is chosen.
        mBinding?.tvBatch?.setOnClickListener { view ->
            mBinding?.clTopMain?.visibility = View.GONE
            mBinding?.clBatch?.visibility = View.VISIBLE
            mBinding?.tvBatch?.visibility = View.GONE
            // 批量模式下显示收起键（×）
            if (fromHome) {
                mBinding?.titleBar?.setLeftVisibility(true)
            }
            // The left button becomes a close icon; exitBatchOrFinish treats it as leaving the
            // panel rather than the page.
            mBinding?.titleBar?.setLeftIcon(R.drawable.rui_icon_topbar_close)
            itemAdapter.setCheckMode(true)
            mBinding?.titleBar?.setRightText("批量选择")
        }

        mBinding?.titleBar?.leftLayout?.onClick {
            // 批量模式下退出批量模式，非批量模式下退出当前页面
            exitBatchOrFinish()
        }
        // 右侧按钮：批量选择 / 取消选择
        mBinding?.titleBar?.getRightTextView()?.onClick {
            // The right button toggles between clearing a count selection and asking for a new
            // count.
            if (batchMode) {
                // 取消选择
                itemAdapter.getData().forEach {
                    it.isCheck = false
                }
                itemAdapter.notifyDataSetChanged()
                // The batch panel stays open after clearing, so taps toggle single rows again.
                batchMode = false
                mBinding?.titleBar?.setRightText("批量选择")
            } else {
                context?.let { ctx ->
                    ClientCheckSizeDialog(ctx) { number ->
                        if (number > 0) {
                            // Example: with 20 rows loaded, picking 15 checks the first 15 and
                            // gives a pending count of -5, so nothing is fetched; picking 50
                            // checks all 20 and fetches page 2 for the other 30.
                            batchMode = true
                            // Earlier checks are cleared first, so the selection is exactly the
                            // first number rows.
                            itemAdapter.getData().forEach {
                                it.isCheck = false
                            }
                            itemAdapter.getData().take(number).forEach {
                                it.isCheck = true
                            }
                            itemAdapter.notifyDataSetChanged()
                            // 当前已加载的数量不足时，继续加载下一页并勾选
                            pendingCheckCount = number - itemAdapter.getData().size
                            if (pendingCheckCount > 0) {
                                request.page++
                                mViewModel.getClientSeaList(request)
                            }
                            // This count covers loaded rows only; the list observer updates the
                            // title as later pages arrive.
                            val count = itemAdapter.getData().count { it.isCheck }
                            mBinding?.titleBar?.setRightText("取消选择($count)")
                        }
                    }.show()
                }
            }
        }
        // 有"公海分配"权限时显示"批量分配"按钮
        if (SPUtils.getSeaAllocationJurisdiction()) {
            mBinding?.tvBatchAllocation?.onClick {
                // Only checked rows that are loaded count; an empty selection stops before any
                // company picker or network call.
                val count = itemAdapter.getData().count { it.isCheck }
                if (count == 0) {
                    showToast("请选择客户")
                    return@onClick
                }
                LoginServiceProvider.targetCompanySea(
                    requireContext(),
                    1,
                    null
                ) { companyId, companyName ->
                    showLoading()
                    // Rows without a client id are skipped, and the ids are joined with commas,
                    // for example "a,b,c", for a single call.
                    val ids = mutableListOf<String>()
                    itemAdapter.getData().forEach {
                        if (it.isCheck) {
                            it.clientInfo?.id?.let { id -> ids.add(id) }
                        }
                    }
                    mViewModel.operationSeaClient(TextUtils.join(",", ids), companyId, 1) { code, msg ->
                        dismissLoading()
                        if (code == 0) {
                            showToast(getString(R.string.client_sea_allocation_success))
                            // After success the checks and count mode are reset, but the batch
                            // panel stays open; the list reloads from page 1.
                            mBinding?.titleBar?.setRightText("批量选择")
                            itemAdapter.getData().forEach {
                                it.isCheck = false
                            }
                            batchMode = false
                            onRefreshData()
                        } else {
                            showToast("$code - $msg")
                        }
                    }
                }
            }
        } else {
            mBinding?.tvBatchAllocation?.visibility = View.GONE
        }
        // 有"公海接收"权限时显示"批量领取"按钮
        if (SPUtils.getSeaReceiveJurisdiction()) {
            mBinding?.tvBatchReceive?.onClick {
                // Same guard as batch allocation; receiving needs no target company, so it goes
                // straight to the call.
                val count = itemAdapter.getData().count { it.isCheck }
                if (count == 0) {
                    showToast("请选择客户")
                    return@onClick
                }
                showLoading()
                val ids = mutableListOf<String>()
                itemAdapter.getData().forEach {
                    if (it.isCheck) {
                        it.clientInfo?.id?.let { id -> ids.add(id) }
                    }
                }
                // Uses the dedicated batch endpoint, not operationSeaClient as the row menu does.
                mViewModel.batchReceiveClient(TextUtils.join(",", ids)) { code, msg ->
                    dismissLoading()
                    if (code == 0) {
                        showToast(getString(R.string.client_sea_receive_success))
                        mBinding?.titleBar?.setRightText("批量选择")
                        itemAdapter.getData().forEach {
                            it.isCheck = false
                        }
                        batchMode = false
                        onRefreshData()
                    } else {
                        showToast("$code - $msg")
                    }
                }
            }
        } else {
            mBinding?.tvBatchReceive?.visibility = View.GONE
        }
    }


    /**
     * 返回键拦截：批量模式下退出批量模式，非批量模式正常退出页面
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner and enabled from the start, so every
        // system back press in this screen goes through exitBatchOrFinish while the fragment is
        // alive.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitBatchOrFinish()
                }
            }
        )
    }

    /**
     * 退出批量模式或关闭页面
     */
    private fun exitBatchOrFinish() {
        // Batch panel visibility, not batchMode, decides the branch: back first closes the panel
        // and clears all checks, and only a second back leaves the page.
        if (mBinding?.clBatch?.visibility == View.VISIBLE) {
            mBinding?.clTopMain?.visibility = View.VISIBLE
            mBinding?.clBatch?.visibility = View.GONE
            mBinding?.tvBatch?.visibility = View.VISIBLE
            // 退出批量模式，首页来源时隐藏收起键
            if (fromHome) {
                mBinding?.titleBar?.setLeftVisibility(false)
            } else {
                mBinding?.titleBar?.setLeftIcon(R.drawable.rui_icon_topbar_back)
            }
            itemAdapter.setCheckMode(false)
            mBinding?.titleBar?.getRightTextView()?.visibility = View.GONE
            itemAdapter.getData().forEach { it.isCheck = false }
            batchMode = false
        } else {
            context?.let {
                // Skips finishing an activity that is already destroyed.
                if (ActivityManager.isActivityDestroy(it)) {
                    return
                }
                activity?.finish()
            }
        }
    }

    /**
     * The sort label turns gray only for the default of ctime descending; any other sort keeps the
     * theme color as a sign that a sort is active.
     */
    private fun onOrderDialogDismiss() {
        updateDropdownArrow(
            mBinding?.orderText,
            request.orderRule == "desc" && request.orderField == "ctime"
        )
    }

    /**
     * The label filter label is gray only when cid is empty, meaning no label filter is applied.
     */
    private fun onLabelDialogDismiss() {
        updateDropdownArrow(
            mBinding?.labelText,
            request.cid.isEmpty()
        )
    }

    private fun labelClick() {
        // Label groups are fetched once, with a loading indicator; later opens reuse the cached
        // LiveData value.
        if (mViewModel.labelLiveData.value == null) {
            showLoading()
            mViewModel.getLabelGroup {
                dismissLoading()
                showLabelDialog()
            }
        } else {
            showLabelDialog()
        }
    }

    private fun orderClick() = showOrderDialog()


    /**
     * The label stays in the theme color with an up arrow while the dialog is open; the dismiss
     * listener restores the collapsed style.
     */
    private fun showLabelDialog() {
        mBinding?.labelText?.setTextColor(themeColor)
        setArrowUp(mBinding?.labelText)
        val dialog = DialogClientSeaLabelDialog(
            requireActivity(),
            mViewModel.labelLiveData.value,
            request.clientLabelList, 10
        )
            .onDismissListener {
                onLabelDialogDismiss()
            }
            .setOnConfirmListener { selectedIds ->
                request.clientLabelList = selectedIds
                // cid becomes the comma-joined selection; for example, ids ["3", "7"] give "3,7".
                request.cid = TextUtils.join(",", request.clientLabelList!!)
                updateLabelFilter()
            }
        dialog.show(mBinding?.screenLayout)

    }

    private fun updateLabelFilter() {
        // The chip row is shown only for a non-empty selection that does not contain "-1"; in
        // every case the list reloads afterwards.
        request.clientLabelList?.let { ids ->
            if (ids.isNotEmpty() && !ids.contains("-1")) {
                mBinding?.hsView?.visibility = View.VISIBLE
                labelList.clear()
                // With several labels, a checked "all" chip with id "0" comes first; a single
                // label gets no such chip.
                if (ids.size > 1) {
                    labelList.add(
                        ClientLabel(
                            getStringFromResource(R.string.client_label_all),
                            "0",
                            true
                        )
                    )
                }
                (mViewModel.labelLiveData.value)?.forEach { group ->
                    group.groups?.forEach { label ->
                        if (ids.contains(label.id)) {
                            // Matching labels start unchecked, so only the "all" chip is
                            // highlighted, and with one label none is.
                            label.check = false
                            labelList.add(label)
                        }
                    }
                }
                rebuildLabelChips()
            } else {
                mBinding?.hsView?.visibility = View.GONE
            }
        }
        onRefreshData()
    }

    /**
     * Views are rebuilt from labelList each time rather than restyled in place, so the check flags
     * alone decide how each chip looks.
     */
    private fun rebuildLabelChips() {
        mBinding?.hsMain?.removeAllViews()
        val pdx = RUIDisplayHelper.dp2px(requireActivity(), 8)
        val pdy = RUIDisplayHelper.dp2px(requireActivity(), 5)
        for (bean in labelList) {
            val view = TextView(requireActivity())
            val params =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            view.isSelected = bean.check
            bean.groupname?.let {
                // Names longer than 6 characters are cut to 6 and followed by "…"; for example, an
                // 8-character name shows its first 6.
                view.text = if (it.length > 6) {
                    "${it.subSequence(0, 6)}…"
                } else {
                    it
                }
            }
            view.tag = bean.id
            view.setTextColor(
                RUIResHelper.getAttrColor(
                    requireActivity(),
                    if (view.isSelected) R.attr.rui_theme_color else R.attr.rui_config_color_gray_1
                )
            )
            view.setBackgroundResource(if (view.isSelected) R.drawable.rui_s_grid_pressed else R.drawable.rui_s_grid_normal)
            view.ellipsize = TextUtils.TruncateAt.END
            view.gravity = Gravity.CENTER
            view.setPadding(pdx, pdy, pdx, pdy)
            params.setMargins(0, 0, pdx, 0)
            view.setLines(1)
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            // Tapping the chip that is already selected does nothing.
            view.setOnClickListener { v ->
                if (!bean.check) {
                    labelList.forEach {
                        // The tag was set from the label id, so exactly one chip becomes checked.
                        it.check = it.id == v.tag
                    }
                    // The "all" chip widens cid back to every selected id; any other chip narrows
                    // it to that one label.
                    val cid = if (v.tag.toString() == "0") {
                        TextUtils.join(",", request.clientLabelList!!)
                    } else {
                        v.tag.toString()
                    }
                    request.cid =
                        cid
                    onRefreshData()
                    // Rebuilt after the reload request so the new selection is styled at once.
                    rebuildLabelChips()
                }
            }
            mBinding?.hsMain?.addView(view, params)
        }
    }

    internal fun onRefreshData() {
        // Every filter change goes through here, so results always start from page 1 and replace
        // the list.
        request.page = 1
        mViewModel.getClientSeaList(request)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) = onRefreshData()
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; the error observer lowers it again on failure.
        request.page++
        mViewModel.getClientSeaList(request)
    }

    /**
     * Fixed gray for the collapsed arrow; the text color comes from the theme resource instead.
     */
    private val grayColor = Color.parseColor("#CCCCCC")

    /**
     * 下拉列表收起，按状态更新文字和箭头颜色
     */
    internal fun updateDropdownArrow(textView: TextView?, isSC: Boolean) {
        // isSC true means the control is in its default state: gray text and a gray arrow. False
        // keeps both in the theme color.
        if (isSC) {
            textView?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.rui_config_color_gray_3
                )
            )
        } else {
            textView?.setTextColor(themeColor)
        }
        val down = if (isSC)
            YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, grayColor)
        else YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor)
        down?.let {
            // Compound drawables need explicit bounds to be drawn.
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        textView?.setCompoundDrawables(null, null, down, null)
    }


    private fun showSearchTypeMenu() {
        // While the menu is open the label is in the theme color and the separate arrow image is
        // turned 180 degrees; closing always resets both to gray and unrotated, whatever was
        // picked.
        mBinding?.searchScreenText?.setTextColor(themeColor)
        mBinding?.searchScreenArrow?.rotation = 180f
        mBinding?.searchScreenArrow?.setImageDrawable(
            YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor)
        )

        fun onSearchMenuDismiss() = resetDropdownArrow(
            mBinding?.searchScreenText,
            mBinding?.searchScreenArrow,
            true
        )

        fun onSearchMenuBack() {
            CommonPopWindow.dismiss()
        }

        LayoutInflater.from(context).inflate(R.layout.fragment_pop_screen, null).apply {
            // The four tags 0 to 3 are in the same order as their positions, so searchType can be
            // passed straight to setCheckedIndex.
            val builder = ListSheet.ListSheetBuilder(context)
                .addItem(getString(R.string.client_list_search_mobile), "0")
                .addItem(getString(R.string.client_list_search_name), "1")
                .addItem(getString(R.string.client_list_search_phone), "2")
                .addItem(getString(R.string.client_list_search_company), "3")
            findViewById<LinearLayout>(R.id.main).addView(builder.build())
            builder.setCheckedIndex(request.searchType)
            val windows = CommonPopWindow.newBuilder()
                .setView(this)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .onDismissListener {
                    onSearchMenuDismiss()
                }
                .build(this@ClientSeaFragment.context)
            windows.showAsDown(mBinding?.searchLayout)

            // The back view in the popup only closes it, leaving the search type unchanged.
            findViewById<View>(R.id.back).setOnClickListener { onSearchMenuBack() }

            builder.setOnSheetItemClickListener { _, _, _, tag ->
                request.searchType = tag.toInt()
                mBinding?.searchBox?.setText("")
                when (request.searchType) {
                    0 -> {
                        mBinding?.searchBox?.hint =
                            getString(R.string.client_list_search_mobile_hint)
                        mBinding?.searchScreenText?.text = getString(R.string.client_list_search_mobile)
                    }

                    1 -> {
                        mBinding?.searchBox?.hint =
                            getString(R.string.client_list_search_name_hint)
                        mBinding?.searchScreenText?.text = getString(R.string.client_list_search_name)
                    }

                    2 -> {
                        mBinding?.searchBox?.hint =
                            getString(R.string.client_list_search_phone_hint)
                        mBinding?.searchScreenText?.text = getString(R.string.client_list_search_phone)
                    }

                    3 -> {
                        mBinding?.searchBox?.hint =
                            getString(R.string.client_list_search_company_hint)
                        mBinding?.searchScreenText?.text = getString(R.string.client_list_search_company)
                    }
                }
                // Closing the popup also runs its dismiss listener, which resets the arrow.
                CommonPopWindow.dismiss()
            }
        }
    }

    private fun screenClick() {
        showSearchTypeMenu()
    }

    /**
     * Same color rule as updateDropdownArrow, but for a label with a separate ImageView arrow,
     * whose rotation is also reset.
     */
    private fun resetDropdownArrow(textView: TextView?, view: ImageView?, isSC: Boolean) {
        if (isSC) {
            textView?.setTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.rui_config_color_gray_3
                )
            )
        } else {
            textView?.setTextColor(themeColor)
        }

        val down = if (isSC) {
            YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, grayColor)
        } else {
            YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor)
        }
        view?.setImageDrawable(down)
        view?.rotation = 0f
    }

    private fun showOrderDialog() {
        mBinding?.orderText?.setTextColor(themeColor)
        setArrowUp(mBinding?.orderText)
        // Opens with the current rule and field, so the dialog shows the active sort.
        val dialog = ClientSeaOrderDialog(
            requireActivity(),
            request.orderRule, request.orderField
        )
            .onDismissListener {
                onOrderDialogDismiss()
            }
            .setOnConfirmListener { orderRule, orderField ->
                request.orderRule = orderRule
                request.orderField = orderField
                onRefreshData()
            }

        dialog.show(mBinding?.screenLayout)
    }

    private fun setArrowUp(textView: TextView?) {
        // The up arrow marks an open dropdown and is replaced with a down arrow when the dialog is
        // dismissed.
        val up = YHSkinUtils.setSkinTint(requireActivity(), R.drawable.icon_arrow_up, themeColor)
        up?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        textView?.setCompoundDrawables(null, null, up, null)
    }

}
