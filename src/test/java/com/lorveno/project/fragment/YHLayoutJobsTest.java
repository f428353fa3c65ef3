package com.lorveno.project.fragment;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.belvavio.apps.ModuleLogin;
import com.calvafen.frame.arch.RUIFragment;
import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.fragment.assistant.AssistantMainActivity;
import com.lorveno.project.fragment.assistant.AssistantMainFragment;
import com.lorveno.project.fragment.assistant.other.AssistantAddFragment;
import com.lorveno.project.fragment.calendar.CalendarAddFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanDetailsFragment;
import com.lorveno.project.fragment.setting.SettingFeedBackAddFragment;
import com.lorveno.project.fragment.util.FragmentJumpUtil;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.logic.greendao.gen.CalendarLabelBeanDao;
import com.lorveno.project.logic.greendao.gen.DialSpeedDao;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.view.YHEditInfoView;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import server.CompanyServer;

/**
 * YH 页面里带图片格的页（日历新增、计划详情、意见反馈）与电话助手：页面能打开，并完成各自的操作
 */
@RunWith(RobolectricTestRunner.class)
public class YHLayoutJobsTest {

    private CompanyServer server;
    private Application app;
    private YHMainActivity home;

    @Before
    public void setUp() throws Exception {
        TestPages.resetLoadingDialog();
        server = ModuleLogin.startServer(Manifest.permission.WRITE_CALENDAR);
        app = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
        home = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RUIFragment current() {
        return (RUIFragment) home.getCurrentFragment();
    }

    /** 日历新增：记事（7）与计划（6）填标题后提交，存入本地日历并回到上一页；计划的详情页显示它 */
    @Test
    public void calendarAddSavesAnItemAndAPlanWithDetails() {
        String[] titles = {"拜访张三", "季度计划"};
        int[] types = {7, 6};
        for (int i = 0; i < 2; i++) {
            RUIFragment from = current();
            FragmentJumpUtil.jumpCalendarAddFragment(from, types[i]);
            idle();
            CalendarAddFragment add = (CalendarAddFragment) current();
            ((YHEditInfoView) add.getView().findViewById(R.id.calendar_add_title)).setContent(titles[i]);
            add.getView().findViewById(R.id.calendar_add_submit).performClick();
            idle();
            CalendarLabelBean saved = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                    .where(CalendarLabelBeanDao.Properties.Title.eq(titles[i])).unique();
            assertNotNull(titles[i], saved);
            assertEquals(types[i] == 7 ? 2 : 1, saved.getTask_tag());
            assertEquals(from, current());
            if (types[i] == 6) {
                // 计划详情按 SysId 打开刚加的计划
                Bundle bundle = new Bundle();
                bundle.putString("SysId", saved.getSysID());
                CalendarPlanDetailsFragment details = new CalendarPlanDetailsFragment();
                details.setArguments(bundle);
                from.startFragment(details);
                idle();
                assertEquals(details, current());
                assertEquals(titles[i], ((YHEditInfoView) details.getView().findViewById(R.id.calendar_plan_details_title)).getContent());
            }
        }
    }
    /** 日历新增：计划里选了“电话”后改为记事，存下的是记事显示的“普通记事”类型 */
    @Test
    public void calendarAddSwitchedToANoteSavesTheNoteType() {
        RUIFragment from = current();
        FragmentJumpUtil.jumpCalendarAddFragment(from, 6);
        idle();
        CalendarAddFragment add = (CalendarAddFragment) current();
        ((YHEditInfoView) add.getView().findViewById(R.id.calendar_add_title)).setContent("回访李四");
        pickFromSheet(add.getView().findViewById(R.id.calendar_add_type_plan), "电话");
        pickFromSheet(add.getView().findViewById(R.id.calendar_add_type), "记事");
        assertEquals("普通记事", ((YHEditInfoView) add.getView().findViewById(R.id.calendar_add_type_plan)).getContent());
        add.getView().findViewById(R.id.calendar_add_submit).performClick();
        idle();
        CalendarLabelBean saved = DaoSessionManager.getInstance().getCalendarLabelBeanDao().queryBuilder()
                .where(CalendarLabelBeanDao.Properties.Title.eq("回访李四")).unique();
        assertEquals(2, saved.getTask_tag());
        assertEquals(1, saved.getType());
    }

    private static void pickFromSheet(View row, String item) {
        row.performClick();
        idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).performClick();
        idle();
    }

    /** 意见反馈：描述提交到服务器，成功后回到上一页 */
    @Test
    public void feedbackIsSubmittedToTheServer() {
        RUIFragment from = current();
        from.startFragment(new SettingFeedBackAddFragment());
        idle();
        SettingFeedBackAddFragment add = (SettingFeedBackAddFragment) current();
        EditText describe = add.getView().findViewById(R.id.setting_feedback_add_describe);
        String text = "拨号页添加联系人后列表没有刷新，需要退出重进才能看到";
        describe.setText(text);
        add.getView().findViewById(R.id.setting_feedback_add_submit).performClick();
        waitFor(() -> current() == from);
        assertTrue(server.records("30001", "feedback").stream().anyMatch(f -> text.equals(f.get("content").getAsString())));
    }

    /** 电话助手：空号码不保存；粘贴的号码进入列表，开始后拨打第一个号码 */
    @Test
    public void powerDialerLoadsTypedNumbersAndDials() throws InterruptedException {
        AssistantMainActivity activity = Robolectric.buildActivity(AssistantMainActivity.class).setup().get();
        idle();
        AssistantMainFragment main = (AssistantMainFragment) activity.getCurrentFragment();
        main.startFragmentForResult(new AssistantAddFragment(), 15);
        idle();
        AssistantAddFragment add = (AssistantAddFragment) activity.getCurrentFragment();
        findText(add.getView(), app.getString(R.string.save)).performClick();
        idle();
        assertEquals("请输入号码", ShadowToast.getTextOfLatestToast());
        Thread.sleep(2100); // 标题栏按钮 2 秒内只响应一次
        ((EditText) add.getView().findViewById(R.id.dialspeed_add_edit)).setText("13900000001 13900000002");
        findText(add.getView(), app.getString(R.string.save)).performClick();
        waitFor(() -> main.getDataSize() == 2);
        assertEquals(main, activity.getCurrentFragment());

        // 拨打列表的第一行
        RecyclerView list = ((PullRefreshRecyclerView) main.getView().findViewById(R.id.dialspeed_list)).getRecyclerView();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(app).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_dialspeed_dial).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals("tel:13900000001", call.getDataString());

        // 按拨号状态筛选：未接通的没有，全部有两个
        filterBy(main, app.getString(R.string.dialspeed_state_missed));
        waitFor(() -> main.getDataSize() == 0);
        filterBy(main, app.getString(R.string.all));
        waitFor(() -> main.getDataSize() == 2);
    }

    /** 电话助手自动拨号：开始拨号后按列表顺序拨出号码，拨出的记为已拨；通话后回到本页接着拨下一个 */
    @Test
    public void powerDialerAutoDialsTheListInTurn() throws InterruptedException {
        ActivityController<AssistantMainActivity> controller = Robolectric.buildActivity(AssistantMainActivity.class).setup();
        idle();
        AssistantMainFragment main = (AssistantMainFragment) controller.get().getCurrentFragment();
        main.startFragmentForResult(new AssistantAddFragment(), 15);
        idle();
        AssistantAddFragment add = (AssistantAddFragment) controller.get().getCurrentFragment();
        ((EditText) add.getView().findViewById(R.id.dialspeed_add_edit)).setText("13900000001 13900000002");
        findText(add.getView(), app.getString(R.string.save)).performClick();
        waitFor(() -> main.getDataSize() == 2);

        shadowOf(app).clearNextStartedActivities();
        main.getView().findViewById(R.id.dialspeed_open).performClick();
        for (String phone : new String[]{"13900000001", "13900000002"}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppSettings.getInstance(app).getDialSpeedInterval()));
            assertEquals("tel:" + phone, shadowOf(app).getNextStartedActivity().getDataString());
            assertEquals(1, DaoSessionManager.getInstance().getDialSpeedDao().queryBuilder()
                    .where(DialSpeedDao.Properties.Phone.eq(phone)).unique().getDial());
            controller.pause();
            Thread.sleep(1100); // 通话中；自动拨号 1 秒内不重拨
            controller.resume();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppSettings.getInstance(app).getDialSpeedInterval()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** 页面的后台取数没有结果（返回 null）时，页面仍收到完成回调，加载框得以收起 */
    @Test
    public void backgroundLoadWithoutResultStillCompletes() {
        boolean[] completed = {false};
        ((BaseFragment) current()).new CreateObservable<String>(new BaseFragment.ObserveCallback<String>() {
            @Override
            public String callNext() {
                return null;
            }

            @Override
            public void onNext(String result) {
            }

            @Override
            public void onComplete() {
                completed[0] = true;
            }
        });
        waitFor(() -> completed[0]);
    }

    /** 电话助手导入的文本文件：中文落在 1 KB 分段处也原样读出 */
    @Test
    public void powerDialerTextFileKeepsChineseAcrossChunks() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 100; i++) text.append("张三李四王五\n");
        File file = new File(app.getFilesDir(), "号码.txt");
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(text.toString(), FileAccessor.readFileSdcardFile(file.getPath()));
    }

    private void filterBy(AssistantMainFragment main, String state) {
        main.getView().findViewById(R.id.dialspeed_dialed_filter).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((View) findText(dialog.getWindow().getDecorView(), state).getParent()).performClick();
        findText(dialog.getWindow().getDecorView(), app.getString(R.string.ok)).performClick();
        idle();
        assertEquals(state, ((TextView) main.getView().findViewById(R.id.dialspeed_dialed_filter)).getText().toString());
    }
}
