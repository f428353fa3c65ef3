package com.belvavio.apps.user.ui.info

import com.belvavio.apps.waitFor
import com.belvavio.apps.findText
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.belvavio.apps.ModuleLogin
import com.belvavio.apps.common.manager.SPUtils
import com.belvavio.apps.framework.view.TitleBar
import com.belvavio.apps.route.LoginServiceProvider
import com.belvavio.apps.user.R
import com.belvavio.apps.user.ui.clippic.ClipPictureActivity
import com.belvavio.apps.user.ui.info.view.UserInfoItemView
import com.lorveno.project.ui.login.entry.LoginActivity
import com.lorveno.project.ui.tab.MainActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.CompanyServer

/**
 * 我的资料：改姓名、换头像（选图 → 裁剪 → 压缩 → 上传）、换绑手机，都经公司服务器替身
 */
@RunWith(RobolectricTestRunner::class)
class UserInfoJobTest {

    private lateinit var server: CompanyServer

    @Before
    fun setUp() {
        server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        ModuleLogin.login(server.address)
    }

    @After
    fun tearDown() = server.stop()

    /** from 刚启动的页面 */
    private fun <T : Activity> started(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** 经路由打开我的资料，等资料读出 */
    private fun openProfile(): UserInfoActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginServiceProvider.userInfo(host)
        val info = started(host, UserInfoActivity::class.java)
        waitFor { info.findViewById<UserInfoItemView>(R.id.user_mobile).detailText == SPUtils.getLoginPhone() }
        return info
    }

    @Test
    fun editedNameIsSavedOnTheServer() {
        openProfile().findViewById<View>(R.id.user_name).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.te_edit).setText("张三丰")
        findText(dialog.window!!.decorView, "确定")!!.performClick()
        waitFor { SPUtils.getUserName() == "张三丰" }

        val again = openProfile()
        waitFor { again.findViewById<UserInfoItemView>(R.id.user_name).detailText == "张三丰" }
    }

    @Test
    fun pickedPictureIsClippedAndUploadedAsTheAvatar() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val info = openProfile()
        info.findViewById<View>(R.id.user_avatar).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")!!.performClick()
        val pick = shadowOf(info).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val photo = File(info.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        var clip: Intent? = null
        waitFor {
            while (clip == null) clip = (shadowOf(info).nextStartedActivity ?: break).takeIf { it.component?.className == ClipPictureActivity::class.java.name }
            clip != null
        }
        val clipper = Robolectric.buildActivity(ClipPictureActivity::class.java, clip).setup()
        clipper.get().findViewById<TitleBar>(R.id.title_bar).getRightTextView().performClick()
        assertTrue(clipper.get().isFinishing)
        clipper.pause().stop().destroy()

        waitFor { !SPUtils.getUserAvatar().isNullOrEmpty() }
        val uploaded = File(System.getProperty("java.io.tmpdir"), "company-server-standin/uploads/avatar/" + SPUtils.getUserAvatar())
        assertTrue(uploaded.isFile && uploaded.length() <= 50 * 1024)
    }

    @Test
    fun pictureFromTheAlbumIsClippedAfterTheProfileIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LoginServiceProvider.userInfo(host)
        val controller = Robolectric.buildActivity(UserInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        waitFor { controller.get().findViewById<UserInfoItemView>(R.id.user_mobile).detailText == SPUtils.getLoginPhone() }
        controller.get().findViewById<View>(R.id.user_avatar).performClick()
        findText(ShadowDialog.getLatestDialog().window!!.decorView, "从相册选择")!!.performClick()
        val requestCode = shadowOf(controller.get()).nextStartedActivityForResult.requestCode
        // 选图期间界面重建（如旋转屏幕）
        val info = controller.recreate().get()
        val photo = File(info.cacheDir, "photo.jpg")
        photo.outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) }
        info.activityResultRegistry.dispatchResult(requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        waitFor { shadowOf(info).peekNextStartedActivity()?.component?.className == ClipPictureActivity::class.java.name }
    }

    @Test
    fun phoneChangesAfterTheCodesSentToBothNumbers() {
        openProfile().let { info ->
            info.findViewById<View>(R.id.user_mobile).performClick()
            started(info, UserInfoPhoneActivity::class.java)
        }.run {
            findViewById<View>(R.id.tv_update).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<View>(R.id.tv_old_verify).performClick()
            waitFor { server.getSentSmsCode("13800000001") != null }
            sheet.findViewById<EditText>(R.id.et_old_verify).setText(server.getSentSmsCode("13800000001"))
            sheet.findViewById<EditText>(R.id.et_new_phone).setText("13900000009")
            sheet.findViewById<View>(R.id.tv_new_verify).performClick()
            waitFor { server.getSentSmsCode("13900000009") != null }
            sheet.findViewById<EditText>(R.id.et_new_verify).setText(server.getSentSmsCode("13900000009"))
            sheet.findViewById<View>(R.id.confirm).performClick()
            waitFor { findViewById<TextView>(R.id.tv_phone).text.toString() == "13900000009" }
        }
        assertEquals("13900000009", SPUtils.getLoginPhone())
    }

    @Test
    fun leavingThePhoneScreenLeavesNoLoadingShown() {
        val info = openProfile()
        info.findViewById<View>(R.id.user_mobile).performClick()
        val phone = Robolectric.buildActivity(UserInfoPhoneActivity::class.java, shadowOf(info).nextStartedActivity).setup()
        val shown = ShadowDialog.getShownDialogs().size
        phone.pause().stop().destroy()
        assertTrue(ShadowDialog.getShownDialogs().drop(shown).none { it.isShowing })
    }

    @Test
    fun passwordChangeLogsOutToTheLoginScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(main).clearNextStartedActivities()
        val info = openProfile()
        info.findViewById<TitleBar>(R.id.title_bar).getRightTextView().performClick()
        val pass = started(info, UserInfoPassWordActivity::class.java)
        pass.findViewById<EditText>(R.id.et_old_pass).setText("abc12345")
        pass.findViewById<EditText>(R.id.et_new_pass1).setText("new12345")
        pass.findViewById<EditText>(R.id.et_new_pass2).setText("new12345")
        pass.findViewById<TitleBar>(R.id.title_bar).getRightTextView().performClick()

        waitFor { pass.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
