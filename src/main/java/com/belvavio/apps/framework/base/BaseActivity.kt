/*
 * Base activity that runs a fixed creation sequence: it tints the status bar from the theme, calls
 * setContentLayout, then initView, then initData. A result stored through setActivityResult is
 * handed to the router's listener when the activity is finally destroyed. Loading dialogs and
 * toasts are passed on to shared helpers.
 */
package com.belvavio.apps.framework.base

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.framework.R
import com.belvavio.apps.framework.router.YHRouter
import com.calvafen.frame.util.RUIResHelper
import com.belvavio.apps.framework.utils.LoadingUtils

/**
 * activity基类
 * activity 基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * 页面渲染
     * 页面渲染
     * @param savedInstanceState Bundle?
     */
    abstract fun initView(savedInstanceState: Bundle?)

    /**
     * 页面数据处理
     * 页面数据处理
     */
    open fun initData() {}

    /**
     * 类名标签
     */
    private var tag: String? = this::class.java.simpleName

    /**
     * 路由接收的结果码
     * 路由接收结果代码
     */
    var mResultCode: Int = 0

    /**
     * 路由接收的结果数据
     * 路由接收结果数据
     */
    var mResultData: Intent? = null

    /**
     * 对外设置的获取resultCode
     * 对外设置的获取结果码
     * @param resultCode Int
     */
    fun setActivityResult(resultCode: Int, data: Intent) {
        // Both fields are written together under the activity's monitor, so a caller holding that
        // lock sees a matching code and data pair.
        synchronized(this) {
            this.mResultCode = resultCode
            this.mResultData = data
        }

    }

    /**
     * 页面布局
     * 页面布局
     */
    open fun setContentLayout() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour comes from the theme attribute and is set before any layout is inflated.
        window.statusBarColor = RUIResHelper.getAttrColor(this, R.attr.rui_theme_color)
        //初始化activity布局
        //初始化活动布局
        setContentLayout()
        //渲染页面
        //渲染页面
        initView(savedInstanceState)
        //页面数据请求
        //页面数据请求
        initData()
    }

    /**
     * If setActivityResult was never called, the listener receives result code 0 and null data.
     */
    override fun onDestroy() {

        super.onDestroy()
        //通过路由返回结果
        if (!isChangingConfigurations) YHRouter.getInstance().iActivityEventListener?.run {
            onActivityResult(0, mResultCode, mResultData)
            YHRouter.getInstance().iActivityEventListener = null
        }
    }


    fun showToast(resId: Int) {
        TipsToast.showTips(resId)
    }

    fun showLoading() {
        showLoading(getString(R.string.default_loading))
    }

    fun showLoading(res: Int) {
        showLoading(getString(res))
    }

    fun showLoading(msg: String?) {
        dialogUtils.showLoading(msg)
    }

    fun dismissLoading() {
        dialogUtils.dismissLoading()
    }

    /**
     * The loading helper is built lazily on the first show or dismiss call, so dismissLoading
     * before any showLoading still creates it.
     */
    private val dialogUtils: LoadingUtils by lazy { LoadingUtils(this@BaseActivity) }

    fun showToast(msg: String) {
        TipsToast.showTips(msg)
    }

}
