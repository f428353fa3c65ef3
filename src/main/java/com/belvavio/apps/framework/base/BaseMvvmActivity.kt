/*
 * Activity base that creates its ViewModel through ViewModelProvider, taking the ViewModel class
 * from the second type argument of the subclass's generic superclass.
 */
package com.belvavio.apps.framework.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseMvvmActivity<DB:ViewBinding, VM: ViewModel> : BaseDataBindActivity<DB>() {

    lateinit var mViewModel: VM

    private fun initViewModel() {
        // This works only if the concrete class extends BaseMvvmActivity directly with concrete
        // type arguments; otherwise a cast fails.
        val type: Type = javaClass.genericSuperclass
        val arr =  (type as ParameterizedType).actualTypeArguments
        mViewModel = ViewModelProvider(this).get(arr[1] as Class<VM>)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so mViewModel is already set while it executes.
        initViewModel()
        super.onCreate(savedInstanceState)
    }

}
