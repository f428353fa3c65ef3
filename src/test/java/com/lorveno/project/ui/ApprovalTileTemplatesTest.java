package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.belvavio.apps.ModuleLogin;
import com.google.gson.JsonParser;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.ui.approval.AppRovalMainActivity;
import com.lorveno.project.ui.approval.tpl.AppRovalChoiceTplActivity;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.CompanyServer;

/**
 * 从主界面工具格的“审批”进入：审批页请求的同步经主界面绑定的推送服务取回审批模板，“+”的选择模板页列出它们
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTileTemplatesTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        // 系统为主界面绑定的推送服务
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SocketService.class), service.onBind(null));
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theApprovalTileBringsTheTemplatesToThePicker() throws Exception {
        // 企业为账号启用审批（功能 4）
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"办公\",\"title\":\"审批\",\"url\":\"\",\"native_num\":\"4\",\"sum\":\"0\"}]"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.getTabFragment(1).getView().findViewById(R.id.lattice_grid);
        waitFor(() -> grid.getAdapter() != null && findText(grid, "审批") != null);
        int tile = 0;
        while (((LatticeBean) grid.getAdapter().getItem(tile)).getPosition() != 4) tile++;
        shadowOf(main).clearNextStartedActivities();
        grid.performItemClick(grid.getChildAt(tile), tile, tile);
        Activity approvals = next(main);
        assertEquals(AppRovalMainActivity.class, approvals.getClass());
        // 审批页请求的同步把模板存入本地；“+”打开选择模板页
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        ((AppRovalMainActivity) approvals).getSupportFragmentManager().findFragmentById(R.id.body_fragment).getView()
                .findViewById(R.id.custom_toolbar_right_text).performClick();
        Activity picker = next(approvals);
        assertEquals(AppRovalChoiceTplActivity.class, picker.getClass());
        assertNotNull(findText(picker.getWindow().getDecorView(), "请假"));
        assertNotNull(findText(picker.getWindow().getDecorView(), "报销"));
    }
}
