/*
 * Shows a full-screen company search dialog whose typed text drives a debounced lookup, and whose
 * title-bar action returns a company id and name to the caller. Builder ties the search box flow
 * to the root view's attach state: attaching starts collecting in the given scope, and detaching
 * cancels it. Each accepted query goes through the view model's repository and fills
 * ClientCompanyListAdapter. Tapping a row records its id and name and copies the name into the
 * box. The right title-bar action compares the box text with the recorded name to decide which id
 * to pass back, then dismisses.
 */
package com.belvavio.apps.client.ui.add.view

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvafen.frame.util.RUIKeyboardHelper
import com.belvavio.apps.client.databinding.DialogCompanySearchBinding
import com.belvavio.apps.client.databinding.LayoutTextItemBinding
import com.belvavio.apps.client.ui.add.vm.ClientAddViewModel
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.data.room.entity.analysis.ClientCompany
import com.belvavio.apps.framework.adapter.BaseBindViewHolder
import com.belvavio.apps.framework.adapter.BaseRecyclerViewAdapter
import com.belvavio.apps.framework.base.BaseDialog
import com.belvavio.apps.framework.base.BaseDialogFragment
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.route.DialServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CompanyEditDialog {

    /**
     * scope is required despite its null default, because the !! in init throws when it is null.
     * With a null viewModel no search runs, and only clearing the list still works.
     */
    class Builder(activity: FragmentActivity, viewModel: ClientAddViewModel? = null, scope: CoroutineScope? = null, mOnSearchCall : ((String?,String?) -> Unit)? = null) :
        BaseDialogFragment.Builder<Builder>(activity){
        
        private val mBinding: DialogCompanySearchBinding =
            DialogCompanySearchBinding.inflate(LayoutInflater.from(activity))

        /**
         * Resolved on the first non-empty search and reused for later ones.
         */
        private val userIdStr by lazy { DialServiceProvider.getCompanyUserIds() }

        private val mAdapter: ClientCompanyListAdapter by lazy { ClientCompanyListAdapter() }

        /**
         * Keeps the running text collection so that a re-attach cancels the old one before
         * starting another, leaving at most one active.
         */
        private var searchJob: Job? = null

        init {
            setContentView(mBinding.root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM)
            setGravity(Gravity.TOP)
            val launchScope = scope!!
            mBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    searchJob?.cancel()
                    // Text must stay unchanged for 1000 ms before it is handled. Empty text clears
                    // the list, one character is ignored, and two or more characters search.
                    // Typing "a" keeps the old results, "ab" queries, and erasing back to ""
                    // empties the list.
                    searchJob = mBinding.searchBox.textChangeFlow().debounce(1000).flowOn(Dispatchers.IO).onEach {
                        if (it.isEmpty() || it.length>1) getCompanyList(viewModel, if (it.length<=1) "" else it)
                    }.launchIn(launchScope)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    searchJob?.cancel()
                    searchJob = null
                }
            })
            mBinding.titleBar.getRightTextView().setOnClickListener {
                onSearchClick(mOnSearchCall,it)
            }
            initView()
        }

        /**
         * These are declared after init, so their null initializers run after it. Only click
         * listeners, which fire later, read or write them.
         */
        private var selectedCompanyId :String ?= null
        private var selectedCompanyName :String ?= null

        private fun onSearchClick(function: ((String?,String?) -> Unit)?, view: View){
            // The recorded id is passed only while the box shows exactly the picked name. After
            // picking a row and then editing the text, the caller gets an empty id with the typed
            // text. Without a pick the name is null, so the text never matches and the id is again
            // empty.
            if (mBinding.searchBox.text.toString() == selectedCompanyName){
                function?.invoke(selectedCompanyId,selectedCompanyName)
            }else{
                function?.invoke("",mBinding.searchBox.text.toString())
            }
            // The dialog closes after the callback in both branches, even when no callback was
            // given.
            dismiss()
        }

        private fun getCompanyList(viewModel: ClientAddViewModel?,key: String?) {
            if (key.isNullOrEmpty()){
                mAdapter.setData(null)
            }else{
                // The first lambda receives an error code and message and only logs them. A null
                // search result leaves the current list unchanged.
                viewModel?.launchUI({code: Int?, msg: String? -> LogUtil.i("$code+$msg")},{
                    viewModel.clientRepository.getClientCompanyListOfSearch(key,userIdStr)?.apply {
                        mAdapter.setData(list)
                    }
                })
            }
        }

        private fun initView(){
            mBinding.titleBar.leftLayout.setOnClickListener {
                onBackClick(it)
            }
            // Requests the keyboard for the search box, with 500 as the delay argument.
            RUIKeyboardHelper.showKeyboard(mBinding.searchBox,500)
            mBinding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                val decoration = NormalItemDecoration()
                // All four decoration bounds come from zero dp.
                val paddingDp = 0
                decoration.setBounds(
                    DisplayUtil.dpToPx(paddingDp),
                    DisplayUtil.dpToPx(paddingDp),
                    DisplayUtil.dpToPx(paddingDp),
                    DisplayUtil.dpToPx(paddingDp)
                )
                addItemDecoration(decoration)
                adapter = mAdapter
            }
            // A row whose item is null records a null id and name.
            mAdapter.setOnItemClickListener { _, i ->
                val item = mAdapter.getItem(i)
                selectedCompanyId=item?.id
                selectedCompanyName=item?.company_name
                mBinding.searchBox.setText(selectedCompanyName)
            }
        }

        private fun onBackClick(view: View) {
            dismiss()
        }
    }

    class ClientCompanyListAdapter : BaseRecyclerViewAdapter<ClientCompany,LayoutTextItemBinding>(){
        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): LayoutTextItemBinding {
            return LayoutTextItemBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<LayoutTextItemBinding>,
            item: ClientCompany?,
            position: Int
        ) {
            // A null item returns before binding, so the row keeps whatever text its recycled view
            // last showed.
            if (item==null) return
            holder.binding.tv.text=item.company_name
        }
    }

}
