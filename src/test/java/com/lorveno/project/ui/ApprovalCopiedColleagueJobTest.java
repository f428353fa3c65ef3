package com.lorveno.project.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 抄送人看审批详情（一个类一个 JVM：两次登录的同步不留给 ApprovalDoorJobTest 的其他测试）；登录与翻页沿用 ApprovalDoorJobTest
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalCopiedColleagueJobTest {

    private final ApprovalDoorJobTest door = new ApprovalDoorJobTest();

    @Before
    public void setUp() throws Exception {
        door.setUp();
    }

    @After
    public void tearDown() {
        door.tearDown();
    }

    /** 李四只是抄送人，审批人的编号 120002 含有他的编号：详情页不给他同意、驳回 */
    @Test
    public void aCopiedColleagueWhoseIdIsPartOfTheApproversIdCannotApprove() throws Exception {
        door.login("13800000001", "abc12345");
        JsonObject info = new JsonObject();
        info.addProperty("title", "采购电脑");
        info.addProperty("content", "工作需要");
        info.addProperty("options1", "120002");
        info.addProperty("tellid", "20002");
        info.addProperty("mold", "请假");
        info.addProperty("tid", "61");
        info.addProperty("msg", "[{\"name\":\"title\",\"lable\":\"标题\",\"required\":\"1\",\"msg\":\"采购电脑\"}]");
        SyncedPagesJobTest.upload(door.server, "submitApply", new JsonPrimitive(info.toString()));

        door.login("13800000002", "xyz98765");
        YHMainActivity home = door.home();
        ApprovalDoorJobTest.openApply(home, 2, "采购电脑");
        assertEquals(View.GONE, ApprovalDoorJobTest.page(home).findViewById(R.id.approval_details_sub_layout).getVisibility());
    }
}
