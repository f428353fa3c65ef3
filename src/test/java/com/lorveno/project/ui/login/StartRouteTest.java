package com.lorveno.project.ui.login;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.CompanyServer;

@RunWith(RobolectricTestRunner.class)
public class StartRouteTest {
    private static final String LOGIN = "com.lorveno.project.ui.login.entry.LoginActivity";
    private static final String MAIN = "com.lorveno.project.ui.tab.MainActivity";

    private Application app;

    @Before
    public void setUp() throws Exception {
        // the settings objects and the HTTP helper keep the first context they are given; each test has a new application
        for (Class<?> settings : new Class<?>[]{AppSettings.class, GlobalPreference.class, HttpRetrofitHelper.class}) {
            Field instance = settings.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TestPages.resetLoadingDialog();
        app = RuntimeEnvironment.getApplication();
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private String startSplash() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return nextStarted();
    }

    @Test
    public void firstStartShowsGuideOnceThenLogin() {
        assertEquals(GuideActivity.class.getName(), startSplash());
        assertFalse(AppSettings.getInstance(app).isFirstLaunch());
        assertEquals(LOGIN, startSplash());
    }

    @Test
    public void loggedInStartOpensMain() {
        CompanyServer server = ModuleLogin.startServer();
        try {
            assertEquals(GuideActivity.class.getName(), startSplash());
            ModuleLogin.login(server.getAddress());
            shadowOf(app).clearNextStartedActivities();
            // 程序重新启动
            assertEquals(MAIN, startSplash());
        } finally {
            server.stop();
        }
    }

    @Test
    public void guideLastPageMovesOnToLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View start = guide.findViewById(R.id.guide_start);
        assertEquals(View.INVISIBLE, start.getVisibility());
        ViewPager pager = guide.findViewById(R.id.guide_viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LOGIN, nextStarted());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void guideRecreatedOnALaterPageShowsThatPage() {
        ActivityController<GuideActivity> guide = Robolectric.buildActivity(GuideActivity.class).setup();
        ((ViewPager) guide.get().findViewById(R.id.guide_viewPager)).setCurrentItem(2);
        guide.recreate(); // 屏幕旋转
        ViewPager pager = guide.get().findViewById(R.id.guide_viewPager);
        List<Integer> shown = new ArrayList<>(); // 当前页及两边的页
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            shown.add(shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertTrue(shown.contains(R.mipmap.img_guide1));
    }

    @Test
    public void cachedStartPageInItsWindowIsShownAndCountsDown() throws Exception {
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // 手机的存储卡可写
        CompanyServer server = ModuleLogin.startServer();
        try {
            assertEquals(GuideActivity.class.getName(), startSplash());
            // 登录后的主界面向服务器取启动页（替身的数据文件里有一张），记下它并下载图片
            LoginActivity login = ModuleLogin.login(server.getAddress());
            Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
            AppSettings settings = AppSettings.getInstance(app);
            waitFor(() -> !settings.getPageImageUrl().isEmpty()
                    && new File(FileAccessor.IMESSAGE_IMAGE, AppStringUtils.md5(settings.getPageImageUrl())).isFile());
            shadowOf(app).clearNextStartedActivities();
        } finally {
            server.stop();
        }

        // 程序重新启动
        assertEquals(StartPageActivity.class.getName(), startSplash());

        StartPageActivity page = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        assertEquals(null, nextStarted());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(MAIN, nextStarted());
        assertTrue(page.isFinishing());

        // outside its time window the cached page is not shown
        AppSettings.getInstance(app).setPageEndTime(DateTimeUtils.toSeconds(System.currentTimeMillis()) - 1);
        assertEquals(MAIN, startSplash());
    }
}
