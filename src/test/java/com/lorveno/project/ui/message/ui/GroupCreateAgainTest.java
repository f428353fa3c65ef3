package com.lorveno.project.ui.message.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;

import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.lorveno.project.R;
import com.lorveno.project.ui.Target.ContactsCompanyMultiselectFragment;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.message.ui.group.CreateGroupFragment;
import com.lorveno.project.ui.tab.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 接连建两个群并各邀请一位同事：第二个群的邀请完成后进入它的会话（已关闭的第一个建群页不再收到邀请结果）
 */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateAgainTest extends IMJobs {

    /** 建群 name，在公司通讯录里勾选 colleague */
    private void createGroup(String name, String colleague) {
        Fragment create = open(CreateGroupFragment.class, null);
        ((EditText) create.getView().findViewById(R.id.group_name)).setText(name);
        create.getView().findViewById(R.id.create).performClick();
        Fragment picker = visible(ContactsCompanyMultiselectFragment.class);
        ListView people = picker.getView().findViewById(R.id.participant_list);
        waitFor(() -> people.getAdapter() != null);
        pick(people, colleague);
        picker.getView().findViewById(R.id.title_right_layout).performClick();
        waitFor(() -> localGroup(name) != null && localGroup(name).getCount() == 2);
    }

    @Test
    public void createTwoGroupsInARow() {
        login();
        colleagues();
        // 建群页开在群组列表之上，建好后退回列表
        open(GroupListFragment.class, null);

        createGroup("销售群", "李四");
        createGroup("客服群", "王五");
        String service = localGroup("客服群").getGroupId();
        waitFor(() -> MainActivity.getInstance().getSubFragmentInMainActivity(ChattingFragment.class.getName()) != null
                && service.equals(((ChattingFragment) MainActivity.getInstance()
                .getSubFragmentInMainActivity(ChattingFragment.class.getName())).getRecipients()));
    }
}
