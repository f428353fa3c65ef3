package com.belvavio.apps.user.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belvavio.apps.framework.base.BaseDataBindActivity
import com.belvavio.apps.user.databinding.ActivityWebBinding

/**
 * 网页展示（标题 + 网址）
 */
class WebActivity : BaseDataBindActivity<ActivityWebBinding>() {
    companion object {
        /**
         * 开启activity
         * @param context Context
         * @param title 标题
         * @param url 网址
         */
        fun start(context: Context, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.setMiddleText(intent.getStringExtra("title"))
        intent.getStringExtra("url")?.let { mBinding.webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        // 网页有上一页时先返回上一页
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        mBinding.webView.destroy()
        super.onDestroy()
    }
}
