package com.lorveno.project.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belvavio.apps.ModuleLogin;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.contacts.add.ContactsClientAddTypeActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.xlistview.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.CompanyServer;

/**
 * 通讯录里按类名打开的三个界面：共享给我的客户、新建客户方式（手动 / 名片照片）、地图选址
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsKeptScreensTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer(Manifest.permission.CAMERA);
        server.openCrm("10001", 1893456000L); // 客户列表属 CRM 模块
        app = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** 点击 from 中的 view，打开它启动的界面 */
    private static FragmentActivity open(Activity from, View view) throws Exception {
        shadowOf(from).clearNextStartedActivities();
        view.performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle();
        return screen;
    }

    private static Fragment body(FragmentActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
    }

    private MainActivity contactsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        return main;
    }

    private static UserInfoBean client(String name, String owner, long time) {
        UserInfoBean bean = new UserInfoBean();
        bean.setPrimaryId("10001");
        bean.setId(String.valueOf(time));
        bean.setType(1);
        bean.setChatID(owner);
        bean.setServiceTime(time);
        VcardBean vcard = new VcardBean();
        vcard.setName(name);
        vcard.setCompany("星河贸易");
        bean.setVcard(vcard);
        bean.setMobilePhone("1390000" + String.format("%04d", time % 10000));
        return bean;
    }

    @Test
    public void sharedClientsAreListedPagedAndOpened() throws Exception {
        // 35 位同事共享给我的客户，1 位是我自己的客户（不在共享列表里）
        List<UserInfoBean> clients = new ArrayList<>();
        for (int i = 1; i <= 35; i++) clients.add(client("共享客户" + i, "20002", 1000 + i));
        clients.add(client("我的客户", AppSettings.getInstance(app).getPostIdValue(), 2000));
        ContactDbManager.getInstance().insertUsersInTx(clients);

        MainActivity main = contactsTab();
        FragmentActivity share = open(main, main.getTabFragment(0).getView().findViewById(R.id.contacts_share));
        Fragment fragment = body(share);
        XListView list = fragment.getView().findViewById(R.id.contacts_share_list);
        // 第一页 30 行，最新的在前
        assertEquals(30, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals("共享客户35", ((UserInfoBean) list.getItemAtPosition(1)).getUserName());
        ((XListView.OnXListViewListener) fragment).onLoadMore();
        idle();
        assertEquals(35, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        shadowOf(share).clearNextStartedActivities();
        list.performItemClick(null, 1, 0);
        Intent info = shadowOf(share).getNextStartedActivity();
        assertEquals("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", info.getComponent().getClassName());
        assertEquals("共享客户35", ((UserInfoBean) info.getSerializableExtra("UserInfoBean")).getUserName());
    }

    @Test
    public void sharedClientsAreListedAgainAfterTheScreenTurns() throws Exception {
        UserInfoBean shared = client("共享客户99", "20002", 9999);
        ContactDbManager.getInstance().insertUsersInTx(Collections.singletonList(shared));
        try {
            MainActivity main = contactsTab();
            shadowOf(main).clearNextStartedActivities();
            main.getTabFragment(0).getView().findViewById(R.id.contacts_share).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            idle();
            XListView before = body((FragmentActivity) screen.get()).getView().findViewById(R.id.contacts_share_list);
            int rows = before.getAdapter().getCount() - before.getHeaderViewsCount() - before.getFooterViewsCount();

            // 转动屏幕：界面重建后共享客户仍列出
            screen.recreate();
            idle();
            XListView list = body((FragmentActivity) screen.get()).getView().findViewById(R.id.contacts_share_list);
            assertEquals(rows, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
            assertEquals("共享客户99", ((UserInfoBean) list.getItemAtPosition(1)).getUserName());
        } finally {
            // 本类各项共用一个本地库：留下的客户会算进别项的共享列表
            ContactDbManager.getInstance().removeUser(shared);
        }
    }

    @Test
    public void clientIsAddedByHandOrFromACardPhoto() throws Exception {
        MainActivity main = contactsTab();
        FragmentActivity clients = open(main, main.getTabFragment(0).getView().findViewById(R.id.contacts_client));
        FragmentActivity addType = open(clients, body(clients).getView().findViewById(R.id.custom_toolbar_right_text));
        View page = body(addType).getView();

        // 手动：打开新建客户页
        shadowOf(addType).clearNextStartedActivities();
        page.findViewById(R.id.layout_client_add).performClick();
        Intent edit = shadowOf(addType).getNextStartedActivity();
        assertEquals("com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity", edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("Type", 0));
        assertEquals("client_add", edit.getStringExtra("typeEnter"));
        idle();

        // 名片照片：选择文件，选回一张图片后交给识别服务；替身识别不到文字
        page.findViewById(R.id.layout_client_ocr).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(1).performClick();
        Intent pick = shadowOf(addType).getNextStartedActivityForResult().intent;
        File card = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(addType).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        idle();
        assertEquals("未识别到名片信息", ShadowToast.getTextOfLatestToast());

        // 拍照：打开名片扫描页
        page.findViewById(R.id.layout_client_ocr).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(0).performClick();
        assertEquals("com.lorveno.project.ui.contacts.ocr.ContactOcrActivity", shadowOf(addType).getNextStartedActivity().getComponent().getClassName());
        idle(); // 点击后的防连点恢复（ButterKnife 在主线程排队）
    }

    @Test
    public void cardPhotoIsReadAfterTheAddScreenIsRecreated() throws Exception {
        MainActivity main = contactsTab();
        FragmentActivity clients = open(main, main.getTabFragment(0).getView().findViewById(R.id.contacts_client));
        shadowOf(clients).clearNextStartedActivities();
        body(clients).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        ActivityController<ContactsClientAddTypeActivity> screen = Robolectric.buildActivity(
                ContactsClientAddTypeActivity.class, shadowOf(clients).getNextStartedActivity()).setup();
        idle();
        // 转屏：界面重建，页面从保存的状态取回
        screen.recreate();
        idle();
        FragmentActivity addType = screen.get();

        // 名片照片：选回一张图片后仍交给识别服务
        body(addType).getView().findViewById(R.id.layout_client_ocr).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(1).performClick();
        Intent pick = shadowOf(addType).getNextStartedActivityForResult().intent;
        File card = new File(app.getCacheDir(), "card.jpg");
        try (FileOutputStream out = new FileOutputStream(card)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(addType).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(card)));
        idle();
        assertEquals("未识别到名片信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressIsPickedOnTheMap() throws Exception {
        BDLocation here = new BDLocation(31.2304, 121.4737, "上海市科技路1号");
        here.setStreet("科技路");
        LocationClient.setTestLocation(here);
        PoiSearch.setTestPois(Arrays.asList(
                new PoiInfo("软件园", "科技路8号", new LatLng(31.2310, 121.4740)),
                new PoiInfo("科技大厦", "科技路12号", new LatLng(31.2320, 121.4750))));

        // 新建联系人时编辑页的打开方式：没有地址、坐标为 0
        Bundle bundle = new Bundle();
        bundle.putString("address", "");
        bundle.putDouble("latitude", 0);
        bundle.putDouble("longitude", 0);
        Intent intent = new Intent().setClassName(app, "com.lorveno.project.ui.checking.missions.location.MapLocationSelectActivity").putExtras(bundle);
        FragmentActivity map = (FragmentActivity) Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        View page = body(map).getView();
        ListView list = page.findViewById(R.id.lv_location_seelct);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(list.getChildAt(1), 1, 0);
        com.belvavio.apps.UiWaitKt.findText(page, app.getString(R.string.ok)).performClick();
        idle();
        assertTrue(map.isFinishing());
        assertEquals(2023, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("科技路12号", result.getStringExtra("addr"));
        assertEquals(31.2320, result.getDoubleExtra("latitude", 0), 1e-6);
        assertFalse(result.getDoubleExtra("longitude", 0) == 0);
    }
}
