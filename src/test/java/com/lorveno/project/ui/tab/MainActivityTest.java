package com.lorveno.project.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.CompanyServer;

/**
 * 主界面：异地登录（1004）与密码已修改（3019）的广播使用户退出、回到登录页
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LOGIN = "com.lorveno.project.ui.login.entry.LoginActivity";

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new CompanyServer(CompanyServer.defaultDataDir());
        server.start(0, 0);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE, Manifest.permission.READ_CALL_LOG);
        AppSettings.getInstance(app).setIpAddress(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void assertLoggedOutBy(int code, int hint) {
        AppSettings.getInstance(app).setLoginState(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();

        Intent broadcast = new Intent("com.lorveno.project.BC");
        broadcast.putExtra("Code", code);
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(AppSettings.getInstance(app).isLoggedIn());
        assertEquals(app.getString(hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offSiteLoginAndPasswordChangeLogOutToLogin() {
        assertLoggedOutBy(1004, R.string.hint_off_site_login);
        assertLoggedOutBy(3019, R.string.hint_password_modify);
    }
}
