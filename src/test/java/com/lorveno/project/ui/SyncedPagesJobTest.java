package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.app.Fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.home.CenterFragment;
import com.lorveno.project.fragment.other.door.ToolDoorFragment;
import com.lorveno.project.fragment.setting.phone.SettingCloudPhoneAssignFragment;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.adapter.CalendarItemAdapter;
import com.lorveno.project.logic.services.TraceService;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.ui.approval.AppRovalMainActivity;
import com.lorveno.project.ui.approval.add.AppRovalAddActivity;
import com.lorveno.project.ui.approval.tpl.AppRovalChoiceTplActivity;
import com.lorveno.project.ui.calendars.calendarmain.CalenderMainActivity;
import com.lorveno.project.ui.calendars.search.CalenderSerachActivity;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.ui.enterprisesms.choice.EnterpriseSmsChoiseActivity;
import com.lorveno.project.ui.setting.feedback.add.SettingFeedBackAddActivity;
import com.lorveno.project.ui.setting.feedback.details.SettingFeedBackDetailsActivity;
import com.lorveno.project.ui.trace.main.TraceMainActivity;
import com.lorveno.project.ui.trace.setting.TraceSettingActivity;
import com.lorveno.project.ui.trace.setting.TraceSettingTimeActivity;
import com.lorveno.project.ui.setting.feedback.list.SettingFeedBackListActivity;
import com.lorveno.project.ui.setting.feedback.list.SettingFeedBackListFragment;
import com.lorveno.project.ui.setting.feedback.main.SettingFeedBackMainActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.utils.FileAccessor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.CompanyServer;

/**
 * 从登录开始、数据来自公司服务器替身的页面：日程（月视图按天、搜索）、意见反馈、企业短信模板、云电话配置、跟踪规则、审批模板、门禁、在线轨迹
 */
@RunWith(RobolectricTestRunner.class)
public class SyncedPagesJobTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        // 密码登录，随后推送服务绑定（系统为主界面完成的绑定）
        ModuleLogin.login(server.getAddress());
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, service.onBind(null));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** 视图树中第一个列表的日程标题 */
    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<>();
        if (view instanceof RecyclerView) {
            for (Object item : ((CalendarItemAdapter) ((RecyclerView) view).getAdapter()).getData()) titles.add(((CalendarLabelBean) item).getTitle());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && titles.isEmpty(); i++) titles = titles(((ViewGroup) view).getChildAt(i));
        }
        return titles;
    }

    /** 另一台设备（或网页）上传到服务器的数据 */
    public static void upload(CompanyServer server, String endpoint, JsonElement info) throws Exception {
        AppSettings settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
        JsonObject body = new JsonObject();
        body.addProperty("id", settings.getLoginId());
        body.addProperty("verify", settings.getVerify());
        body.add("info", info);
        Request request = new Request.Builder().url("http://" + server.getAddress() + "/V5/Info/" + endpoint)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(0, JsonParser.parseString(response.body().string()).getAsJsonObject().get("code").getAsInt());
        }
    }

    @Test
    public void calendarMonthViewAndSearchShowTheEntriesOnTheServer() throws Exception {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 10);
        JsonObject entry = new JsonObject();
        entry.addProperty("title", "回访赵六");
        entry.addProperty("content", "介绍年费版");
        entry.addProperty("begin_time", today.getTimeInMillis() / 1000);
        entry.addProperty("stop_time", today.getTimeInMillis() / 1000 + 3600);
        entry.addProperty("userType", 1);
        upload(server, "insert_calendar_data", entry);

        // 月视图：今天没有本地日程时按天向服务器要
        CalenderMainActivity month = open(CalenderMainActivity.class);
        View monthList = month.findViewById(R.id.calender_main_list);
        waitFor(() -> titles(monthList).contains("回访赵六"));

        // 搜索：关键字找到它；找不到的关键字列表为空
        CalenderSerachActivity search = open(CalenderSerachActivity.class);
        View list = search.findViewById(R.id.calender_serach_list);
        ((EditText) search.findViewById(R.id.contact_search_box)).setText("年费");
        search.findViewById(R.id.calender_serach_sub).performClick();
        waitFor(() -> titles(list).contains("回访赵六"));
        ((EditText) search.findViewById(R.id.contact_search_box)).setText("没有这个");
        search.findViewById(R.id.calender_serach_sub).performClick();
        waitFor(() -> titles(list).isEmpty());
    }

    @Test
    public void feedbackListsTheModulesStoresASubmissionAndShowsItInMyFeedback() {
        SettingFeedBackMainActivity main = open(SettingFeedBackMainActivity.class);
        ListView modules = main.findViewById(R.id.setting_feedback_modular);
        waitFor(() -> modules.getAdapter() != null && modules.getAdapter().getCount() == 2);
        modules.performItemClick(null, 1, 1);
        SettingFeedBackAddActivity add = Robolectric.buildActivity(SettingFeedBackAddActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        EditText describe = add.findViewById(R.id.setting_feedback_add_describe);
        describe.setText("列表重复");
        add.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("描述问题不能少于15字!", ShadowToast.getTextOfLatestToast());
        describe.setText("客户列表下拉刷新后偶尔会显示重复的客户");
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.approval_add_submit).performClick();
        waitFor(() -> server.records("30001", "feedback").size() == 3);
        assertEquals("2", server.records("30001", "feedback").get(2).get("oid").getAsString());

        // 我的反馈：同步到本地，下拉刷新后列出，含刚提交的一条
        SettingFeedBackListActivity mine = open(SettingFeedBackListActivity.class);
        ListView list = mine.findViewById(R.id.check_ranking_list);
        SettingFeedBackListFragment page = (SettingFeedBackListFragment) mine.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        waitFor(() -> {
            page.onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof SystemReceiver) titles.add(((SystemReceiver) list.getAdapter().getItem(i)).title);
            }
            return titles.size() == 3 && titles.contains("客户列表下拉刷新后偶尔会显示重复的客户");
        });
    }

    private static int feedbacks(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (list.getAdapter().getItem(i) instanceof SystemReceiver) n++;
        return n;
    }

    /** 我的反馈：拉到底（再无下一页）后打开一条，本地消息表随之变化，列表重读第一页，每条只列一次 */
    @Test
    public void myFeedbackReloadedAfterLoadingMoreListsEachEntryOnce() {
        SettingFeedBackListActivity mine = open(SettingFeedBackListActivity.class);
        ListView list = mine.findViewById(R.id.check_ranking_list);
        SettingFeedBackListFragment page = (SettingFeedBackListFragment) mine.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        waitFor(() -> {
            page.onRefresh(); // 同步到本地后下拉刷新列出
            shadowOf(Looper.getMainLooper()).idle();
            return feedbacks(list) >= 2;
        });
        int listed = feedbacks(list);
        page.onLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] reloaded = {false};
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        int row = 0;
        while (!(list.getAdapter().getItem(row) instanceof SystemReceiver)) row++;
        list.getAdapter().getView(row, null, list).findViewById(R.id.setting_feedback_list_item).performClick();
        Robolectric.buildActivity(SettingFeedBackDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup();
        waitFor(() -> reloaded[0]);
        assertEquals(listed, feedbacks(list));
    }

    /** 我的反馈里的附件没能下载下来（服务器上没有这个文件）：再点它，仍问要不要下载，不打开空文件 */
    @Test
    public void aFeedbackFileThatFailedToDownloadIsOfferedForDownloadAgain() {
        new File(FileAccessor.APPS_ROOT_DIR).mkdirs(); // 应用的文件夹（启动页图片、头像等已存放过）
        // “我的反馈”列表点开一条带附件的反馈
        SystemReceiver feedback = new SystemReceiver();
        feedback.setModular(2);
        feedback.setTitle("导出的客户表打不开，附上这个文件");
        feedback.setUrl("[\"客户表.xls\"]");
        Bundle extras = new Bundle();
        extras.putSerializable("SystemReceiver", feedback);
        Activity details = Robolectric.buildActivity(SettingFeedBackDetailsActivity.class,
                new Intent(app, SettingFeedBackDetailsActivity.class).putExtras(extras)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView files = details.findViewById(R.id.setting_feedback_details_grid);

        files.performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件需要下载!") != null);
        View download = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        while (!download.hasOnClickListeners()) download = (View) download.getParent();
        download.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        waitFor(() -> "下载失败!".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(app).clearNextStartedActivities();
        files.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> ShadowDialog.getLatestDialog() != waiting
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "文件需要下载!") != null);
    }

    @Test
    public void enterpriseSmsTemplatesArriveAndAChosenOneIsSent() {
        UserInfoBean contact = new UserInfoBean();
        contact.id = "7001";
        contact.type = 3;
        contact.mobilePhone = "13912345678";
        contact.setUserName("王五");
        Intent intent = new Intent(app, EnterpriseSmsMainActivity.class).putExtra("UserInfoBean", contact);
        EnterpriseSmsMainActivity main = Robolectric.buildActivity(EnterpriseSmsMainActivity.class, intent).setup().get();
        main.findViewById(R.id.enterprisesms_main_send).performClick();
        assertEquals(app.getString(R.string.null_model), ShadowToast.getTextOfLatestToast());
        // 企业与挂机短信模板经同步存入本地
        waitFor(() -> OtherDbManager.getInstance().getSmsTemplates(0).size() == 2);

        main.findViewById(R.id.enterprisesms_main_template).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        EnterpriseSmsChoiseActivity chooser = Robolectric.buildActivity(EnterpriseSmsChoiseActivity.class, pick).setup().get();
        ListView templates = chooser.findViewById(R.id.enterprisesms_choise_list);
        waitFor(() -> templates.getAdapter().getCount() == 2);
        templates.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // 连点 3 秒内不重发：再点一次发送
        waitFor(() -> {
            main.findViewById(R.id.enterprisesms_main_send).performClick();
            return "发送成功".equals(ShadowToast.getTextOfLatestToast());
        });
        JsonObject sent = server.records("30001", "usersendsms").get(0);
        assertEquals("13912345678", sent.get("mobile").getAsString());
        assertEquals("您好，刚才未能接通，有需要请随时联系我", sent.get("content").getAsString());
    }

    @Test
    public void enterpriseSmsIsNotSentToThePreselectedContactAfterSwitchingGroup() {
        UserInfoBean contact = new UserInfoBean();
        contact.id = "7001";
        contact.type = 3;
        contact.mobilePhone = "13912345678";
        contact.setUserName("王五");
        Intent intent = new Intent(app, EnterpriseSmsMainActivity.class).putExtra("UserInfoBean", contact);
        EnterpriseSmsMainActivity main = Robolectric.buildActivity(EnterpriseSmsMainActivity.class, intent).setup().get();
        waitFor(() -> OtherDbManager.getInstance().getSmsTemplates(0).size() == 2);
        main.findViewById(R.id.enterprisesms_main_template).performClick();
        Intent pick = shadowOf(main).getNextStartedActivity();
        EnterpriseSmsChoiseActivity chooser = Robolectric.buildActivity(EnterpriseSmsChoiseActivity.class, pick).setup().get();
        ListView templates = chooser.findViewById(R.id.enterprisesms_choise_list);
        waitFor(() -> templates.getAdapter().getCount() == 2);
        templates.performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // 改选企业分组后收件人栏清空，预选的联系人不再是收件人
        main.findViewById(R.id.enterprisesms_main_company).performClick();
        main.findViewById(R.id.enterprisesms_main_send).performClick();
        assertEquals(app.getString(R.string.null_reveive), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.records("30001", "usersendsms").isEmpty());
    }

    @Test
    public void cloudPhoneConfigSyncsAndTheLineShowsItsCallerNumbers() {
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) f.getView().findViewById(R.id.tab_center_call).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View settings = home.getCurrentFragment().getView();
        findText(settings, "同步").performClick();
        // 同步后拨号方式里有企业的云电话线路
        waitFor(() -> {
            settings.findViewById(R.id.setting_communications_type).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            View line = findText(sheet.getWindow().getDecorView(), "云电话");
            if (line == null) sheet.dismiss();
            else line.performClick();
            return line != null;
        });
        settings.findViewById(R.id.setting_communications_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getCurrentFragment() instanceof SettingCloudPhoneAssignFragment);
        View assign = home.getCurrentFragment().getView();
        assertEquals("02088880000", ((TextView) assign.findViewById(R.id.setting_cloud_phone_x_text)).getText().toString());
        assertEquals(2, ((ListView) assign.findViewById(R.id.setting_cloud_phone_assign_list)).getAdapter().getCount());
    }

    @Test
    public void traceRulesLoadAndASavedChangeIsReadBack() {
        TraceSettingActivity rules = open(TraceSettingActivity.class);
        waitFor(() -> findText(rules.getWindow().getDecorView(), "8:00-18:00\n周一,二,三,四,五") != null);
        // 跟踪时间加上周六，保存
        rules.findViewById(R.id.trace_setting_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(rules).getNextStartedActivity();
        TraceSettingTimeActivity time = Robolectric.buildActivity(TraceSettingTimeActivity.class, pick).setup().get();
        ((CheckBox) time.findViewById(R.id.trace_setting_time_6)).setChecked(true);
        time.findViewById(R.id.custom_toolbar_right_text).performClick();
        shadowOf(rules).receiveResult(pick, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        rules.findViewById(R.id.custom_toolbar_right_text).performClick();
        waitFor(() -> "1,2,3,4,5,6".equals(server.records("30001", "course").get(0).get("week").getAsString()));

        TraceSettingActivity again = open(TraceSettingActivity.class);
        waitFor(() -> findText(again.getWindow().getDecorView(), "8:00-18:00\n周一,二,三,四,五,六") != null);
    }

    @Test
    public void approvalTemplatesArriveAndOneIsChosen() {
        open(AppRovalMainActivity.class);
        // 审批模板经同步存入本地，选择模板页按分类列出；点一个把它带到填写页
        waitFor(() -> {
            AppRovalChoiceTplActivity choice = open(AppRovalChoiceTplActivity.class);
            View leave = findText(choice.getWindow().getDecorView(), "请假");
            if (leave == null) return false;
            assertNotNull(findText(choice.getWindow().getDecorView(), "报销"));
            while (!leave.hasOnClickListeners()) leave = (View) leave.getParent();
            leave.performClick();
            return true;
        });
        Intent next;
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(AppRovalAddActivity.class.getName()));
        assertEquals("请假", ((AppRovalTemplate) next.getSerializableExtra("AppRovalTemplate")).getName());
    }

    @Test
    public void doorPageShowsTheCompanysDoors() {
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.startFragment(new ToolDoorFragment());
        shadowOf(Looper.getMainLooper()).idle();
        View door = home.getCurrentFragment().getView();
        // 门禁列表来自服务器，第一扇门为当前门
        waitFor(() -> findText(door, "前门") != null);
    }

    @Test
    public void trackedStaffAreOnlineFromTheFixesTheirTraceServiceReports() throws Exception {
        // 推送通道：企业成员有变（3014），稍后同步到本地通讯录
        SocketManager.getInstance().connect();
        waitFor(() -> server.socketReceived.stream().anyMatch(p -> "check".equals(p.get("method").getAsString())));
        server.pushCode("13800000001", 3014);
        waitFor(() -> server.socketReceived.stream().anyMatch(p -> "Reply".equals(p.get("method").getAsString())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> ContactDbManager.getInstance().queryUserById("20001", 2) != null);
        // 管理者把本人列入全天跟踪；主界面取跟踪设置后启动轨迹服务，它采集本机定位，作为本人的轨迹点上报
        JsonObject rule = new JsonObject();
        rule.addProperty("range", "20001");
        rule.addProperty("week", "1,2,3,4,5,6,7");
        rule.addProperty("starttime", "0:00");
        rule.addProperty("endtime", "23:59");
        upload(server, "insert_course_data", rule);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationClient.setTestLocation(new BDLocation(23.1291, 113.2644, "广州"));
        GeoCoder.setTestAddress("天河路1号");
        Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Intent[] trace = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(TraceService.class.getName())) trace[0] = next;
            return trace[0] != null;
        });
        Robolectric.buildService(TraceService.class, trace[0]).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        TraceMainActivity online = open(TraceMainActivity.class);
        waitFor(() -> findText(online.getWindow().getDecorView(), "在线(1)") != null);
        SocketManager.getInstance().disconnect();
    }

    @Test
    public void onlineTraceScreenStillCountsAfterItIsRecreated() {
        // 在线轨迹页：在线页查询后把人数报到标题；屏幕旋转后页面重建，恢复的在线页仍查询并报同样的人数
        ActivityController<TraceMainActivity> online = Robolectric.buildActivity(TraceMainActivity.class, new Intent(app, TraceMainActivity.class)).setup();
        waitFor(() -> onlineTitle(online.get()).startsWith("在线("));
        String counted = onlineTitle(online.get());
        online.recreate();
        waitFor(() -> onlineTitle(online.get()).equals(counted));
    }

    /** 轨迹页标题栏的第一项（在线） */
    private static String onlineTitle(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.trace_main_indicator)).getChildAt(0)).getText().toString();
    }
}
