/*
 * Lets the user check items from a list browsed by department route or by debounced keyword
 * search, then returns the checked ones to the caller. initView builds the adapter, selection
 * handlers and confirm button. initData then loads the sea data, and only after that asks the view
 * model for the company list. That list's LiveData drives the adapter, the empty view and the
 * selected-count text. Check state lives on the TargetCompany items in mViewModel.allList, so the
 * adapter, cancel button and confirm button all read and write the same flags.
 */
package com.belvavio.apps.user.ui.target.sea

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvavio.apps.framework.base.BaseMvvmActivity
import com.belvavio.apps.framework.decoration.NormalItemDecoration
import com.belvavio.apps.framework.ext.onClick
import com.belvavio.apps.framework.ext.textChangeFlow
import com.belvavio.apps.framework.utils.DisplayUtil
import com.belvavio.apps.framework.utils.getStringFromResource
import com.belvavio.apps.user.R
import com.belvavio.apps.user.databinding.ActivityCompanySeaBinding
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany
import com.belvavio.apps.user.ui.target.sea.adapter.CompanySeaAdapter
import com.belvavio.apps.user.ui.target.sea.vm.CompanySeaViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CompanySeaActivity : BaseMvvmActivity<ActivityCompanySeaBinding, CompanySeaViewModel>() {

	private var adapter: CompanySeaAdapter? = null
	/**
	 * Overwritten in initView with the "mode" extra, which falls back to 0; only 1 changes
	 * behaviour, making selection single-choice.
	 */
	private var mode: Int? = 2

	private fun loadSeaData() {
		// The callback treats a still-null seaLiveData as failure and offers a retry; otherwise it
		// fetches the company list, so companies never load before sea data.
		mViewModel.getSeaList { code, error ->
			if (mViewModel.seaLiveData.value == null) {
				mBinding.emptyView.show(
					false, code.toString(), error, "重试"
				) {
					mBinding.emptyView.show(true)
					loadSeaData()
				}
			} else {
				mViewModel.getCompanyList()
			}
		}
	}

	override fun initData() {
		mBinding.emptyView.show(true)
		loadSeaData()
		mViewModel.listLiveData.observe(this) {
			adapter?.setData(it)
			// The error state shows only at the root route "d" with an empty search box; an empty
			// department or a search with no hits just hides the empty view.
			if ((it == null || it.isEmpty()) && mViewModel.lastDepartmentId == "d" && mBinding.searchBox.text.toString().isEmpty()) {
				mBinding.emptyView.show(
					false,
					"获取失败",
					"请检查网络",
					"重试",
				) {
					mBinding.emptyView.show(true)
					mViewModel.getCompanyList()
				}
			} else {
				mBinding.emptyView.hide()
			}
			// Label rows are headers, so they are excluded from the selected count.
			val count = mViewModel.allList.count { !it.isLabel && it.isCheck }
			mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, count)
		}
		mBinding.routeView.setOnRouteClickListener {
			mViewModel.getDisplayList(it)
		}
		// Root crumb whose id "d" matches the root check in the observer above.
		mBinding.routeView.addRouteView(this, "所有公海", "d")

		// flowOn moves only the upstream text flow to IO; onEach runs in lifecycleScope after 500
		// ms without typing.
		mBinding.searchBox.textChangeFlow().debounce(500).flowOn(Dispatchers.IO).onEach {
			// a single character searches with an empty keyword
			val searchKey = if (it.length > 1) it else ""
			val hasText = it.isNotEmpty()
			mBinding.routeView.isVisible = !hasText
			// Typing "a" calls searchCompanyList(""), and clearing the box calls refreshList with
			// the route shown again.
			if (hasText) mViewModel.searchCompanyList(searchKey) else mViewModel.refreshList()
		}.launchIn(lifecycleScope)
	}

	override fun initView(savedInstanceState: Bundle?) {
		mode = intent.getIntExtra("mode", 0)
		mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, 0)
		adapter = CompanySeaAdapter(onSelect = { isCheck, target: TargetCompany ->
			if (mode == 1) {
				// isCheck is the state before the tap, so checking an item in single-choice mode
				// first clears every other item.
				if (!isCheck) mViewModel.allList.forEach { it.isCheck = false }
			}
			target.isCheck = !isCheck
			adapter?.notifyDataSetChanged()
			val count = mViewModel.allList.count { !it.isLabel && it.isCheck }
			mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, count)
			true
		})
		mBinding.tvSCancel.onClick {
			mViewModel.allList.forEach { it.isCheck = false }
			adapter?.notifyDataSetChanged()
			mBinding.tvSText.text = getStringFromResource(R.string.company_target_s_text, 0)
		}
		val layoutManager = LinearLayoutManager(this)
		mBinding.recyclerView.layoutManager = layoutManager
		mBinding.recyclerView.addItemDecoration(
			NormalItemDecoration().apply {
				val default = DisplayUtil.dpToPx(0)
				setBounds(default, default, default, default)
			}
		)
		mBinding.recyclerView.adapter = adapter
		// Tapping a department pushes a route crumb and shows that department's items, so the
		// route view can step back.
		adapter?.setOnDepartmentCheckListener { departmentId, title ->
			mBinding.routeView.addRouteView(this, title, departmentId)
			mViewModel.getDisplayList(departmentId)
		}
		mBinding.rbOk.onClick {
			val checked = mViewModel.allList.filter { !it.isLabel && it.isCheck }
			if (checked.isEmpty()) {
				showToast("请选择员工")
				return@onClick
			}
			// Ids and names are joined in the same order, e.g. ids 3 and 7 give "3,7".
			val pids = StringBuilder()
			val pNames = StringBuilder()
			checked.forEach {
				if (pids.isNotEmpty()) {
					pids.append(",")
					pNames.append(",")
				}
				pids.append(it.id)
				pNames.append(it.name)
			}
			setActivityResult(
				RESULT_OK,
				Intent().putExtra("Data", Bundle().apply {
					putString("ids", pids.toString())
					putString("names", pNames.toString())
				})
			)
			finish()
		}
	}

	companion object {
		fun start(context: Context, mode: Int, userIds: String?) {
			context.startActivity(Intent(context, CompanySeaActivity::class.java)
				.setAction("com.belvavio.apps.user.ui.target.company.sea")
				.apply {
					putExtra("mode", mode)
					putExtra("ids", userIds)
				})
		}
	}
}
