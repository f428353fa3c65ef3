package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonParser;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalTplFragment;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.DoorInfo;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.ui.approval.add.AppRovalAddActivity;
import com.lorveno.project.ui.center.door.DoorActivity;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;

import java.time.Duration;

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
 * 从登录开始：审批（选模板、填写、提交、我的申请、撤销；审批人通过或驳回）与门禁列表（钥匙过期后同步的门禁）
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalDoorJobTest {

    CompanyServer server;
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

    /** 密码登录，随后推送服务绑定（系统为主界面完成的绑定） */
    void login(String mobile, String password) {
        ModuleLogin.login(server.getAddress(), mobile, password);
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, service.onBind(null));
    }

    YHMainActivity home() {
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static View page(YHMainActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getCurrentFragment().getView();
    }

    /** 文字所在的可点击视图 */
    static void click(View view, String text) {
        View v = findText(view, text);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof ListView)) v = (View) v.getParent();
        if (v.getParent() instanceof ListView) {
            ListView list = (ListView) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            v.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditText input(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = input(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 打开 from 刚启动的界面 */
    private static FragmentActivity next(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** 审批页（0 我的申请，1 我的审批）：同步后（重开）列出标题为 title 的申请，点开它 */
    static void openApply(YHMainActivity home, int tab, String title) {
        waitFor(() -> {
            MessageApprovalMainFragment main = new MessageApprovalMainFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("current_page", tab);
            main.setArguments(arguments);
            home.startFragment(main);
            return findText(page(home), title) != null;
        });
        click(page(home), title);
    }

    @Test
    public void aTemplateIsChosenItsFormCheckedSubmittedToTheChosenApproverAndListedUnderMyApplies() {
        login("13800000001", "abc12345");
        YHMainActivity home = home();
        home.startFragment(new MessageApprovalMainFragment());
        // 审批模板经同步存入本地；选择“请假”
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        home.startFragment(new MessageApprovalTplFragment());
        click(page(home), "请假");
        View form = page(home);
        // 必填项为空：只提示第一项
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        input(form, "请输入标题").setText("年假三天");
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("事由不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        input(form, "请输入事由").setText("回老家");
        // 模板的审批人不在本地通讯录中：须先选择审批人，不进入预览
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("请选择审批人", ShadowToast.getTextOfLatestToast());
        assertTrue(page(home) == form);
        // 主界面连上推送通道；服务器告知部门与成员有变（3013、3014），同步后从公司通讯录选择审批人李四
        SocketManager.getInstance().connect();
        waitFor(() -> server.socketReceived.stream().anyMatch(p -> "check".equals(p.get("method").getAsString())));
        server.pushCode("13800000001", 3013);
        server.pushCode("13800000001", 3014);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !DBContacts.getInstance().queryContactsForIds("20002", 2).isEmpty();
        });
        form.findViewById(R.id.approval_tpl_add_choice1).findViewById(R.id.contacts_choice_item_main).performClick();
        waitFor(() -> findText(page(home), "销售部(2)") != null);
        click(page(home), "销售部(2)");
        click(page(home), "李四");
        page(home).findViewById(R.id.company_select_bottom_button).performClick();
        waitFor(() -> findText(form, "李四") != null);
        // 预览后提交；服务器存下申请，“我的申请”列出它
        form.findViewById(R.id.approval_add_submit).performClick();
        assertTrue(findText(page(home), "年假三天") != null);
        click(page(home), "提交");
        waitFor(() -> server.records("30001", "apply").size() == 1);
        assertEquals("20002", server.records("30001", "apply").get(0).get("options1").getAsString());
        assertTrue(server.records("30001", "apply").get(0).get("optionstitle").getAsString().contains("\"部门经理\""));
        openApply(home, 0, "年假三天");
    }

    /** 主程序：工具格“审批”（企业为张三启用的功能 4）→ 右上角“+” → 模板“请假”的表单，检查、选审批人、预览后提交，“我的申请”列出它 */
    @Test
    public void fromTheToolGridTheMainFormIsCheckedSubmittedToTheChosenApproverAndListedUnderMyApplies() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS); // 审批页申请的权限
        SocketService service = ModuleLogin.bindPushService();
        LoginActivity login = ModuleLogin.login(server.getAddress());
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"办公\",\"title\":\"审批\",\"url\":\"\",\"native_num\":\"4\",\"sum\":\"0\"}]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        waitFor(() -> findText(grid, "审批") != null);
        int tile = grid.getPositionForView(findText(grid, "审批"));
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        FragmentActivity approvals = next(main);
        // 审批页请求同步审批模板，存入本地
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        approvals.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        FragmentActivity templates = next(approvals);
        waitFor(() -> findText(templates.getWindow().getDecorView(), "请假") != null);
        click(templates.getWindow().getDecorView(), "请假");
        FragmentActivity add = next(templates);
        View form = add.getWindow().getDecorView();
        // 必填项为空：表单自己的提示
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        input(form, "请输入标题").setText("年假三天");
        input(form, "请输入事由").setText("回老家");
        // 从公司通讯录选审批人李四
        waitFor(() -> !DBContacts.getInstance().queryContactsForIds("20002", 2).isEmpty());
        form.findViewById(R.id.approval_add_approval1_content).performClick();
        FragmentActivity picker = next(add);
        ListView people = picker.findViewById(R.id.cs_mycompany_listview);
        waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() > 0);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            DBCompanyBean node = (DBCompanyBean) people.getAdapter().getItem(i);
            if (node.isLabel() && !node.isExpand()) {
                people.performItemClick(null, i, i); // 展开部门
            } else if (!node.isLabel() && "李四".equals(node.getUserInfoBean().getUserName())) {
                people.getAdapter().getView(i, null, people).findViewById(R.id.share_client_list_check).performClick();
            }
        }
        picker.findViewById(R.id.company_search_choice_sub).performClick();
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(findText(form, "李四") != null);
        // 预览后提交；服务器存下申请，“我的申请”列出它
        form.findViewById(R.id.approval_add_submit).performClick();
        FragmentActivity preview = next(add);
        assertTrue(findText(preview.getWindow().getDecorView(), "年假三天") != null);
        preview.getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView().findViewById(R.id.custom_toolbar_right_text).performClick();
        waitFor(() -> server.records("30001", "apply").size() == 1);
        assertEquals("20002", server.records("30001", "apply").get(0).get("options1").getAsString());
        FragmentActivity mine = approvals; // 回到审批页
        mine.findViewById(R.id.approval_main_myapply).performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 页面 0.1 秒后装上列表
            return findText(mine.getWindow().getDecorView(), "年假三天") != null;
        });
    }

    /** 主程序的模板表单（同步来的“报销”带附件）：点“添加”格选文件，手机上只收文档的文件应用（如 PDF 阅读器）也列在选择器中 */
    @Test
    public void theAddFileCellOffersTheAppsThatPickDocuments() throws Exception {
        ComponentName documents = new ComponentName("com.example.documents", "com.example.documents.PickActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_OPENABLE);
        filter.addDataType("application/*");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(documents);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(documents, filter);
        login("13800000001", "abc12345");
        home().startFragment(new MessageApprovalMainFragment());
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        AppRovalTemplate template = DaoSessionManager.getInstance().getAppRovalTemplateDao().loadAll().stream()
                .filter(t -> "报销".equals(t.getName())).findFirst().get();
        // 模板选择页点模板时的打开方式
        FragmentActivity add = Robolectric.buildActivity(AppRovalAddActivity.class,
                new Intent(app, AppRovalAddActivity.class).putExtra("AppRovalTemplate", template)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView files = find(add.getWindow().getDecorView(), GridView.class);
        files.performItemClick(null, 0, 0); // 没有文件时唯一的格是“添加”
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(app.getPackageManager().queryIntentActivities(pick, 0).stream()
                .anyMatch(info -> documents.getClassName().equals(info.activityInfo.name)));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void doorListShowsTheDoorsSyncedAfterAKeyExpires() {
        login("13800000001", "abc12345");
        ActivityController<DoorActivity> controller = Robolectric.buildActivity(DoorActivity.class, new Intent(app, DoorActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ListView doors = controller.get().findViewById(R.id.door_list);
        assertEquals(0, doors.getAdapter().getCount());
        // 门锁报告钥匙过期时，门禁页请求同步门禁钥匙（1342177292）；回到门禁页时列表来自服务器
        SocketServiceManager.getInstance().sendCode(1342177292);
        waitFor(() -> {
            controller.pause().resume();
            return doors.getAdapter().getCount() == 2;
        });
        assertEquals("前门", ((DoorInfo) doors.getAdapter().getItem(0)).getLockName());
        assertEquals("后门", ((DoorInfo) doors.getAdapter().getItem(1)).getLockName());
        assertTrue(((DoorInfo) doors.getAdapter().getItem(0)).getKeyId().startsWith("1001"));
    }
}
