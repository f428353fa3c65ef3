package com.belvavio.apps.user.ui.web

import android.app.Activity
import android.widget.TextView
import com.belvavio.apps.framework.base.BaseWebView
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 网页：经用户模块的路由（/user/service）打开，标题进标题栏，网址交给 WebView 载入
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun titleAndUrlReachThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = "http://127.0.0.1/User/Webservice/loginpage?sid=ABCf10001"
        LoginServiceProvider.loadWebUrl(host, "IP套餐", url)

        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("IP套餐", web.findViewById<TextView>(com.belvavio.apps.framework.R.id.tv_middle).text.toString())
        val webView = web.findViewById<BaseWebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView.view).lastLoadedUrl)
    }
}
