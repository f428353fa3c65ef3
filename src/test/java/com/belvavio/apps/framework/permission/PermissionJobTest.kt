package com.belvavio.apps.framework.permission

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.framework.R
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.ui.info.UserInfoActivity
import com.belvavio.apps.user.ui.info.view.UserInfoItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.CompanyServer

/**
 * 运行时权限：我的资料里换头像先说明要用的权限，用户同意后才申请；授予后出现拍照/相册选择，拒绝则只提示
 */
@RunWith(RobolectricTestRunner::class)
class PermissionJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun explanationThenOnlyAGrantRunsThePicker() {
        val app = RuntimeEnvironment.getApplication()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginServiceProvider.userInfo(host)
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // 资料从服务器替身读到后，各行才可点
        val name = activity.findViewById<UserInfoItemView>(com.belvavio.apps.user.R.id.user_name)
        val end = System.currentTimeMillis() + 10_000
        while (name.detailText != "张三" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("张三", name.detailText)
        val asked = listOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

        fun tapAvatar(): Dialog {
            Thread.sleep(500) // 行的点击 500 毫秒内只算一次
            activity.findViewById<View>(com.belvavio.apps.user.R.id.user_avatar).performClick()
            return ShadowDialog.getLatestDialog()
        }

        fun askAndAnswer(result: Int): Dialog {
            val sheet = tapAvatar()
            val explained = texts(sheet.window!!.decorView)
            assertTrue(explained.toString(), explained.contains("1. " + app.getString(R.string.permission_camera_title)))
            val before = shadowOf(activity).lastRequestedPermission
            sheet.findViewById<View>(R.id.got_it).performClick()
            ShadowLooper.idleMainLooper()
            // 说明之后才申请
            val request = shadowOf(activity).lastRequestedPermission
            assertTrue(request !== before)
            assertEquals(asked, request.requestedPermissions.toList())
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked.toTypedArray())
            // 系统的权限页把结果交回页面
            val permissionPage = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(permissionPage.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
            ShadowLooper.idleMainLooper()
            return ShadowDialog.getLatestDialog()
        }

        // 关掉说明：不申请
        val closed = tapAvatar()
        closed.findViewById<View>(R.id.close).performClick()
        assertFalse(closed.isShowing)
        assertEquals(null, shadowOf(activity).lastRequestedPermission)

        val afterRefusal = askAndAnswer(PackageManager.PERMISSION_DENIED)
        assertFalse(afterRefusal.isShowing)
        assertEquals(listOf(app.getString(R.string.default_agree_permission)), texts(ShadowToast.getLatestToast().view!!))

        val picker = askAndAnswer(PackageManager.PERMISSION_GRANTED)
        assertTrue(picker.isShowing)
        assertTrue(texts(picker.window!!.decorView).containsAll(listOf("拍照", "从相册选择")))

        // 已授予：不再说明，直接选择
        picker.dismiss()
        val again = tapAvatar()
        assertTrue(again !== picker && again.isShowing)
        assertEquals(listOf("拍照", "从相册选择"), texts(again.window!!.decorView).filter { it.isNotEmpty() }.take(2))
    }
}
