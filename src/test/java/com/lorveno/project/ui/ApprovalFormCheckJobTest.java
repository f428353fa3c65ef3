package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalTplFragment;
import com.lorveno.project.logic.bean.AppRovalTemplate;
import com.lorveno.project.logic.greendao.dao.DBContacts;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.logic.greendao.gen.AppRovalTemplateDao;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 审批表单的检查（一个类一个 JVM：审批同步的静态状态不留给 ApprovalDoorJobTest 的其他测试）；登录与翻页沿用 ApprovalDoorJobTest
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFormCheckJobTest {

    private final ApprovalDoorJobTest door = new ApprovalDoorJobTest();

    @Before
    public void setUp() throws Exception {
        door.setUp();
    }

    @After
    public void tearDown() {
        door.tearDown();
    }

    /** 表单提交一次后再改字段：检查的是改后的内容 */
    @Test
    public void aFieldEditedAfterASubmitIsCheckedAsEdited() {
        door.login("13800000001", "abc12345");
        YHMainActivity home = door.home();
        home.startFragment(new MessageApprovalMainFragment());
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        home.startFragment(new MessageApprovalTplFragment());
        ApprovalDoorJobTest.click(ApprovalDoorJobTest.page(home), "请假");
        View form = ApprovalDoorJobTest.page(home);
        ApprovalDoorJobTest.input(form, "请输入标题").setText("年假三天");
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("事由不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ApprovalDoorJobTest.input(form, "请输入标题").setText("");
        form.findViewById(R.id.approval_add_submit).performClick();
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** 模板带“时长”：整天数 3 按“3天”提交，不是“3.0天” */
    @Test
    public void aWholeNumberOfDaysIsSubmittedAsTyped() {
        ModuleLogin.bindPushService();
        LoginActivity login = ModuleLogin.login(door.server.getAddress());
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> !DBContacts.getInstance().queryContactsForIds("20002", 2).isEmpty()); // 模板的审批人李四
        YHMainActivity home = door.home();
        home.startFragment(new MessageApprovalMainFragment());
        waitFor(() -> !DBOther.getInstance().getAppRovalTemplate(1).isEmpty());
        // 企业给“请假”模板加上必填的“时长”
        AppRovalTemplateDao templates = DaoSessionManager.getInstance().getAppRovalTemplateDao();
        AppRovalTemplate leave = templates.queryBuilder().where(AppRovalTemplateDao.Properties.Id.eq(61)).unique();
        leave.setProcess(leave.getProcess().replace("]", ", {\"name\": \"num\", \"lable\": \"时长\", \"required\": \"1\"}]"));
        templates.update(leave);
        home.startFragment(new MessageApprovalTplFragment());
        ApprovalDoorJobTest.click(ApprovalDoorJobTest.page(home), "请假");
        View form = ApprovalDoorJobTest.page(home);
        ApprovalDoorJobTest.input(form, "请输入标题").setText("年假三天");
        ApprovalDoorJobTest.input(form, "请输入事由").setText("回老家");
        ApprovalDoorJobTest.input(form, "请输入时长").setText("3");
        form.findViewById(R.id.approval_add_submit).performClick();
        ApprovalDoorJobTest.click(ApprovalDoorJobTest.page(home), "提交");
        waitFor(() -> door.server.records("30001", "apply").size() == 1);
        assertEquals("3天", door.server.records("30001", "apply").get(0).get("num").getAsString());
    }
}
