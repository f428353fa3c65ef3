/*
 * Base fragment that inflates a subclass layout, then runs initView and initData once the view
 * exists, and reports visibility through onFragmentVisible. onResume and onStop report it only
 * while userVisibleHint is true, and setUserVisibleHint reports it only after onViewCreated has
 * set viewCreated. Loading and toast helpers are included; the loading helper is built lazily from
 * requireContext, so it needs the fragment attached.
 */
package com.belvavio.apps.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belvavio.apps.common.log.LogUtil
import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.utils.LoadingUtils

abstract class BaseFragment : Fragment() {

    private val className = javaClass.simpleName
    /**
     * Set in onViewCreated and never cleared here, so it stays true after the view is destroyed.
     */
    private var viewCreated: Boolean = false

    /**
     * The first use calls requireContext, which throws if the fragment isn't attached at that
     * moment.
     */
    private val loadingUtils: LoadingUtils by lazy {
        LoadingUtils(requireContext())
    }

    public fun dismissLoading() {
        loadingUtils.dismissLoading()
    }

    /**
     * 1. 直接返回 view
     * 2. 返回布局文件
     */
    open fun getContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates without a parent, so container is unused here.
        return inflater.inflate(getLayoutResId(), null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getContentView(inflater, container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before initView so hint changes arriving during initialization are reported.
        viewCreated = true
        initView(view, savedInstanceState)
        initData()
    }

    /**
     * 初始化视图
     */
    abstract fun initView(view: View, savedInstanceState: Bundle?)

    /**
     * 在 onViewCreated 中、initView 之后调用
     */
    open fun initData() {

    }

    /**
     * 用户可见时在 onResume / onStop 中回调，
     * 视图创建后也会在 setUserVisibleHint 中回调
     */
    open fun onFragmentVisible(isVisibleToUser: Boolean) {
        LogUtil.w("onFragmentVisible-${className}-isVisibleToUser:${isVisibleToUser}")
    }

    override fun onResume() {
        super.onResume()
        // userVisibleHint defaults to true in Fragment, so outside a pager this fires on every
        // resume.
        if (userVisibleHint) {
            onFragmentVisible(true)
        }
    }

    override fun onStop() {
        super.onStop()
        if (userVisibleHint) {
            onFragmentVisible(false)
        }
    }

    /**
     * 注意：不要随意复写该方法，这里面有可见性处理，写之前必须调用 super。
     * 否则，如果真的复写了，也要自己调一下。
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists, the hint is only stored, and onResume reports it later.
        if (viewCreated) {
            onFragmentVisible(isVisibleToUser)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun showLoading() {
        showLoading(getString(R.string.default_loading))
    }

    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun showLoading(msg: String?) {
        loadingUtils.showLoading(msg)
    }

    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

}
