package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.idst.nls.NlsClient;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonObject;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.broadCast.UpdateAlarmBroadCast;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.adapter.ContactsExpandableAdapter;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.basic.GlobalTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.CompanyServer;

/**
 * 联系人各项工作的测试共用的步骤：公司服务器替身、从登录页进入主界面、按程序自己的入口打开界面
 */
abstract class ContactsJobs {

    protected CompanyServer server;
    protected Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer(Manifest.permission.SEND_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.READ_CONTACTS);
        server.openCrm("10001", 1893456000L);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 登录页用密码登录，打开它启动的主界面 */
    MainActivity login() {
        LoginActivity login = ModuleLogin.login(server.getAddress());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    /** 系统为主界面绑定的推送服务：登录后它同步企业通讯录（选同事的页面列出本地库里的同事），返回时已同步 */
    MainActivity loginWithPushService() {
        ModuleLogin.bindPushService();
        MainActivity main = login();
        long end = System.currentTimeMillis() + 30_000;
        while (!ContactDbManager.getInstance().joinNames("", "20002").equals("李四") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 同步里有延时的消息
        }
        assertEquals("李四", ContactDbManager.getInstance().joinNames("", "20002"));
        return main;
    }

    /** from 打开的选同事页（同事列表 listId）里勾上 name 并确定，结果交回 from */
    static void pickColleague(FragmentActivity from, int listId, String name) {
        FragmentActivity picker = next(from);
        ListView list = picker.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DBCompanyBean node = (DBCompanyBean) list.getAdapter().getItem(i);
            if (node.isLabel() && !node.isExpand()) {
                list.performItemClick(null, i, i); // 展开部门，其下的行接在后面
            } else if (!node.isLabel() && name.equals(node.getUserInfoBean().getUserName())) {
                list.getAdapter().getView(i, null, list).findViewById(R.id.share_client_list_check).performClick();
            }
        }
        body(picker).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
    }

    /** 打开 from 刚启动的界面，返回它 */
    @SuppressWarnings("unchecked")
    static FragmentActivity next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(type, next).setup().get();
            idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Fragment body(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
    }

    static void type(Activity screen, int id, String text) {
        ((GlobalEditInfo) screen.findViewById(id)).setContent(text);
    }

    /** 编辑页或名片的标签行（rowId）打开标签页，选第一个标签并确定，结果交回 edit */
    static void pickLabel(FragmentActivity edit, int rowId) {
        edit.findViewById(rowId).performClick();
        FragmentActivity labels = next(edit);
        ViewGroup unchecked = labels.findViewById(R.id.personal_tags_list_nuheck);
        unchecked.getChildAt(0).performClick();
        labels.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        idle();
    }

    /** 地址行的定位图标打开选点地图；选点页（不在构建中）回报的地点交回编辑页 */
    static void pickPlace(FragmentActivity edit, String address, double latitude, double longitude) {
        ViewGroup row = edit.findViewById(R.id.userinfo_edit_address);
        row.findViewById(R.id.global_info_layout_icon).performClick();
        shadowOf(edit).getNextStartedActivity();
        Intent map = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.lorveno.project.ui.checking.missions.location.MapLocationSelectActivity", map.getComponent().getClassName());
        Intent place = new Intent().putExtra("addr", address).putExtra("latitude", latitude).putExtra("longitude", longitude);
        shadowOf(edit).receiveResult(map, 2023, place);
        idle();
    }

    /** 工具栏右上角的菜单里选第 item 项 */
    static void overflow(FragmentActivity screen, int item) {
        body(screen).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.overflow_list);
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        idle();
    }

    /** 拨号盘输入号码，添加为客户：填名字、选地点，保存到服务器，成功后存入本地 */
    UserInfoBean addClientFromTheDialTab(MainActivity main) {
        main.findViewById(R.id.tab_dial).performClick();
        idle();
        ((EditText) main.findViewById(R.id.dial_edit)).setText("13911112222");
        main.findViewById(R.id.dial_add).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_client_constacts).performClick();
        FragmentActivity edit = next(main);
        assertEquals("13911112222", ((GlobalEditInfo) edit.findViewById(R.id.userinfo_edit_mobilephone)).getText());
        type(edit, R.id.userinfo_edit_username, "王五");
        pickPlace(edit, "北京市海淀区", 39.98, 116.30);
        edit.findViewById(R.id.custom_toolbar_right_text).performClick();
        waitFor(() -> server.records("30001", "customer").size() == 4);
        JsonObject sent = server.records("30001", "customer").get(3);
        assertEquals("39.98", sent.get("outlat").getAsString());
        waitFor(edit::isFinishing);
        UserInfoBean client = ContactDbManager.getInstance().queryUserById(sent.get("id").getAsString(), 1);
        assertEquals("王五", client.getUserName());
        return client;
    }

    /** 通讯录标签页 → 客户列表 → 点开王五的名片 */
    static FragmentActivity openCard(MainActivity main) {
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        main.getTabFragment(0).getView().findViewById(R.id.contacts_client).performClick();
        idle();
        FragmentActivity clients = next(main);
        ExpandableListView groups = clients.findViewById(R.id.contacts_expand_list);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
        ContactsExpandableAdapter adapter = (ContactsExpandableAdapter) groups.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // 未分组的客户各占一行，点行即打开名片
            if (!adapter.getGroupBean(g).isLabel() && "王五".equals(adapter.getGroupBean(g).getUserInfoBeans().get(0).getUserName())) {
                ((ExpandableListView.OnGroupClickListener) body(clients)).onGroupClick(groups, null, g, 0);
            }
        }
        return next(clients);
    }

    /** 到时的数据更新闹钟 */
    void fireUpdateAlarm() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.operation != null && UpdateAlarmBroadCast.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) {
                alarms.fireAlarm(alarm);
            }
        }
        idle();
    }
}
