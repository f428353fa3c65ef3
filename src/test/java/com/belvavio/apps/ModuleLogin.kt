package com.belvavio.apps

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.EditText
import com.lorveno.project.R
import com.lorveno.project.common.AppSettings
import com.lorveno.project.socket.SocketService
import com.lorveno.project.ui.login.entry.LoginActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.CompanyServer

/**
 * 测试共用的开始：公司服务器替身（应用指向 127.0.0.1 上的它），用户在登录页以密码登录
 * （登录页保存登录信息并交给各模块）
 */
object ModuleLogin {

    /** 启动公司服务器替身，应用指向它；用户已允许登录页申请的权限和 more */
    @JvmStatic
    fun startServer(vararg more: String): CompanyServer {
        val server = CompanyServer(CompanyServer.defaultDataDir())
        server.start(0, 0)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG, *more)
        AppSettings.getInstance(app).setIpAddress(server.address)
        return server
    }

    /** 系统起动主界面绑定（bindService）的推送服务：交给绑定者的是这个 SocketService */
    @JvmStatic
    fun bindPushService(): SocketService {
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(SocketService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, SocketService::class.java), service.onBind(null))
        return service
    }

    /** 在登录页以密码登录，等到它启动下一个界面（可从返回的登录页取） */
    @JvmStatic
    @JvmOverloads
    fun login(address: String, mobile: String = "13800000001", password: String = "abc12345"): LoginActivity {
        AppSettings.getInstance(RuntimeEnvironment.getApplication()).setIpAddress(address)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.login_password_et).setText(mobile)
        login.findViewById<EditText>(R.id.login_verification_edit).setText(password)
        login.findViewById<android.view.View>(R.id.login_submit).performClick()
        waitForNextScreen(login)
        return login
    }

    /** 等到登录页启动下一个界面；登录页申请的权限由各测试先允许，未允许时用户关掉系统的申请页 */
    @JvmStatic
    fun waitForNextScreen(login: Activity) {
        waitFor {
            val next = shadowOf(login).peekNextStartedActivity()
            if (next?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) shadowOf(login).nextStartedActivity
            next != null && next.action != PackageManager.ACTION_REQUEST_PERMISSIONS
        }
    }
}
