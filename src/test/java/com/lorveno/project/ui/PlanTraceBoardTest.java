package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.fragment.home.BusinessReportFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.ui.plan.details.PlanDetailsActivity;
import com.lorveno.project.ui.plan.main.PlanMainActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.ui.trace.personal.TracePersonalActivity;
import com.lorveno.project.utils.LoadingDialogManager;
import com.lorveno.project.widgets.PullRefreshView.PullRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import server.CompanyServer;

/**
 * 计划详情与对计划的操作、一个人某天的轨迹、YH 首页的工作台：从登录页登录后，按程序自己的入口打开
 */
@RunWith(RobolectricTestRunner.class)
public class PlanTraceBoardTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        Field instance = LoadingDialogManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = ModuleLogin.startServer(Manifest.permission.WRITE_CALENDAR);
        app = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        GlobalConstants.isTest = false;
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** from 启动的下一个界面，返回它的页面 fragment */
    @SuppressWarnings("unchecked")
    private static Fragment next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        FragmentActivity screen = (FragmentActivity) Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
    }

    @Test
    public void planDetailsCompletesAndReopensAPlan() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("p1");
        plan.setPrimaryId("10001");
        plan.setTask_tag(1);
        plan.setType(2); // 拨打电话，未关联客户
        plan.setTitle("回访王五");
        plan.setBegin_time(now);
        plan.setStop_time(now + 60);
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(plan);

        // 工具格“计划”（服务器为该账号启用）打开计划页，今天一组里的计划打开详情
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        int tile = 0;
        while (((LatticeBean) grid.getAdapter().getItem(tile)).getmClass() != PlanMainActivity.class) tile++;
        grid.performItemClick(grid.getChildAt(tile), tile, 0);
        Fragment planMain = next(main);
        ExpandableListView groups = planMain.getView().findViewById(R.id.plan_main_expandable);
        waitFor(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        groups.expandGroup(0);
        groups.performItemClick(null, 1, 0);
        Fragment details = next(planMain.getActivity());
        assertTrue(details.getActivity() instanceof PlanDetailsActivity);

        // 没有客户电话：不显示“拨打电话”，只能取消或完成
        View implement = details.getView().findViewById(R.id.plan_details_implement);
        assertEquals(View.GONE, implement.getVisibility());
        details.getView().findViewById(R.id.plan_details_complete).performClick();
        idle();
        assertEquals(1, CalendarLabelManager.getInstance().getLabelById("p1").getComplete());
        assertEquals("标记未完成", ((TextView) implement).getText().toString());
        assertEquals(View.GONE, details.getView().findViewById(R.id.plan_details_cancel).getVisibility());

        implement.performClick();
        idle();
        assertEquals(0, CalendarLabelManager.getInstance().getLabelById("p1").getComplete());
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.plan_details_complete).getVisibility());
        // 主界面的标签页数随测试开关变：关掉它，免得下一个测试打开开关后它的 ViewPager 再排版
        controller.pause().stop().destroy();
    }

    /** 从已完成计划切到已取消计划，没有已取消的：列表空了，显示空页，不留已完成的那一行 */
    @Test
    public void switchingToCancelledPlansWithNoneShowsTheEmptyList() {
        long now = System.currentTimeMillis() / 1000;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("p3");
        plan.setPrimaryId("10001");
        plan.setTask_tag(1);
        plan.setType(2);
        plan.setTitle("回访赵六");
        plan.setBegin_time(now);
        plan.setStop_time(now + 60);
        plan.setComplete(1);
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(plan);

        FragmentActivity planMain = Robolectric.buildActivity(PlanMainActivity.class).setup().get();
        idle();
        PullRefreshRecyclerView rows = planMain.findViewById(R.id.plan_main_list);
        findText(planMain.getWindow().getDecorView(), "未完成计划").performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pubilc_list)).performItemClick(null, 0, 0); // 已完成计划
        waitFor(() -> rows.getRecyclerView().getAdapter().getItemCount() == 1);

        findText(planMain.getWindow().getDecorView(), "已完成计划").performClick();
        ((ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.pubilc_list)).performItemClick(null, 1, 0); // 已取消计划
        waitFor(() -> rows.getRecyclerView().getAdapter().getItemCount() == 0);
        assertNull(rows.getRecyclerView().getParent());
    }

    @Test
    public void onePersonsTraceForADay() {
        // 离线人员列表一行打开的轨迹页：这个人、这一天
        long day = System.currentTimeMillis();
        Bundle bundle = new Bundle();
        bundle.putString("PostID", "20002");
        bundle.putLong("Time", day);
        FragmentActivity screen = Robolectric.buildActivity(TracePersonalActivity.class,
                new Intent(app, TracePersonalActivity.class).putExtras(bundle)).setup().get();
        idle();
        Fragment trace = screen.getSupportFragmentManager().findFragmentById(R.id.body_fragment);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(day)),
                ((TextView) trace.getView().findViewById(R.id.trace_personal_time)).getText().toString());
        View summary = trace.getView().findViewById(R.id.trace_personal_mileage_layout);
        waitFor(() -> summary.getVisibility() == View.VISIBLE);

        // 右上角从地图换到列表
        screen.findViewById(R.id.custom_toolbar_right_text).performClick();
        assertEquals(View.GONE, trace.getView().findViewById(R.id.trace_personal_map).getVisibility());
        assertEquals(View.VISIBLE, trace.getView().findViewById(R.id.trace_personal_list_layout).getVisibility());
    }

    @Test
    public void businessBoardListsTodaysPlanAndOpensThePlanPage() {
        long now = System.currentTimeMillis() / 1000;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("p2");
        plan.setPrimaryId("10001");
        plan.setTask_tag(1);
        plan.setType(1);
        plan.setTitle("拜访赵六");
        plan.setBegin_time(now);
        plan.setStop_time(now + 60);
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(plan);

        // YH 首页的工作台：五张卡片，“待办”一张列出今天的计划，点它打开计划页
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        BusinessReportFragment board = null;
        for (Fragment f : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof BusinessReportFragment) board = (BusinessReportFragment) f;
        }
        View boardView = board.getView();
        assertEquals(5, ((ViewGroup) boardView.findViewById(R.id.business_report_main)).getChildCount());
        waitFor(() -> findText(boardView, "拜访赵六") != null);
        View row = findText(boardView, "拜访赵六");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idle();
        assertTrue(activity.getCurrentFragment() instanceof CalendarPlanMainFragment);
    }

    @Test
    public void mainProgramsBusinessTabListsAPlanAddedFromIt() throws Exception {
        // 测试开关（源码中的开关，程序不写它）打开新版页面：主界面有“商务”一页，从它开始
        GlobalConstants.isTest = true;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_business).getVisibility());
        View board = main.getTabFragment(2).getView();

        // “待办”一张的添加打开新建计划页，写上标题保存
        board.findViewById(R.id.business_report_plan_add).performClick();
        controller.pause().stop();
        Fragment add = next(main);
        ((EditText) add.getView().findViewById(R.id.et_add_record_title)).setText("拜访孙七");
        add.getActivity().findViewById(R.id.custom_toolbar_right_text).performClick();
        waitFor(() -> add.getActivity().isFinishing());

        // 回到主界面，系统告诉它的窗口又可见（Robolectric 不发这个），商务页的计划列出它
        controller.restart().start().resume();
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        waitFor(() -> findText(board, "拜访孙七") != null);
        controller.pause().stop().destroy();
    }

}
