package com.lorveno.project.ui.message.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectFragment;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.message.ui.group.ApplyWithGroupPermissionFragment;
import com.lorveno.project.ui.message.ui.group.CreateGroupFragment;
import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.lorveno.project.ui.tab.MainActivity;
import com.yuntongxun.ecsdk.im.ECGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * 群组：建群并邀请选中的同事；群组列表（自己的群与同事建的可申请的群）；申请加入需要验证的群与自由加入的群
 */
@RunWith(RobolectricTestRunner.class)
public class GroupJobsTest extends IMJobs {

    @Test
    public void createListAndApplyToJoinGroups() {
        String service = otherClientCreatesGroup("客服群", ECGroup.Permission.AUTO_JOIN);
        otherClientCreatesGroup("技术群", ECGroup.Permission.NEED_AUTH);
        otherClientCreatesGroup("私密群", ECGroup.Permission.PRIVATE);
        login();
        colleagues();

        // 建群：只有空格的群名时建群按钮不可用；起名“销售群”，建好后在公司通讯录里勾选李四、王五
        Fragment create = open(CreateGroupFragment.class, null);
        EditText name = create.getView().findViewById(R.id.group_name);
        View button = create.getView().findViewById(R.id.create);
        name.setText("   ");
        assertFalse(button.isEnabled());
        name.setText("销售群");
        ((EditText) create.getView().findViewById(R.id.group_notice)).setText("每周一例会");
        button.performClick();
        Fragment picker = visible(ContactsCompanyMultiselectFragment.class);
        ListView people = picker.getView().findViewById(R.id.participant_list);
        waitFor(() -> people.getAdapter() != null);
        pick(people, "李四");
        pick(people, "王五");
        picker.getView().findViewById(R.id.title_right_layout).performClick();
        waitFor(() -> localGroup("销售群") != null && localGroup("销售群").getCount() == 3);
        DemoGroup sales = localGroup("销售群");
        assertTrue(sales.isJoin());
        assertEquals(ME, sales.getOwner());
        assertEquals("每周一例会", sales.getDeclare());
        // 邀请完成后在主界面进入群的会话
        waitFor(() -> MainActivity.getInstance().getSubFragmentInMainActivity(ChattingFragment.class.getName()) != null);
        assertEquals(sales.getGroupId(), ((ChattingFragment) MainActivity.getInstance()
                .getSubFragmentInMainActivity(ChattingFragment.class.getName())).getRecipients());

        // 群组列表：自己的群与同事建的可申请的群（私有群看不到），同事的群还没加入
        Fragment list = open(GroupListFragment.class, null);
        ListView groups = list.getView().findViewById(R.id.group_list);
        waitFor(() -> groups.getAdapter().getCount() == 3);
        View row = groups.getAdapter().getView(row(groups, "客服群"), null, groups);
        assertEquals("群号：" + service.substring(1), ((TextView) row.findViewById(R.id.group_id)).getText().toString());
        assertTrue(row(groups, "销售群") >= 0 && row(groups, "技术群") >= 0);
        assertNull(localGroup("私密群"));
        assertFalse(localGroup("客服群").isJoin());

        // 申请加入需要验证的群：写上理由，等群主审核
        click(groups, "技术群");
        Fragment apply = visible(ApplyWithGroupPermissionFragment.class);
        TextView applyButton = apply.getView().findViewById(R.id.red_btn);
        assertEquals("申请加入", applyButton.getText().toString());
        ((EditText) apply.getView().findViewById(R.id.content)).setText("我是张三，想一起看技术问题");
        applyButton.performClick();
        waitFor(() -> "申请加入群组技术群成功，请等待管理员审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(localGroup("技术群").isJoin());

        // 申请后退回两页（申请页与列表）；再打开列表，自由加入的群：直接加入，进入群会话
        ListView again = open(GroupListFragment.class, null).getView().findViewById(R.id.group_list);
        waitFor(() -> again.getAdapter().getCount() == 3);
        click(again, "客服群");
        apply = visible(ApplyWithGroupPermissionFragment.class);
        applyButton = apply.getView().findViewById(R.id.red_btn);
        assertEquals("直接加入", applyButton.getText().toString());
        applyButton.performClick();
        waitFor(() -> "加入群组客服群成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(localGroup("客服群").isJoin());
        assertChatOpened(service);
    }
}
