/*
 * Handles a batch label replace result the same way: it hides loading, toasts code and message on
 * null or nonzero, and on 0 exits batch mode and refreshes.
 */
package com.belvavio.apps.client.ui.list

internal class ClientListBatchLabelReplaceCallback(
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
