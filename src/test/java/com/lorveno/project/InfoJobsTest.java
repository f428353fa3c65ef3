package com.lorveno.project;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import androidx.recyclerview.widget.RecyclerView;

import com.belvavio.apps.ModuleLogin;
import com.belvavio.apps.route.ClientServiceProvider;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.contacts.cm.ContactsCompanyManagementFragment;
import com.lorveno.project.fragment.web.poster.PosterMainFragment;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.Al.Jump.AIJumpActivity;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.knowledge.main.KnowledgeActivity;
import com.lorveno.project.ui.outchecking.CheckingOutActivity;
import com.lorveno.project.ui.outchecking.footprint.CheckingFootPrintMainActivity;
import com.lorveno.project.ui.report.funnel.ClientFunnelActivity;
import com.lorveno.project.ui.workSheet.main.WorkSheetMainActivity;
import com.lorveno.project.zxing.ZxingActivity;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.basic.SettingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.CompanyServer;

/**
 * 个人资料、考勤打卡、客户详情与客户公司、名片、知识库、销售漏斗、工单、海报、AI 外呼模板、外出打卡与足迹：
 * 从登录页登录后按程序的路径打开，答复来自公司服务器替身（stubs/server）保存的数据
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LocationClient.setTestLocation(null);
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 在登录页用密码登录，打开登录后的主界面 */
    private MainActivity logIn() {
        LoginActivity login = ModuleLogin.login(server.getAddress());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 个人中心 → 个人资料 */
    private FragmentActivity openProfile(MainActivity main) {
        main.findViewById(R.id.tab_calendar).performClick();
        idle();
        Fragment center = main.getTabFragment(3);
        shadowOf(main).clearNextStartedActivities();
        center.getView().findViewById(R.id.center_head).performClick();
        FragmentActivity profile = start(shadowOf(main).getNextStartedActivity());
        waitFor(() -> findText(profile.getWindow().getDecorView(), "张三") != null);
        return profile;
    }

    /** 资料页点一行，在编辑页输入内容并保存，结果交回资料页 */
    private void edit(FragmentActivity profile, int row, String text) {
        shadowOf(profile).clearNextStartedActivities();
        profile.findViewById(row).performClick();
        Intent editor = shadowOf(profile).getNextStartedActivityForResult().intent;
        Activity update = start(editor);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((EditText) update.findViewById(R.id.userinfo_update_edit)).setText(text);
        update.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        shadowOf(profile).receiveResult(editor, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
    }

    @Test
    public void profileShowsEditsAndRefusesABadEmail() {
        MainActivity main = logIn();
        FragmentActivity profile = openProfile(main);

        edit(profile, R.id.setting_userinfo_email, "zhangsan@example.com");
        waitFor(() -> main.getString(R.string.update_info_success).equals(ShadowToast.getTextOfLatestToast()));
        // 重新打开资料页，邮箱从替身读回
        FragmentActivity again = openProfile(main);
        assertNotNull(findText(again.getWindow().getDecorView(), "zhangsan@example.com"));

        edit(again, R.id.setting_userinfo_email, "zhang@");
        waitFor(() -> main.getString(R.string.error_email_format).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点打卡，等到提示 toast */
    private void checkIn(Activity checking, String toast) {
        try {
            Thread.sleep(3100); // 防连点：3 秒内的再次点击不算
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // 定位每 4 秒回报一次
        ShadowToast.reset();
        checking.findViewById(R.id.check_main_sign_text).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkInInsideThenOutsideTheRange() {
        logIn();
        // 没有定位结果：替身不收没有位置的打卡
        checkIn(Robolectric.buildActivity(CheckingActivity.class).setup().get(), "未获取到您的位置，请开启定位后重试");

        // 总部附近（约 50 米）上班打卡，再到考勤范围外下班打卡
        LocationClient.setTestLocation(new BDLocation(39.983824, 116.322987, "中关村大街"));
        Activity checking = Robolectric.buildActivity(CheckingActivity.class).setup().get();
        checkIn(checking, "打卡成功");
        // 打卡后重新读取的状态：已上班，按钮改为下班打卡
        waitFor(() -> findText(checking.getWindow().getDecorView(), "下班打卡") != null);
        LocationClient.setTestLocation(new BDLocation(39.999, 116.4, "北四环"));
        checkIn(checking, "打卡成功");

        JsonObject record = server.records("30001", "clock").get(0);
        assertEquals(0, record.get("upoutrange").getAsInt());
        assertEquals("北京市海淀区中关村大街1号", record.get("upsetaddress").getAsString());
        assertEquals(1, record.get("downoutrange").getAsInt());
    }

    @Test
    public void attendanceSettingKeepsTheWorkTimeFromTheServer() {
        server.allowAttendSetting("10001");
        logIn();
        Activity checking = Robolectric.buildActivity(CheckingActivity.class).setup().get();
        idle();
        shadowOf(checking).clearNextStartedActivities();
        checking.findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity setting = start(shadowOf(checking).getNextStartedActivity());
        // 替身存的考勤设置：09:00:00 上班，18:00:00 下班，范围 300
        waitFor(() -> "300".equals(((SettingItem) setting.findViewById(R.id.checking_offset)).getRightTv()));
        assertEquals("09:00", ((SettingItem) setting.findViewById(R.id.on_time)).getRightTv());

        // 改下班时间：两个时间一起提交，上班时间照旧
        setting.findViewById(R.id.out_time).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(17, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.records("30001", "clocksetting").size() == 2);
        JsonObject saved = server.records("30001", "clocksetting").get(1);
        assertEquals("09:00:00", saved.get("worktime").getAsString());
        assertEquals("17:30:00", saved.get("quittime").getAsString());
    }

    /** 客户列表（或分享给我的客户）第 index 行打开宿主的客户详情，等到替身答复的详情显示出 text */
    private void openDetails(Activity clients, int index, String text) {
        RecyclerView list = clients.findViewById(com.belvavio.apps.client.R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > index);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        shadowOf(app).clearNextStartedActivities();
        list.getChildAt(index).performClick();
        Activity details = start(shadowOf(app).getNextStartedActivity());
        waitFor(() -> findText(details.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void clientDetailsOpenFromTheListAndTheSharedList() {
        server.openCrm("10001", 1893456000L);
        logIn();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ClientServiceProvider.INSTANCE.clientList(host, 0);
        Activity clients = start(shadowOf(host).getNextStartedActivity());
        openDetails(clients, 0, "采购经理");

        // 客户公司：名下客户数取自替身的客户
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        home.startFragment(new ContactsCompanyManagementFragment());
        // XListView 的首尾各有一行（下拉刷新、加载更多）；按添加时间倒序
        waitFor(() -> home.findViewById(R.id.contacts_company_management_list) != null
                && ((android.widget.ListView) home.findViewById(R.id.contacts_company_management_list)).getAdapter().getCount() == 4);
        com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis qixing = (com.lorveno.project.logic.bean.analysis.CompanyManagementAnalysis)
                ((android.widget.ListView) home.findViewById(R.id.contacts_company_management_list)).getAdapter().getItem(2);
        assertEquals("七星公司", qixing.getCompanyName());
        assertEquals(1, qixing.getNum()); // 孙七

        ClientServiceProvider.INSTANCE.clientShare(host);
        openDetails(start(shadowOf(host).getNextStartedActivity()), 0, "店长");
    }

    @Test
    public void aCompanyRemarkOfFourLinesShowsItsFirstThreeCollapsed() {
        logIn();
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        home.startFragment(new ContactsCompanyManagementFragment());
        waitFor(() -> home.findViewById(R.id.contacts_company_management_list) != null
                && ((android.widget.ListView) home.findViewById(R.id.contacts_company_management_list)).getAdapter().getCount() == 4);
        ((android.widget.ListView) home.findViewById(R.id.contacts_company_management_list)).performItemClick(null, 2, 2); // 七星公司
        idle();
        Fragment details = home.getCurrentFragment();
        decor(home);

        // 编辑公司资料：备注写四行，保存后“公司资料”页收起显示，末尾是展开的图标
        details.getView().findViewById(0).performClick();
        idle();
        ((com.lorveno.project.view.YHEditInfoView) home.findViewById(R.id.contacts_company_management_edit_remark))
                .setContent("年底续约\n\n联系人孙七\n电话见名片");
        home.getCurrentFragment().getView().findViewById(R.id.title_right).performClick();
        waitFor(() -> home.getCurrentFragment() == details);
        com.lorveno.project.view.YHTextInfoView remark = details.getView().findViewById(R.id.contacts_company_management_details_info_remark);
        assertEquals("年底续约\n\n联系人\u2026 [icon]", remark.getContent());
    }

    /** 点视图树中文字为 text 的那一项（或其可点的上层） */
    private static void click(View root, String text) {
        View view = findText(root, text);
        while (view != null && !view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** 排好版的窗口（列表的行在排版后才生成） */
    private static View decor(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        return decor;
    }

    @Test
    public void businessCardTakesTheCompanyNameFromTheStandIn() {
        logIn();
        Robolectric.buildActivity(ZxingActivity.class).setup();
        waitFor(() -> "测试企业（北京）有限公司".equals(AppSettings.getInstance(app).getCompanyCardName()));
    }

    @Test
    public void knowledgeSyncsThenSearchesAndOpensADetail() {
        logIn();
        Activity knowledge = Robolectric.buildActivity(KnowledgeActivity.class).setup().get();
        waitFor(() -> findText(decor(knowledge), "年费版功能说明") != null);
        // 两项同步（条目、分组）各自完成后都重载一次列表：等两项都完成再搜
        waitFor(() -> syncsRunning(knowledge) == 0);
        ((EditText) knowledge.findViewById(R.id.knowledge_main_search)).setText("退货");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // 输入停下后才搜索
        waitFor(() -> findText(decor(knowledge), "年费版功能说明") == null && findText(decor(knowledge), "退换货流程") != null);

        shadowOf(app).clearNextStartedActivities();
        click(decor(knowledge), "退换货流程");
        Activity details = start(shadowOf(knowledge).getNextStartedActivity());
        waitFor(() -> findText(decor(details), "退换货流程") != null);
    }

    /** 知识库页还在进行的同步请求数 */
    private static int syncsRunning(Activity knowledge) {
        Object page = ((FragmentActivity) knowledge).getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        try {
            java.lang.reflect.Field presenter = page.getClass().getDeclaredField("presenter");
            presenter.setAccessible(true);
            java.lang.reflect.Field syncs = com.lorveno.project.ui.knowledge.main.KnowledgePresenter.class.getDeclaredField("disposables");
            syncs.setAccessible(true);
            return ((io.reactivex.disposables.CompositeDisposable) syncs.get(presenter.get(page))).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRecreatedKnowledgePageStillSearches() {
        logIn();
        org.robolectric.android.controller.ActivityController<KnowledgeActivity> controller = Robolectric.buildActivity(KnowledgeActivity.class).setup();
        waitFor(() -> findText(decor(controller.get()), "年费版功能说明") != null);
        // 转屏：系统重建界面，恢复原来的页
        controller.recreate();
        Activity knowledge = controller.get();
        ((EditText) knowledge.findViewById(R.id.knowledge_main_search)).setText("退货");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> findText(decor(knowledge), "退换货流程") != null);
    }

    @Test
    public void funnelCountsTheClientsInEachStage() {
        logIn();
        Activity funnel = Robolectric.buildActivity(ClientFunnelActivity.class).setup().get();
        // 赵六在初步接触，孙七已到需求确认：流入数为 2、1、0，转化率 50%、0%
        waitFor(() -> findText(decor(funnel), "50%") != null);
        assertNotNull(findText(decor(funnel), "0%"));
    }

    /** 工单新建页的选择框（类型、优先级）：点开后选第 position 项 */
    private static void pick(Activity add, int row, int position) {
        add.findViewById(row).performClick();
        android.widget.ListView items = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnview_list);
        items.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void workTicketsAreCountedListedAndAnEmptyTitleIsRefused() {
        logIn();
        org.robolectric.android.controller.ActivityController<WorkSheetMainActivity> main = Robolectric.buildActivity(WorkSheetMainActivity.class).setup();
        FragmentActivity tickets = main.get();
        idle();
        // 张三创建了一张、负责一张待确认的
        waitFor(() -> findText(tickets.findViewById(R.id.worksheet_main_created), "1") != null
                && findText(tickets.findViewById(R.id.worksheet_main_tbc), "1") != null);
        shadowOf(app).clearNextStartedActivities();
        tickets.findViewById(R.id.worksheet_main_created).performClick();
        Activity created = start(shadowOf(tickets).getNextStartedActivity());
        waitFor(() -> findText(decor(created), "打印机无法连接") != null);
        assertEquals(null, findText(decor(created), "客户投诉回访"));

        tickets.findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity add = start(shadowOf(tickets).getNextStartedActivity());
        add.findViewById(R.id.worksheet_submit).performClick();
        assertEquals(app.getString(R.string.worksheet_title_null), ShadowToast.getTextOfLatestToast());

        // 新建：标题、富文本编辑页写的内容、类型、优先级，提交后“我创建的”为 2 张
        ((com.lorveno.project.widgets.basic.GlobalEditInfo) add.findViewById(R.id.worksheet_title)).getEditText().setText("会议室投影仪故障");
        shadowOf(app).clearNextStartedActivities();
        add.findViewById(R.id.worksheet_content_layout).performClick();
        Intent editor = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity rich = start(editor);
        ((com.lorveno.project.widgets.richeditor.RichEditor) rich.findViewById(R.id.rich_editor)).setHtml("投影仪无信号");
        rich.findViewById(R.id.custom_toolbar_right_text).performClick();
        shadowOf(add).receiveResult(editor, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        pick(add, R.id.worksheet_type, 0); // 设备报修
        pick(add, R.id.worksheet_priority, 1); // 高：设备报修、高的流程给出受理人李四，无协助人
        add.findViewById(R.id.worksheet_submit).performClick();
        waitFor(add::isFinishing);
        JsonObject sheet = server.records("30001", "worksheet").get(2);
        assertEquals("投影仪无信号", sheet.get("content").getAsString());
        assertEquals("10002", sheet.get("acceptId").getAsString());
        assertEquals("", sheet.get("assistId").getAsString());
        main.pause().resume();
        waitFor(() -> findText(tickets.findViewById(R.id.worksheet_main_created), "2") != null);
        shadowOf(app).clearNextStartedActivities();
        tickets.findViewById(R.id.worksheet_main_created).performClick();
        Activity again = start(shadowOf(tickets).getNextStartedActivity());
        waitFor(() -> findText(decor(again), "会议室投影仪故障") != null);
        // 今天到期的新工单仍是待确认，未超时
        assertNotNull(findText(decor(again), "待确认"));
        assertEquals(null, findText(decor(again), "已超时"));
    }

    /** 新建工单：开始日期选在默认结束日期（今天）之后，结束日期随之后移，提交的工单不会在开始之前结束 */
    @Test
    public void aTicketStartingLaterThanTodayEndsNoEarlierThanItStarts() {
        logIn();
        // 工单页取下工单设置（类型、优先级），从它的右上角打开新建页
        FragmentActivity tickets = Robolectric.buildActivity(WorkSheetMainActivity.class).setup().get();
        waitFor(() -> AppSettings.getInstance(app).getWorkSheetPower() != null && AppSettings.getInstance(app).getWorkSheetPower().getTypeset() != null);
        shadowOf(app).clearNextStartedActivities();
        tickets.findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity add = start(shadowOf(tickets).getNextStartedActivity());
        ((com.lorveno.project.widgets.basic.GlobalEditInfo) add.findViewById(R.id.worksheet_title)).getEditText().setText("机房搬迁");
        shadowOf(app).clearNextStartedActivities();
        add.findViewById(R.id.worksheet_content_layout).performClick();
        Intent editor = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity rich = start(editor);
        ((com.lorveno.project.widgets.richeditor.RichEditor) rich.findViewById(R.id.rich_editor)).setHtml("机房搬到五楼");
        rich.findViewById(R.id.custom_toolbar_right_text).performClick();
        shadowOf(add).receiveResult(editor, shadowOf(rich).getResultCode(), shadowOf(rich).getResultIntent());
        pick(add, R.id.worksheet_type, 0);
        pick(add, R.id.worksheet_priority, 1);
        // 开始日期选三天后
        java.time.LocalDate start = java.time.LocalDate.now().plusDays(3);
        add.findViewById(R.id.worksheet_start_time).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        add.findViewById(R.id.worksheet_submit).performClick();
        waitFor(add::isFinishing);
        java.util.List<JsonObject> sheets = server.records("30001", "worksheet");
        JsonObject sheet = sheets.get(sheets.size() - 1);
        String day = String.valueOf(start.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond());
        assertEquals(day, sheet.get("begintime").getAsString());
        assertEquals(day, sheet.get("endtime").getAsString());
    }

    @Test
    public void aTicketsContentOpensTheEditorOnATapButNotOnALongPress() {
        logIn();
        FragmentActivity tickets = Robolectric.buildActivity(WorkSheetMainActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        tickets.findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity add = start(shadowOf(tickets).getNextStartedActivity());
        View content = add.findViewById(R.id.worksheet_content);
        shadowOf(app).clearNextStartedActivities();
        press(content, 600);
        assertEquals(null, shadowOf(add).getNextStartedActivityForResult());
        // 一次平常的点按（100 ms）打开富文本编辑页
        press(content, 100);
        assertNotNull(shadowOf(add).getNextStartedActivityForResult());
    }

    private static void press(View view, long millis) {
        long down = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + millis, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }


    @Test
    public void postersListTheStandInsPostersAndH5Pages() throws Exception {
        logIn();
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        home.startFragment(new PosterMainFragment());
        idle();
        PosterMainFragment posters = (PosterMainFragment) home.getCurrentFragment();
        java.lang.reflect.Field[] views = {PosterMainFragment.class.getDeclaredField("posterView"), PosterMainFragment.class.getDeclaredField("h5PosterView")};
        for (java.lang.reflect.Field f : views) f.setAccessible(true);
        // 海报一页给全，H5 一页：各两条
        waitFor(() -> count(posters, views[0]) == 2 && count(posters, views[1]) == 2);
    }

    private static int count(PosterMainFragment posters, java.lang.reflect.Field view) {
        try {
            android.support.v7.widget.RecyclerView.Adapter<?> adapter = ((com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView) view.get(posters)).getRecyclerView().getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /** 底部弹出列表（最近弹出的）里点第 index 项 */
    private void pick(int index) {
        idle();
        android.widget.ListView list = ((android.widget.PopupWindow) shadowOf(app).getLatestPopupWindow()).getContentView().findViewById(R.id.popup_list_list);
        list.performItemClick(null, index, index);
    }

    @Test
    public void aiCallTaskIsSentWithThePickedClients() {
        // 主界面绑定的推送服务登录后同步客户通讯录，选客户的页面列出本地库里的客户
        ModuleLogin.bindPushService();
        logIn();
        Activity jump = Robolectric.buildActivity(AIJumpActivity.class).setup().get();
        jump.findViewById(R.id.ai_jump_plan).performClick();
        Activity ai = start(shadowOf(jump).getNextStartedActivity());
        waitFor(() -> ai.findViewById(R.id.ai_import_main).getVisibility() == View.VISIBLE);
        ai.findViewById(R.id.ai_import_template).performClick();
        pick(1); // 邀约模板
        // 模板的字段来自 getAiExcel：每个字段一行
        android.view.ViewGroup rows = ai.findViewById(R.id.ai_import_match);
        waitFor(() -> rows.getChildCount() == 3);
        ai.findViewById(R.id.ai_import_submit).performClick();
        idle();
        assertEquals(app.getString(R.string.ai_import_name_error), ShadowToast.getTextOfLatestToast());

        // 姓名、手机号码两列对上客户的姓名、手机（已选的字段不再列出）
        rows.getChildAt(0).findViewById(R.id.ai_import_view_content).performClick();
        pick(1);
        rows.getChildAt(1).findViewById(R.id.ai_import_view_content).performClick();
        pick(1);
        ((com.lorveno.project.widgets.basic.GlobalEditInfo) ai.findViewById(R.id.ai_import_name)).setContent("年会邀约");
        ai.findViewById(R.id.ai_import_auto_open).performClick();
        assertEquals(View.GONE, ai.findViewById(R.id.ai_import_timing).getVisibility()); // 立即开始：不用定时
        // 选客户：赵六、孙七（未分组的客户各占一行）
        waitFor(() -> ContactDbManager.getInstance().queryUserById("502", 1) != null);
        ai.findViewById(R.id.ai_import_client).performClick();
        Intent picking = shadowOf(ai).getNextStartedActivityForResult().intent;
        FragmentActivity picker = start(picking);
        ExpandableListView clients = picker.findViewById(R.id.contact_multiselect_client);
        waitFor(() -> clients.getExpandableListAdapter() != null && clients.getExpandableListAdapter().getGroupCount() > 1);
        for (int g = 0; g < clients.getExpandableListAdapter().getGroupCount(); g++) {
            View row = clients.getExpandableListAdapter().getGroupView(g, false, null, clients);
            if (findText(row, "赵六") != null || findText(row, "孙七") != null) row.findViewById(R.id.target_task_group_cb).performClick();
        }
        picker.findViewById(R.id.contact_multiselect_choice_sub).performClick();
        shadowOf(ai).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ai.findViewById(R.id.ai_import_submit).performClick();

        // 替身按上传的表格存下任务与号码，导入结果（总数、成功数）由它答复
        waitFor(() -> server.records("30001", "aitask").size() == 1);
        JsonObject task = server.records("30001", "aitask").get(0);
        assertEquals("年会邀约", task.get("source").getAsString());
        assertEquals("P002", task.get("project_sn").getAsString());
        assertEquals("1", task.get("outtype").getAsString());
        assertEquals(2, task.getAsJsonArray("numbers").size());
        assertTrue(task.getAsJsonArray("numbers").contains(new com.google.gson.JsonPrimitive("13600000000")));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2个") != null);
    }

    @Test
    public void aiCallTaskTakesAClientCustomFieldColumn() {
        // 模板的“公司”一列对上客户的自定义字段“意向程度”；选的客户都没填自定义字段
        ModuleLogin.bindPushService();
        logIn();
        // 推送服务从 Info/getCustomField 存下的客户字段
        waitFor(() -> com.lorveno.project.logic.greendao.dao.OtherDbManager.getInstance().getCustomFields() != null && com.lorveno.project.logic.greendao.dao.OtherDbManager.getInstance().getCustomFields().size() == 1);
        waitFor(() -> ContactDbManager.getInstance().queryUserById("502", 1) != null);
        Activity jump = Robolectric.buildActivity(AIJumpActivity.class).setup().get();
        jump.findViewById(R.id.ai_jump_plan).performClick();
        Activity ai = start(shadowOf(jump).getNextStartedActivity());
        waitFor(() -> ai.findViewById(R.id.ai_import_main).getVisibility() == View.VISIBLE);
        ai.findViewById(R.id.ai_import_template).performClick();
        pick(1); // 邀约模板：姓名、手机号码、公司
        android.view.ViewGroup rows = ai.findViewById(R.id.ai_import_match);
        waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(1).findViewById(R.id.ai_import_view_content).performClick();
        pick("手机");
        rows.getChildAt(2).findViewById(R.id.ai_import_view_content).performClick();
        pick("意向程度");
        ((com.lorveno.project.widgets.basic.GlobalEditInfo) ai.findViewById(R.id.ai_import_name)).setContent("意向回访");
        ai.findViewById(R.id.ai_import_auto_open).performClick();
        ai.findViewById(R.id.ai_import_client).performClick();
        Intent picking = shadowOf(ai).getNextStartedActivityForResult().intent;
        FragmentActivity picker = start(picking);
        ExpandableListView clients = picker.findViewById(R.id.contact_multiselect_client);
        waitFor(() -> clients.getExpandableListAdapter() != null && clients.getExpandableListAdapter().getGroupCount() > 1);
        for (int g = 0; g < clients.getExpandableListAdapter().getGroupCount(); g++) {
            View row = clients.getExpandableListAdapter().getGroupView(g, false, null, clients);
            if (findText(row, "赵六") != null || findText(row, "孙七") != null) row.findViewById(R.id.target_task_group_cb).performClick();
        }
        picker.findViewById(R.id.contact_multiselect_choice_sub).performClick();
        shadowOf(ai).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ai.findViewById(R.id.ai_import_submit).performClick();

        // 表格照常生成、上传：两位客户的号码都导入
        waitFor(() -> server.records("30001", "aitask").size() == 1);
        assertEquals(2, server.records("30001", "aitask").get(0).getAsJsonArray("numbers").size());
    }

    /** 底部弹出列表（最近弹出的）里点文字为 text 的项 */
    private void pick(String text) {
        idle();
        android.widget.ListView list = ((android.widget.PopupWindow) shadowOf(app).getLatestPopupWindow()).getContentView().findViewById(R.id.popup_list_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void outCheckInShowsInTodaysFootprints() {
        logIn();
        BDLocation visit = new BDLocation(39.9, 116.4, "东城区拜访点");
        visit.setCity("北京市");
        LocationClient.setTestLocation(visit);
        Activity out = Robolectric.buildActivity(CheckingOutActivity.class).setup().get();
        idle();
        ((EditText) out.findViewById(R.id.et_checking_reason)).setText("拜访客户");
        out.findViewById(R.id.bt_submit_checking_out).performClick();
        waitFor(() -> server.records("30001", "outattend").size() == 3);

        FragmentActivity footprint = Robolectric.buildActivity(CheckingFootPrintMainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        footprint.findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity paging = start(shadowOf(footprint).getNextStartedActivity());
        // 今天的足迹：地图上一个标记，在打卡的位置
        com.baidu.mapapi.map.BaiduMap map = ((com.baidu.mapapi.map.MapView) paging.findViewById(R.id.footprint_paging_map)).getMap();
        waitFor(() -> !map.getOverlays().isEmpty());
        assertEquals(39.9, ((com.baidu.mapapi.map.Marker) map.getOverlays().get(0)).getPosition().latitude, 1e-6);
    }
}
