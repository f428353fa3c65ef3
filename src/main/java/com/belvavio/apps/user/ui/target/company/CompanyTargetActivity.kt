/*
 * Lets the user pick staff from a company tree and returns the picks to the caller. The view model
 * holds allList, and each list update goes to onListLoaded. The route bar, department taps and the
 * search box each ask the view model for another list. Checks are flipped on the shared item
 * objects, and the checked count is recounted from allList. Confirming returns the checked items'
 * ids and names as comma-joined strings.
 */
package com.belvavio.apps.user.ui.target.company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityCompanyTargetBinding
import com.belvavio.apps.user.ui.target.company.adapter.CompanyTargetAdapter
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.belvavio.apps.user.ui.target.company.vm.CompanyTargetViewModel

/**
 * 选择对象 activity 选择接收对象
 * @constructor
 */
class CompanyTargetActivity : BaseMvvmActivity<ActivityCompanyTargetBinding, CompanyTargetViewModel>() {

    private var adapter: CompanyTargetAdapter? = null
    private var range: String? = null
    private var userIds: String? = null
    /**
     * A mode of 1 means single choice: checking one item first clears every other check in
     * allList. Any other value allows several checks.
     */
    private var mode = 1 //单选模式

    companion object {
        /**
         * The extras "mode", "range" and "ids" are read back in initView under the same keys.
         */
        fun start(context: Context, range: String?, userIds: String?, mode: Int) {
            val intent = Intent(context, CompanyTargetActivity::class.java).setAction("com.belvavio.apps.user.ui.target.company.action")
            intent.putExtra("mode", mode)
            intent.putExtra("range", range)
            intent.putExtra("ids", userIds)
            context.startActivity(intent)
        }
    }

    /**
     * This shows the loading state and asks for the list using the range and ids taken from the
     * intent.
     */
    override fun initData() {
        mBinding.emptyView.show(true)
        mViewModel.getCompanyList(range, userIds)
        //观察数据发生变化
        mViewModel.listLiveData.observe(this) { state ->
            onListLoaded(state)
        }

        mBinding.routeView.setOnRouteClickListener { id ->
           //点击
            mViewModel.getDisplayList(id)
        }

        // The company name becomes the root route with id "0", the same id onListLoaded checks for
        // when it decides to offer a retry.
        SPUtils.getCompanyName()?.let {
            mBinding.routeView.addRouteView(this, it, "0")
        }

        // The search runs only after the text has stayed unchanged for 2000 ms. flowOn moves only
        // the steps above it onto the IO dispatcher.
        mBinding.searchBox.textChangeFlow()
            .debounce(2000)
            .flowOn(Dispatchers.IO)
            .onEach {
                // A single character is searched as an empty key, so "a" sends "" and "ab" sends
                // "ab". Empty text sends no search and only shows the route bar again.
                val searchKey = if (it.length > 1) it else ""
                if (it.isNotEmpty()) {
                    mViewModel.searchCompanyList(searchKey)
                } else {
                    mBinding.routeView.visibility = View.VISIBLE
                }
            }
            .launchIn(lifecycleScope)

    }

    /**
     * The retry page appears only when nothing loaded at the root route "0" with an empty search
     * box. An empty department or an empty search result hides it instead.
     */
    private fun onListLoaded(companyList: List<TargetCompany>?) {
        adapter?.setData(companyList)

        //没有数据并且，当前底部菜单没有数据时，显示重试页面
        if ((companyList == null || companyList.isEmpty()) && mViewModel.lastDepartmentId == "0" && mBinding.searchBox.text.toString().isEmpty()) {
            mBinding.emptyView.show(false,
                "获取失败",
                "请检查网络",
                "重试"
            ) {
                onRetryClick(it)
            }
        } else mBinding.emptyView.hide()

        //显示已选择的数量
        val checkedCount = mViewModel.allList.filter { it.isLabel == false && it.isCheck == true }.count()
        // The count covers all of allList, not just the rows shown now, and it leaves out label
        // rows.
        mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, checkedCount)
    }

    private fun onRetryClick(it: View) {
        mBinding.emptyView.show(true)
        mViewModel.getCompanyList(range, userIds)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mode = intent.getIntExtra("mode", 1)
        range = intent.getStringExtra("range")
        userIds = intent.getStringExtra("ids")
        mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, 0)

        // isCheck is the item's state before the tap, and the callback flips it. In mode 1,
        // checking an item clears all others, while unchecking clears nothing more. Other modes
        // also tell the view model about the new state through setListCheck.
        adapter = CompanyTargetAdapter(mode) { isCheck, model ->
            //非单选模式同步选中状态
            if (mode != 1) {
                mViewModel.setListCheck(!isCheck, model)
            }
            //单选模式下先清除其他选中项
            if (mode == 1 && !isCheck) {
                //将全部设为不选中状态
                mViewModel.allList.forEach { it.isCheck = false }
            }
            model.isCheck = !isCheck
            adapter?.notifyDataSetChanged()
            val checkCount = mViewModel.allList.filter { it.isLabel == false && it.isCheck == true }.count()
            mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, checkCount)
            true
        }

        // Clearing sets every item in allList to unchecked, including items not shown now, and
        // then resets the count to 0.
        mBinding.tvSCancel.onClick {
            mViewModel.allList.forEach { it.isCheck = false }
            adapter?.notifyDataSetChanged()
            mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, 0)
        }

        val lm = LinearLayoutManager(this)
        mBinding.recyclerView.apply {
            layoutManager = lm
            val decoration = NormalItemDecoration()
            decoration.setBounds(DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(0), DisplayUtil.dpToPx(0))
            addItemDecoration(decoration)
            // The this@ label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own adapter.
            adapter = this@CompanyTargetActivity.adapter
        }

        // Opening a department adds it to the route bar, so a later tap on that route reloads its
        // list.
        adapter?.setOnDepartmentCheckListener { id, name ->
            mBinding.routeView.addRouteView(this, name, id)
            mViewModel.getDisplayList(id)
        }


        // With nothing checked, a toast appears and the screen stays open. Otherwise ids and names
        // are joined in the same order, so items 3 and 7 give "3,7". Both strings go into a bundle
        // under the extra "Data", and the result is set to RESULT_OK before finishing.
        mBinding.rbOk.onClick {
            val resultList = mViewModel.allList.filter { it.isLabel == false && it.isCheck == true }
            if (resultList.isEmpty()) {
                showToast("请选择员工")
                return@onClick
            }

            val companyIds = StringBuilder()
            val companyNames = StringBuilder()
            for (item in resultList) {
                if (companyIds.isNotEmpty()) {
                    companyIds.append(",")
                    companyNames.append(",")
                }
                companyIds.append(item.id)
                companyNames.append(item.name)
            }
            val bundle = Bundle()
            bundle.putString("ids", companyIds.toString())//勾选的id 逗号拼接
            bundle.putString("names", companyNames.toString())//勾选的name 逗号拼接
            val intent = Intent()
            intent.putExtra("Data", bundle)
            setActivityResult(RESULT_OK, intent)

            finish()

        }
    }
}
