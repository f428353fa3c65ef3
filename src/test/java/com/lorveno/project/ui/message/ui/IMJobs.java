package com.lorveno.project.ui.message.ui;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.logic.basic.BasicActivity;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.db.DBHelper;
import com.lorveno.project.logic.db.DBManager_UserInfo;
import com.lorveno.project.logic.db.imstorage.GroupSqlManager;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.message.ui.chatting.ChattingFragment;
import com.lorveno.project.ui.message.ui.group.DemoGroup;
import com.lorveno.project.ui.tab.MainActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECGroup;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.CompanyServer;

/**
 * 即时消息（IM 替身）的测试共用部分：用登录页登录（主界面随后登录 IM）、同事的 IM 客户端、公司通讯录里的同事，
 * 以及 IM 页面的宿主（logic.basic.BasicActivity，页面按类名 loadFragment 进 R.id.main）。
 * 应用与 IM 替身的状态在静态字段里，所以每个测试类只有一个测试（各在自己的 JVM 中）。
 */
abstract class IMJobs {

    /** 张三（accounts.json）的 IM 子账号；同事李四、王五 */
    static final String ME = "80010001";
    static final String LISI = "80010002";
    static final String WANGWU = "80010003";

    private CompanyServer server;
    Application app;
    Host host;

    /** 旧页面的宿主：BasicActivity 把页面逐个放进 R.id.main */
    public static class Host extends BasicActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            android.widget.FrameLayout main = new android.widget.FrameLayout(this);
            main.setId(R.id.main);
            setContentView(main);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 用登录页登录张三，打开主界面（主界面登录 IM），再开一个页面宿主 */
    void login() {
        LoginActivity login = ModuleLogin.login(server.getAddress());
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS);
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * 同事李四在他的手机上（IM 的另一个客户端）建群，members 为他拉进群的人；在张三登录前做，张三登录 IM 时同步到
     */
    static String otherClientCreatesGroup(String name, ECGroup.Permission permission, String... members) {
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(LISI);
        params.setAppKey("imapp30001");
        params.setToken("imtoken30001");
        ECDevice.login(params);
        ECGroup group = new ECGroup();
        group.setName(name);
        group.setPermission(permission);
        final ECGroup[] created = new ECGroup[1];
        ECDevice.getECGroupManager().createGroup(group, (ECError error, ECGroup g) -> created[0] = g);
        waitFor(() -> created[0] != null);
        final boolean[] invited = {members.length == 0};
        if (members.length > 0) {
            ECDevice.getECGroupManager().inviteJoinGroup(created[0].getGroupId(), "", members,
                    ECGroupManager.InvitationMode.FORCE_PULL, (ECError error, String id, String[] added) -> invited[0] = true);
        }
        waitFor(() -> invited[0]);
        return created[0].getGroupId();
    }

    /** 公司通讯录里的同事（旧版通讯录表，组织下载后的样子） */
    void colleagues() {
        List<UserInfoBean> list = new ArrayList<>();
        String[][] people = {{"10002", LISI, "李四"}, {"10003", WANGWU, "王五"}};
        for (String[] p : people) {
            UserInfoBean bean = new UserInfoBean();
            bean.setId(p[0]);
            bean.setChatID(p[1]);
            bean.setSupreiorID("0");
            bean.setType(2);
            VcardBean vcard = new VcardBean();
            vcard.setName(p[2]);
            bean.setVcard(vcard);
            list.add(bean);
        }
        assertTrue(DBManager_UserInfo.getInstance().insertUserInfo(list));
    }

    Fragment open(Class<?> screen, Bundle args) {
        host.loadFragment(screen, args);
        idle();
        return visible(screen);
    }

    Fragment visible(Class<?> screen) {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(screen.getName()) != null
                && host.getSupportFragmentManager().findFragmentByTag(screen.getName()).isVisible());
        return host.getSupportFragmentManager().findFragmentByTag(screen.getName());
    }

    /** 列表中文字为 text 的一行的位置；没有时为 -1 */
    static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if (findText(view, text) != null) return i;
        }
        return -1;
    }

    static void click(ListView list, String text) {
        int position = row(list, text);
        assertTrue("no row " + text, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** 在多选通讯录里勾选名为 name 的人 */
    static void pick(ListView list, String name) {
        assertTrue("no row " + name, row(list, name) >= 0);
        View view = list.getAdapter().getView(row(list, name), null, list);
        ((CheckBox) view.findViewById(R.id.share_client_list_check)).performClick();
    }

    /** 点转发确认框的“发送” */
    static void send() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        findText(dialog.getWindow().getDecorView(), "发送").performClick();
        idle();
    }

    DemoGroup localGroup(String name) {
        for (DemoGroup group : GroupSqlManager.queryGroup(true)) {
            if (name.equals(group.getName())) return group;
        }
        return null;
    }

    /** 本地消息表中发往 sessionId 的消息：文字与发送状态 */
    List<String> sent(String sessionId) {
        List<String> messages = new ArrayList<>();
        try (Cursor c = DBHelper.getInstance().getReadableDatabase().rawQuery(
                "SELECT m.text, m.state FROM im_message m JOIN im_thread t ON t.ID = m.sid WHERE t.sessionId = ?",
                new String[]{sessionId})) {
            while (c.moveToNext()) messages.add(c.getString(0) + "/" + ECMessage.MessageStatus.values()[c.getInt(1)]);
        }
        return messages;
    }

    void assertChatOpened(String sessionId) {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(ChattingFragment.class.getName()) != null);
        ChattingFragment chat = (ChattingFragment) host.getSupportFragmentManager().findFragmentByTag(ChattingFragment.class.getName());
        assertEquals(sessionId, chat.getRecipients());
    }
}
