package com.belvavio.apps.user.ui.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvavio.apps.route.LoginServiceProvider;
import com.belvavio.apps.user.ui.info.view.UserInfoItemView;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.ui.login.entry.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.CompanyServer;

/**
 * 我的资料：登录后经 LoginServiceProvider.userInfo 打开，从公司服务器替身读出本人资料
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = new CompanyServer(CompanyServer.defaultDataDir());
        server.start(0, 0);
        Context context = RuntimeEnvironment.getApplication();
        AppSettings.getInstance(context).setIpAddress(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void profileOfTheLoggedInAccountIsShown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_password_et)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_verification_edit)).setText("abc12345");
        login.findViewById(R.id.login_submit).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        shadowOf(login).getNextStartedActivity();

        LoginServiceProvider.INSTANCE.userInfo(login);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), intent.getComponent().getClassName());
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        UserInfoItemView name = info.findViewById(com.belvavio.apps.user.R.id.user_name);
        UserInfoItemView mobile = info.findViewById(com.belvavio.apps.user.R.id.user_mobile);
        waitFor(() -> "张三".equals(name.getDetailText()));
        assertEquals("13800000001", mobile.getDetailText());
    }
}
