/*
 * Builds the fragment view from the subclass's binding type by reflection instead of from a layout
 * id, and drops the binding once the view is destroyed.
 */
package com.belvavio.apps.framework.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import com.belvavio.apps.framework.ext.saveAsUnChecked

import java.lang.reflect.ParameterizedType

abstract class BaseDataBindFragment<DB : ViewBinding> : BaseFragment() {

    /**
     * 数据databing
     * 数据绑定
     */
    var mBinding: DB? = null

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Unlike the activity version, a non-class type argument throws ClassCastException here
        // rather than IllegalArgumentException.
        val type = (javaClass.genericSuperclass!! as ParameterizedType).actualTypeArguments[0]
        val clazz = type as Class<DB>
        val inflate = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        // This uses the fragment's own layoutInflater; the inflater and container parameters are
        // unused, so the view is inflated without a parent.
        mBinding = inflate.invoke(this, layoutInflater)!!.saveAsUnChecked()
        return mBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // mBinding stays null between onDestroyView and the next getContentView, so callers must
        // check for null.
        mBinding = null
    }
}
