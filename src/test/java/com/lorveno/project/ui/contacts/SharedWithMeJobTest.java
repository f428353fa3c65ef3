package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.contacts.ContactsClientShareFragment;
import com.lorveno.project.fragment.home.ContactsFragment;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.xlistview.XListView;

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
 * 共享给我的客户（Info/shareToMe）：主界面通讯录页与 YH 通讯录的“共享客户”，李四把吴九共享给了张三
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWithMeJobTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        // 系统起动主界面绑定的推送服务
        ModuleLogin.bindPushService();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static int rows(XListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 主界面通讯录页 → 共享客户 */
    private XListView mainPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 用户在主界面的推送服务同步了客户通讯录（吴九）之后打开共享页
        waitFor(() -> ContactDbManager.getInstance().queryUserById("503", 1) != null);
        main.findViewById(R.id.tab_contacts).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.getTabFragment(0).getView().findViewById(R.id.contacts_share).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        FragmentActivity share = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        return share.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView().findViewById(R.id.contacts_share_list);
    }

    /** YH 首页通讯录 → 共享客户 */
    private ContactsClientShareFragment yhPage() {
        YHMainActivity yh = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        for (Fragment f : yh.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof ContactsFragment) f.getView().findViewById(R.id.tab_contacts_share).performClick();
        }
        waitFor(() -> yh.getCurrentFragment() instanceof ContactsClientShareFragment);
        return (ContactsClientShareFragment) yh.getCurrentFragment();
    }

    @Test
    public void zhangSanSeesTheClientLiSiShared() throws Exception {
        server.openCrm("10001", System.currentTimeMillis() / 1000 + 86400); // 共享客户属 CRM
        ModuleLogin.login(server.getAddress());

        XListView main = mainPage();
        waitFor(() -> rows(main) == 1);
        UserInfoBean wu = (UserInfoBean) main.getItemAtPosition(1);
        assertEquals("吴九", wu.getUserName());
        assertEquals("13300000000", wu.getPhone());

        XListView yh = yhPage().getView().findViewById(R.id.contacts_share_list);
        waitFor(() -> rows(yh) == 1);
        assertEquals("吴九", ((TextView) yh.getChildAt(1).findViewById(R.id.contacts_share_item_name)).getText().toString());
        assertEquals("13300000000", ((UserInfoBean) yh.getItemAtPosition(1)).getPhone());
        // 号码没有隐藏：行上有发短信的按钮
        assertEquals(View.VISIBLE, yh.getChildAt(1).findViewById(R.id.contacts_share_item_sms).getVisibility());
    }

    @Test
    public void liSiHasNothingSharedWithHim() throws Exception {
        server.openCrm("10002", System.currentTimeMillis() / 1000 + 86400);
        ModuleLogin.login(server.getAddress(), "13800000002", "xyz98765");

        XListView main = mainPage();
        // 推送服务同步的是李四自己的客户（吴九）：共享页仍是空的
        ContactsClientShareFragment yh = yhPage();
        waitFor(() -> findText(yh.getView(), "暂无共享客户") != null);
        assertEquals(0, rows(main));
        assertEquals(0, rows(yh.getView().findViewById(R.id.contacts_share_list)));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
