package com.lorveno.project.ui.contacts;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.idst.nls.NlsClient;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.widgets.basic.GlobalEditInfo;
import com.lorveno.project.widgets.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 联系人的添加与编辑、名片上的操作，语音助手：都从登录页进入主界面后按程序自己的入口打开
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends ContactsJobs {

    @Test
    public void addClientAndPersonalContactsEditAndUseTheCard() {
        MainActivity main = loginWithPushService();
        UserInfoBean client = addClientFromTheDialTab(main);

        // 名片：详情页与记录页
        FragmentActivity card = openCard(main);
        assertEquals("王五", ((TextView) card.findViewById(R.id.userinfo_head_username)).getText().toString());
        assertEquals("北京市海淀区", ((GlobalEditInfo) card.findViewById(R.id.userinfo_details_address)).getText());
        assertNotNull(card.findViewById(R.id.tv_item_contacts_client_record_float_select));

        // 名片的编辑：改名后存入本地，数据更新闹钟把改动提交到服务器
        card.findViewById(R.id.title_right_action).performClick();
        FragmentActivity edit = next(card);
        type(edit, R.id.userinfo_edit_username, "王五一");
        edit.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        assertEquals("王五一", ContactDbManager.getInstance().queryUserById(client.getId(), 1).getUserName());
        fireUpdateAlarm();
        waitFor(() -> server.records("30001", "customer").get(3).toString().contains("王五一"));

        // 名片上的标签：选推送服务同步下来的客户标签“老客户”，存入本地，提交后服务器上的客户带上它
        pickLabel(card, R.id.userinfo_details_tags_layout);
        assertEquals("21", ContactDbManager.getInstance().queryUserById(client.getId(), 1).supreiorID);
        fireUpdateAlarm();
        waitFor(() -> server.records("30001", "customer").get(3).get("cid").getAsString().equals("21"));

        // 名片上的共享：勾选同事李四，存入本地，数据更新闹钟把它提交到服务器
        card.findViewById(R.id.userinfo_details_share).performClick();
        pickColleague(card, R.id.cs_mycompany_listview, "李四");
        assertEquals("20002", ContactDbManager.getInstance().queryUserById(client.getId(), 1).postID);
        fireUpdateAlarm();
        waitFor(() -> server.records("30001", "customer").get(3).get("pshare").getAsString().equals("20002"));

        // 名片的“更多”：把客户转移给李四，服务器上归他，本地不再有
        card.findViewById(R.drawable.record_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(36).performClick();
        pickColleague(card, R.id.participant_list, "李四");
        waitFor(card::isFinishing);
        assertEquals("20002", server.records("30001", "customer").get(3).get("userId").getAsString());
        assertNull(ContactDbManager.getInstance().queryUserById(client.getId(), 1));

        addPersonalContact(main);
        // 个人通讯录：分组“同学”里点开赵四的名片，“更多”里删除；本地标为删除，提交后服务器上不再有
        main.getTabFragment(0).getView().findViewById(R.id.contacts_personal).performClick();
        XListView list = next(main).findViewById(R.id.lv_client_personal_tag);
        waitFor(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 1, 1);
        waitFor(() -> "赵四".equals(((UserInfoBean) list.getAdapter().getItem(1)).getUserName()));
        list.performItemClick(null, 1, 1);
        card = next((Activity) list.getContext());
        assertEquals("赵四", ((TextView) card.findViewById(R.id.userinfo_head_username)).getText().toString());
        card.findViewById(R.drawable.record_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(33).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btnview_submit).performClick();
        idle();
        assertTrue(card.isFinishing());
        fireUpdateAlarm();
        waitFor(() -> server.records("30001", "personal_addressbook").isEmpty());
    }

    /** 通讯录标签页 → 个人通讯录：新建分组，新建联系人（先空着保存一次）并选这个分组；存入本地，数据更新闹钟把它提交到服务器 */
    private void addPersonalContact(MainActivity main) {
        main.getTabFragment(0).getView().findViewById(R.id.contacts_personal).performClick();
        idle();
        FragmentActivity personal = next(main);
        overflow(personal, 1);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_btnview_edit)).setText("同学");
        input.findViewById(R.id.dialog_btnview_submit).performClick();
        idle();
        // 新分组经数据更新闹钟提交到服务器，得到服务器的 id 后才可选
        fireUpdateAlarm();
        waitFor(() -> !ContactDbManager.getInstance().listLabels("", 3, false).isEmpty());
        overflow(personal, 0);
        FragmentActivity edit = next(personal);
        edit.findViewById(R.id.custom_toolbar_right_text).performClick();
        assertEquals(app.getString(R.string.five_choose_one), ShadowToast.getTextOfLatestToast());
        try {
            Thread.sleep(3100); // 保存键三秒内不接受第二次点击
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        type(edit, R.id.userinfo_edit_username, "赵四");
        type(edit, R.id.userinfo_edit_mobilephone, "13922223333");
        pickLabel(edit, R.id.userinfo_edit_tags_layout);
        edit.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        assertTrue(edit.isFinishing());
        UserInfoBean friend = ContactDbManager.getInstance().searchUsers("13922223333", 3).get(0);
        assertEquals("13922223333", friend.getMobilePhone());
        fireUpdateAlarm();
        waitFor(() -> !server.records("30001", "personal_addressbook").isEmpty());
    }

    @Test
    public void hiddenNumbersStillCheckTheMobileOfANewClient() {
        // 管理员开了隐号：隐号只遮已存联系人的号码，新建客户时手机号是明文，打错了照样拦下
        server.hideNumbers("10001");
        MainActivity main = login();
        main.findViewById(R.id.tab_dial).performClick();
        idle();
        ((EditText) main.findViewById(R.id.dial_edit)).setText("13911112222");
        main.findViewById(R.id.dial_add).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_client_constacts).performClick();
        FragmentActivity edit = next(main);
        type(edit, R.id.userinfo_edit_username, "王五");
        type(edit, R.id.userinfo_edit_mobilephone, "1391111222");
        edit.findViewById(R.id.custom_toolbar_right_text).performClick();
        idle();
        assertEquals(app.getString(R.string.userinfo_mobile_error), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(3, server.records("30001", "customer").size());
    }

    @Test
    public void voiceAssistantTurnsAPhraseIntoItsCommand() {
        MainActivity main = login();
        addClientFromTheDialTab(main);
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        main.getTabFragment(0).getView().findViewById(R.id.contacts_search_voice).performClick();
        FragmentActivity voice = next(main);
        // 说“查看王五的资料”：找到这位联系人，打开他的名片
        NlsClient.setTestSpeech("查看王五的资料");
        voice.findViewById(R.id.voice_main_start).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent card = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity", card.getComponent().getClassName());

        // 说“打电话给王五”：拨他的号码
        voice.findViewById(R.id.voice_main_close).performClick();
        idle();
        NlsClient.setTestSpeech("打电话给王五");
        voice.findViewById(R.id.voice_main_start).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tel:13911112222", shadowOf(app).getNextStartedActivity().getDataString());

        // 说“发短信给王五”：企业短信已开通，先问发哪种短信；选“发送企业短信”，打开企业短信，收信人是他
        voice.findViewById(R.id.voice_main_close).performClick();
        idle();
        NlsClient.setTestSpeech("发短信给王五");
        voice.findViewById(R.id.voice_main_start).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).performItemClick(null, 1, 1);
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity", sms.getComponent().getClassName());
        assertEquals("13911112222", ((UserInfoBean) sms.getSerializableExtra("UserInfoBean")).getMobilePhone());

        // 关掉上一轮的收音，再说“打开个人通讯录”：打开个人通讯录，语音页关闭
        voice.findViewById(R.id.voice_main_close).performClick();
        idle();
        NlsClient.setTestSpeech("打开个人通讯录");
        voice.findViewById(R.id.voice_main_start).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("com.lorveno.project.ui.contacts.personal.ContactsPersonalActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        waitFor(voice::isFinishing);
    }

    @Test
    public void voiceAssistantDialsASpokenNumber() {
        MainActivity main = login();
        main.findViewById(R.id.tab_contacts).performClick();
        idle();
        main.getTabFragment(0).getView().findViewById(R.id.contacts_search_voice).performClick();
        FragmentActivity voice = next(main);
        // 说“打电话给13911112222”：直接拨这个号码
        NlsClient.setTestSpeech("打电话给13911112222");
        voice.findViewById(R.id.voice_main_start).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tel:13911112222", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
