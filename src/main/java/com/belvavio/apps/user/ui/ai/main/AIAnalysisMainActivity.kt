/*
 * Shows a paged list of AI call-analysis records and lets the user narrow it by intention label,
 * search keyword, contact time, call duration and staff member. Every filter writes into the one
 * shared AIListRequest, and all but the failure label then reset its page to 0 and call
 * fetchAiList. fetchAiList asks the view model for data, and updateList then either replaces the
 * adapter contents for page 0 or appends a later page, and decides whether load-more stays
 * enabled. Tapping a row opens its details, edits its summary in a dialog, or adds a client. The
 * title bar opens the AI quota dialog and, for company managers only, the settings screen.
 */
package com.belvavio.apps.user.ui.ai.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvafen.frame.widget.dialog.RUIDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.data.room.entity.request.AIListRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.textChangeFlow
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.route.ClientServiceProvider
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityAiAnalsisMainBinding
import com.belvavio.apps.user.databinding.ViewDialogAiContentUpdataBinding
import com.belvavio.apps.user.ui.ai.details.AIAnalysisDetailsActivity
import com.belvavio.apps.user.ui.ai.fail.AIAnalysisFailActivity
import com.belvavio.apps.user.ui.ai.main.adapter.AIAnalysisMainAdapter
import com.belvavio.apps.user.ui.ai.main.dialog.AIAnalysisCountDialog
import com.belvavio.apps.user.ui.ai.main.dialog.AIAnalysisTourDialog
import com.belvavio.apps.user.ui.ai.main.entity.LabelIntention
import com.belvavio.apps.user.ui.ai.main.vm.AIAnalysisMainViewModel
import com.belvavio.apps.user.ui.ai.setting.AIAnalysisSetActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Acts as both refresh and load-more listener for the refresh layout. Pull-to-refresh stays off
 * until a first-page load succeeds.
 */
class AIAnalysisMainActivity :
    BaseMvvmActivity<ActivityAiAnalsisMainBinding, AIAnalysisMainViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in initView before the first fetchAiList, so list callbacks can rely on it.
     */
    private lateinit var mAdapter: AIAnalysisMainAdapter
    /**
     * Resolved from the theme attribute on first use, once the activity context exists. Read
     * through themeColor.
     */
    private val _themeColor: Int by lazy {
        RUIResHelper.getAttrColor(this, R.attr.rui_theme_color)
    }
    /**
     * Tint for a filter's down arrow while that filter is back at its "all" option.
     */
    private val grayColor = Color.parseColor("#CCCCCC")

    /**
     * Shared mutable query state that every filter, refresh and load-more changes in place. page
     * is always reset to 0 before a fresh search.
     */
    private var request = AIListRequest(SPUtils.getPostID(), 10)
    /**
     * Holds the label TextViews in creation order so onLabelClick can clear the selection on all
     * of them.
     */
    private val labelViews = ArrayList<TextView>()
    /**
     * Set in initView. isCompanyManaged reads it, so calling that method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var companyUserIDs: String

    override fun initView(savedInstanceState: Bundle?) {
        // Starts with the logged-in user's name. Picking staff later overwrites it, and the
        // details screen receives this value.
        request.userName = SPUtils.getUserName()
        companyUserIDs = DialServiceProvider.getCompanyUserIds()


        // AI 分析次数
        mBinding.titleBar.setRightImage(R.mipmap.ai_right_pool)
        mBinding.titleBar.rightImageView.onClick { showAiCount() }
        // The settings icon appears only when isCompanyManaged is true; otherwise the second image
        // is hidden.
        if (isCompanyManaged()) {
            mBinding.titleBar.setRightImage2(R.mipmap.ai_right_set)
            mBinding.titleBar.rightImageView2.onClick {
                AIAnalysisSetActivity.start(this@AIAnalysisMainActivity)
            }
        } else {
            mBinding.titleBar.rightImageView2.visibility = View.GONE
        }
        // getRequestTime is requested only on API 26 and above; older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mViewModel.getRequestTime(request)
        }

        // Action codes from the adapter are 1 for details, 2 for the summary edit and 3 for adding
        // a client. A null item is ignored.
        mAdapter = AIAnalysisMainAdapter { position, data, action ->
            if (data == null) return@AIAnalysisMainAdapter
            when (action) {
                // 详情
                1 -> {
                    // Copies the currently selected staff name into the item so the details screen
                    // shows whose record it is.
                    data.userName = request.userName
                    AIAnalysisDetailsActivity.start(this, data)
                }
                // 汇总
                2 -> {
                    // The dialog starts with the item's existing summary, so confirming unchanged
                    // text re-sends the same summary.
                    val dialogBinding = ViewDialogAiContentUpdataBinding.inflate(
                        LayoutInflater.from(this)
                    )
                    dialogBinding.teEdit.setText(data._source.callSummary)
                    val myDialog = RUIDialog.CustomDialogBuilder(this)
                        .setCustomView(dialogBinding.root)
                        .addAction(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .addAction("确定") { dialog, _ ->
                            if (dialogBinding.teEdit.text.toString().isEmpty()) {
                                // Empty text keeps the dialog open and only shows a toast.
                                this.showToast("请输入汇总")
                            } else {
                                dialog.dismiss()
                                this.showLoading()
                                mViewModel.updateAiInfo(
                                    data._id,
                                    dialogBinding.teEdit.text.toString()
                                ) { code, msg ->
                                    this.dismissLoading()
                                    // The local item changes and its row is rebound only when the
                                    // server returns code 0. Any other code leaves the summary as
                                    // it was and shows "code - msg".
                                    if (code == 0) {
                                        data._source.callSummary =
                                            dialogBinding.teEdit.text.toString()
                                        mAdapter.notifyItemChanged(position)
                                    } else {
                                        this.showToast("$code - $msg")
                                    }
                                }
                            }
                        }.create()
                    myDialog.show()
                }
                // 添加客户
                3 -> {
                    // After a client is added, the list reloads from the first page so the row
                    // reflects its new state.
                    ClientServiceProvider.clientAdd(
                        this,
                        "",
                        data._source.phone,
                        data._id,
                        data._source.callid,
                        22
                    ) {
                        request.page = 0
                        fetchAiList()
                    }
                }
            }
        }

        mBinding.recyclerView.apply {
            layoutManager =
                LinearLayoutManager(context)
            val itemDecoration = NormalItemDecoration()
            // Zero-dp bounds: the decoration is added but adds no spacing.
            val padding = DisplayUtil.dpToPx(0)
            itemDecoration.setBounds(padding, padding, padding, padding)
            addItemDecoration(itemDecoration)
            adapter = mAdapter
        }

        mBinding.refreshLayout.apply {
            // Both gestures start disabled. updateList turns refresh on after a successful first
            // page and sets load-more from the item counts.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@AIAnalysisMainActivity)
            setOnLoadMoreListener(this@AIAnalysisMainActivity)
        }

        // 初始化意向标签栏
        setupIntentionLabels()

        // 搜索框
        mBinding.searchBox.textChangeFlow()
            .debounce(2000) // 输入停止后再加载列表
            .flowOn(Dispatchers.IO)
            .onEach {
                // Runs 2000 ms after typing stops. A one-character entry sets keyWord to "" and
                // resets the page but does not reload. For example, "a" leaves the list untouched,
                // "ab" reloads with "ab", and clearing the box reloads with "".
                request.page = 0
                request.keyWord = if (it.length > 1) it else ""
                if (it.isEmpty() || it.length > 1) {
                    fetchAiList()
                }
            }
            .launchIn(lifecycleScope)

        // Each popup edits one request field and reloads page 0 when an item is picked.
        mBinding.contactTime.onClick { showContactTimePopup() }
        mBinding.callDuration.onClick { showCallDurationPopup() }

        // 选择人员
        mBinding.orderText.onClick {
            // A picked staff member replaces both userId and userName in the request, updates the
            // button text and reloads from page 0.
            LoginServiceProvider.targetCompany(
                this,
                1,
                companyUserIDs
            ) { userId, userName ->
                request.userId = userId
                request.userName = userName
                mBinding.orderText.text = userName
                request.page = 0
                fetchAiList()
            }
        }

        // Runs after the adapter, listeners and labels exist, so the first result has somewhere to
        // render.
        fetchAiList() // 首次加载

        // 教程提示
        showTourHint()
    }

    /**
     * Builds five equal-width single-choice labels, with the first one selected by default.
     */
    private fun setupIntentionLabels() {
        val padding = RUIDisplayHelper.dp2px(this, 8)
        val paddingHeight = RUIDisplayHelper.dp2px(this, 5)
        // 意向标签
        val labels = mutableListOf(
            LabelIntention(1, "有意向", true),
            LabelIntention(2, "没意向"),
            LabelIntention(3, "疑似违规"),
            LabelIntention(4, "待处理"),
            LabelIntention(5, "分析失败"),
        )

        // 按标签数量平分宽度
        mBinding.hsMain.weightSum = labels.size.toFloat()

        // With weightSum equal to the label count and each weight set to 1, the labels share the
        // row evenly. Only the last label has no right margin.
        labels.forEachIndexed { index, stringLabel ->
            val labelText = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // 每个标签占一等分
                    weight = 1f
                }
                isSelected = stringLabel.isCheck
                tag = stringLabel.type
                if (isSelected) {
                    setBackgroundResource(R.drawable.rui_s_grid_pressed)
                    setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_theme_color))
                } else {
                    setBackgroundResource(R.drawable.rui_s_grid_normal)
                    setTextColor(RUIResHelper.getAttrColor(context, R.attr.rui_config_color_gray_1))
                }
                ellipsize = TextUtils.TruncateAt.END
                gravity = Gravity.CENTER
                val lp = layoutParams as LinearLayout.LayoutParams
                setPadding(padding, paddingHeight, padding, paddingHeight)
                if (index != labels.size - 1) {
                    lp.setMargins(0, 0, padding, 0)
                } else {
                    lp.setMargins(0, 0, 0, 0)
                }
                setLines(1)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                var labelStr = stringLabel.name
                // Names longer than four characters become their first four plus "…". None of the
                // five current names is longer than four, so none is cut.
                if (labelStr.length > 4) {
                    labelStr = labelStr.subSequence(0, 4).toString() + "…"
                }
                text = labelStr
                labelViews.add(this)

                setOnClickListener {
                    // The same TextView is passed both as labelText and as the clicked view.
                    onLabelClick(stringLabel, this@AIAnalysisMainActivity, this, it)
                }
            }
            mBinding.hsMain.addView(labelText,)
        }
    }

    /**
     * Handles a tap on an intention label. Every type except 5 is a filter value sent as
     * request.intention.
     */
    private fun onLabelClick(
        bean: LabelIntention,
        activity: AIAnalysisMainActivity,
        labelText: TextView,
        view: View
    ) {
        // The failure label opens a separate screen for the current userId. It changes neither the
        // selection nor the request.
        if (bean.type == 5) {
            AIAnalysisFailActivity.start(activity, activity.request.userId)
        } else {
            // 单选
            if (!view.isSelected) {
                activity.labelViews.forEach {
                    it.isSelected = false
                    it.setBackgroundResource(R.drawable.rui_s_grid_normal)
                    it.setTextColor(
                        RUIResHelper.getAttrColor(
                            activity,
                            R.attr.rui_config_color_gray_1
                        )
                    )
                }
                view.isSelected = true
                labelText.setBackgroundResource(R.drawable.rui_s_grid_pressed)
                labelText.setTextColor(RUIResHelper.getAttrColor(activity, R.attr.rui_theme_color))

                activity.request.intention = bean.type
                activity.request.page = 0
                activity.fetchAiList()
            }
        }
    }

    /**
     * Only a first-page load calls emptyView.show(true). Later pages load behind the current list.
     */
    private fun fetchAiList() {
        if (request.page == 0) mBinding.emptyView.show(true)
        mViewModel.getAIList(request) { code, msg ->
            if (code == 0) {
                mBinding.emptyView.hide()
                updateList()
            } else {
                // On failure, page 0 shows the error code and message with a retry action. A later
                // page instead finishes load-more and steps the page back, so a failed page 2
                // becomes 1 and the next load-more asks for 2 again.
                mBinding.refreshLayout.finishRefresh()
                if (request.page == 0)
                    mBinding.emptyView.show(
                        false, null, "$code", msg
                    ) { v -> retryAiList(v) }
                if (request.page > 0) {
                    mBinding.refreshLayout.finishLoadMore()
                    request.page--
                }
            }
        }
    }

    /**
     * Retries with the request unchanged; the view argument is not used.
     */
    private fun retryAiList(v: View) {
        fetchAiList()
    }


    /**
     * Page 0 replaces the list, updates the total and the empty state, and enables refresh. Later
     * pages are appended.
     */
    private fun updateList() {
        if (request.page == 0) {
            mAdapter.setData(mViewModel.aiList?.list)
            mBinding.refreshLayout.finishRefresh()
            if (mViewModel.aiList?.list.isNullOrEmpty()) {
                mBinding.emptyView.show(R.mipmap.empty, "暂无数据")
            } else {
                mBinding.emptyView.hide()
            }
            mBinding.tvTotal.text =
                getStringFromResource(R.string.ai_analysis_size, mViewModel.aiList?.total)
            mBinding.refreshLayout.setEnableRefresh(true)
        } else {
            mAdapter.addAll(mViewModel.aiList?.list)
            mBinding.refreshLayout.finishLoadMore()
        }
        // Load-more turns off once the adapter holds total items, or when the count is not a
        // multiple of pageSize, because a short page means the end. For example, with a page size
        // of 10 and a total of 35, 30 items keep it on and 35 turn it off. With a null result, 23
        // items also turn it off.
        if (mViewModel.aiList != null && mAdapter.itemCount >= mViewModel.aiList!!.total) {
            mBinding.refreshLayout.setEnableLoadMore(false)
        } else {
            if (mAdapter.itemCount % request.pageSize != 0) {
                mBinding.refreshLayout.setEnableLoadMore(false)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Read-only view of the lazily resolved theme color.
     */
    private val themeColor: Int
        get() = _themeColor


    /**
     * 显示联系时间筛选
     */
    private fun showContactTimePopup() {
        // While the popup is open, the filter text takes the theme color and an up arrow.
        mBinding.contactTime.setTextColor(themeColor)
        setArrowUp(mBinding.contactTime)

        val popView = LayoutInflater.from(this).inflate(R.layout.activity_pop_screen, null)
        // Tags "0" to "6" become contactTimeType. setCheckedIndex treats that type as a position,
        // which works because each tag equals its item's index.
        val popBuilder = ListSheet.ListSheetBuilder(this)
            .addItem("全部", "0")
            .addItem("今天", "1")
            .addItem("昨天", "2")
            .addItem("本周", "3")
            .addItem("上周", "4")
            .addItem("本月", "5")
            .addItem("上月", "6")
        popView.findViewById<LinearLayout>(R.id.main).addView(popBuilder.build())
        popBuilder.setCheckedIndex(request.contactTimeType) // 标记当前选中项
        CommonPopWindow.newBuilder()
            .setView(popView)
            .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .onDismissListener { updateDropdownArrow(mBinding.contactTime, request.contactTimeType == 0) }
            .build(this).showAsDown(mBinding.screenLayout)
        popView.findViewById<View>(R.id.back).setOnClickListener { CommonPopWindow.dismiss() }
        // Picking an item stores its tag as an Int, shows its title, reloads page 0 and closes the
        // popup, which fires the dismiss listener above.
        popBuilder.setOnSheetItemClickListener { _, _, title, tag ->
            request.contactTimeType = tag.toInt()
            mBinding.contactTime.text = title
            request.page = 0
            fetchAiList()
            CommonPopWindow.dismiss()
        }
    }

    /**
     * 显示通话时长筛选
     */
    private fun showCallDurationPopup() {
        // Same flow as the contact-time popup, but it drives durationType.
        mBinding.callDuration.setTextColor(themeColor)
        setArrowUp(mBinding.callDuration)

        val popView = LayoutInflater.from(this).inflate(R.layout.activity_pop_screen, null)
        // Tags "0" to "5" become durationType and also act as the checked index.
        val popBuilder = ListSheet.ListSheetBuilder(this)
            .addItem("全部", "0")
            .addItem("10秒及以上", "1")
            .addItem("1-30 秒", "2")
            .addItem("31-60 秒", "3")
            .addItem("61-120 秒", "4")
            .addItem("120秒以上", "5")
        popView.findViewById<LinearLayout>(R.id.main)
            .addView(popBuilder.build())
        popBuilder.setCheckedIndex(request.durationType) // 标记当前选中项
        CommonPopWindow.newBuilder()
            .setView(popView)
            .setSize(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            .onDismissListener {
                updateDropdownArrow(mBinding.callDuration, request.durationType == 0)
            }
            .build(this).showAsDown(mBinding.screenLayout)
        popView.findViewById<View>(R.id.back).setOnClickListener { CommonPopWindow.dismiss() }
        popBuilder.setOnSheetItemClickListener { _, _, title, tag ->
            request.durationType = tag.toInt()
            mBinding.callDuration.text = title
            request.page = 0
            fetchAiList()

            CommonPopWindow.dismiss()
        }
    }

    /** 教程提示 */
    private fun showTourHint() {
        // Runs once: the flag is saved right away, before the 500 ms delay. If the activity is
        // destroyed during the delay, lifecycleScope cancels the coroutine and the tour is never
        // shown.
        if (!SPUtils.isOpenTour()) {
            lifecycleScope.launch {
                delay(500)
                // Managers pass 3 and other users pass 2 to setLocationView, matching whether the
                // settings icon is shown.
                val tourLocation = if (isCompanyManaged()) {
                    3
                } else {
                    2
                }
                // 显示引导
                AIAnalysisTourDialog(this@AIAnalysisMainActivity).apply {
                    setLocationView(
                        mBinding.titleBar.rightImageView2,
                        mBinding.titleBar.rightImageView,
                        mBinding.topMain,
                        tourLocation
                    )
                    show(mBinding.root)
                }
            }
            // 保存提示状态
            SPUtils.setOpenTour(true)
        }
    }

    /**
     * 是否公司管理员
     */
    private fun isCompanyManaged(): Boolean {
        // Returns true only when the rights flag is set, companyUserIDs is not empty, and it
        // differs from the user's own post ID.
        val isCompanyManaged = SPUtils.getCompanyRightsManagement()
        if (isCompanyManaged) {
            if (companyUserIDs.isNotEmpty()) {
                if (companyUserIDs != SPUtils.getPostID()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 更新下拉箭头
     */
    private fun updateDropdownArrow(text: TextView?, isSC: Boolean) {
        // isSC true means the filter is at its default, so both the text and the arrow turn gray.
        val drawable: Drawable?
        if (isSC) {
            text?.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_3))
            drawable = YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, grayColor)
        } else {
            text?.setTextColor(themeColor)
            drawable =
                YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, themeColor)
        }
        // setCompoundDrawables uses the drawable's own bounds, so without setBounds the arrow
        // would have zero size and not be drawn.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        text?.setCompoundDrawables(null, null, drawable, null)
    }

    private fun setArrowUp(text: TextView?) {
        val drawable =
            YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_up, themeColor)
        // Same bounds requirement as in updateDropdownArrow.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        text?.setCompoundDrawables(null, null, drawable, null)
    }


    /**
     * 显示 AI 分析数量
     */
    private fun showAiCount() {
        // The quota is fetched once and cached in the view model; later taps open the dialog
        // directly.
        if (mViewModel.aiCount != null) {
            showAiCountDialog()
        } else {
            showLoading()
            mViewModel.getAIPool(isCompanyManaged()) { code, msg ->
                if (code == 0) {
                    dismissLoading()
                    showAiCountDialog()
                } else {
                    dismissLoading()
                    // A failure with a null message closes the loading indicator silently.
                    if (msg != null) {
                        showToast("$code - $msg")
                    }
                }
            }

        }
    }

    private fun showAiCountDialog() {
        val dialog = AIAnalysisCountDialog(this, mViewModel.aiCount)
        dialog.show()
    }

    /**
     * 刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh always restarts from the first page with the current filters.
        request.page = 0
        fetchAiList()
    }

    /**
     * 加载更多
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next page first; fetchAiList steps it back if that page fails.
        request.page++
        fetchAiList()
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with an explicit component and a fixed action string.
            context.startActivity(
                Intent(context, AIAnalysisMainActivity::class.java).setAction("com.belvavio.apps.user.ui.ai")
            )
        }
    }
}
