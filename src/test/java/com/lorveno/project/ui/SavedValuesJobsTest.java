package com.lorveno.project.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.belvavio.apps.UiWaitKt;
import com.belvavio.apps.user.ui.improt.ClientFileImportActivity;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.fragment.setting.SettingMainFragment;
import com.lorveno.project.fragment.setting.SettingSubsrciptionFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.ui.calendars.calendarmain.CalenderMainActivity;
import com.lorveno.project.ui.systemmsg.detail.SystemSmsDetailsActivity;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;
import java.util.List;

import server.CompanyServer;

/**
 * 录入的值到达读取它的地方：Excel 导入认得宿主的登录、拨号限制保存后生效、新日程出现在打开着的日历上、短信详情的重发按钮发出短信
 */
@RunWith(RobolectricTestRunner.class)
public class SavedValuesJobsTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer(Manifest.permission.WRITE_CALENDAR, Manifest.permission.SEND_SMS);
        app = RuntimeEnvironment.getApplication();
        server.openCrm("10001", 1893456000L); // 已开通 CRM：设置页列出拨号上限
        // 用户在登录页以密码登录
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void excelImportKnowsTheHostLogin() {
        Activity page = Robolectric.buildActivity(ClientFileImportActivity.class,
                new Intent(app, ClientFileImportActivity.class).setAction("com.belvavio.apps.user.ui.mime.client.import")).setup().get();
        idle();
        // 没有表格文件：报“未读取到文件”，而不是要求登录
        assertNull(UiWaitKt.findText(page.getWindow().getDecorView(), "未登录"));
        assertNotNull(UiWaitKt.findText(page.getWindow().getDecorView(), "未读取到文件"));
    }

    @Test
    public void savedDialLimitsAreTheOnesTheDialCheckReads() {
        YHMainActivity yh = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        ((BaseFragment) yh.getCurrentFragment()).startFragment(new SettingMainFragment());
        idle();
        yh.getCurrentFragment().getView().findViewById(R.id.setting_subscription).performClick();
        idle();
        SettingSubsrciptionFragment limits = (SettingSubsrciptionFragment) yh.getCurrentFragment();
        List<EditText> edits = new ArrayList<>();
        collectEdits(limits.getView(), edits);
        String[] values = {"2", "5", "20", "30"}; // 半小时、一小时、一天、间隔秒数
        for (int i = 0; i < values.length; i++) edits.get(i).setText(values[i]);
        yh.findViewById(R.id.title_right).performClick();
        idle();

        AppSettings settings = AppSettings.getInstance(app);
        assertEquals(2, settings.getCallLimitHalfHour());
        assertEquals(5, settings.getCallLimitHour());
        assertEquals(20, settings.getCallLimitDay());
    }

    private static void collectEdits(android.view.View view, List<EditText> into) {
        if (view instanceof EditText) into.add((EditText) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collectEdits(((android.view.ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void addedScheduleShowsOnTheOpenCalendar() {
        ActivityController<CalenderMainActivity> screen = Robolectric.buildActivity(CalenderMainActivity.class).setup();
        FragmentActivity calendar = screen.get();
        idle();
        android.support.v7.widget.RecyclerView list = calendar.findViewById(R.id.calender_main_list);
        int before = list.getAdapter().getItemCount();
        calendar.findViewById(R.id.custom_toolbar_right_text).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        screen.pause().stop();
        FragmentActivity add = (FragmentActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        ((EditText) add.findViewById(R.id.et_add_record_title)).setText("拜访赵六");
        // 时间选择器选了今天此刻
        ((TextView) add.findViewById(R.id.alert_time_begin)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        add.findViewById(R.id.custom_toolbar_right_text).performClick();
        UiWaitKt.waitFor(add::isFinishing);
        // 回到仍打开着的日历
        screen.restart().start().resume();
        UiWaitKt.waitFor(() -> list.getAdapter().getItemCount() == before + 1);
    }

    /** 新建日程：打开联系人选择，不选人点“完成”回到日程页，日程照常保存 */
    @Test
    public void contactPickerClosedWithDoneReturnsToTheNewSchedule() {
        Activity calendar = Robolectric.buildActivity(CalenderMainActivity.class).setup().get();
        idle();
        calendar.findViewById(R.id.custom_toolbar_right_text).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        FragmentActivity add = (FragmentActivity) Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        add.findViewById(R.id.Layout_add_record_contactor).performClick();
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(activityClass(pick), pick).setup().get();
        idle();
        UiWaitKt.findText(picker.getWindow().getDecorView(), app.getString(R.string.done)).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle();
        ((EditText) add.findViewById(R.id.et_add_record_title)).setText("拜访赵六");
        ((TextView) add.findViewById(R.id.alert_time_begin)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        add.findViewById(R.id.custom_toolbar_right_text).performClick();
        UiWaitKt.waitFor(add::isFinishing);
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
    public void smsDetailsResendButtonSendsTheMessage() {
        // 用户在“我的设置”里关掉自动发送短信：重发打开短信编辑
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_calendar).performClick();
        idle();
        shadowOf(main).clearNextStartedActivities();
        main.getTabFragment(3).getView().findViewById(R.id.center_setting).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(activityClass(next), next).setup().get();
        idle();
        android.view.View row = UiWaitKt.findText(settings.getWindow().getDecorView(), app.getString(R.string.auto_send_sms));
        while (!(row instanceof RUICommonListItemView)) row = (android.view.View) row.getParent();
        ((RUICommonListItemView) row).getSwitch().setChecked(false);
        SystemReceiver sms = new SystemReceiver();
        sms.sender = "13900000001";
        sms.title = "您好，您的订单已发货";
        sms.content = "王五";
        Intent open = new Intent(app, SystemSmsDetailsActivity.class).putExtra("SystemReceiver", sms);
        FragmentActivity details = Robolectric.buildActivity(SystemSmsDetailsActivity.class, open).setup().get();
        idle();
        details.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        Intent compose = shadowOf(details).getNextStartedActivity();
        assertEquals("smsto:13900000001", compose.getDataString());
        assertEquals("您好，您的订单已发货", compose.getStringExtra("sms_body"));
    }
}
