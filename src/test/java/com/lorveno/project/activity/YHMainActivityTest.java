package com.lorveno.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.fragment.home.CenterFragment;
import com.lorveno.project.fragment.home.HomeFragment;
import com.lorveno.project.fragment.setting.SettingAboutFragment;
import com.lorveno.project.fragment.web.YHWebExplorerFragment;
import com.calvafen.frame.arch.RUIFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class YHMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestPages.resetLoadingDialog();
    }

    /** 无页面代码的 intent 打开首页；“我的”中的关于页压栈显示，出栈回到首页 */
    @Test
    public void homeOpensAndPushedPagePopsBack() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(RuntimeEnvironment.getApplication(), 0)).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

        CenterFragment center = null;
        for (Fragment f : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) center = (CenterFragment) f;
        }
        center.getView().findViewById(R.id.setting_about).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof SettingAboutFragment);

        ((SettingAboutFragment) activity.getCurrentFragment()).popBackStack();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }

    /** 网页页（H5）要选客户：选客户页选好的客户交回网页 */
    @Test
    public void theClientPickedForTheWebPageIsHandedToIt() {
        assertEquals("javascript:setClinet('张三','30001')", pickClientForWebPage("张三"));
    }

    /** 客户名里有撇号（O'Neil）时，交回网页的脚本仍完整 */
    @Test
    public void aPickedClientWithAnApostropheStaysWholeInThePageScript() {
        assertEquals("javascript:setClinet('O\\u0027Neil','30001')", pickClientForWebPage("O'Neil"));
    }

    /** 网页转到桥接链接（mandaobridge）切换右上按钮：由页面自己处理，不再当作网址加载 */
    @Test
    public void aBridgeLinkInTheWebPageIsHandledByThePage() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createWebExplorerIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1/visit", "客户拜访")).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = webView(activity.getCurrentFragment().getView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mandaobridge://true"));
    }

    /** 网页在桥接线程调 Apple.playSound 播放录音：弹窗交主线程显示，桥接线程不出错 */
    @Test
    public void theWebPagePlaysASoundFromTheBridgeThread() throws Exception {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createWebExplorerIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1/visit", "客户拜访")).setup().get();
        ShadowLooper.idleMainLooper();
        YHWebExplorerFragment.WebAppInterface bridge = (YHWebExplorerFragment.WebAppInterface)
                shadowOf(webView(activity.getCurrentFragment().getView())).getJavascriptInterface("Apple");
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try { bridge.playSound("http://127.0.0.1/a.mp3", 0); } catch (Throwable e) { failure[0] = e; }
        });
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
        assertEquals(null, failure[0]);
    }

    /** 网页在桥接线程调 Apple.clientShare 分享：分享弹窗交主线程显示，桥接线程不出错 */
    @Test
    public void theWebPageSharesFromTheBridgeThread() throws Exception {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createWebExplorerIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1/visit", "客户拜访")).setup().get();
        ShadowLooper.idleMainLooper();
        YHWebExplorerFragment.WebAppInterface bridge = (YHWebExplorerFragment.WebAppInterface)
                shadowOf(webView(activity.getCurrentFragment().getView())).getJavascriptInterface("Apple");
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try { bridge.clientShare("客户拜访", "", "http://127.0.0.1/visit", ""); } catch (Throwable e) { failure[0] = e; }
        });
        thread.start();
        thread.join();
        ShadowLooper.idleMainLooper();
        assertEquals(null, failure[0]);
    }

    /** 打开网页页，网页调 Apple.client() 选客户，选客户页交回 name；返回网页收到的脚本 */
    private static String pickClientForWebPage(String name) {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createWebExplorerIntent(
                RuntimeEnvironment.getApplication(), "http://127.0.0.1/visit", "客户拜访")).setup().get();
        ShadowLooper.idleMainLooper();
        WebView page = webView(activity.getCurrentFragment().getView());
        ((YHWebExplorerFragment.WebAppInterface) shadowOf(page).getJavascriptInterface("Apple")).client();
        ShadowLooper.idleMainLooper();
        RUIFragment picker = (RUIFragment) activity.getCurrentFragment();
        picker.setFragmentResult(1000, new Intent().putExtra("AllString", "30001").putExtra("AllName", name));
        picker.popBackStack();
        ShadowLooper.idleMainLooper();
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
