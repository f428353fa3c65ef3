/*
 * Drives a client list screen: it keeps two filter requests, treats one of them as the active
 * request, binds the filter controls (search type, contact time, stage, labels) to it, and asks
 * the view model for pages of clients that the LiveData observers render into the adapter. Every
 * filter change writes into getDisPlayRequest() and then calls onRefreshData, which resets page to
 * 1. onLoadMore increments page, and the clientLiveData and clientErrorLiveData observers use that
 * page number either to replace or add data, or to roll the page back. A batch mode, entered
 * through tvBatch and left through exitBatchMode, puts the adapter into check mode and enables
 * label, abandon and delete actions on the checked rows. The "index" extra of the host intent
 * chooses between a team view (2) and a view with an all/collected toggle, swipe-to-collect and a
 * cached label filter.
 */
package com.belvavio.apps.client.ui.list

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.frame.recyclerView.RUIRVItemSwipeAction
import com.calvafen.frame.recyclerView.RUISwipeAction
import com.calvafen.frame.widget.dialog.RUIBottomSheet
import com.calvafen.frame.widget.dialog.RUIDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.FragmentClientListBinding
import com.belvavio.apps.client.databinding.ViewClientListCenterBinding
import com.belvavio.apps.client.databinding.ViewDialogClientListDelBinding
import com.belvavio.apps.client.ui.list.adapter.ClientListItemAdapter
import com.belvavio.apps.client.ui.list.dialog.ClientCheckSizeDialog
import com.belvavio.apps.client.ui.list.dialog.ClientListBatchLabelDialog
import com.belvavio.apps.client.ui.list.dialog.ClientListLabelGroupDialog
import com.belvavio.apps.client.ui.list.vm.ClientListViewModel
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.data.room.entity.analysis.ClientLabel
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.framework.base.BaseMvvmFragment
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.ext.margin
import com.belvavio.apps.framework.ext.vertical
import com.belvavio.apps.framework.manager.ActivityManager
import com.calvafen.frame.util.RUIDisplayHelper
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.framework.utils.getColorFromResource
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.route.ClientServiceProvider
import com.belvavio.apps.route.DialServiceProvider
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.route.RouteCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.ceil

/**
 * Registers itself as the refresh layout's refresh and load-more listener in initView, so
 * pull-to-refresh reaches onRefresh and paging reaches onLoadMore.
 */
class ClientListFragment : BaseMvvmFragment<FragmentClientListBinding, ClientListViewModel>(), OnRefreshListener, OnLoadMoreListener {

    /** 批量操作 */
    internal lateinit var mAdapter: ClientListItemAdapter  // 客户列表适配器
    /**
     * While true, taps on rows in batch mode do not toggle them, and rows from newly loaded pages
     * are pre-checked up to selectAllCount. The title button toggles it, and exitBatchMode resets
     * it.
     */
    internal var selectAll = false  // 是否全选
    /**
     * Read in initView from the host intent's "index" extra, which defaults to 1. The value 2
     * selects the team view, and any other value selects the all/collected view. It is null until
     * initView runs.
     */
    private var entryIndex: Int? = null  // 入口索引
    /**
     * The number of rows the user asked to check in ClientCheckSizeDialog. It may be larger than
     * the number of rows loaded so far.
     */
    internal var selectAllCount = 0  // 全选数量
    /**
     * Set only by setTop. It hides the title bar's left button outside batch mode, and
     * exitBatchMode hides that button again on leaving batch mode.
     */
    private var isTop = false  // 是否在顶部
    /**
     * Created only in initView when entryIndex is not 2, so it stays null in the team view.
     */
    var swipeAction: RUIRVItemSwipeAction? = null  // 滑动操作（收藏）

    /** 列表筛选 */
    private val request: ClientListRequest = ClientListRequest("id,name,userId,company,mobilePhone,telephone,cid,collect", 100)  // 默认请求
    /**
     * Built with the same arguments as request and used while the collected tab is active. Each
     * tab therefore keeps its own search text, filters, labels and page.
     */
    private val collectRequest: ClientListRequest =ClientListRequest("id,name,userId,company,mobilePhone,telephone,cid,collect", 100)

    /**
     * 当前列表互斥筛选 collect与collectRequest互斥
     */
    internal fun getDisPlayRequest(): ClientListRequest {
        // Only request.collect is tested. Both tab handlers in initView set collect on the two
        // requests together. Example: after tapping the collected tab both hold 1, so every filter
        // edit lands in collectRequest. Tapping all sets both to null, and edits go back to
        // request.
        return if (request.collect != null && request.collect == 1) {
            collectRequest
        } else {
            request
        }
    }

    /** 标签 */
    private val labelList = ArrayList<ClientLabel>()  // 标签列表

    /** 颜色 */
    private val themeColorLazy = lazy {
        // Lazy because requireActivity() only works once the fragment is attached. The attribute
        // is resolved on the first read of themeColor and cached after that.
        RUIResHelper.getAttrColor(requireActivity(), R.attr.rui_theme_color)
    }
    private val themeColor: Int
        get() = themeColorLazy.value

    /**
     * Tint for the down arrow of a filter that is in its default state, paired with the gray text
     * set in setFilterArrow and setSearchArrow.
     */
    private val grayColor = Color.parseColor("#CCCCCC")

    /**
     * 列表请求绑定到筛选控件
     */
    private fun bindRequest(request: ClientListRequest) {
        // Copies a request's stored state into the filter bar when switching tabs, so the controls
        // show the newly active request's filters instead of the previous tab's.
        mBinding?.searchBox?.setText(request.searchText)
        // searchType 0 to 3 maps to mobile, phone, name and company, the same tags used in
        // showSearchTypePop. Any other value leaves the hint and label as they were.
        when (request.searchType) {
            0 -> {
                mBinding?.searchBox?.hint = getString(R.string.client_list_search_mobile_hint)
                mBinding?.searchScreenText?.text = getString(R.string.client_list_search_mobile)
            }
            1 -> {
                mBinding?.searchBox?.hint = getString(R.string.client_list_search_phone_hint)
                mBinding?.searchScreenText?.text = getString(R.string.client_list_search_phone)
            }
            2 -> {
                mBinding?.searchBox?.hint = getString(R.string.client_list_search_name_hint)
                mBinding?.searchScreenText?.text = getString(R.string.client_list_search_name)
            }
            3 -> {
                mBinding?.searchBox?.hint = getString(R.string.client_list_search_company_hint)
                mBinding?.searchScreenText?.text = getString(R.string.client_list_search_company)
            }
        }
        // A filter is drawn gray when it is at its default: contactTimeType 0, an empty stageId or
        // an empty cid. Otherwise it uses the theme color.
        setFilterArrow(mBinding?.contactTime, request.contactTimeType == 0)
        mBinding?.contactTime?.text = request.contactText
        setFilterArrow(mBinding?.stageText, request.stageId.isEmpty())
        mBinding?.stageText?.text = request.stageText
        setFilterArrow(mBinding?.labelText, request.cid.isEmpty())
        // renderLabelChips ends with onRefreshData, so switching tabs also reloads page 1 of the
        // newly active request.
        renderLabelChips()
    }

    /**
     * Colors the contact time filter and turns its arrow up while the pop is open. The dismiss
     * listener then restores the color from the active request's contactTimeType.
     */
    private fun showContactTimePop() {
        mBinding?.contactTime?.setTextColor(themeColor)
        setArrowUp(mBinding?.contactTime)

        val layoutId = R.layout.fragment_pop_screen
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)
        // Each tag "0" to "6" sits at the list position equal to its own value. Because of this,
        // passing contactTimeType to setCheckedIndex highlights the right item, and parsing the
        // tag back gives the same number.
        val listSheetBuilder = ListSheet.ListSheetBuilder(context)
            .addItem(getString(R.string.client_contact_time_all), "0")
            .addItem(getString(R.string.client_contact_time_3d), "1")
            .addItem(getString(R.string.client_contact_time_7d), "2")
            .addItem(getString(R.string.client_contact_time_30d), "3")
            .addItem(getString(R.string.client_contact_time_3d_n), "4")
            .addItem(getString(R.string.client_contact_time_7d_n), "5")
            .addItem(getString(R.string.client_contact_time_30d_n), "6")
        contentView.findViewById<LinearLayout>(R.id.main).addView(listSheetBuilder.build())
        listSheetBuilder.setCheckedIndex(getDisPlayRequest().contactTimeType)

        val listSheet = CommonPopWindow.newBuilder()
            .setView(contentView)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener {
                // Runs on every dismissal, whether through an item, the back view or outside
                // touch, so the arrow and color always match the stored filter afterwards.
                setFilterArrow(mBinding?.contactTime, getDisPlayRequest().contactTimeType == 0)
            }
            .build(context)
        listSheet.showAsDown(mBinding?.screenLayout)

        contentView.findViewById<View?>(R.id.back).setOnClickListener {
            CommonPopWindow.dismiss()
        }
        listSheetBuilder.setOnSheetItemClickListener { itemView, position, text, tag ->
            getDisPlayRequest().contactTimeType = tag.toInt()
            // If the sheet reports a null text, the stored contactText is kept, even though the
            // view below is set to that null.
            getDisPlayRequest().contactText = text ?: getDisPlayRequest().contactText
            mBinding?.contactTime?.text = text
            // Reloads page 1 with the new filter before closing the pop.
            onRefreshData()
            CommonPopWindow.dismiss()
        }
    }

    /**
     * Opens the label picker with the label tree and the active request's clientLabelList, so
     * labels chosen earlier appear preselected.
     */
    private fun showLabelDialog() {
        mBinding?.labelText?.setTextColor(themeColor)
        setArrowUp(mBinding?.labelText)
        val clientLabelDialog = ClientListLabelGroupDialog(requireActivity(), mViewModel.labelLiveData.value, getDisPlayRequest().clientLabelList)
            .onDismissListener {
                setFilterArrow(mBinding?.labelText, getDisPlayRequest().cid.isEmpty())
            }
            .setOnConfirmListener { cidList ->
                getDisPlayRequest().clientLabelList = cidList
                // cid is the comma-joined list of chosen ids, for example ["12","34"] becomes
                // "12,34". The list was assigned on the line above.
                getDisPlayRequest().cid = TextUtils.join(",", getDisPlayRequest().clientLabelList!!)
                // The chosen labels are cached only outside the team view. initData reads the
                // cache back under the same condition.
                if (entryIndex != 2) {
                    SPUtils.setClientLabelCache(getDisPlayRequest().cid)
                }
                // Rebuilds the chip row for the new selection and reloads the list.
                renderLabelChips()
            }
        clientLabelDialog.show(mBinding?.screenLayout)
    }

    /**
     * The search type arrow is a separate ImageView. It is turned up by rotating it 180 degrees,
     * and setSearchArrow rotates it back on dismissal.
     */
    private fun showSearchTypePop() {
        mBinding?.searchScreenText?.setTextColor(themeColor)
        mBinding?.searchScreenArrow?.rotation = 180f
        mBinding?.searchScreenArrow?.setImageDrawable(YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor))

        val layoutId = R.layout.fragment_pop_screen
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)
        val listSheetBuilder = ListSheet.ListSheetBuilder(context)
            .addItem(getString(R.string.client_list_search_mobile), "0")
            .addItem(getString(R.string.client_list_search_phone), "1")
            .addItem(getString(R.string.client_list_search_name), "2")
            .addItem(getString(R.string.client_list_search_company), "3")
        contentView.findViewById<LinearLayout>(R.id.main).addView(listSheetBuilder.build())
        // Tags "0" to "3" match their positions, so searchType can be used directly as the checked
        // index.
        listSheetBuilder.setCheckedIndex(getDisPlayRequest().searchType)

        val listSheet = CommonPopWindow.newBuilder()
            .setView(contentView)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener {
                // Passes true on every dismissal: the search type selector is drawn gray again
                // whatever type is chosen, since it has no default state.
                setSearchArrow(mBinding?.searchScreenText, mBinding?.searchScreenArrow, true)
            }
            .build(context)
        listSheet.showAsDown(mBinding?.searchLayout)

        contentView.findViewById<View?>(R.id.back).setOnClickListener {
            CommonPopWindow.dismiss()
        }
        listSheetBuilder.setOnSheetItemClickListener { itemView, position, text, tag ->
            getDisPlayRequest().searchType = tag.toInt()
            // Clears the query when the type changes. This handler does not call onRefreshData
            // itself; any reload comes from the search box's text change flow set up in initData.
            mBinding?.searchBox?.setText("")
            when (getDisPlayRequest().searchType) {
                0 -> {
                    mBinding?.searchBox?.hint = getString(R.string.client_list_search_mobile_hint)
                    mBinding?.searchScreenText?.text = getString(R.string.client_list_search_mobile)
                }
                1 -> {
                    mBinding?.searchBox?.hint = getString(R.string.client_list_search_phone_hint)
                    mBinding?.searchScreenText?.text = getString(R.string.client_list_search_phone)
                }
                2 -> {
                    mBinding?.searchBox?.hint = getString(R.string.client_list_search_name_hint)
                    mBinding?.searchScreenText?.text = getString(R.string.client_list_search_name)
                }
                3 -> {
                    mBinding?.searchBox?.hint = getString(R.string.client_list_search_company_hint)
                    mBinding?.searchScreenText?.text = getString(R.string.client_list_search_company)
                }
            }
            CommonPopWindow.dismiss()
        }

    }

    /**
     * Builds the stage pop from stageLiveData, with an "all" entry first. initView only opens it
     * once the stage list has been loaded.
     */
    private fun showStagePop() {
        mBinding?.stageText?.setTextColor(themeColor)
        setArrowUp(mBinding?.stageText)

        val layoutId = R.layout.fragment_pop_screen
        val contentView = LayoutInflater.from(context).inflate(layoutId, null)
        val listSheetBuilder = ListSheet.ListSheetBuilder(context)
            .addItem(getString(R.string.client_stage_all), "0")
        // Position 0 is the "all" item, so the stages are shifted by one. Example: if the active
        // stageId matches the stage at index 2, the checked position is 3. If nothing matches,
        // "all" stays checked.
        var selectIndex = 0
        mViewModel.stageLiveData.value?.forEachIndexed { index, it ->
            listSheetBuilder.addItem(it.title, it.id)
            if (getDisPlayRequest().stageId == it.id) {
                selectIndex = index + 1
            }
        }
        contentView.findViewById<LinearLayout>(R.id.main).addView(listSheetBuilder.build())
        listSheetBuilder.setCheckedIndex(selectIndex)

        val listSheet = CommonPopWindow.newBuilder()
            .setView(contentView)
            .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .onDismissListener {
                setFilterArrow(mBinding?.stageText, getDisPlayRequest().stageId.isEmpty())
            }
            .build(context)
        listSheet.showAsDown(mBinding?.screenLayout)

        contentView.findViewById<View?>(R.id.back).setOnClickListener {
            CommonPopWindow.dismiss()
        }
        listSheetBuilder.setOnSheetItemClickListener { itemView, position, text, tag ->
            getDisPlayRequest().stageId = if (tag == "0") "" else tag
            // For a real stage the item text is stored with !!, so every stage entry needs a
            // non-null title.
            getDisPlayRequest().stageText = if (getDisPlayRequest().stageId.isEmpty()) getString(R.string.client_stage) else text!!
            mBinding?.stageText?.text = if (getDisPlayRequest().stageId.isEmpty()) getString(R.string.client_stage) else text
            onRefreshData()
            CommonPopWindow.dismiss()
        }
    }

    /**
     * Toggles the row's collect flag: 1 becomes 0, and any other value (0 or null) becomes 1. If
     * the row has no client id, nothing is sent and no loading is shown.
     */
    private fun collectClient(position: Int) {
        val item = mAdapter.data[position]
        val collect = item.clientInfo?.collect
        val collectTemp = if (collect == 1) {
            0
        } else {
            1
        }
        val clientId = item.clientInfo?.id
        if (clientId != null) {
            showLoading()
            // The local item only changes when the server returns code 0; otherwise a toast shows
            // code and message. The row is redrawn in both cases.
            mViewModel.collectClient(clientId, collectTemp) { code, msg ->
                dismissLoading()
                if (code == 0) {
                    item.clientInfo?.collect = collectTemp
                } else {
                    showToast("$code - $msg")
                }
                mAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 渲染正确标签列表
     */
    private fun renderLabelChips() {
        // The chip row is shown only when the active request has a non-empty label list that does
        // not contain "-1". Otherwise the row is hidden.
        val clientLabelList = getDisPlayRequest().clientLabelList
        if (clientLabelList != null && clientLabelList.isNotEmpty() && !clientLabelList.contains("-1")) {
            mBinding?.hsView?.visibility = View.VISIBLE
            labelList.clear()
            // 第一个是全部按钮
            if (clientLabelList.isNotEmpty() && clientLabelList.size > 1) {
                // An "all" chip with id "0" is added, already checked, only when more than one
                // label is selected. With a single label there is no "all" chip and no chip starts
                // checked.
                labelList.add(ClientLabel(getStringFromResource(R.string.client_label_all), "0", true))
            }

            // 其余的客户标签
            mViewModel.labelLiveData.value?.forEach { label ->
                label.groups?.forEach { child ->
                    if (clientLabelList.contains(child.id)) {
                        // Matching labels are reset to unchecked, so only the "all" chip starts
                        // selected. Chips follow the order of the groups in labelLiveData, not the
                        // order of clientLabelList, and ids missing from the tree get no chip.
                        child.check = false
                        labelList.add(child)
                    }
                }
            }
            showLabelChips()
        } else {
            mBinding?.hsView?.visibility = View.GONE
        }
        // Reloads page 1 in both branches, including when the chip row is hidden.
        onRefreshData()
    }

    /** 渲染标签列表 */
    private fun showLabelChips() {
        // Removes and recreates every chip on each call. The click handler calls this again after
        // changing the selection, to redraw the checked state.
        mBinding?.hsMain?.removeAllViews()
        val padding = RUIDisplayHelper.dp2px(requireActivity(), 8)
        val paddingV = RUIDisplayHelper.dp2px(requireActivity(), 5)
        for (label in labelList) {
            val textView = TextView(requireActivity())
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textView.isSelected = label.check
            // The label id kept in the tag is what the click handler compares against each label's
            // id.
            textView.tag = label.id
            val textColorAttr: Int
            if (textView.isSelected) {
                textView.setBackgroundResource(R.drawable.rui_s_grid_pressed)
                textColorAttr = R.attr.rui_theme_color
            } else {
                textView.setBackgroundResource(R.drawable.rui_s_grid_normal)
                textColorAttr = R.attr.rui_config_color_gray_1
            }
            textView.setTextColor(RUIResHelper.getAttrColor(requireActivity(), textColorAttr))
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.gravity = Gravity.CENTER
            textView.setPadding(padding, paddingV, padding, paddingV)
            params.setMargins(0, 0, padding, 0)
            textView.setLines(1)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            var content = label.groupname
            if (content != null) {
                // Names longer than six characters are cut to their first six characters plus an
                // ellipsis; for example, an eight-character name shows six characters and "…". A
                // null name leaves the chip without text.
                if (content.length > 6) {
                    content = "${content.subSequence(0, 6)}…"
                }
                textView.text = content
            }
            textView.setOnClickListener {
                // Tapping the chip that is already checked does nothing.
                if (!label.check) {
                    // Keeps a single selection: only the label whose id equals the tapped chip's
                    // tag stays checked.
                    labelList.forEach { it.check = it.id == textView.tag }
                    // 选择 全部
                    if (textView.tag.toString() == "0") {
                        // The "all" chip restores cid to every label in clientLabelList, while any
                        // other chip narrows cid to its own id. clientLabelList itself is not
                        // changed, so "all" can always restore the full set.
                        getDisPlayRequest().cid = TextUtils.join(",", getDisPlayRequest().clientLabelList!!)
                    } else {
                        getDisPlayRequest().cid = textView.tag.toString()
                    }
                    onRefreshData()
                    showLabelChips()
                }
            }
            mBinding?.hsMain?.addView(textView, params)
        }
    }

    /**
     * isSC true means the filter is at its default (gray text and gray arrow); false means it is
     * active (theme color for both).
     */
    private fun setFilterArrow(text: TextView?, isSC: Boolean) {
        var bDrawable: Drawable?
        if (isSC) {
            text?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.rui_config_color_gray_3))
            bDrawable = YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, grayColor)
            // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
            // intrinsic size first.
            bDrawable?.setBounds(0, 0, bDrawable.intrinsicWidth, bDrawable.intrinsicHeight)
        } else {
            text?.setTextColor(themeColor)
            bDrawable = YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor)
            bDrawable?.setBounds(0, 0, bDrawable.intrinsicWidth, bDrawable.intrinsicHeight)
        }
        // Puts the arrow on the right side of the text and clears the other three sides.
        text?.setCompoundDrawables(null, null, bDrawable, null)
    }

    /**
     * Resets the rotation to 0 so the arrow points down again after showSearchTypePop turned it by
     * 180 degrees.
     */
    private fun setSearchArrow(sInput: TextView?,iv:ImageView?,isSC: Boolean) {
        if (isSC) {
            sInput?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.rui_config_color_gray_3))
            iv?.setImageDrawable(YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, grayColor))
        } else {
            sInput?.setTextColor(themeColor)
            iv?.setImageDrawable(YHSkinUtils.setSkinTint(context, R.drawable.icon_arrow_down, themeColor))
        }
        iv?.rotation = 0f
    }

    /**
     * Marks a filter as open: an up arrow in the theme color, with bounds set for
     * setCompoundDrawables.
     */
    private fun setArrowUp(text: TextView?) {
        val bDrawable = YHSkinUtils.setSkinTint(requireActivity(), R.drawable.icon_arrow_up, themeColor)
        bDrawable?.setBounds(0, 0, bDrawable.intrinsicWidth, bDrawable.intrinsicHeight)
        text?.setCompoundDrawables(null, null, bDrawable, null)
    }

    /** 批量操作执行 */
    private fun showBatchLabelDialog(type: String) {
        // The tags come from the batch sheet in initView: "2" add, "3" delete and "1" replace-all
        // (per their string resources) go straight to batchClientLabel, with the tag as an int.
        // "4" starts a two-step replace.
        when (type) {
            "1", "2", "3" -> {
                ClientListBatchLabelDialog(requireActivity(), mViewModel.labelLiveData.value)
                    .setUnclassifiedEnable(false)
                    .setOnConfirmListener { cidList ->
                        if (cidList.isNotEmpty()) {
                            // Ids of the checked rows; rows without a client id are skipped.
                            val clientList = mAdapter.data.filter { it.isCheck }.mapNotNull { it.clientInfo?.id }.toTypedArray()
                            // Joins the chosen label ids, for example ["5","9"] becomes "5,9".
                            val cids = TextUtils.join(",", cidList)
                            mViewModel.batchClientLabel(clientList, cids, type.toInt()) { code, msg ->
                                if (code == 0) {
                                    // Leaving batch mode clears every row's check before page 1 is
                                    // reloaded.
                                    exitBatchMode()
                                    onRefreshData()
                                } else {
                                    showToast("$code - $msg")
                                }
                            }
                        } else {
                            showToast("请选择标签")
                        }
                    }.build().show()
            }
            "4" -> {
                // The first step of the "4" flow: the user picks the labels to be replaced, and
                // the confirm button shows the next text.
                ClientListBatchLabelDialog(requireActivity(), mViewModel.labelLiveData.value)
                    .setConfirmText(getStringFromResource(R.string.client_list_next))
                    .setSelectMode(1)
                    .setUnclassifiedEnable(false)
                    .setOnConfirmListener {
                        if (it.isNotEmpty()) {
                            batchReplaceLabel(it.toTypedArray())
                        } else {
                            showToast("请选择标签")
                        }
                    }.build().show()
            }
        }
    }

    /**
     * The second step: the user picks the replacement labels. The selected client ids, the new
     * label ids and the cids from the first step go to the array overload of batchClientLabel.
     */
    private fun batchReplaceLabel(cids: Array<String>) {
        ClientListBatchLabelDialog(requireActivity(), mViewModel.labelLiveData.value)
            .setSelectMode(1)
            .setUnclassifiedEnable(false)
            .setOnConfirmListener {
                if (it.isNotEmpty()) {
                    // Inside this lambda the outer it is the list of new label ids, while the it
                    // inside filter refers to each row.
                    val clientList = mAdapter.data.filter { it.isCheck }.mapNotNull { it.clientInfo?.id }.toTypedArray()
                    mViewModel.batchClientLabel(clientList, it.toTypedArray(), cids) { code, msg ->
                        if (code == 0) {
                            exitBatchMode()
                            onRefreshData()
                        } else {
                            showToast("$code - $msg")
                        }
                    }
                } else {
                    showToast("请选择标签")
                }
            }.build().show()
    }

    /**
     * Sets up the title bar for the entry type, the filter listeners, the list observers,
     * swipe-to-collect and the batch mode controls.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        // 头部View
        entryIndex = activity?.intent?.getIntExtra("index", 1)

        // The team view requests a field list without collect, shows a fixed title and hides the
        // add button. It has no tab toggle.
        if (entryIndex == 2) {
            // 索引2 显示团队客户
            request.field = "id,name,userId,company,mobilePhone,telephone,cid"
            mBinding?.titleBar?.setMiddleText("团队客户")
            mBinding?.titleBar?.rightImageView?.visibility = View.GONE
        } else {
            // 索引1 or other 显示全部客户、收藏客户切换
            val centerView = ViewClientListCenterBinding.inflate(LayoutInflater.from(activity))
            mBinding?.titleBar?.setCustomView(centerView.root)

            centerView.tvAll.onClick {
                // Tab switching is ignored in batch mode, so the checked rows stay on the list
                // they were picked from.
                if (mBinding?.clBatch?.visibility == View.VISIBLE) {
                    return@onClick
                }
                centerView.tvAll.setTextColor(getColorFromResource(R.color.gray_333333))
                centerView.tvAll.setBackgroundResource(R.drawable.client_list_center_bg_white)
                centerView.tvCollect.setTextColor(getColorFromResource(R.color.white))
                centerView.tvCollect.background = null
                // Both requests are set to null so that getDisPlayRequest returns request.
                // bindRequest then shows its filters and reloads.
                request.collect = null
                collectRequest.collect = null
                bindRequest(request)
            }

            centerView.tvCollect.onClick {
                if (mBinding?.clBatch?.visibility == View.VISIBLE) {
                    return@onClick
                }
                centerView.tvCollect.setTextColor(getColorFromResource(R.color.gray_333333))
                centerView.tvCollect.setBackgroundResource(R.drawable.client_list_center_bg_white)
                centerView.tvAll.setTextColor(getColorFromResource(R.color.white))
                centerView.tvAll.background = null
                // Both are set to 1 so that getDisPlayRequest returns collectRequest.
                request.collect = 1
                collectRequest.collect = 1
                bindRequest(collectRequest)
            }

            mBinding?.titleBar?.rightImageView?.setOnClickListener {
                // The add button opens the client add flow with only the last argument set.
                ClientServiceProvider.clientAdd(requireActivity(), null, null, null, null, 1)
            }
        }

        /** 客户列表搜索筛选与选择 */
        mBinding?.searchScreenText?.setOnClickListener {
            showSearchTypePop()
        }

        mBinding?.contactTime?.setOnClickListener {
            showContactTimePop()
        }

        // Opens the stage pop each time stageLiveData emits. This pairs with the first tap on the
        // stage filter, which only starts loading the list.
        mViewModel.stageLiveData.observe(this@ClientListFragment) {
            showStagePop()
        }

        if (entryIndex == 2) {
            // In the team view the stage slot shows the user name, and tapping it picks users
            // instead of a stage.
            mBinding?.stageText?.text = SPUtils.getUserName()
        }
        mBinding?.stageText?.setOnClickListener {
            if (entryIndex == 2) {
                // 索引2，选择公司
                LoginServiceProvider.targetCompany(
                    requireContext(),
                    2,
                    checkUserId = request.userIds
                ) { userIds, name ->
                    mBinding?.stageText?.text = name
                    // The picked user ids are stored on request and page 1 is reloaded. The slot
                    // text becomes the returned name.
                    request.userIds = userIds
                    onRefreshData()
                }
            } else {
                // The first tap fetches the stages, and the observer above opens the pop when they
                // arrive. Later taps open it directly.
                if (mViewModel.stageLiveData.value == null) {
                    mViewModel.getStageList()
                } else {
                    showStagePop()
                }
            }
        }

        mBinding?.labelText?.setOnClickListener {
            showLabelDialog()
        }

        /**  列表渲染输出 */
        mViewModel.clientErrorLiveData.observe(this) {
            // An error on page 1 shows the empty view with the message, clears the adapter and
            // ends the refresh. On a later page the increment from onLoadMore is undone, so the
            // next load-more asks for the same page again.
            if (getDisPlayRequest().page == 1) {
                mBinding?.emptyView?.show(R.mipmap.empty, it)
                mAdapter.clear()
                mBinding?.refreshLayout?.finishRefresh()
            } else {
                getDisPlayRequest().page--
                mBinding?.refreshLayout?.finishLoadMore()
            }
        }

        mBinding?.refreshLayout?.apply {
            // Both gestures start disabled. The clientLiveData observer turns refresh on after the
            // first page and turns load-more on or off from the page count.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@ClientListFragment)
            setOnLoadMoreListener(this@ClientListFragment)
        }

        mBinding?.emptyView?.show(true)
        mViewModel.totalLiveData.observe(this) { total ->
            mBinding?.clTotalLayout?.visibility = if (total > 0) View.VISIBLE else View.GONE
            mBinding?.tvTotal?.text = (getStringFromResource(R.string.client_total, total))
        }


        if (entryIndex != 2) {
            // Swipe-to-collect exists only outside the team view, matching the collect field that
            // only this view requests.
            swipeAction =
                RUIRVItemSwipeAction(true, object : RUIRVItemSwipeAction.Callback() {
                    override fun getSwipeDirection(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder
                    ): Int {
                        // 批量模式下不可滑动Item（不可收藏）
                        return if (YHUtils.instance.isQLB() || mBinding?.clBatch?.visibility == View.VISIBLE) {
                            0
                        } else {
                            2
                        }
                    }

                    /**
                     * 点击Item操作的“收藏”
                     * */
                    override fun onClickAction(
                        swipeAction: RUIRVItemSwipeAction?,
                        selected: RecyclerView.ViewHolder,
                        action: RUISwipeAction?
                    ) {
                        super.onClickAction(swipeAction, selected, action)
                        // Clears the swipe action before toggling collect for the row.
                        swipeAction?.clear()
                        collectClient(selected.adapterPosition)
                    }

                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        // A completed swipe toggles collect in the same way as tapping the action.
                        collectClient(viewHolder.adapterPosition)
                    }
                })

            // swipeAction was assigned just above, in the same branch.
            swipeAction!!.attachToRecyclerView(mBinding?.recyclerView)
        }

        val manager = LinearLayoutManager(context)
        // mAdapter is lateinit and first assigned here. initData and every observer above read it.
        mAdapter = ClientListItemAdapter(requireContext())
        mBinding?.recyclerView?.apply {
            layoutManager = manager
            vertical()
            addItemDecoration(NormalItemDecoration().also {
                // The item decoration bounds are set to 0 dp on every side.
                val padding = DisplayUtil.dpToPx(0)
                it.setBounds(padding, padding, padding, padding)
            })
            adapter = mAdapter
        }

        mViewModel.clientLiveData.observe(this) {
            // Page 1 replaces the adapter data, ends the refresh, shows the empty view or hides
            // it, and enables pull-to-refresh.
            if (getDisPlayRequest().page == 1) {
                mAdapter.setData(it)
                mBinding?.refreshLayout?.finishRefresh()
                if (it.isNullOrEmpty()) {
                    mBinding?.emptyView?.show(R.mipmap.empty, "暂无我的客户")
                } else {
                    mBinding?.emptyView?.hide()
                }
                mBinding?.refreshLayout?.setEnableRefresh(true)
            } else {
                // When select-all is active, newly loaded items are pre-checked too. Only as many
                // entries as are still needed to reach selectAllCount are marked. With
                // selectAllCount 150 and 100 already checked, items 1–50 of that page are checked.
                if (selectAll && selectAllCount > 0) {
                    val remaining = (selectAllCount - mAdapter.data.count { c -> c.isCheck }).coerceAtLeast(0)
                    it?.take(remaining)?.forEach { clientInfo ->
                        clientInfo.isCheck = true
                    }
                }
                mAdapter.prepend(it)
                if (selectAll) {
                    // The selection count in the title is recomputed over every loaded row after
                    // the new page is added.
                    val selectCount = mAdapter.data.filter { count -> count.isCheck }.size
                    mBinding?.titleBar?.setRightText("取消选择($selectCount)")
                }
                mBinding?.refreshLayout?.finishLoadMore()
            }
            val page = mViewModel.totalLiveData.value?.let {
                // Page count = ceil(total / pageSize). Example: total 250 with pageSize 100 gives
                // 3, so load-more turns off once page reaches 3. If no total has arrived yet, page
                // is null and load-more stays on.
                ceil(it / getDisPlayRequest().pageSize.toDouble()).toInt()
            }

            if (page != null && getDisPlayRequest().page >= page) {
                mBinding?.refreshLayout?.setEnableLoadMore(false)
            } else {
                mBinding?.refreshLayout?.setEnableLoadMore(true)
            }
        }

        // 批量操作
        // 入口1 全部客户，或者入口2 团队客户
        if (isTop) {
            // Outside batch mode a top-level screen shows no left button.
            mBinding?.titleBar?.setLeftVisibility(false)
        }
        mBinding?.tvBatch?.setOnClickListener {
            // Entering batch mode swaps the filter area for the batch bar, hides the batch button,
            // shows a close icon and turns on check mode.
            mBinding?.clTopMain?.visibility = View.GONE
            mBinding?.clBatch?.visibility = View.VISIBLE
            mBinding?.tvBatch?.visibility = View.GONE

            if (isTop) {
                mBinding?.titleBar?.setLeftVisibility(true)
            }
            mBinding?.titleBar?.setLeftIcon(R.drawable.rui_icon_topbar_close)
            mAdapter.setCheckMode(true)
            mBinding?.titleBar?.setRightText("批量选择")
        }

        // The left button always goes to exitBatchMode. That either leaves batch mode or, outside
        // it, finishes the activity.
        mBinding?.titleBar?.leftLayout?.onClick { exitBatchMode() }

        mBinding?.titleBar?.getRightTextView()?.onClick {
            // If select-all is on, all checks are cleared. Otherwise a dialog asks for a count and
            // checks that many of the loaded rows. Example: size 150 with 100 rows loaded checks
            // all 100 now, and the clientLiveData observer checks up to 50 more as pages arrive.
            if (selectAll) {
                mAdapter.data.forEach { it.isCheck = false }
                mAdapter.notifyDataSetChanged()
                selectAll = false
                mBinding?.titleBar?.setRightText("批量选择")
            } else {
                context?.let { cxt ->
                    ClientCheckSizeDialog(cxt) { size ->
                        selectAll = true
                        selectAllCount = size
                        mAdapter.data.take(size).forEach { it.isCheck = true }
                        mAdapter.notifyDataSetChanged()
                        mBinding?.titleBar?.setRightText("取消选择(${mAdapter.data.count { it.isCheck }})")
                    }.show()
                }
            }
        }

        mBinding?.tvBatchLabel?.onClick {
            // Each batch action first requires at least one checked row.
            val cnt = mAdapter.data.filter { it.isCheck }.count()
            if (cnt == 0) {
                showToast("请选择客户")
                return@onClick
            }
            // The tag of the chosen item is passed as a string to showBatchLabelDialog.
            RUIBottomSheet.BottomListSheetBuilder(context)
                .addItem(getStringFromResource(R.string.client_label_batch_add), "2")
                .addItem(getStringFromResource(R.string.client_label_batch_del), "3")
                .addItem(getStringFromResource(R.string.client_label_batch_re_only), "4")
                .addItem(getStringFromResource(R.string.client_label_batch_re_all), "1")
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    showBatchLabelDialog(tag)
                }.build().show()
        }

        // The abandon action is wired only when isIncompletePayment() is false; otherwise its
        // button is hidden.
        if (!SPUtils.isIncompletePayment()) {
            mBinding?.tvBatchWaive?.onClick {
                val cnt = mAdapter.data.filter { it.isCheck }.count()
                if (cnt == 0) {
                    showToast("请选择客户")
                    return@onClick
                }
                val builder = RUIDialog.MessageDialogBuilder(activity)
                        .setTitle("放弃客户")
                        .setMessage("确定批量放弃${cnt}个客户到公海吗?")
                        .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.addAction(0, "放弃", 2) { dialog, _ ->
                    dialog.dismiss()
                    showLoading()
                    // Builds a comma-separated id list of the checked rows, for example ids 3 and
                    // 7 give "3,7".
                    val ids = StringBuilder()
                    mAdapter.data.filter { it.isCheck }.forEach {
                        ids.apply {
                            if (isNotEmpty()) append(",")
                            append(it.clientInfo?.id)
                        }
                    }
                    mViewModel.batchAbandon(ids.toString()) { code, msg ->
                        dismissLoading()
                        // On success the user leaves batch mode and page 1 is reloaded; on failure
                        // a toast shows code and message.
                        if (code == 0) {
                            showToast(getString(R.string.client_batch_success))
                            exitBatchMode()
                            onRefreshData()
                        } else {
                            showToast("$code - $msg")
                        }
                    }
                }.create().show()
            }
        } else {
            mBinding?.tvBatchWaive?.visibility = View.GONE
        }

        // Delete is offered only outside the team view and when getDelClient() is true; otherwise
        // its button is hidden.
        if (entryIndex != 2 && SPUtils.getDelClient()) {
            mBinding?.tvBatchDel?.onClick {
                val cnt = mAdapter.data.filter { it.isCheck }.count()
                if (cnt == 0) {
                    showToast("请选择客户")
                    return@onClick
                }
                // This local mBinding shadows the fragment's binding, so every mBinding in this
                // handler refers to the dialog layout.
                val mBinding = ViewDialogClientListDelBinding.inflate(LayoutInflater.from(activity))
                mBinding.tvTitle.text = getStringFromResource(R.string.client_list_del_title, cnt)
                mBinding.teEdit.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {}
                })
                val builder = RUIDialog.CustomDialogBuilder(activity)
                        .setCustomView(mBinding.root)
                        .addAction(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.addAction(0, "删除", 2) { dialog, _ ->
                    if (mBinding.teEdit.text.toString().isEmpty()) {
                        showToast(R.string.client_list_del_reason_hint)
                        return@addAction
                    }
                    dialog.dismiss()
                    showLoading()
                    val ids = StringBuilder()
                    mAdapter.data.filter { it.isCheck }.forEach {
                        ids.apply {
                            if (isNotEmpty()) append(",")
                            append(it.clientInfo?.id)
                        }
                    }
                    // The reason typed in the dialog is sent together with the ids.
                    mViewModel.batchDelete(ids.toString(), mBinding.teEdit.text.toString()) { code, msg ->
                        dismissLoading()
                        if (code == 0) {
                            showToast(getString(R.string.client_batch_del_success))
                            exitBatchMode()
                            onRefreshData()
                        } else {
                            showToast("$code - $msg")
                        }
                    }
                }.create().show()
            }
        } else {
            mBinding?.tvBatchDel?.visibility = View.GONE
        }

        mBinding?.tvBatchCall?.onClick { }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle and is always enabled, so while the
        // fragment is active each back press goes to exitBatchMode.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    exitBatchMode()
                }
            })
    }

    internal fun exitBatchMode() {
        // In batch mode the filter area, the batch button and the title icons are restored, and
        // every check and select-all are cleared.
        if (mBinding?.clBatch?.visibility == View.VISIBLE) {
            mBinding?.clTopMain?.visibility = View.VISIBLE
            mBinding?.clBatch?.visibility = View.GONE
            mBinding?.tvBatch?.visibility = View.VISIBLE
            if (isTop) {
                mBinding?.titleBar?.setLeftVisibility(false)
            } else {
                mBinding?.titleBar?.setLeftIcon(R.drawable.rui_icon_topbar_back)
            }
            mAdapter.setCheckMode(false)
            // The team view hides the right button; other views show the add icon again.
            if (entryIndex == 2) {
                mBinding?.titleBar?.setRightVisibility(false)
            } else {
                mBinding?.titleBar?.setRightImage(R.drawable.rui_icon_topbar_add)
            }
            mAdapter.data.forEach { it.isCheck = false }
            selectAll = false
        } else {
            context?.let {
                // Outside batch mode the host activity is finished, unless it has already been
                // destroyed.
                if (ActivityManager.isActivityDestroy(it)) return
                activity?.finish()
            }
        }
    }

    override fun initData() {
        // Search text is debounced for 2000 ms. A single character is stored as empty and does not
        // reload. Empty text, or two or more characters, reloads page 1. Examples: "a" gives no
        // reload, "ab" searches "ab", and clearing the box reloads with "".
        mBinding?.searchBox?.textChangeFlow()
            ?.debounce(1000 * 2)
            ?.flowOn(Dispatchers.IO)
            ?.onEach {
                val txt = if (it.length > 1) it else ""
                getDisPlayRequest().searchText = txt
                if (it.isEmpty() || it.length > 1) {
                    onRefreshData()
                }
            }?.launchIn(lifecycleScope)

        // In batch mode a tap toggles the row, unless select-all is on, in which case the size
        // dialog controls the selection. Otherwise the tap opens the client detail.
        mAdapter.onItemClickListener = { _, position ->
            val item = mAdapter.data[position]
            if (mBinding?.clBatch?.visibility == View.VISIBLE) {
                if (!selectAll) {
                    item?.let {
                        it.isCheck = !it.isCheck
                        mAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                item?.clientInfo?.apply {
                    DialServiceProvider.clientDetail(
                        context,
                        this.id,
                        this.name,
                        this.mobilePhone,
                        this.telephone,
                        this.postId,
                        1,
                        object : RouteCallback {
                            override fun onResult(code: Int, msg: String?, data: Bundle?) {
                                if (code == 0 && data != null) {
                                    // Takes the collect value from the detail's result bundle,
                                    // defaulting to 0, and redraws the list.
                                    item.clientInfo?.collect = data.getInt("collect", 0)
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        })
                }
            }
        }
        // 非团队客户入口时读取标签缓存
        if (entryIndex != 2) {
            // Restores the labels that showLabelDialog cached, as both the list and the joined
            // cid.
            val labelCache = SPUtils.getClientLabelCache()
            if (labelCache.isNullOrEmpty().not()) {
                getDisPlayRequest().clientLabelList = labelCache.split(",")
                getDisPlayRequest().cid = labelCache
            }
        }
        // Chips need the label tree, so they are built in the getLabelGroup callback.
        // renderLabelChips then also sends the first list request.
        mViewModel.getLabelGroup {
            renderLabelChips()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next page of the active request; an error on that page rolls it back in the
        // clientErrorLiveData observer.
        getDisPlayRequest().apply {
            page++
        }
        mViewModel.getClientList(getDisPlayRequest())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefreshData()
    }

    /**
     * Adds a 56 dp top margin to baseMain, marks the screen as top-level and hides the left title
     * button.
     */
    fun setTop() {
        mBinding?.baseMain?.margin(0, RUIDisplayHelper.dp2px(requireContext(), 56), 0, 0)
        isTop = true
        mBinding?.titleBar?.setLeftVisibility(false)
    }

    internal fun onRefreshData() {
        // Resetting page to 1 is what makes the clientLiveData observer replace the list instead
        // of adding to it.
        getDisPlayRequest().page = 1
        mViewModel.getClientList(getDisPlayRequest())
    }
}
