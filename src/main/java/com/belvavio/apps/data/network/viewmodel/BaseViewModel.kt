package com.belvavio.apps.data.network.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvavio.apps.data.network.error.ExceptionHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    /**
     * 在主线程协程中执行请求，异常统一转换后交给 errorBlock
     */
    fun launchUI(errorBlock: (Int?, String?) -> Unit, block: suspend CoroutineScope.() -> Unit) {
        viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                if (e is CancellationException && !isActive) throw e
                val ex = ExceptionHandler.handleException(e)
                errorBlock(ex.errCode, ex.errMsg)
            }
        }
    }
}
