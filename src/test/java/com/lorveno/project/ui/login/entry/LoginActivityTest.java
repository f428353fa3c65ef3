package com.lorveno.project.ui.login.entry;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonObject;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.socket.SocketService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import server.CompanyServer;

/**
 * 登录：密码登录、短信验证码登录，登录后的推送通道；经由公司服务器替身（stubs/server，账号见 accounts.json）
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String MOBILE = "13800000001";
    private static final String MAIN = "com.lorveno.project.ui.tab.MainActivity";

    private CompanyServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // 用户已允许登录页申请的权限
        server = ModuleLogin.startServer();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private LoginActivity submit(String account, String text, boolean smsMode) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        if (smsMode) {
            activity.findViewById(R.id.login_mode).performClick();
            idle();
        }
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(account);
        if (smsMode) {
            String before = server.getSentSmsCode(account);
            activity.findViewById(R.id.login_verification_button).performClick();
            // 等这一次发出的新验证码（上一次的错误尝试不会作废旧码）
            waitFor(() -> server.getSentSmsCode(account) != null && !server.getSentSmsCode(account).equals(before));
            if (text == null) text = server.getSentSmsCode(account);
        }
        ((EditText) activity.findViewById(R.id.login_verification_edit)).setText(text);
        activity.findViewById(R.id.login_submit).performClick();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginStoresTheReplyAndOpensMain() {
        server.openCrm("10001", 1893456000L);
        LoginActivity activity = ModuleLogin.login(server.getAddress());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MAIN, next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AppSettings settings = AppSettings.getInstance(context);
        assertEquals("10001", settings.getLoginId());
        assertEquals(server.getAddress(), settings.getCompanyIp());
        assertEquals("127.0.0.1", settings.getSocketIp());
        assertEquals(server.getSocketPort(), settings.getSocketPort());
        assertTrue(settings.isCanSetCrm());
        assertEquals(1893456000L, settings.getCrmEndTime());
        assertFalse(settings.getVerify().isEmpty());
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() {
        LoginActivity activity = submit(MOBILE, "wrong", false);
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        LoginActivity empty = submit(MOBILE, "", false);
        idle();
        assertEquals(context.getString(R.string.login_null_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    @Test
    public void smsCodeLogsInAndAWrongCodeIsRefused() {
        LoginActivity refused = submit(MOBILE, "000000", true);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(refused).getNextStartedActivity());

        LoginActivity activity = submit(MOBILE, null, true);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AppSettings.getInstance(context).getVerify());
    }

    @Test
    public void aRefusedSmsCodeRequestLetsTheUserAskAgain() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.login_mode).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.login_password_et)).setText("13800000009");
        Button send = activity.findViewById(R.id.login_verification_button);
        send.performClick();
        waitFor(() -> "该账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));

        assertTrue(send.isClickable());
        assertEquals(context.getString(R.string.re_get), send.getText().toString());
    }

    @Test
    public void aRecreatedLoginPageStillLogsIn() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // 转屏：系统重建登录页，恢复原来的页
        controller.recreate();
        LoginActivity activity = controller.get();
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(MOBILE);
        ((EditText) activity.findViewById(R.id.login_verification_edit)).setText("abc12345");
        activity.findViewById(R.id.login_submit).performClick();
        ModuleLogin.waitForNextScreen(activity);
        assertEquals(MAIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeCanBeAskedForAfterTheLoginPageWasLeftOnce() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // 用户切到别的应用再回来
        controller.pause().stop().restart().start().resume();
        LoginActivity activity = controller.get();
        activity.findViewById(R.id.login_mode).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(MOBILE);
        String before = server.getSentSmsCode(MOBILE);
        activity.findViewById(R.id.login_verification_button).performClick();
        waitFor(() -> server.getSentSmsCode(MOBILE) != null && !server.getSentSmsCode(MOBILE).equals(before));
    }

    private boolean received(Predicate<JsonObject> packet) {
        return server.socketReceived.stream().anyMatch(packet);
    }

    @Test
    public void afterLoginThePushChannelChecksInBeatsAndRepliesToASyncCode() {
        LoginActivity activity = ModuleLogin.login(server.getAddress());
        AppSettings settings = AppSettings.getInstance(context);

        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, service.onBind(null));
        SocketManager.getInstance().connect();

        waitFor(() -> received(p -> "check".equals(p.get("method").getAsString())
                && settings.getVerify().equals(p.get("power").getAsString())));
        // 心跳每 5 秒一次（按真实时间）
        long end = System.currentTimeMillis() + 8_000;
        while (!received(p -> "heartbeat".equals(p.get("method").getAsString())) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(received(p -> "heartbeat".equals(p.get("method").getAsString())));

        server.pushCode(MOBILE, 3002);
        waitFor(() -> received(p -> "Reply".equals(p.get("method").getAsString()) && p.get("code").getAsInt() == 3002));
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void destroyingThePushServiceLogsOutOfThePushServer() {
        ModuleLogin.login(server.getAddress());
        ServiceController<SocketService> controller = Robolectric.buildService(SocketService.class).create();
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, controller.get().onBind(null));
        SocketManager.getInstance().connect();
        waitFor(() -> received(p -> "check".equals(p.get("method").getAsString())));

        // 服务被销毁：先发出登出，再断开推送通道（心跳随之停止）
        controller.destroy();
        waitFor(() -> received(p -> "loginout".equals(p.get("method").getAsString())));
    }
}
