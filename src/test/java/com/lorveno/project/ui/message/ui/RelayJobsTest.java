package com.lorveno.project.ui.message.ui;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.ui.Target.ContactsCompanyRadioFragment;
import com.lorveno.project.ui.message.common.utils.ECPreferenceSettings;
import com.lorveno.project.ui.message.common.utils.ECPreferences;
import com.lorveno.project.ui.message.ui.chatting.relay.RelayChooseGroupFragment;
import com.lorveno.project.ui.message.ui.chatting.relay.RelaySelectContactFragment;
import com.lorveno.project.ui.message.ui.settings.SettingsFragment;
import com.lorveno.project.widgets.basic.SettingItem;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;
import com.yuntongxun.ecsdk.im.ECTextMessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * 转发消息给同事与群（不在其中的群拒收）；IM 设置的新消息提示音、振动开关
 */
@RunWith(RobolectricTestRunner.class)
public class RelayJobsTest extends IMJobs {

    /** 打开转发页，转发的消息为 text */
    private Fragment relay(String text) {
        ECMessage message = ECMessage.createECMessage(ECMessage.Type.TXT);
        message.setBody(new ECTextMessageBody(text));
        Bundle args = new Bundle();
        args.putParcelable("ecMessage", message);
        return open(RelaySelectContactFragment.class, args);
    }

    /** 在转发页选群 name 并发送 */
    private void relayToGroup(String text, String name) {
        relay(text).getView().findViewById(R.id.select_group).performClick();
        ListView groups = visible(RelayChooseGroupFragment.class).getView().findViewById(R.id.search_list);
        waitFor(() -> row(groups, "销售群") >= 0 && row(groups, "客服群") >= 0);
        click(groups, name);
        send();
    }

    @Test
    public void forwardToColleagueAndGroupThenChangeSettings() {
        String sales = otherClientCreatesGroup("销售群", ECGroup.Permission.AUTO_JOIN, ME);
        String service = otherClientCreatesGroup("客服群", ECGroup.Permission.AUTO_JOIN);
        login();
        colleagues();

        // 转发给同事：从公司通讯录选李四，确认发送后进入与他的会话
        relay("明天九点开会").getView().findViewById(R.id.select_contact).performClick();
        Fragment picker = visible(ContactsCompanyRadioFragment.class);
        ListView people = picker.getView().findViewById(R.id.participant_list);
        waitFor(() -> people.getAdapter() != null);
        pick(people, "李四");
        picker.getView().findViewById(R.id.title_right_layout).performClick();
        send();
        waitFor(() -> sent(LISI).equals(Collections.singletonList("明天九点开会/SUCCESS")));
        assertChatOpened(LISI);

        // 转发给群：自己所在的销售群收下；还没加入的客服群拒收
        waitFor(() -> localGroup("销售群") != null && localGroup("销售群").isJoin());
        relayToGroup("周报请今天交", "销售群");
        waitFor(() -> sent(sales).equals(Collections.singletonList("周报请今天交/SUCCESS")));
        assertChatOpened(sales);
        relayToGroup("周报请今天交", "客服群");
        waitFor(() -> sent(service).equals(Arrays.asList("周报请今天交/FAILED")));

        // IM 设置：提示音、振动默认开；关掉提示音后保存，再打开设置页仍是关的
        Fragment settings = open(SettingsFragment.class, null);
        SettingItem sound = settings.getView().findViewById(R.id.settings_new_msg_sound);
        assertTrue(sound.getChecked());
        assertTrue(((SettingItem) settings.getView().findViewById(R.id.settings_new_msg_shake)).getChecked());
        assertEquals("张三", ((TextView) settings.getView().findViewById(R.id.contact_nameTv)).getText().toString());
        sound.setChecked(false);
        assertFalse(ECPreferences.getSharedPreferences().getBoolean(ECPreferenceSettings.SETTINGS_NEW_MSG_SOUND.getId(), true));
        Fragment again = open(SettingsFragment.class, null);
        assertFalse(((SettingItem) again.getView().findViewById(R.id.settings_new_msg_sound)).getChecked());
    }
}
