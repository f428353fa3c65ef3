package com.belvavio.apps.framework.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 带 ViewModel 的 fragment 基类（与 BaseMvvmActivity 相同：第二个类型参数为 ViewModel）
 */
abstract class BaseMvvmFragment<DB : ViewBinding, VM : ViewModel> : BaseDataBindFragment<DB>() {

    lateinit var mViewModel: VM

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        val arr = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(arr[1] as Class<VM>)
        super.onCreate(savedInstanceState)
    }
}
