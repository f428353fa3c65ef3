package com.lorveno.project.ui.tab;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonParser;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.ui.SyncedPagesJobTest;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewFragment;
import com.lorveno.project.ui.center.CenterFragment;
import com.lorveno.project.ui.dial.MsgFragment;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.utils.FeatureNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.CompanyServer;

/**
 * 主界面：登录后的账号打开底部标签页并切换，工具格与功能入口只有服务器为该账号启用的功能；异地登录（1004）与密码已修改（3019）的广播使用户退出、回到登录页
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String LOGIN = "com.lorveno.project.ui.login.entry.LoginActivity";

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void assertLoggedOutBy(int code, int hint) {
        ModuleLogin.login(server.getAddress());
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

    /** 功能入口（语音助手用）只打开服务器为该账号启用的功能：李四只启用了企业短信 */
    @Test
    public void featureEntriesOpenOnlyTheAccountsEnabledFeatures() {
        server.openCrm("10002", System.currentTimeMillis() / 1000 + 86400); // 企业短信属 CRM
        ModuleLogin.login(server.getAddress(), "13800000002", "xyz98765");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        long end = System.currentTimeMillis() + 10_000;
        while (!FeatureNavigator.openEnterpriseSms(main).isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(EnterpriseSmsMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("您还未此项功能,请联系管理员启用", FeatureNavigator.openApprovalMain(main));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void opensOnTheToolGridAndSwitchesTabs() {
        // 工具格的功能由服务器为该账号启用：考勤、公告、外勤、计划（外勤属 CRM，此账号未开通）
        ModuleLogin.login(server.getAddress());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.getTabFragment(1) instanceof LatticeFragment);
        assertEquals(View.GONE, main.findViewById(R.id.tab_business).getVisibility());

        // 工具格的一格打开它的界面
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        long end = System.currentTimeMillis() + 10_000;
        while ((grid.getAdapter() == null || grid.getAdapter().getCount() == 0) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getCount());
        LatticeBean first = (LatticeBean) grid.getAdapter().getItem(0);
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(first.getmClass().getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.tab_dial).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.getTabFragment(2) instanceof MsgFragment);

        main.findViewById(R.id.tab_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(main.getTabFragment(3) instanceof CenterFragment);
    }

    /** 企业在服务器上加的网页应用（native_num 为空或 -1）在工具格中排在内置功能后，点开在网页页打开它的地址；没有地址的不显示 */
    @Test
    public void toolGridShowsTheCompanysWebApps() throws Exception {
        ModuleLogin.login(server.getAddress());
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString("["
                + "{\"group_name\":\"销售工具\",\"title\":\"客户拜访\",\"url\":\"http://127.0.0.1/visit\",\"native_num\":\"-1\",\"sum\":\"0\"},"
                + "{\"group_name\":\"销售工具\",\"title\":\"报价单\",\"url\":\"\",\"native_num\":\"\",\"sum\":\"0\"}]"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        // 考勤、公告、计划，加客户拜访
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("客户拜访", ((LatticeBean) grid.getAdapter().getItem(3)).getName());
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/visit", next.getStringExtra("URL"));
    }

    /** 工具格点开企业的网页应用，返回它的网页页与其中的 WebView */
    private ActivityController<BaseWebViewActivity> openWebApp() throws Exception {
        ModuleLogin.login(server.getAddress());
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"销售工具\",\"title\":\"客户拜访\",\"url\":\"http://127.0.0.1/visit\",\"native_num\":\"-1\",\"sum\":\"0\"}]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(3), 3, 3);
        return Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static WebView webView(BaseWebViewActivity web) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup layout = web.findViewById(R.id.layout_web_view);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof WebView) return (WebView) layout.getChildAt(i);
        }
        return null;
    }

    /** 网页转到桥接链接（mandaobridge）只由页面自己处理，不当作外部链接打开（没有应用能打开它） */
    @Test
    public void aBridgeLinkInTheWebAppStaysInThePage() throws Exception {
        BaseWebViewActivity web = openWebApp().get();
        WebView page = webView(web);
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mandaobridge://true"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    /** 网页转到没有应用能打开的链接（如 weixin://）时页面不崩溃，也不打开别的页面 */
    @Test
    public void aLinkNoAppOpensLeavesTheWebAppOpen() throws Exception {
        BaseWebViewActivity web = openWebApp().get();
        WebView page = webView(web);
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://dl/business"));
        assertEquals(null, shadowOf(web).getNextStartedActivity());
    }

    /** 网页里同一网站的链接在网页页里打开；别的网站的链接不在带页面桥（Apple）的网页页里打开 */
    @Test
    public void aLinkToAnotherSiteDoesNotOpenInTheWebApp() throws Exception {
        BaseWebViewActivity web = openWebApp().get();
        WebView page = webView(web);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1/visit/list"));
        assertEquals("http://127.0.0.1/visit/list", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.example.com/"));
        assertEquals("http://127.0.0.1/visit/list", shadowOf(page).getLastLoadedUrl());
    }

    /** 网页在桥接线程调 Apple.playSound 播放录音：弹窗交主线程显示，桥接线程不出错 */
    @Test
    public void theWebAppPlaysASoundFromTheBridgeThread() throws Exception {
        BaseWebViewFragment.JsBridge bridge = (BaseWebViewFragment.JsBridge)
                shadowOf(webView(openWebApp().get())).getJavascriptInterface("Apple");
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try { bridge.playSound("http://127.0.0.1/a.mp3", 0); } catch (Throwable e) { failure[0] = e; }
        });
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, failure[0]);
    }

    /** 网页在桥接线程调 Apple.clientShare 分享：分享弹窗交主线程显示，桥接线程不出错 */
    @Test
    public void theWebAppSharesFromTheBridgeThread() throws Exception {
        BaseWebViewFragment.JsBridge bridge = (BaseWebViewFragment.JsBridge)
                shadowOf(webView(openWebApp().get())).getJavascriptInterface("Apple");
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try { bridge.clientShare("客户拜访", "", "http://127.0.0.1/visit", ""); } catch (Throwable e) { failure[0] = e; }
        });
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, failure[0]);
    }

    /** 网页页转屏重建后，网页要选的客户选好后仍交回页面 */
    @Test
    public void theWebAppTakesThePickedClientAfterTheScreenIsRecreated() throws Exception {
        ActivityController<BaseWebViewActivity> controller = openWebApp();
        controller.recreate();
        BaseWebViewActivity web = controller.get();
        WebView page = webView(web);
        ((BaseWebViewFragment.JsBridge) shadowOf(page).getJavascriptInterface("Apple")).client();
        Intent picked = new Intent().putExtra("Type", 1).putExtra("pShare", "30001").putExtra("pName", "张三");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, 1000, picked);
        assertEquals("javascript:setClinet('张三','30001')", shadowOf(page).getLastEvaluatedJavascript());
    }
}
