package com.lorveno.project.ui.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.ui.outchecking.footprint.CheckingFootPrintMainActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.CustomToolbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CompanyServer;

/**
 * 个人中心、通讯录标签页的行与足迹页按类名打开的界面：每个都在清单里、能打开并显示它的页面
 */
@RunWith(RobolectricTestRunner.class)
public class OpenedScreensTest {

    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        server.openCrm("10001", 1893456000L);
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 点击 from 界面里的 rowId 行，打开它启动的界面，返回其页面的 fragment */
    private Fragment open(Fragment from, int rowId, String title) {
        shadowOf(from.getActivity()).clearNextStartedActivities();
        from.getView().findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from.getActivity()).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment body = screen.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        assertNotNull(next.getComponent().getClassName(), body);
        assertTrue(body.isAdded());
        if (title != null) assertEquals(title, ((CustomToolbar) screen.findViewById(R.id.custom_toolbar_main)).getMainTitleText());
        return body;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void centerAndContactsRowsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment setting = open(main.getTabFragment(3), R.id.center_setting, "我的设置");
        open(setting, R.id.setting_about, main.getString(R.string.title_setting_about));

        main.findViewById(R.id.tab_contacts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment contacts = main.getTabFragment(0);
        open(contacts, R.id.contacts_personal, main.getString(R.string.contacts_personal));
        open(contacts, R.id.contacts_customermanagement, main.getString(R.string.contacts_customermanagement));
        open(contacts, R.id.contacts_company, main.getString(R.string.contacts_company));
        open(contacts, R.id.contacts_maillist, main.getString(R.string.phone_ab));
        // 客户列表页的标题在它自己的工具栏上（宿主页的工具栏隐藏着）
        Fragment clients = open(contacts, R.id.contacts_client, null);
        assertEquals(main.getString(R.string.contacts_client), ((CustomToolbar) clients.getView().findViewById(R.id.custom_toolbar_main)).getMainTitleText());
        assertNotNull(clients.getView().findViewById(R.id.contacts_expand_list));

        // 足迹页右上角打开分页足迹
        FragmentActivity footprint = Robolectric.buildActivity(CheckingFootPrintMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        open(footprint.getSupportFragmentManager().getFragments().get(0), R.id.custom_toolbar_right_text, null);
    }

    @Test
    public void callsScreenShowsTheChosenSipDiallingAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 通话设置里选 SIP 拨号，再次打开时选中的仍是它
        Fragment calls = open(main.getTabFragment(3), R.id.center_calls, main.getString(R.string.center_calls));
        calls.getView().findViewById(R.id.setting_communications_dialing5).performClick();
        Fragment again = open(main.getTabFragment(3), R.id.center_calls, null);
        assertTrue(((RadioButton) again.getView().findViewById(R.id.setting_communications_dialing5)).isChecked());
    }
}
