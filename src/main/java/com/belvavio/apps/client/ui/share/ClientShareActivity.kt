/*
 * Shows a paged list of clients shared with the current user, with a field chooser for the search
 * box and a share-time sort order. All of these feed one mutable request object. Each reload
 * resets its page to 1 and asks the view model; two LiveData observers then use request.page to
 * decide whether to replace or append rows and whether more pages may load. A failed later page
 * rolls the page counter back. Tapping a row opens the client detail route, and the JSON it
 * returns is used to patch or drop that row.
 */
package com.belvavio.apps.client.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ActivityClientShareBinding
import com.belvavio.apps.client.ui.share.adapter.ClientShareItemAdapter
import com.belvavio.apps.client.ui.share.vm.ClientShareViewModel
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.entity.request.ClientShareRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.dialog.pop.CommonPopWindow
import com.belvavio.apps.framework.dialog.pop.ListSheet
import com.belvavio.apps.framework.ext.divider
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.ext.vertical
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.YHSkinUtils
import com.belvavio.apps.route.DialServiceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.ceil

class ClientShareActivity : BaseMvvmActivity<ActivityClientShareBinding, ClientShareViewModel>(),
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Shared paging and filter state: page, searchText, searchType and shareTimeType are changed
     * by the UI, and the whole object is sent on every load.
     */
    private val request = ClientShareRequest(20)
    /** 应用主题色，懒加载 */
    private val themeColorLazy = lazy { RUIResHelper.getAttrColor(this, R.attr.rui_theme_color) }
    /**
     * Resolved on first call rather than in a field initializer, so the attribute is read from the
     * activity's theme after the activity is attached, not during construction.
     */
    private fun themeColor(): Int = themeColorLazy.value
    private val grayColor = Color.parseColor("#CCCCCC")

    override fun initData() {
        // Loading starts before the observers are attached; LiveData hands an observer its latest
        // value on registration, so a result that arrives in between is still delivered.
        onRefresh()
        mViewModel.clientErrorLiveData.observe(this) {
            // A first-page error shows the message in the empty view and clears the rows. A
            // later-page error undoes onLoadMore's increment, so the next load-more retries the
            // same page.
            if (request.page == 1) {
                mBinding.emptyView.show(R.mipmap.empty, it)
                mAdapter.clear()
                mBinding.refreshLayout.finishRefresh()
            } else {
                request.page--
                mBinding.refreshLayout.finishLoadMore()
            }
        }
        mViewModel.clientLiveData.observe(this) {
            if (request.page == 1) {
                mAdapter.setData(it)
                mBinding.refreshLayout.finishRefresh()
                if (it.isNullOrEmpty()) {
                    mBinding.emptyView.show(R.mipmap.empty, "暂无共享给我的客户")
                } else {
                    mBinding.emptyView.hide()
                }
                // Pull-to-refresh stays disabled from initView until the first page has loaded
                // successfully.
                mBinding.refreshLayout.setEnableRefresh(true)
            } else {
                mAdapter.addAll(it)
                mBinding.refreshLayout.finishLoadMore()
            }

            // Stays null when the view model has no total yet; with 45 records and page size 20,
            // ceil(2.25) gives 3 pages.
            val total = mViewModel.totalLiveData.value?.let { t ->
                // 计算总页数：总记录数 / 每页大小，向上取整
                ceil(t / request.pageSize.toDouble()).toInt()
            }
            // Load-more stays on only after a full page and while pages remain. For example, a
            // third full page of 20 with total 3 turns it off. With no total known, a full page
            // alone keeps it on.
            if (it != null && it.size == request.pageSize && (total == null || request.page < total)) {
                mBinding.refreshLayout.setEnableLoadMore(true)
            } else {
                mBinding.refreshLayout.setEnableLoadMore(false)
            }
        }

        // Opens the detail route for the tapped row's client; the callback receives the detail as
        // a JSON string, or nothing.
        mAdapter.setOnItemClickListener {
                view, position ->
            val shareItem = mAdapter.data[position]
            val client = shareItem.clientInfo
            client?.let { c ->
                DialServiceProvider.clientDetail(
                    this, c.id, c.name, c.mobilePhone, c.telephone, c.postId, 1
                ) {
                    if (!it.isNullOrEmpty()) {
                        val clientInfo = Gson().fromJson(it, ClientBaseField::class.java)
                        // A mark of 3 drops the row. Otherwise the displayed fields are
                        // overwritten only when the returned mobilePhone is non-empty, and a
                        // single notifyDataSetChanged redraws either case.
                        if (clientInfo.mark == 3) {
                            mAdapter.data.remove(shareItem)
                        } else {
                            if (!clientInfo.mobilePhone.isNullOrEmpty()) {
                                c.name = clientInfo.name
                                c.mobilePhone = clientInfo.mobilePhone
                                c.telephone = clientInfo.telephone
                                c.company = clientInfo.company
                                c.cid = clientInfo.cid
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Assigned in initView; initData registers a listener on it, so initView must run first.
     */
    lateinit var mAdapter: ClientShareItemAdapter

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.refreshLayout.run {
            // Both gestures stay off until the first result arrives; the data observer turns them
            // on.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnRefreshListener(this@ClientShareActivity)
            setOnLoadMoreListener(this@ClientShareActivity)
        }
        mBinding.emptyView.show(true)
        mAdapter = ClientShareItemAdapter()
        mBinding.recyclerView.vertical().divider().adapter = mAdapter

        mBinding.searchScreenText.setOnClickListener { _ ->
            showSearchPopup()

        }

        mBinding.shareTime.setOnClickListener { _ ->
            showShareTimePopup()
        }

        // Waits 2000 ms after typing stops. A one-character entry clears searchText but does not
        // reload, and the next load then goes out unfiltered. An empty box reloads with no filter.
        // Two or more characters, such as "ab", filter and reload.
        mBinding.searchBox.textChangeFlow()
            .debounce(2000)
            .flowOn(Dispatchers.IO)
            .onEach { keyWord ->
                request.searchText = if (keyWord.length > 1) {
                    keyWord
                } else {
                    ""
                }
                if (keyWord.isEmpty() || keyWord.length > 1) {
                    onRefresh()
                }
            }.launchIn(lifecycleScope)
    }

    /**
     * Highlights the chooser and flips its arrow 180 degrees while open. The items carry tags "0"
     * to "3", which map directly to request.searchType.
     */
    private fun showSearchPopup() {
        mBinding.searchScreenText.setTextColor(themeColor())
        mBinding.searchScreenArrow.rotation = 180f
        mBinding.searchScreenArrow.setImageDrawable(
            YHSkinUtils.setSkinTint(
                this,
                R.drawable.icon_arrow_down,
                themeColor()
            )
        )
        val view = LayoutInflater.from(this).inflate(R.layout.fragment_pop_screen, null)
        val builder = ListSheet.ListSheetBuilder(this)
                .addItem(
                    getString(R.string.client_list_search_mobile),
                    "0"
                )
                .addItem(
                    getString(R.string.client_list_search_phone),
                    "1"
                )
                .addItem(
                    getString(R.string.client_list_search_name),
                    "2"
                )
                .addItem(
                    getString(R.string.client_list_search_company),
                    "3"
                )
        view.findViewById<LinearLayout>(R.id.main).addView(
            builder
                .build()
        )

        // Tags match item positions, so searchType also serves as the checked index.
        builder.setCheckedIndex(request.searchType)

        CommonPopWindow.newBuilder()
            .setView(view)
            .setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .onDismissListener {
                // Closing always returns the chooser to gray with its arrow at rest, whatever was
                // picked.
                updateScreenArrow(mBinding.searchScreenText, mBinding.searchScreenArrow, true)
            }
            .build(this).showAsDown(mBinding.searchLayout)

        view.findViewById<View>(R.id.back).setOnClickListener {
            CommonPopWindow.dismiss()
        }
        builder.setOnSheetItemClickListener { _, _, _, tag ->
            request.searchType = tag.toInt()
            // Picking a field empties the search box and swaps its hint and label; the selection
            // itself does not call onRefresh.
            mBinding.searchBox.setText("")
            when (request.searchType) {
                0 -> {
                    mBinding.searchBox.hint = getString(R.string.client_list_search_mobile_hint)
                    mBinding.searchScreenText.setText(R.string.client_list_search_mobile)
                }

                1 -> {
                    mBinding.searchBox.hint = getString(R.string.client_list_search_phone_hint)
                    mBinding.searchScreenText.setText(R.string.client_list_search_phone)
                }

                2 -> {
                    mBinding.searchBox.hint = getString(R.string.client_list_search_name_hint)
                    mBinding.searchScreenText.setText(R.string.client_list_search_name)
                }

                3 -> {
                    mBinding.searchBox.hint = getString(R.string.client_list_search_company_hint)
                    mBinding.searchScreenText.setText(R.string.client_list_search_company)
                }
            }
            CommonPopWindow.dismiss()
        }
    }

    /**
     * Sort popup: tag 0 is descending and tag 1 is ascending. Picking one stores the type, copies
     * the item text into the label and reloads from page 1.
     */
    private fun showShareTimePopup() {
        mBinding.shareTime.setTextColor(themeColor())
        // 排序弹窗：箭头朝上（升序/倒序）
        setArrowUp(mBinding.shareTime)
        val view = LayoutInflater.from(this).inflate(R.layout.fragment_pop_screen, null)
        val builder = ListSheet.ListSheetBuilder(this)
                .addItem(
                    "倒序",
                    "0"
                )
                .addItem(
                    "升序",
                    "1"
                )
        view.findViewById<LinearLayout>(R.id.main).addView(
            builder
                .build()
        )

        builder.setCheckedIndex(request.shareTimeType)

        CommonPopWindow.newBuilder()
            .setView(view)
            .setSize(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            .onDismissListener {
                // Restores the down arrow: gray for type 0, theme color for type 1, so a
                // non-default order stays highlighted.
                updateShareTimeArrow(mBinding.shareTime, request.shareTimeType == 0)
            }
            .build(this).showAsDown(mBinding.screenLayout)

        view.findViewById<View>(R.id.back).setOnClickListener {
            CommonPopWindow.dismiss()
        }
        builder.setOnSheetItemClickListener { _, _, text, tag ->
            request.shareTimeType = tag.toInt()
            mBinding.shareTime.text = text
            onRefresh()
            CommonPopWindow.dismiss()
        }
    }

    /**
     * isSC true paints the text and arrow gray; false paints both in the theme color. Bounds are
     * set because setCompoundDrawables draws a drawable only at the bounds it already has.
     */
    private fun updateShareTimeArrow(textView: TextView?, isSC: Boolean) {
        val drawable = if (isSC) {
            textView?.setTextColor(ContextCompat.getColor(this, R.color.rui_config_color_gray_3))
            YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, grayColor)
        } else {
            textView?.setTextColor(themeColor())
            YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, themeColor())
        }
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        textView?.setCompoundDrawables(null, null, drawable, null)
    }

    private fun updateScreenArrow(textView: TextView?, imageView: ImageView?, isSC: Boolean) {
        if (isSC) {
            textView?.setTextColor(
                ContextCompat.getColor(
                    this, R.color.rui_config_color_gray_3
                )
            )
            imageView?.setImageDrawable(
                YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, grayColor)
            )
        } else {
            textView?.setTextColor(themeColor())
            imageView?.setImageDrawable(
                YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_down, themeColor())
            )
        }
        // Undoes the 180-degree flip applied when the search popup opened.
        imageView?.rotation = 0f
    }

    /** 将指定 TextView 右侧 drawable 设为「向上」箭头并染色（排序弹窗打开时使用） */
    private fun setArrowUp(textView: TextView?) {
        val up = YHSkinUtils.setSkinTint(this, R.drawable.icon_arrow_up, themeColor())
        up?.setBounds(0, 0, up.intrinsicWidth, up.intrinsicHeight)
        textView?.setCompoundDrawables(null, null, up, null)
    }

    /**
     * Shared by the refresh gesture, the search box and the sort popup; restarting at page 1 makes
     * the data observer replace the rows rather than append them.
     */
    private fun onRefresh() {
        request.page = 1
        mViewModel.getClientShareList(request)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the call; the error observer decrements it again if this page fails.
        request.page++
        mViewModel.getClientShareList(request)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        onRefresh()
    }

    companion object {
        /**
         * Starts the screen with an explicit component plus a fixed action string.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    ClientShareActivity::class.java
                ).setAction("com.belvavio.apps.client.share.action")
            )
        }
    }
}
