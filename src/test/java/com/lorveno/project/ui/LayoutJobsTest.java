package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.belvavio.apps.ModuleLogin;
import com.google.gson.Gson;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.analysis.WorkSheetList;
import com.lorveno.project.logic.bean.table.DialSpeedTaskBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.ui.calendars.databasic.calendaradd.CalendarAddLabelActivity;
import com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsActivity;
import com.lorveno.project.ui.dialspeed.DialSpeedActivity;
import com.lorveno.project.ui.dialspeed.excel.DialSpeedExcelActivity;
import com.lorveno.project.ui.enterprisesms.choice.EnterpriseSmsChoiseActivity;
import com.lorveno.project.ui.enterprisesms.setting.EnterpriseSmsSettingActivity;
import com.lorveno.project.ui.outchecking.CheckingOutActivity;
import com.lorveno.project.ui.setting.enterprisedial.SettingEnterpriseDialActivity;
import com.lorveno.project.ui.systemmsg.detail.SystemSmsDetailsActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.ui.workSheet.details.WorkSheetDetailsActivity;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.EnclosureView;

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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import server.CompanyServer;

/**
 * 本程序的界面（ui/*）里布局曾打不开或文字不对的页：各自打开并完成它的操作
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutJobsTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        logIn();
    }

    /** 在登录页用密码登录 */
    private void logIn() {
        ModuleLogin.login(server.getAddress());
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 挂机短信设置：四条规则各选一个模板，保存后各自存在自己的类型（11-14）下 */
    @Test
    public void hangUpSmsKeepsOneTemplatePerRule() {
        List<SmsTemplate> templates = new ArrayList<>();
        String loginId = AppSettings.getInstance(app).getLoginId();
        for (int i = 1; i <= 4; i++) {
            templates.add(new SmsTemplate("s" + i, "" + i, 0, "0", "模板" + i, "模板" + i, loginId, 70 + i, 1, 0, i));
        }
        OtherDbManager.getInstance().saveSmsTemplates(app, templates);

        Activity setting = Robolectric.buildActivity(EnterpriseSmsSettingActivity.class).setup().get();
        idle();
        int[] rows = {R.id.enterprisesms_setting_incomingcall_template, R.id.enterprisesms_setting_missedcalls_template,
                R.id.enterprisesms_setting_poweroffconnection_template, R.id.enterprisesms_setting_gotothemissed_template};
        for (int i = 0; i < 4; i++) {
            setting.findViewById(rows[i]).performClick();
            Intent choose = shadowOf(setting).getNextStartedActivityForResult().intent;
            Activity choice = Robolectric.buildActivity(EnterpriseSmsChoiseActivity.class, choose).setup().get();
            waitFor(() -> ((ListView) choice.findViewById(R.id.enterprisesms_choise_list)).getCount() == 4);
            ListView list = choice.findViewById(R.id.enterprisesms_choise_list);
            int row = 0;
            while (!("模板" + (i + 1)).equals(((SmsTemplate) list.getItemAtPosition(row)).content)) row++;
            list.performItemClick(null, row, 0);
            assertTrue(choice.isFinishing());
            shadowOf(setting).receiveResult(choose, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
            idle();
            assertTrue(findText(setting.findViewById(rows[i]), "模板" + (i + 1)) != null);
        }
        findText(setting.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        idle();
        for (int i = 0; i < 4; i++) {
            assertEquals(71 + i, AppSettings.getInstance(app).getSmsType(11 + i));
        }
    }
    /** 日历：空日程提示输入日程内容；新建的日程在详情页查看，改内容后保存，再打开删除 */
    @Test
    public void calendarDetailsShowEditAndDeleteASchedule() throws InterruptedException {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        Bundle add = new Bundle();
        add.putInt("add_type", 7);
        add.putInt("user_type", 1);
        Activity adding = Robolectric.buildActivity(CalendarAddLabelActivity.class, new Intent(app, CalendarAddLabelActivity.class).putExtras(add)).setup().get();
        idle();
        // 标题与内容都空时提示输入日程内容
        findText(adding.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        idle();
        assertEquals("请输入日程内容", ShadowToast.getTextOfLatestToast());
        ((EditText) adding.findViewById(R.id.et_add_record_title)).setText("回访李四");
        ((EditText) adding.findViewById(R.id.et_add_record_content)).setText("带上报价单");
        Thread.sleep(3100); // 保存按钮 3 秒内只响应一次
        findText(adding.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        waitFor(adding::isFinishing);
        CalendarLabelBeanDao dao = DaoSessionManager.getInstance().getCalendarLabelBeanDao();
        // 新日程保存后即上传；等上传结果写回（标为已同步）再改，免得写回盖掉改后的内容
        waitFor(() -> {
            dao.detachAll();
            CalendarLabelBean saved = dao.queryBuilder().where(CalendarLabelBeanDao.Properties.Title.eq("回访李四")).unique();
            return saved != null && saved.getOperateId() == 0;
        });
        CalendarLabelBean bean = dao.queryBuilder().where(CalendarLabelBeanDao.Properties.Title.eq("回访李四")).unique();

        Activity details = openDetails(bean);
        EditText content = details.findViewById(R.id.content_calendar_et);
        assertEquals("带上报价单", content.getText().toString());
        content.setText("带上报价单和合同");
        findText(details.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        idle();
        dao.detachAll();
        bean = dao.queryBuilder().where(CalendarLabelBeanDao.Properties.SysID.eq(bean.getSysID())).unique();
        assertEquals("带上报价单和合同", bean.content);

        details = openDetails(bean);
        details.findViewById(R.id.calendar_add_ok).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnview_submit).performClick();
        idle();
        assertTrue(details.isFinishing());
        dao.detachAll();
        // 已上传的日程标为删除（3），等服务器确认；未上传的直接删掉
        CalendarLabelBean deleted = dao.queryBuilder().where(CalendarLabelBeanDao.Properties.SysID.eq(bean.getSysID())).unique();
        assertTrue(deleted == null || deleted.getOperateId() == 3);
    }

    /** 日历：计划的开始时间改到提醒时间之前，提醒时间拉回到开始前 5 分钟再保存 */
    @Test
    public void aPlanBegunBeforeItsAlertSavesTheAlertFiveMinutesEarlier() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 10);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setTitle("拜访王五");
        plan.content = "";
        plan.task_tag = 1;
        plan.userType = 1;
        plan.begin_time = tomorrow.getTimeInMillis();
        plan.stop_time = tomorrow.getTimeInMillis() + 60 * 60 * 1000;
        plan.alertTime = tomorrow.getTimeInMillis() - 5 * 60 * 1000;
        CalendarLabelManager.getInstance().insertLabel(plan);

        Activity details = openDetails(plan);
        details.findViewById(R.id.calendar_alert_time_ll).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timepicker)).setHour(9);
        ((TimePicker) picker.findViewById(R.id.timepicker)).setMinute(0);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        findText(details.getWindow().getDecorView(), app.getString(R.string.save)).performClick();
        idle();
        CalendarLabelBeanDao dao = DaoSessionManager.getInstance().getCalendarLabelBeanDao();
        dao.detachAll();
        CalendarLabelBean saved = dao.queryBuilder().where(CalendarLabelBeanDao.Properties.SysID.eq(plan.getSysID())).unique();
        // 库里存秒
        assertEquals((tomorrow.getTimeInMillis() - 60 * 60 * 1000) / 1000, saved.begin_time);
        assertEquals((tomorrow.getTimeInMillis() - 65 * 60 * 1000) / 1000, saved.alertTime);
    }

    /** 日历页点一条日程：打开详情页 */
    private Activity openDetails(CalendarLabelBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        bundle.putSerializable("bean", bean);
        Activity details = Robolectric.buildActivity(CalendarDetailsActivity.class, new Intent(app, CalendarDetailsActivity.class).putExtras(bundle)).setup().get();
        idle();
        return details;
    }
    /** 工单详情里评论页的视图（评论列表所在的那一页） */
    private static View commentPage(Activity details) {
        View page = details.findViewById(R.id.worksheet_details_comment_list);
        while (((View) page.getParent()).getId() != R.id.id_stickynavlayout_viewpager) page = (View) page.getParent();
        return page;
    }

    /** 工单详情：打开一张工单，关注它（服务器应答后按钮改为已关注），在评论页发一条评论 */
    @Test
    public void workTicketDetailsFollowAndComment() {
        WorkSheetList ticket = new Gson().fromJson("{\"id\":\"7001\",\"userId\":\"10002\",\"userName\":\"李四\",\"title\":\"打印机卡纸\","
                + "\"acceptId\":\"10001\",\"acceptName\":\"张三\",\"followId\":\"\",\"status\":\"4\",\"statusname\":\"进行中\","
                + "\"addtime\":\"1714528800\",\"content\":\"三楼的打印机卡纸\"}", WorkSheetList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WorkSheetList", ticket);
        FragmentActivity details = Robolectric.buildActivity(WorkSheetDetailsActivity.class,
                new Intent(app, WorkSheetDetailsActivity.class).putExtras(bundle)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        TextView follow = details.findViewById(R.id.worksheet_details_top_follow);
        assertEquals(app.getString(R.string.worksheet_follow_normal), follow.getText().toString());
        follow.performClick();
        waitFor(() -> app.getString(R.string.worksheet_follow_pressed).equals(follow.getText().toString()));

        View comments = commentPage(details);
        ((EditText) comments.findViewById(R.id.global_reply_input_edit)).setText("已换新硒鼓");
        comments.findViewById(R.id.global_reply_input_send).performClick();
        waitFor(() -> !server.records("30001", "WorkReply").isEmpty());
        assertTrue(server.records("30001", "WorkReply").get(0).toString().contains("已换新硒鼓"));
    }
    /** 工单详情：界面重建（如旋转屏幕）后，评论页仍属这张工单，在那里发的评论服务器记在它下面 */
    @Test
    public void workTicketCommentPostsAfterTheScreenIsRecreated() {
        WorkSheetList ticket = new Gson().fromJson("{\"id\":\"7002\",\"userId\":\"10002\",\"userName\":\"李四\",\"title\":\"空调不制冷\","
                + "\"acceptId\":\"10001\",\"acceptName\":\"张三\",\"followId\":\"\",\"status\":\"4\",\"statusname\":\"进行中\","
                + "\"addtime\":\"1714528800\",\"content\":\"会议室空调不制冷\"}", WorkSheetList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("WorkSheetList", ticket);
        ActivityController<WorkSheetDetailsActivity> screen = Robolectric.buildActivity(WorkSheetDetailsActivity.class,
                new Intent(app, WorkSheetDetailsActivity.class).putExtras(bundle)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));

        View comments = commentPage(screen.get());
        ((EditText) comments.findViewById(R.id.global_reply_input_edit)).setText("已补充制冷剂");
        comments.findViewById(R.id.global_reply_input_send).performClick();
        waitFor(() -> !server.records("30001", "WorkReply").isEmpty());
        assertEquals("已补充制冷剂", server.records("30001", "WorkReply").get(0).get("content").getAsString());
        assertEquals("7002", server.records("30001", "WorkReply").get(0).get("wid").getAsString());
    }
    /** 自动拨号从表格添加：打开表格页，未选号码列时提示；选了号码列后导入到当前任务 */
    @Test
    public void dialListImportsNumbersFromASheet() throws Exception {
        File xls = new File(app.getFilesDir(), "客户.xls");
        WritableWorkbook book = Workbook.createWorkbook(xls);
        WritableSheet sheet = book.createSheet("名单", 0);
        String[][] rows = {{"姓名", "手机"}, {"王五", "13900000011"}, {"赵六", "13900000012"}};
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < 2; c++) sheet.addCell(new Label(c, r, rows[r][c]));
        }
        book.write();
        book.close();

        Robolectric.buildActivity(DialSpeedActivity.class).setup();
        idle();
        Bundle bundle = new Bundle();
        bundle.putString("Path", xls.getPath());
        Activity excel = Robolectric.buildActivity(DialSpeedExcelActivity.class,
                new Intent(app, DialSpeedExcelActivity.class).putExtras(bundle)).setup().get();
        idle();
        assertEquals("名单", ((YHEditInfoView) excel.findViewById(R.id.assistant_excel_sheet)).getContent());
        assertEquals("2", ((YHEditInfoView) excel.findViewById(R.id.assistant_excel_row)).getContent());
        View save = findText(excel.getWindow().getDecorView(), app.getString(R.string.save));
        save.performClick();
        assertEquals(app.getString(R.string.assistant_excel_phone_empty), ShadowToast.getTextOfLatestToast());

        excel.findViewById(R.id.assistant_excel_phone).performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "手机").performClick();
        idle();
        Thread.sleep(3100); // 保存按钮 3 秒内只响应一次
        save.performClick();
        DialSpeedTaskBean task = ContactDbManager.getInstance().getTopDialTask(AppSettings.getInstance(app).getLoginId());
        waitFor(() -> ContactDbManager.getInstance().getNextDialSpeed(task.getId()) != null);
        assertEquals("13900000011", ContactDbManager.getInstance().getNextDialSpeed(task.getId()).getPhone());
    }
    /** 文字：拨号页加联系人的弹窗里“添加到个人通讯录”；短信详情右上角“重新发送” */
    @Test
    public void dialAddAndSmsResendSayWhatTheyDo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_dial).performClick();
        idle();
        View dial = main.getTabFragment(2).getView();
        ((EditText) dial.findViewById(R.id.dial_edit)).setText("13900000021");
        dial.findViewById(R.id.dial_add).performClick();
        idle();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("添加到个人通讯录", ((TextView) popup.findViewById(R.id.btn_person_constacts)).getText().toString());

        SystemReceiver sms = new SystemReceiver();
        sms.sender = "13900000021";
        sms.title = "您的订单已发货";
        Bundle bundle = new Bundle();
        bundle.putSerializable("SystemReceiver", sms);
        Activity details = Robolectric.buildActivity(SystemSmsDetailsActivity.class,
                new Intent(app, SystemSmsDetailsActivity.class).putExtras(bundle)).setup().get();
        idle();
        assertEquals("重新发送", ((CustomToolbar) details.findViewById(R.id.custom_toolbar_main)).getMainTitleRightText());
    }
    /** 外勤签到：从工具格打开，定位替身给出位置，附上一段录音后签到，服务器收到这次签到 */
    @Test
    public void fieldCheckOutSignsInWithPositionAndVoice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        BDLocation here = new BDLocation();
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setCity("上海市");
        here.setAddrStr("上海市黄浦区人民大道200号");
        LocationClient.setTestLocation(here);

        server.openCrm("10001", System.currentTimeMillis() / 1000 + 86400 * 365); // 外勤签到属于 CRM
        logIn(); // 服务器为该账号启用了外勤签到，工具格显示它
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        int tile = 0;
        while (((LatticeBean) grid.getAdapter().getItem(tile)).getmClass() != CheckingOutActivity.class) tile++;
        shadowOf(app).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(tile), tile, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(CheckingOutActivity.class.getName(), open.getComponent().getClassName());
        Activity checkOut = Robolectric.buildActivity(CheckingOutActivity.class, open).setup().get();
        TextView place = checkOut.findViewById(R.id.tv_checking_location);
        waitFor(() -> place.getText().toString().contains("人民大道"));

        File voice = new File(app.getFilesDir(), "拜访录音.amr");
        java.nio.file.Files.write(voice.toPath(), new byte[]{35, 33, 65, 77, 82, 10});
        EnclosureView enclosure = checkOut.findViewById(R.id.checking_out_enclosure);
        ((ViewGroup) enclosure.getChildAt(0)).getChildAt(1).performClick();
        Intent pick = shadowOf(checkOut).getNextStartedActivityForResult().intent;
        shadowOf(checkOut).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(voice)));
        idle();
        assertEquals(1, enclosure.getEnclosureList().size());

        ((EditText) checkOut.findViewById(R.id.et_checking_reason)).setText("上门回访");
        checkOut.findViewById(R.id.bt_submit_checking_out).performClick();
        waitFor(() -> server.records("30001", "outattend").stream()
                .anyMatch(o -> o.toString().contains("31.2304") && o.toString().contains("上门回访")));
    }

    /** 从附近客户打开外勤签到（带客户的地址和坐标），转屏重建后仍显示该地址 */
    @Test
    public void checkOutOpenedForAClientShowsItsAddressAfterRotation() {
        Bundle bundle = new Bundle();
        bundle.putString("pShare", "1");
        bundle.putString("pShareName", "王五");
        bundle.putString("address", "上海市黄浦区人民大道200号");
        bundle.putDouble("longitude", 121.4737);
        bundle.putDouble("latitude", 31.2304);
        ActivityController<CheckingOutActivity> controller = Robolectric.buildActivity(CheckingOutActivity.class,
                new Intent().setClassName(app, CheckingOutActivity.class.getName()).putExtras(bundle)).setup();
        idle();
        controller.recreate();
        idle();
        TextView place = controller.get().findViewById(R.id.tv_checking_location);
        assertEquals("上海市黄浦区人民大道200号", place.getText().toString());
    }

    /** 企业拨号等待页按拨号时的方式打开（带 paymentTelBean）：显示对方名字和号码 */
    @Test
    public void enterpriseDialPageShowsTheCallee() {
        PaymentTelBean bean = new PaymentTelBean();
        bean.setCalleesName("王五");
        bean.setCallees("13800000003");
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentTelBean", bean);
        Activity dial = Robolectric.buildActivity(SettingEnterpriseDialActivity.class,
                new Intent().setClassName(app, SettingEnterpriseDialActivity.class.getName()).putExtras(bundle)).setup().get();
        idle();
        assertEquals("王五", ((TextView) dial.findViewById(R.id.enterprisedial_name)).getText().toString());
        assertEquals("13800000003", ((TextView) dial.findViewById(R.id.enterprisedial_phone)).getText().toString());
    }
}
