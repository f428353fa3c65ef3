/*
 * Enters batch mode and checks the first count clients. If fewer are loaded, it checks all of
 * them, records the shortfall in pendingCheckCount and requests the next page. It then shows the
 * checked total in the title bar.
 */
package com.belvavio.apps.client.ui.sea

/**
 * 处理"选择N"的批量勾选逻辑。
 */
internal class ClientSeaSelectCountHandler(
    private val fragment: ClientSeaFragment
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        fragment.batchMode = true
        if (fragment.itemAdapter.data.size < count) {
            fragment.itemAdapter.data.forEach { client -> client.isCheck = true }
            fragment.pendingCheckCount = count - fragment.itemAdapter.data.size

            val totalCount = fragment.mViewModel.totalLiveData.value
            // For example, a total of 45 with pageSize 20 gives 3 pages, so on page 3 no further
            // request is made; an unknown total still fetches.
            val totalPage = totalCount?.let { kotlin.math.ceil(it.toDouble() / fragment.request.pageSize).toInt() }
            if (totalPage == null || fragment.request.page < totalPage) {
                fragment.request.page += 1
                fragment.mViewModel.getClientSeaList(fragment.request)
            }
        } else {
            fragment.itemAdapter.data.take(count)
                .forEach { client -> client.isCheck = true }
        }

        val selectedCount = fragment.itemAdapter.data.count { client -> client.isCheck }
        fragment.mBinding?.titleBar?.setRightText("取消选择($selectedCount)")
        fragment.itemAdapter.notifyDataSetChanged()
    }
}
