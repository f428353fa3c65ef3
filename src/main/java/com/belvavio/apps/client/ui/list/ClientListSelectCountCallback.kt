/*
 * Checks the first count clients when the user picks a select-all amount, then updates the title
 * counter and redraws the list.
 */
package com.belvavio.apps.client.ui.list

internal class ClientListSelectCountCallback(
    private val fragment: ClientListFragment,
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.apply {
            selectAll = true
            mAdapter.also {
                // When count exceeds the loaded rows, every loaded row is checked, the remainder
                // goes to selectAllCount, and the next page is requested if one may remain. For
                // example, a total of 45 with pageSize 20 gives 3 pages, so page 2 advances to 3.
                if (it.data.size < count) {
                    it.data.forEach { data ->
                        data.isCheck = true
                    }
                    selectAllCount = count - it.data.size
                    val totalPage = mViewModel.totalLiveData.value?.let { total ->
                        Math.ceil(total.toDouble() / getDisPlayRequest().pageSize).toInt()
                    }
                    if (totalPage == null || getDisPlayRequest().page < totalPage) {
                        getDisPlayRequest().page++
                        mViewModel.getClientList(getDisPlayRequest())
                    }
                } else {
                    it.data.take(count).forEach { data ->
                        data.isCheck = true
                    }
                }
            }
            // Counts only checked rows that are already loaded, which can be fewer than count.
            val selectCount = mAdapter.data.count { it.isCheck }
            mBinding?.titleBar?.setRightText("取消选择($selectCount)")
            mAdapter.notifyDataSetChanged()
        }
    }
}
