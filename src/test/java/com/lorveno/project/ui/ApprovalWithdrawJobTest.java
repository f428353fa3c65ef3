package com.lorveno.project.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static com.lorveno.project.ui.ApprovalDoorJobTest.click;
import static com.lorveno.project.ui.ApprovalDoorJobTest.openApply;
import static com.lorveno.project.ui.ApprovalDoorJobTest.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 撤销与审批（一个类一个 JVM：ApprovalDoorJobTest 先前测试存下的申请与这里服务器新编的同号，同步前会被点开）；登录与翻页沿用 ApprovalDoorJobTest
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalWithdrawJobTest {

    private final ApprovalDoorJobTest door = new ApprovalDoorJobTest();

    @Before
    public void setUp() throws Exception {
        door.setUp();
    }

    @After
    public void tearDown() {
        door.tearDown();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void theApplicantWithdrawsOneApplyAndTheApproverPassesOneAndRejectsOne() throws Exception {
        // 张三在另一台设备上提交三份申请，审批人为李四
        door.login("13800000001", "abc12345");
        for (String title : new String[]{"年假三天", "采购电脑", "报销机票"}) {
            JsonObject info = new JsonObject();
            info.addProperty("title", title);
            info.addProperty("content", "工作需要");
            info.addProperty("options1", "20002");
            info.addProperty("mold", "请假");
            info.addProperty("tid", "61");
            info.addProperty("msg", "[{\"name\":\"title\",\"lable\":\"标题\",\"required\":\"1\",\"msg\":\"" + title + "\"}]");
            SyncedPagesJobTest.upload(door.server, "submitApply", new JsonPrimitive(info.toString()));
        }
        // 我的申请：审批中的申请由发起人撤销
        YHMainActivity mine = door.home();
        openApply(mine, 0, "年假三天");
        click(page(mine), "撤销");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnview_submit).performClick();
        waitFor(() -> "4".equals(door.server.records("30001", "apply").get(0).get("status").getAsString()));

        door.login("13800000002", "xyz98765");
        YHMainActivity home = door.home();
        openApply(home, 1, "采购电脑");
        click(page(home), "同意");
        page(home).findViewById(R.id.approval_reject_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        openApply(home, 1, "报销机票");
        click(page(home), "驳回");
        page(home).findViewById(R.id.approval_reject_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 两次审批各自提交，服务器处理的先后不定：等两份都已处理
        waitFor(() -> "3".equals(door.server.records("30001", "apply").get(2).get("status").getAsString())
                && "2".equals(door.server.records("30001", "apply").get(1).get("status").getAsString()));
        assertEquals("同意", door.server.records("30001", "apply").get(1).get("approver1").getAsString());
        assertEquals("不同意", door.server.records("30001", "apply").get(2).get("approver1").getAsString());
    }
}
