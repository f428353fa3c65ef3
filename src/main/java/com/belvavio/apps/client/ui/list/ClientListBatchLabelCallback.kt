/*
 * Reports a batch label result: it hides loading, a null or nonzero code toasts "code - msg", and
 * code 0 toasts success, leaves batch mode and refreshes.
 */
package com.belvavio.apps.client.ui.list

internal class ClientListBatchLabelCallback(
    private val fragment: ClientListFragment,
) : (Int?, String?) -> Unit {
    override fun invoke(code: Int?, msg: String?) {
        fragment.apply {
            dismissLoading()
            if (code == null || code != 0) {
                showToast("$code - $msg")
            } else {
                showToast(if (msg.isNullOrEmpty()) "操作成功" else msg)
                exitBatchMode()
                onRefreshData()
            }
        }
    }
}
