/*
 * Fetches departments and users from UserRepository and flattens them into one TargetCompany list.
 * It publishes through listLiveData only the entries whose parentId equals lastDepartmentId,
 * starting at root "0". getCompanyList must complete before getDisplayList, searchCompanyList or
 * setListCheck act, since they all read allList. Checking a department cascades down to its
 * descendants; checking a person cascades up to its ancestors.
 */
package com.belvavio.apps.user.ui.target.company.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.user.repository.UserRepository
import com.belvavio.apps.user.ui.target.company.entity.TargetCompany

class CompanyTargetViewModel:BaseViewModel() {
    private val userRepository by lazy {
        UserRepository()
    }

    /**
     * Order matters: childSize must be counted before empty departments are removed, and allList
     * is replaced before refreshList filters it.
     */
    private fun normalizeList(all:MutableList<TargetCompany>, isSelect:Boolean) {
        for (item in all){
            if (!item.isLabel){
                countChildren(item,all)
            }
        }
        val parents = ArrayList<TargetCompany>().apply {
            for (item in all){
                if (item.isLabel){
                    add(item)
                }
            }
        }

        for (item in all){
            if (!item.isLabel){
                val findFirst = parents.firstOrNull {
                    it.id == item.parentId
                }
                if (findFirst == null){
                    // A person whose department is absent from the data is reparented to "0" so it
                    // appears at the root level.
                    item.parentId = "0"
                }
            }
        }
        if (isSelect){
            val emptyDepartments = ArrayList<TargetCompany>().apply {
                for (item in all){
                    if (item.isLabel && item.childSize == 0){
                        add(item)
                    }
                }
            }

            all.removeAll(emptyDepartments)

        }

        allList = all
        refreshList()
    }

    /**
     * Sets every direct child of target to isSelect and recurses into children with childSize
     * above zero; target's own isCheck is left unchanged.
     */
    private fun checkChildren(isSelect:Boolean, target: TargetCompany) {
        for (item in allList){
            if (item.parentId == target.id){
                item.isCheck = isSelect
                if (item.childSize > 0){
                    checkChildren(isSelect, item)
                }
            }
        }
    }

    /**
     * Walks up parentId links, giving each ancestor department the same isCheck, until it reaches
     * a parentId that is "0" or empty.
     */
    private fun checkParents(isSelect:Boolean, target: TargetCompany) {
        for (item in allList){
            if (item.id == target.parentId){
                item.isCheck = isSelect
                if (item.parentId.isNotEmpty() && item.parentId != "0"){
                    checkParents(isSelect, item)
                }
            }
        }
    }

    /**
     * Adds one to every ancestor department of a person: for a person under department 5, whose
     * parent is 2, whose parent is 0, department 5 is counted, then the call recurses with 5 as
     * bean, counts 2 and stops. parentId values must parse as Int, or toInt throws.
     */
    private fun countChildren(bean:TargetCompany, all:List<TargetCompany>) {
        for (item in all){
            if (item.isLabel && !bean.isLabel && bean.parentId == item.id){
                item.childSize++
                if (item.parentId.toInt() <= 0 || item.id == item.parentId){
                    continue
                }
                countChildren(item,all)
            } else if (bean.isLabel && item.id == bean.parentId){
                item.childSize++
                if (item.parentId.toInt() <= 0 || item.id == item.parentId){
                    break
                }
                countChildren(item,all)
            }
        }
    }

    var allList: MutableList<TargetCompany> = ArrayList()
    var lastDepartmentId = "0"
    val listLiveData = MutableLiveData<List<TargetCompany>>()
    
    private fun refreshList() {
        val display = ArrayList<TargetCompany>()
        for (item in allList){
            if (item.parentId == lastDepartmentId){
                display.add(item)
            }
        }
        listLiveData.value = display
    }

    fun getCompanyList(range:String?, checkedIds:String?) {
        // An empty range, "0" or "null" means everyone; otherwise range is a comma-separated id
        // list.
        val notAll = !(range.isNullOrEmpty() || "0" == range || "null" == range)
        val filter = if (notAll) ",$range," else null
        launchUI({ code, msg ->
            listLiveData.value = null
            TipsToast.showTips("$code - $msg")
        },{
            val companyAndDepartment = userRepository.getCompanyAndDepartment()
            val people = ArrayList<TargetCompany>()
            if (companyAndDepartment != null){
                val department = companyAndDepartment.department
                if (department != null){
                    for (item in department){
                        people.add(TargetCompany(item.id,item.departmentname,item.pid,true))
                    }
                }
                val user = companyAndDepartment.user
                if (user != null){
                    for (item in user){
                        if (notAll) {
                            // 只展示范围内的人员
                            if (filter?.contains(",${item.id},") == false && filter?.contains(",${item.department},") == false){
                                continue
                            }
                        }
                        people.add(TargetCompany(item.id,item.username,item.department,false))
                    }
                }
                if (checkedIds != null && checkedIds.isNotEmpty() && checkedIds != "0" && checkedIds != "null"){
                    for (item in people){
                        // Only people are pre-checked from checkedIds, using the same
                        // comma-wrapped match.
                        if (!item.isLabel && ",$checkedIds,".contains(",${item.id},")){
                            item.isCheck = true
                        }
                    }
                    normalizeList(people,true)
                } else{
                    normalizeList(people,false)
                }
            } else{
                listLiveData.value = null
            }
        })
    }

    fun getDisplayList(departmentId:String) {
        // Re-entering the current department does not republish the list.
        if (departmentId == lastDepartmentId){
            return
        } else{
            lastDepartmentId = departmentId
            refreshList()
        }
    }

    fun searchCompanyList(keyword:String) {
        launchUI({ code, msg ->
            listLiveData.value = null
        },{
            val matches = ArrayList<TargetCompany>()
            for (item in allList){
                // Matches only people across every department with case-sensitive substring
                // search, and leaves lastDepartmentId unchanged.
                if (!item.isLabel && item.name.contains(keyword)){
                    matches.add(item)
                }
            }
            listLiveData.value = matches
        })
    }

    fun setListCheck(isSelect: Boolean, target: TargetCompany) {
        // Neither branch calls refreshList, so listLiveData is not republished here.
        if (target.isLabel){
            checkChildren(isSelect,target)
        } else{
            checkParents(isSelect,target)
        }
    }
}
