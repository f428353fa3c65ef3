package com.belvavio.apps.user

import android.app.Application
import android.widget.TextView
import com.belvavio.apps.common.helper.YHAppHelper
import com.belvavio.apps.user.ui.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * 网页页面（UserService.loadWebUrl 打开）：标题栏显示标题并加载网址，返回键关闭页面
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebActivityTest {

    @Test
    fun showsTitleAndLoadsUrl() {
        val app = RuntimeEnvironment.getApplication()
        YHAppHelper.init(app, false)
        WebActivity.start(app, "IP套餐", "http://127.0.0.1/buy")
        val intent = shadowOf(app).nextStartedActivity

        val controller = Robolectric.buildActivity(WebActivity::class.java, intent).setup()
        val activity = controller.get()
        assertEquals("IP套餐", activity.findViewById<TextView>(com.belvavio.apps.framework.R.id.tv_middle).text.toString())
        assertEquals("http://127.0.0.1/buy", shadowOf(activity.mBinding.webView.view).lastLoadedUrl)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
