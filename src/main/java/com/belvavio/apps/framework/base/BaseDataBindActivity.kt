/*
 * Inflates the subclass's binding type by reflection inside setContentLayout, which
 * BaseActivity.onCreate calls before initView, so mBinding is ready when initView runs.
 */
package com.belvavio.apps.framework.base

import android.view.LayoutInflater

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding

import java.lang.reflect.ParameterizedType

/**
 * 强化databinding 的activity基类
 * 强化数据绑定 活动基类
 */
abstract class BaseDataBindActivity<DB : ViewBinding> : BaseActivity() {

    /**
     * 数据databing
     * 数据绑定
     */
    lateinit var mBinding: DB


    override fun setContentLayout() {
        // This reads the type argument of the direct superclass. A subclass that does not itself
        // extend BaseDataBindActivity with a concrete type fails this cast.
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        val clazz = type as? Class<DB>
        clazz?.let {
            // DB only has to be a ViewBinding, so plain view-binding classes are accepted too.
            if (!ViewBinding::class.java.isAssignableFrom(clazz)) {
                throw IllegalArgumentException("Type argument must be a subclass of ViewBinding")
            }
            // The static one-argument inflate of the binding class is called, and the receiver
            // passed to invoke is ignored for static methods.
            val bindingInflateMethod = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            mBinding = bindingInflateMethod.invoke(this, layoutInflater) as DB
            setContentView(mBinding.root)
        } ?: throw IllegalArgumentException("Type argument is not a valid DataBinding class")
    }
}
