/*
 * Lets the user pick clients, either from label groups shown as foldable sticky sections or from a
 * debounced text search, and returns the picks to the activity that started it. Label groups
 * arrive through labelLiveData and become one section each. Clients inside a group are fetched
 * page by page through the shared listRequest when a group is expanded, scrolled to its end or
 * selected as a whole. Search results arrive through searchLiveData and replace the sections on
 * screen. Every pick goes through selectClient into the view model's selectClientList, which
 * refreshSelectionUi shows and onSaveClicked dedupes by id and hands over through DataCacheUtil.
 */
package com.belvavio.apps.client.ui.target

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.frame.widget.section.RUISection
import com.calvafen.frame.widget.section.RUIStickySectionAdapter
import com.belvavio.apps.client.R
import com.belvavio.apps.client.databinding.ActivityClientTargetBinding
import com.belvavio.apps.client.entity.ClientTarget
import com.belvavio.apps.client.ui.target.adapter.ClientTargetAdapter
import com.belvavio.apps.client.ui.target.adapter.ClientTargetSearchAdapter
import com.belvavio.apps.client.ui.target.view.ClientTargetHeaderView
import com.belvavio.apps.client.ui.target.view.ClientTargetItemView
import com.belvavio.apps.client.ui.target.vm.ClientTargetViewModel
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.data.room.entity.request.ClientListRequest
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.cache.DataCacheUtil
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.framework.weights.section.SectionHeader
import com.belvavio.apps.framework.weights.section.SectionItem
import java.util.HashSet
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ClientTargetActivity :
    BaseMvvmActivity<ActivityClientTargetBinding, ClientTargetViewModel>() {

    //列表组标签
    private var sectionAdapter: RUIStickySectionAdapter<SectionHeader, SectionItem, RUIStickySectionAdapter.ViewHolder>? =
        null
    private lateinit var searchAdapter: ClientTargetSearchAdapter
    /**
     * Shared by every group page load: initView sets pageSize to 500 and onLoadClientData
     * overwrites cid and page on each call, so it holds only one group request's parameters at a
     * time.
     */
    private val listRequest = ClientListRequest("id,name,company,mobilePhone,telephone,collect")

    @SuppressLint("Recycle")
    override fun initData() {
        // The retry handler in showEmptyView makes the same show(true) call before it asks for the
        // label groups again.
        mBinding.emptyView.show(true)
        mViewModel.getLabelGroup()
        mViewModel.labelLiveData.observe(this@ClientTargetActivity) {
            showEmptyView(it)
        }

        searchAdapter =
            ClientTargetSearchAdapter(onSelect = { isSelect, client ->
                selectClient(isSelect, client)
            })
        mBinding.rvSearch.layoutManager = LinearLayoutManager(this@ClientTargetActivity)
        val normalDecoration = NormalItemDecoration()
        val dp = DisplayUtil.dpToPx(0)
        normalDecoration.setBounds(dp, dp, dp, dp)
        mBinding.rvSearch.addItemDecoration(normalDecoration)
        mBinding.rvSearch.adapter = searchAdapter

        // Any null or empty result, including the null set by the clear handler, hides both lists
        // and shows the no-match message.
        mViewModel.searchLiveData.observe(this@ClientTargetActivity) {
            dismissLoading()
            if (it.isNullOrEmpty()) {
                mBinding.rvSearch.visibility = View.GONE
                mBinding.sectionLayout.visibility = View.GONE
                mBinding.emptyView.setEmptyImage(R.mipmap.client_empty)
                mBinding.emptyView.show(false,
                    null,
                    "当前没有匹配的搜索结果",
                    null,
                    null)
            } else {
                mBinding.rvSearch.visibility = View.VISIBLE
                mBinding.sectionLayout.visibility = View.GONE
                searchAdapter.setData(it)
            }

        }

        mBinding.searchBox.setOnClear {
            // setValue notifies the search observer at once, and that observer shows the no-match
            // state, so the lines below must stay after this one for the section list to end up
            // visible.
            mViewModel.searchLiveData.value = null
            mBinding.emptyView.hide()
            mBinding.rvSearch.visibility = View.GONE
            mBinding.sectionLayout.visibility = View.VISIBLE
        }

        // debounce waits until the text has been unchanged for 2000 ms. flowOn moves only the
        // upstream text flow and debounce to the IO dispatcher, so onEach still runs in
        // lifecycleScope and may touch views.
        mBinding.searchBox.textChangeFlow().debounce(2000).flowOn(Dispatchers.IO).onEach {
            // A single character is non-empty, so it still starts a request, but with an empty
            // searchText; from two characters on, the text is sent as typed.
            val searchText = if (it.length > 1) it else ""
            val hasText = it.isNotEmpty()
            if (hasText) {
                showLoading()
                // A new request is built here so the search leaves the cid and page of the shared
                // group-paging listRequest untouched.
                val listRequest = ClientListRequest("id,name,company,mobilePhone,telephone,collect")
                listRequest.pageSize = 15
                listRequest.searchType = 4
                listRequest.searchText = searchText
                mViewModel.getClientList(listRequest)
            } else {
                mBinding.emptyView.hide()
                mBinding.rvSearch.visibility = View.GONE
                mBinding.sectionLayout.visibility = View.VISIBLE
            }
        }.launchIn(lifecycleScope)

        mBinding.rbSave.setOnClickListener {
            onSaveClicked(it)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.run {
            // A missing or zero count extra falls back to 5000, so start(activity, 0) allows up to
            // 5000 picks.
            mViewModel.canSelectNum = intent.getIntExtra("count", 0)
            if (mViewModel.canSelectNum == 0) {
                mViewModel.canSelectNum = 5000
            }
        }

        listRequest.pageSize = 500
        initSectionLayoutManager()
        // canSelectNum must already be set above, because ClientTargetAdapter reads its value once
        // when it is built.
        initSectionAdapter()
    }

    private fun showEmptyView(data: List<ClientTarget>?) {
        dismissLoading()
        if (data.isNullOrEmpty()) {
            // Null or empty label data is treated as a failed fetch, and the retry button starts
            // the label request again.
            mBinding.emptyView.show(false, "获取失败", "请检查网络", "重试") {
                mBinding.emptyView.show(true)
                mViewModel.getLabelGroup()
            }
        } else {
            mBinding.emptyView.hide()
            val m = arrayListOf<RUISection<SectionHeader, SectionItem>>()
            for (labels in data) {
                // createSection asserts that name is non-null, so labels without a name are
                // dropped here.
                if (labels.name != null) {
                    m.add(createSection(labels))
                }
            }
            sectionAdapter?.setData(m)
            sectionAdapter?.notifyDataSetChanged()
            refreshSelectionUi()
        }

    }

    private fun initSectionLayoutManager() {
        mBinding.sectionLayout.setLayoutManager(object : LinearLayoutManager(this) {
            // Children added without their own layout params fill the width and wrap their height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        })
    }

    private fun initSectionAdapter() {
        val adapter =
            ClientTargetAdapter(canSelectNum = mViewModel.canSelectNum, onSelectLabel = { isSelect, clientTarget ->

                if (isSelect && (clientTarget.groups.isNullOrEmpty())) {
                    // Selecting a label whose clients are not loaded yet only starts the first
                    // page load with isSelect set; nothing is added to selectClientList here.
                    onLoadClientData(clientTarget, true)
                    return@ClientTargetAdapter
                }

                clientTarget.groups?.forEach {
                    // selectClient returns false only once a limit above 1 is reached, so clients
                    // past the limit stay unchecked.
                    if (selectClient(isSelect, it)) {
                        it.isCheck = isSelect
                    }
                }

                sectionAdapter?.notifyDataSetChanged()
                if (!isSelect || (mViewModel.selectClientList.size >= mViewModel.canSelectNum) || (clientTarget.groups!!.size >= clientTarget.count)) {
                    // Stops on deselect, at the limit, or once every client the server counts is
                    // loaded; otherwise the next page is fetched with isSelect. The groups!! above
                    // is evaluated only when isSelect is true, and that case has already returned
                    // if groups was null or empty.
                    return@ClientTargetAdapter
                }
                onLoadClientData(clientTarget, isSelect = true)
            }, onSelect = { isSelect, client ->
                selectClient(isSelect, client)
            })
        adapter.setCallback(object : RUIStickySectionAdapter.Callback<SectionHeader, SectionItem> {

            override fun loadMore(
                section: RUISection<SectionHeader, SectionItem>?, loadMoreBefore: Boolean
            ) {
                LogUtil.e("Callback loadMore")
                // Called for sections that createSection marked with more data to load; it fetches
                // the next page without selecting.
                val header = (section?.header?.bean) as? ClientTarget
                header?.let {
                    onLoadClientData(it)
                }
            }

            override fun onItemClick(holder: RUIStickySectionAdapter.ViewHolder?, position: Int) {
                if (holder != null) {
                    if (holder.itemView is ClientTargetHeaderView) {
                        // The adapter toggles its own fold state first; the ClientTarget's isFold
                        // is kept in step so that createSection rebuilds the section the same way.
                        sectionAdapter?.toggleFold(position, true)
                        (holder.itemView as ClientTargetHeaderView).clientTarget?.let {
                            // Flipped before loading: the answer can be handled before
                            // onLoadClientData returns and rebuilds the sections from isFold.
                            // So false here means the group is being expanded, and an empty
                            // group is loaded then.
                            it.isFold = !it.isFold
                            if (!it.isFold && (it.groups.isNullOrEmpty())) {
                                onLoadClientData(it)
                            }
                        }
                    } else {
                        holder.itemView as ClientTargetItemView
                    }
                }
            }

            override fun onItemLongClick(holder: RUIStickySectionAdapter.ViewHolder?, position: Int): Boolean {
                LogUtil.e("Callback onItemLongClick")
                // Returning true consumes the long click.
                return true
            }

        })

        sectionAdapter = adapter
        mBinding.sectionLayout.setAdapter(sectionAdapter, true)
    }

    /**
     * Builds one section per label. The header carries the ClientTarget as its bean, each loaded
     * client becomes an item named by its name (or "-" when blank), and isFold gives the starting
     * fold state.
     */
    private fun createSection(labels: ClientTarget): RUISection<SectionHeader, SectionItem> {
        val header = SectionHeader(labels.name!!, labels)
        val list = ArrayList<SectionItem>()
        labels.groups?.forEach {
            val groupName = if (it.name.isNullOrEmpty()) "-" else it.name!!
            list.add(SectionItem(groupName, it))
        }
        val section = RUISection(header, list, labels.isFold)
        // With nothing loaded, no load-more is offered, and loading starts from expanding or
        // selecting the header instead. With items loaded, count 1200 and 500 loaded gives true,
        // while 1200 loaded gives false.
        if (labels.groups.isNullOrEmpty()) {
            section.setExistAfterDataToLoad(false)
        } else {
            LogUtil.e("isExistAfterDataToLoad: ${labels.count} -- ${labels.groups?.size}")
            //服务端总数大于本地已加载数量时，表示还有数据可加载
            section.setExistAfterDataToLoad(labels.count > labels.groups!!.size)
        }

        return section
    }

    /**
     * Requests the next page of one label's clients through the shared listRequest.
     */
    fun onLoadClientData(clientTarget: ClientTarget, isSelect: Boolean = false) {
        // A label that is already loaded and whose server count is 0 has nothing to fetch.
        if (clientTarget.count == 0 && clientTarget.isLoaded) return
        showLoading()
        listRequest.cid = clientTarget.id.toString()
        var page = 0
        if (!clientTarget.groups.isNullOrEmpty()) {
            // The page follows from the number of loaded clients: 0 loaded gives page 1, 500
            // loaded with pageSize 500 gives ceil(1.0)+1 = 2, and 700 loaded gives ceil(1.4)+1 =
            // 3.
            page = (ceil(clientTarget.groups!!.size.toDouble() / listRequest.pageSize.toDouble())).toInt()
        }
        listRequest.page = page + 1
        mViewModel.getClientList(listRequest, isSelect)
    }

    private fun onSaveClicked(view: View) {
        val selected = mViewModel.selectClientList
        // selectClient adds without checking for an existing entry, so one client can be listed
        // twice, for example when picked from a section and from search. Only the first entry per
        // id is kept, and at most one entry with a null id.
        val seen = HashSet<String?>()
        val distinctByIdList = ArrayList<ClientBaseField>()
        for (client in selected) {
            if (seen.add(client.id)) { // 如果 id 未出现过，添加到结果中
                distinctByIdList.add(client)
            }
        }
        // The list goes through the DataCacheUtil singleton rather than the result Intent, so the
        // caller must read object1 after RESULT_OK.
        DataCacheUtil.getInstance().object1 = distinctByIdList
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Applies one pick or unpick to selectClientList and returns whether it was applied; callers
     * set isCheck from the result.
     */
    private fun selectClient(isSelect: Boolean, client: ClientBaseField): Boolean {
        if (isSelect) {
            // In multi-select, adds are refused once the list holds canSelectNum entries. With a
            // limit of 1 this check is skipped, and the new pick replaces the old one below.
            if (mViewModel.canSelectNum > 1 && (mViewModel.selectClientList.size == mViewModel.canSelectNum)) {
                return false
            }
            if (mViewModel.canSelectNum == 1) {
                // Old picks are unchecked before the list is cleared so their rows lose the mark.
                // Only the list now on screen is redrawn, judged by the search box text.
                mViewModel.selectClientList.forEach {
                    it.isCheck = false
                }
                mViewModel.selectClientList.clear()
                mViewModel.selectClientList.add(client)
                if(mBinding.searchBox.text.toString().isEmpty()) {
                    sectionAdapter?.notifyDataSetChanged()
                }else{
                    searchAdapter.notifyDataSetChanged()
                }
                refreshSelectionUi()
                return true
            }
            mViewModel.selectClientList.add(client)
        } else {
            // List.remove drops only the first equal entry.
            mViewModel.selectClientList.remove(client)
        }
        refreshSelectionUi()
        return true
    }

    private fun refreshSelectionUi() {
        // With 3 picks and limit 5000, the count text gets 3 and the save label gets 3 and 5000.
        // At 0 picks the save button is greyed out and not clickable.
        mBinding.rtCount.text = getStringFromResource(
            R.string.client_target_count, mViewModel.selectClientList.size
        )
        mBinding.rbSave.setButtonBackground(ContextCompat.getColorStateList(this, if (mViewModel.selectClientList.size > 0) R.color.is_enabled else R.color.nu_enabled))
        mBinding.rbSave.isClickable = mViewModel.selectClientList.size > 0
        mBinding.rbSave.text = getStringFromResource(
            R.string.client_target_sava,
            mViewModel.selectClientList.size,
            mViewModel.canSelectNum
        )
    }

    companion object {
        /**
         * The result returns to the caller's onActivityResult with request code 10001; a
         * canSelectNum of 0 gives the 5000 default.
         */
        fun start(context: Activity, canSelectNum: Int) {
            val intent = Intent(context, ClientTargetActivity::class.java).setAction(
                "com.belvavio.apps.client.target.action"
            )
            intent.putExtra("count", canSelectNum)
            context.startActivityForResult(intent, 10001)
        }
    }
}
