package com.belvavio.apps.user.ui.web

import android.app.Activity
import android.widget.TextView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.common.manager.YHIPConfig
import com.belvavio.apps.framework.base.BaseWebView
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.CompanyServer

/**
 * 网页：与线路页的“套餐”相同，经用户模块的路由（/user/service）打开，标题进标题栏，
 * 网址（登录应答给的服务器上）交给 WebView 载入
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun titleAndUrlReachThePage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val url = YHIPConfig.getWebServiceCommonUrl("f")
        assertTrue(url, url.startsWith("http://${server.address}/User/Webservice/loginpage?sid="))
        LoginServiceProvider.loadWebUrl(host, "IP套餐", url)

        val web = Robolectric.buildActivity(WebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("IP套餐", web.findViewById<TextView>(com.belvavio.apps.framework.R.id.tv_middle).text.toString())
        val webView = web.findViewById<BaseWebView>(R.id.web_view)
        assertEquals(url, shadowOf(webView.view).lastLoadedUrl)
    }
}
