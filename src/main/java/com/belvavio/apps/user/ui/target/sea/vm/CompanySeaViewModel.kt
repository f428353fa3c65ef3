/*
 * Loads sea departments and users, links them into one flat list and serves filtered views of it
 * through listLiveData. getSeaList must finish before getCompanyList, because departments are
 * built from seaLiveData; getCompanyList then links users to departments and calls refreshList.
 * lastDepartmentId selects the view: "d" shows departments only, "0" shows all users, and any
 * other id shows the users linked to that department. setListCheck spreads a check change down to
 * children or up to parents inside allList.
 */
package com.belvavio.apps.user.ui.target.sea.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.data.room.entity.analysis.sea.ClientSea
import com.belvavio.apps.user.repository.UserRepository
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany

class CompanySeaViewModel : BaseViewModel() {
    val seaLiveData = MutableLiveData<List<ClientSea>?>()
    val listLiveData = MutableLiveData<MutableList<TargetCompany>?>()

    var allList = mutableListOf<TargetCompany>()
    var lastDepartmentId = "d"
    private val userRepository by lazy { UserRepository() }

    fun getSeaList(onCall: (errorCode: Int?, msg: String?) -> Unit) {
        launchUI(errorBlock = { errorCode, errorMessage ->
            seaLiveData.value = null
            onCall.invoke(errorCode, errorMessage)
        }) {
            seaLiveData.value = userRepository.getClientSea()
            onCall.invoke(0, null)
        }
    }

    fun getCompanyList() {
        launchUI(errorBlock = { errorCode, errorMessage ->
            // 请求错误，显示提示
            listLiveData.value = null
            TipsToast.showTips("$errorCode - $errorMessage")
        }) {
            val data = userRepository.getCompanyAndDepartment()
            // This local list shadows the property and becomes allList only through list2AllList.
            val allList = mutableListOf<TargetCompany>()
            data?.let {
                seaLiveData.value?.forEach {
                    val company = TargetCompany(it.id!!, it.name!!, "d", true)
                    // Ids "0" and "-1" get childIds "0", which linkChildren treats as owning every
                    // user. Other departments get their range wrapped in commas, so range "5,7"
                    // becomes ",5,7,".
                    if (it.id == "0" || it.id == "-1") company.childIds = "0"
                    else company.childIds = "," + it.range + ","
                    allList.add(company)
                }
                it.user?.forEach {
                    allList.add(TargetCompany(it.id, it.username, it.department, false))
                }
                list2AllList(allList)
            } ?: let {
                listLiveData.value = null
            }
        }
    }

    fun searchCompanyList(keyword: String) {
        launchUI(errorBlock = { errorCode, errorMessage ->
            listLiveData.value = null
        }) {
            // Matching is a case-sensitive substring test on user names only, so an empty keyword
            // returns every user.
            val match = allList.filter { !it.isLabel && it.name.contains(keyword) }.toMutableList()
            listLiveData.value = match
        }
    }


    private fun list2AllList(list: MutableList<TargetCompany>) {
        // 处理部门
        list.forEach { iter ->
            if (iter.isLabel) linkChildren(iter, list)
        }
        allList = list
        refreshList()
    }

    fun getDisplayList(departmentId: String) {
        // Because lastDepartmentId starts as "d", a first call with "d" returns without
        // refreshing.
        if (departmentId == lastDepartmentId) return
        lastDepartmentId = departmentId
        refreshList()
    }

    /** 刷新当前列表 **/
    fun refreshList() {
        val ls = mutableListOf<TargetCompany>()
        allList.forEach { iter ->
            val checkDepartment = lastDepartmentId == "d" && iter.isLabel
            val checkUser = lastDepartmentId != "d" && !iter.isLabel
                    && (lastDepartmentId == "0" || iter.parentId.contains(",${lastDepartmentId},"))
            if (checkDepartment || checkUser) ls.add(iter)
        }
        listLiveData.value = ls
    }

    /** 改变下层或上层对象选中状态 **/
    fun setListCheck(isSelect: Boolean, target: TargetCompany) {
        if (target.isLabel) checkChildren(isSelect, target)
        else checkParents(isSelect, target)
    }

    /** 设置选中下层所有对象 **/
    private fun checkChildren(isSelect: Boolean, iter: TargetCompany) {
        allList.forEach { item ->
            if (item.parentId == iter.id) {
                item.isCheck = isSelect
                if (item.childSize > 0) {
                    checkChildren(isSelect, item)
                }
            }
        }
    }

    /** 设置选中父级所有对象 **/
    private fun checkParents(isSelect: Boolean, iter: TargetCompany) {
        allList.forEach { item ->
            if (item.id == iter.parentId) {
                item.isCheck = isSelect
                if (item.parentId.isNotEmpty() && item.parentId != "0") {
                    checkParents(isSelect, item)
                }
            }
        }
    }

    /** 链接所有子级相关 **/
    private fun linkChildren(iter: TargetCompany, list: MutableList<TargetCompany>) {
        list.forEach { item ->
            val match = iter.childIds == "0" || iter.childIds?.contains(",${item.id},") ?: false
            // Each matching user is counted in childSize and gets its parentId rewritten. An empty
            // value becomes ",A,", a comma-ended value gains "A,", and anything else, such as the
            // original department, is replaced. A user matched by departments A then B therefore
            // ends as ",A,B,", which refreshList tests with ",id,".
            if (!item.isLabel && match) {
                iter.childSize += 1
                item.parentId = if (item.parentId.isEmpty()) "," + iter.id + ","
                else if (item.parentId.endsWith(",")) item.parentId + iter.id + ","
                else "," + iter.id + ","
            }
        }

    }
}
