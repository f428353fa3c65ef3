package com.lorveno.project.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.fragment.home.CenterFragment;
import com.lorveno.project.fragment.home.HomeFragment;
import com.lorveno.project.fragment.setting.SettingAboutFragment;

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
}
