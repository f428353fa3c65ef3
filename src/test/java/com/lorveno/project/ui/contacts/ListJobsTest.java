package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;

import com.belvavio.apps.ModuleLogin;
import com.calvafen.frame.arch.RUIFragment;
import com.calvafen.frame.widget.section.RUIStickySectionLayout;
import com.lorveno.project.PhoneProvider;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.fragment.contacts.edit.ContactsCompanyDepartmentFragment;
import com.lorveno.project.fragment.home.LatticeFragment;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.ui.Target.companyradio.ContactsCompanyRadioActivity;
import com.lorveno.project.ui.contacts.company.ContactsCompanyActivity;
import com.lorveno.project.ui.contacts.company.department.ContactsDepartmentActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.CompanyServer;

/**
 * 列表显示服务器或手机上的数据：企业通讯录（经推送服务同步）、手机通讯录、拨号页的通话记录、YH 首页的工具格
 */
@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {

    private CompanyServer server;
    private Application app;
    private PhoneProvider phone;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer(Manifest.permission.READ_CONTACTS);
        app = RuntimeEnvironment.getApplication();
        // 手机上的两位联系人
        phone = PhoneProvider.install();
        phone.addContact(1, "王五", "13900000001");
        phone.addContact(2, "赵六", "13900000002");
        // 系统起动主界面绑定的推送服务
        ModuleLogin.bindPushService();
        // 用户在登录页以密码登录
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 主线程的消息（含延时的）随时间推进执行，直到 done */
    private static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** 点击 from 里的 rowId 行，打开它启动的界面 */
    private static FragmentActivity open(Activity from, int rowId) throws Exception {
        shadowOf(from).clearNextStartedActivities();
        from.findViewById(rowId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return (FragmentActivity) Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void companyDirectoryListsTheServedDepartmentAndStaff() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 主界面启动后推送服务同步企业通讯录
        runUntil(() -> ContactDbManager.getInstance().joinNames("", "20002").equals("李四"));
        main.findViewById(R.id.tab_contacts).performClick();
        FragmentActivity directory = open(main, R.id.contacts_company);
        ListView list = directory.findViewById(R.id.cs_mycompany_listview);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("销售部", ((DBCompanyBean) list.getAdapter().getItem(0)).getName());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(2, list.getAdapter().getCount());

        // 搜索
        ((EditText) directory.findViewById(R.id.search_box)).setText("李");
        ListView results = directory.findViewById(R.id.search_list);
        runUntil(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);

        // 拨号盘按号码找到同事
        main.findViewById(R.id.tab_dial).performClick();
        ((EditText) main.findViewById(R.id.dial_edit)).setText("13800000002");
        PullRefreshRecyclerView matches = main.findViewById(R.id.dial_listview);
        runUntil(() -> matches.getRecyclerView().getAdapter().getItemCount() == 1);
    }

    @Test
    public void companyDirectoryListsAgainAfterTheScreenIsRecreated() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> ContactDbManager.getInstance().joinNames("", "20002").equals("李四"));
        main.findViewById(R.id.tab_contacts).performClick();
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.contacts_company).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<ContactsCompanyActivity> screen = Robolectric.buildActivity(
                ContactsCompanyActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // 转屏：界面重建，页面从保存的状态取回后仍列出部门
        screen.recreate();
        ListView list = screen.get().findViewById(R.id.cs_mycompany_listview);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("销售部", ((DBCompanyBean) list.getAdapter().getItem(0)).getName());
    }

    /** YH 公司部门：管辖公司与销售部的账号把销售部的上级选为它自己，保存被拒；再点保存仍被拒，页面不关 */
    @Test
    public void departmentEditRefusedTwiceStaysOpen() throws Exception {
        startWithCompanyAndSalesInCharge();
        YHMainActivity yh = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("DBCompanyBean", DBContacts.getInstance().queryCompanyLabel(false).get(0));
        ContactsCompanyDepartmentFragment page = new ContactsCompanyDepartmentFragment();
        page.setArguments(args);
        ((RUIFragment) yh.getCurrentFragment()).startFragment(page);
        shadowOf(Looper.getMainLooper()).idle();
        page.getView().findViewById(R.id.new_department_superiors).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View picker = ((RUIFragment) yh.getCurrentFragment()).getView();
        pick(picker.findViewById(R.id.basic_list), "销售部");
        findText(picker, app.getString(R.string.save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            Thread.sleep(2100); // 标题栏按钮 2 秒内只响应一次
            findText(page.getView(), app.getString(R.string.save)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.not_plain_department), ShadowToast.getTextOfLatestToast());
            assertEquals(page, yh.getCurrentFragment());
        }
    }

    /** 公司部门（主程序）：同样把销售部的上级选为它自己，两次保存都被拒，界面不关 */
    @Test
    public void departmentEditorRefusedTwiceStaysOpen() throws Exception {
        startWithCompanyAndSalesInCharge();
        Intent intent = new Intent(app, ContactsDepartmentActivity.class)
                .putExtra("DBCompanyBean", DBContacts.getInstance().queryCompanyLabel(false).get(0));
        Activity page = Robolectric.buildActivity(ContactsDepartmentActivity.class, intent).setup().get();
        FragmentActivity picker = open(page, R.id.new_department_superiors);
        pick(picker.findViewById(R.id.participant_list), "销售部");
        findText(picker.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        shadowOf(page).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        for (int i = 0; i < 2; i++) {
            Thread.sleep(3100); // 标题栏按钮 3 秒内只响应一次
            findText(page.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.not_plain_department), ShadowToast.getTextOfLatestToast());
            assertFalse(page.isFinishing());
        }
    }

    /** 主界面同步完通讯录；账号管辖公司与销售部（部门树里两者都可勾选） */
    private void startWithCompanyAndSalesInCharge() {
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> ContactDbManager.getInstance().joinNames("", "20002").equals("李四"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 主界面 1 秒后起读通话记录
        AppSettings.getInstance(app).setCompanyJurisdiction("0,1");
    }

    /** 部门树里展开各行，勾选名为 name 的部门 */
    private static void pick(ListView tree, String name) {
        runUntil(() -> tree.getAdapter() != null);
        for (int i = 0; i < tree.getAdapter().getCount(); i++) {
            DBCompanyBean node = (DBCompanyBean) tree.getAdapter().getItem(i);
            if (!node.isExpand()) tree.performItemClick(null, i, i); // 展开，其下的行接在后面
            if (name.equals(node.getName())) tree.getAdapter().getView(i, null, tree).findViewById(R.id.share_client_list_check).performClick();
        }
    }

    /** 选同事（如工单的受理人）：搜到李四勾上；再搜张三，新结果的勾选框按它自己的状态（未勾）显示 */
    @Test
    public void colleaguePickerShowsEachSearchResultsOwnCheck() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        runUntil(() -> ContactDbManager.getInstance().joinNames("", "20002").equals("李四"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 主界面 1 秒后起读通话记录
        FragmentActivity picker = Robolectric.buildActivity(ContactsCompanyRadioActivity.class,
                new Intent(app, ContactsCompanyRadioActivity.class).putExtra("Type", 2)).setup().get();
        EditText search = picker.findViewById(R.id.search_box);
        ListView results = picker.findViewById(R.id.search_list);
        search.setText("李四");
        runUntil(() -> findText(results, "李四") != null);
        checkOf(results, "李四").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(checkOf(results, "李四").isChecked());
        search.setText("张三");
        runUntil(() -> findText(results, "张三") != null);
        assertFalse(checkOf(results, "张三").isChecked());
    }

    /** 列表里写着 name 的那一行的勾选框 */
    private static CompoundButton checkOf(ListView list, String name) {
        View row = findText(list, name);
        while (row.getParent() != list) row = (View) row.getParent();
        return row.findViewById(R.id.contact_search_check);
    }

    @Test
    public void phoneAddressBookListsThePhonesContacts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_contacts).performClick();
        FragmentActivity book = open(main, R.id.contacts_maillist);
        ListView list = book.findViewById(R.id.sortlist_country_lvcountry);
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
    }

    @Test
    public void dialTabListsTheCallsReadFromThePhone() {
        // 登录后手机打出、接到的两通电话
        long now = System.currentTimeMillis();
        phone.addCall("13900000001", now + 1_000, 60, 2);
        phone.addCall("13900000003", now + 2_000, 0, 1);
        // 主界面创建时读入通话记录；读完后页面才显示出来
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        runUntil(() -> DaoSessionManager.getInstance().getCalendarLabelBeanDao().count() == 2);
        screen.start().postCreate(null).resume().visible();
        screen.get().findViewById(R.id.tab_dial).performClick();
        PullRefreshRecyclerView calls = screen.get().findViewById(R.id.call_log_listview);
        runUntil(() -> calls.getRecyclerView().getAdapter().getItemCount() == 2);
    }

    @Test
    public void homeToolGridDrawsTheServedApps() throws Exception {
        // 企业在服务器上设置的两个常规应用
        AppSettings settings = AppSettings.getInstance(app);
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + server.getAddress() + "/V5/Info/insertUniversalAppsSet").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"id\":\"" + settings.getLoginId() + "\",\"verify\":\"" + settings.getVerify() + "\",\"info\":["
                    + "{\"group_name\":\"销售工具\",\"title\":\"客户拜访\",\"url\":\"http://127.0.0.1/visit\",\"native_num\":\"\",\"sum\":\"0\"},"
                    + "{\"group_name\":\"销售工具\",\"title\":\"报价单\",\"url\":\"http://127.0.0.1/quote\",\"native_num\":\"-1\",\"sum\":\"0\"}]}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());

        YHMainActivity yh = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        LatticeFragment lattice = null;
        for (Fragment f : yh.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof LatticeFragment) lattice = (LatticeFragment) f;
        }
        RUIStickySectionLayout grid = lattice.getView().findViewById(R.id.lattice_grid);
        // 分组标题：常用应用、销售工具、其它，加两个应用格与“其它”里为该账号启用的三个内置功能（外勤属 CRM，不显示）
        runUntil(() -> grid.getRecyclerView().getChildCount() == 8);
        shadowOf(yh).clearNextStartedActivities();
        grid.getRecyclerView().getChildAt(2).performClick();
        assertEquals("http://127.0.0.1/visit", shadowOf(yh).getNextStartedActivity().getStringExtra("key_url"));
    }
}
