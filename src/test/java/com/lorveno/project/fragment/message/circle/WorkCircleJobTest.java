package com.lorveno.project.fragment.message.circle;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.fragment.home.LatticeFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainReceiveFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainSendFragment;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.broadCast.UpdateAlarmBroadCast;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.DBOther;
import com.lorveno.project.socket.SocketManager;
import com.lorveno.project.socket.SocketService;
import com.lorveno.project.ui.SyncedPagesJobTest;
import com.lorveno.project.ui.dialog.LoadingDialog;
import com.lorveno.project.ui.login.entry.LoginActivity;
import com.lorveno.project.ui.tab.MainActivity;
import com.lorveno.project.view.YHContactsChoiceView;
import com.lorveno.project.widgets.GlobalReplyView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import server.CompanyServer;

/**
 * 工作圈：从登录开始，YH 工具页的“工作圈”格列出同步下来的工作汇报，点赞、评论一份，服务器记下，页面显示；点开它看详情。
 * 工作汇报：接收人点开的汇报，发送人的“接收人”页列为已读
 */
@RunWith(RobolectricTestRunner.class)
public class WorkCircleJobTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = ModuleLogin.startServer();
        server.openCrm("10001", 1893456000L); // 工作圈属于 CRM
        app = RuntimeEnvironment.getApplication();
        // 系统为主界面绑定的推送服务
        SocketService service = ModuleLogin.bindPushService();
        LoginActivity login = ModuleLogin.login(server.getAddress());
        // 登录后起动的主界面绑定推送服务，它同步企业通讯录
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 同步里有延时的消息
            return "李四".equals(ContactDbManager.getInstance().joinNames("", "20002"));
        });
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, service.onBind(null)); // 主界面在工作线程上完成的绑定
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /** YH 工具页标题为 title 的格（应用表同步后显示），点它，返回打开的页 */
    private static Fragment openTile(YHMainActivity home, String title) {
        LatticeFragment lattice = null;
        for (Fragment f : home.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof LatticeFragment) lattice = (LatticeFragment) f;
        }
        View grid = lattice.getView().findViewById(R.id.lattice_grid);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // 应用表存入后 0.5 秒重读
            return findText(grid, title) != null;
        });
        clickable(findText(grid, title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getCurrentFragment();
    }

    /** 登录，推送服务随后绑定（系统为主界面完成的绑定） */
    private void login(String mobile, String password) {
        ModuleLogin.login(server.getAddress(), mobile, password);
        SocketService service = Robolectric.buildService(SocketService.class).create().get();
        SocketManager.getInstance().getServiceConnection().onServiceConnected(null, service.onBind(null));
    }

    /** 工具页“工作汇报”：page 页（收到的或发送的）同步后列出 id 的汇报、其已读名单含 read 时点开它 */
    private static MessageReportDetailsFragment openReport(YHMainActivity home, Class<?> page, int id, String read) {
        Fragment reports = openTile(home, "工作汇报");
        MessageReportMainReceiveFragment list = null;
        for (Fragment f : reports.getChildFragmentManager().getFragments()) {
            if (f.getClass() == page) list = (MessageReportMainReceiveFragment) f;
        }
        MessageReportMainReceiveFragment shown = list;
        ListView rows = list.getView().findViewById(R.id.xlistview);
        int[] row = {-1};
        waitFor(() -> {
            shown.updateRegistration(); // 下拉刷新
            for (int p = 0; p < rows.getCount(); p++) {
                Object o = rows.getItemAtPosition(p);
                if (o instanceof SystemReceiver && ((SystemReceiver) o).id == id && ((SystemReceiver) o).readList.contains(read)) row[0] = p;
            }
            return row[0] >= 0;
        });
        rows.performItemClick(null, row[0], 0);
        shadowOf(Looper.getMainLooper()).idle();
        return (MessageReportDetailsFragment) home.getCurrentFragment();
    }

    @Test
    public void aReportTheReceiverOpenedShowsHimAsReadToTheSender() throws Exception {
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"办公\",\"title\":\"工作汇报\",\"url\":\"\",\"native_num\":\"5\",\"sum\":\"0\"}]"));
        // 张三在另一台设备上给李四发出日报
        SyncedPagesJobTest.upload(server, "workReport_news", JsonParser.parseString(
                "{\"title\":\"日报\",\"content\":\"明天去七星公司签约\",\"type\":1,\"options\":\"20002\",\"optionsname\":\"李四\"}"));
        JsonObject sent = server.records("30001", "workreport").get(2);

        // 李四登录，在工作汇报“我收到的”点开这份日报；到时的数据更新闹钟上传已读，服务器的已读名单记下他
        login("13800000002", "xyz98765");
        YHMainActivity his = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        openReport(his, MessageReportMainReceiveFragment.class, sent.get("id").getAsInt(), "\"20002\":0");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (UpdateAlarmBroadCast.class.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName())) alarms.fireAlarm(alarm);
        }
        waitFor(() -> "{\"20002\":1}".equals(server.records("30001", "workreport").get(2).get("optionsjson").getAsString()));

        // 张三再登录：“我发送的”同步带回已读名单，这份汇报的“接收人”把李四列为已读
        login("13800000001", "abc12345");
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        openReport(home, MessageReportMainSendFragment.class, sent.get("id").getAsInt(), "\"20002\":1")
                .getView().findViewById(R.id.message_report_details_cc_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        YHContactsChoiceView already = home.getCurrentFragment().getView().findViewById(R.id.message_report_details_read_already);
        waitFor(() -> "20002".equals(already.getIds()));
    }

    @Test
    public void sentReportsAreListedLikedAndCommented() throws Exception {
        // 企业在服务器上点亮的“工作圈”应用
        AppSettings settings = AppSettings.getInstance(app);
        HttpURLConnection post = (HttpURLConnection) new URL("http://" + server.getAddress() + "/V5/Info/insertUniversalAppsSet").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("{\"id\":\"" + settings.getLoginId() + "\",\"verify\":\"" + settings.getVerify() + "\",\"info\":["
                    + "{\"group_name\":\"办公\",\"title\":\"工作圈\",\"url\":\"\",\"native_num\":\"22\",\"sum\":\"0\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, post.getResponseCode());
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();

        // 打开工作圈：“全部”页列出同步下来的汇报，李四发来的日报和自己发出的周报
        MessageCircleMainFragment circle = (MessageCircleMainFragment) openTile(home, "工作圈");
        MessageCircleMainViewFragment all = (MessageCircleMainViewFragment) circle.mContentViewPager.findViewWithTag(0);
        waitFor(() -> {
            all.onRefreshData();
            return all.adapter.getDatas().size() == 2;
        });
        assertEquals("今天拜访了七星公司，约好下周签约", ((SystemReceiver) all.adapter.getDatas().get(0)).getContent());
        assertEquals("本周新增客户五家，回访十二次", ((SystemReceiver) all.adapter.getDatas().get(1)).getContent());

        // 给李四的日报点赞：服务器记下，行内显示点赞人
        View row = clickable(findText(all, "今天拜访了七星公司，约好下周签约"));
        GlobalReplyView reply = row.findViewById(R.id.item_circle_workreport_reply);
        reply.findViewById(R.id.global_reply_comment).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.global_reply_pop_good).performClick();
        waitFor(() -> "张三".equals(((TextView) reply.findViewById(R.id.global_reply_good)).getText().toString()));
        assertEquals("20001", server.records("30001", "praise").get(0).get("users").getAsString());

        // 评论它：服务器记下，行内列出评论
        reply.findViewById(R.id.global_reply_comment).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.global_reply_pop_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.global_reply_input_edit).setText("恭喜，下周签约顺利");
        ShadowDialog.getLatestDialog().findViewById(R.id.global_reply_input_send).performClick();
        waitFor(() -> findText(reply, "张三:恭喜，下周签约顺利") != null);
        assertEquals("恭喜，下周签约顺利", server.records("30001", "workreply").get(0).get("content").getAsString());

        // 点开它：详情显示内容，并向服务器取这份汇报（getWorkReportById）存回已读名单；“接收人”仍列张三未读
        AtomicBoolean stored = new AtomicBoolean();
        DBOther.registerObserver(uri -> stored.set(true));
        row.findViewById(R.id.item_circle_workreport_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageReportDetailsFragment details = (MessageReportDetailsFragment) home.getCurrentFragment();
        assertEquals("今天拜访了七星公司，约好下周签约", details.getView().<EditText>findViewById(R.id.workreport_dateils_leavereason).getText().toString());
        waitFor(stored::get);
        details.getView().findViewById(R.id.message_report_details_cc_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20001", home.getCurrentFragment().getView().<YHContactsChoiceView>findViewById(R.id.message_report_details_read_never).getIds());
    }

    /** 工作圈里的公告（3 月 1 日发布，次日改过）：点开详情显示它的发布时间 add_time */
    @Test
    public void aNoticeInTheCircleShowsWhenItWasPublished() throws Exception {
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"办公\",\"title\":\"工作圈\",\"url\":\"\",\"native_num\":\"22\",\"sum\":\"0\"}]"));
        // 公告列表的末项是页码
        SyncedPagesJobTest.upload(server, "sendNotice", JsonParser.parseString("[{\"title\":\"放假通知\",\"content\":\"清明节放假三天\","
                + "\"userId\":\"20002\",\"add_time\":\"2024-03-01 09:30:00\",\"ctime\":\"1709373600\"},{\"nowpage\":1,\"totalpage\":1}]"));
        // 再次登录：新绑定的推送服务随主界面同步，带下公告
        ModuleLogin.bindPushService();
        LoginActivity login = ModuleLogin.login(server.getAddress());
        Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        MessageCircleMainFragment circle = (MessageCircleMainFragment) openTile(home, "工作圈");
        MessageCircleMainViewFragment all = (MessageCircleMainViewFragment) circle.mContentViewPager.findViewWithTag(0);
        waitFor(() -> {
            all.onRefreshData();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return all.adapter.getDatas().size() == 3;
        });
        all.mRecyclerView.getRecyclerView().scrollToPosition(2); // 公告最早，列在最后
        shadowOf(Looper.getMainLooper()).idle();
        clickable(findText(all, "清明节放假三天")).findViewById(R.id.item_circle_workreport_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2024-03-01 09:30", home.getCurrentFragment().getView()
                .<TextView>findViewById(R.id.systemmessage_noticedetails_time).getText().toString());
    }

    /** 工作圈里评论一份汇报时网断了：提示出错，等待框关上 */
    @Test
    public void aCommentThatCannotBeSentClosesTheWaitingDialog() throws Exception {
        SyncedPagesJobTest.upload(server, "insertUniversalAppsSet", JsonParser.parseString(
                "[{\"group_name\":\"办公\",\"title\":\"工作圈\",\"url\":\"\",\"native_num\":\"22\",\"sum\":\"0\"}]"));
        YHMainActivity home = Robolectric.buildActivity(YHMainActivity.class, YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        MessageCircleMainFragment circle = (MessageCircleMainFragment) openTile(home, "工作圈");
        MessageCircleMainViewFragment all = (MessageCircleMainViewFragment) circle.mContentViewPager.findViewWithTag(0);
        waitFor(() -> {
            all.onRefreshData();
            return all.adapter.getDatas().size() == 2;
        });
        GlobalReplyView reply = clickable(findText(all, "今天拜访了七星公司，约好下周签约")).findViewById(R.id.item_circle_workreport_reply);
        reply.findViewById(R.id.global_reply_comment).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.global_reply_pop_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.global_reply_input_edit).setText("恭喜，下周签约顺利");
        server.stop(); // 网断了
        ShadowDialog.getLatestDialog().findViewById(R.id.global_reply_input_send).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("异常"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
