/*
 * Ends a batch-receive request by hiding the loading indicator. On result code 0 it leaves batch
 * mode, clears every check mark and reloads the list; otherwise it toasts the code with the error.
 */
package com.belvavio.apps.client.ui.sea

import com.belvavio.apps.client.R

/**
 * 处理批量领取公海客户的结果回调。
 */
internal class ClientSeaReceiveResultHandler(
    private val fragment: ClientSeaFragment
) : (Int?, String?) -> Unit {
    override fun invoke(resultCode: Int?, errorMessage: String?) {
        fragment.dismissLoading()
        if (resultCode == 0) {
            val successMessage = fragment.getString(R.string.client_sea_receive_success)
            fragment.showToast(successMessage)
            fragment.mBinding?.titleBar?.setRightText("批量选择")
            fragment.itemAdapter.data.forEach { client -> client.isCheck = false }
            fragment.batchMode = false
            fragment.onRefreshData()
        } else {
            // A null code shows as the text null here.
            val toastMessage = "${resultCode} - $errorMessage"
            fragment.showToast(toastMessage)
        }
    }
}
