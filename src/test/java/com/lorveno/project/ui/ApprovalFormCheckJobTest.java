package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.fragment.message.approval.MessageApprovalMainFragment;
import com.lorveno.project.fragment.message.approval.MessageApprovalTplFragment;
import com.lorveno.project.logic.greendao.dao.DBOther;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
}
