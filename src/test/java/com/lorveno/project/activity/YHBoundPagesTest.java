package com.lorveno.project.activity;

import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.calendar.CalendarPlanDetailsFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanFragment;
import com.lorveno.project.fragment.calendar.CalendarPlanMainFragment;
import com.lorveno.project.fragment.home.BusinessReportFragment;
import com.lorveno.project.fragment.home.CenterFragment;
import com.lorveno.project.fragment.home.LatticeFragment;
import com.lorveno.project.fragment.message.MessageMainFragment;
import com.lorveno.project.fragment.message.report.MessageReportDetailsFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainReceiveFragment;
import com.lorveno.project.fragment.message.report.MessageReportMainSendFragment;
import com.lorveno.project.fragment.message.report.MessageReportReadFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsChoiseFragment;
import com.lorveno.project.fragment.other.sms.EnterpriseSmsMainFragment;
import com.lorveno.project.fragment.setting.SettingUserInfoFragment;
import com.lorveno.project.fragment.util.BasePictureFragment;
import com.lorveno.project.fragment.util.ClipImageFragment;
import com.lorveno.project.fragment.wx.WxAutoMainFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.CollectionsBean;
import com.lorveno.project.logic.bean.SmsTemplate;
import com.lorveno.project.logic.bean.SystemReceiver;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.logic.resource.FileRepository;
import com.lorveno.project.ui.approval.AppRovalFlie;
import com.lorveno.project.view.YHContactsChoiceView;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.CompanyServer;

/**
 * YH 页面：工作汇报（收到的、发出的、谁读了）、计划主页与提醒列表、自动添加微信、裁剪新头像与查看图片。
 * 每个测试从登录页登录，再打开 YH 首页，按页面自己的入口进入
 */
@RunWith(RobolectricTestRunner.class)
public class YHBoundPagesTest {

    private CompanyServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestPages.resetLoadingDialog();
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        ModuleLogin.login(server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private YHMainActivity openHome() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        idle();
        return activity;
    }

    private static <T> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static <T> T current(YHMainActivity activity, Class<T> cls) {
        idle();
        Fragment f = activity.getCurrentFragment();
        assertTrue(String.valueOf(f), cls.isInstance(f));
        return cls.cast(f);
    }

    /** 列表中第一个 getItemAtPosition 满足条件的位置（含表头） */
    private static int positionOf(ListView list, java.util.function.Predicate<Object> match) {
        for (int p = 0; p < list.getCount(); p++) {
            if (list.getItemAtPosition(p) != null && match.test(list.getItemAtPosition(p))) return p;
        }
        return -1;
    }

    private static SystemReceiver report(int id, String sender, String title, String readList) {
        SystemReceiver r = new SystemReceiver();
        r.setSysId("r" + id);
        r.id = id;
        r.setPrimaryId("10001");
        r.setModular(6);
        r.setSender(sender);
        r.setUserName("20001".equals(sender) ? "张三" : "李四");
        r.title = title;
        r.type = 1;
        r.content = title + "：拜访三家客户";
        r.setServiceTime(System.currentTimeMillis() / 1000 - id);
        r.sentTime = System.currentTimeMillis() / 1000 - id;
        r.starttime = System.currentTimeMillis();
        r.readList = readList;
        return r;
    }

    private static UserInfoBean colleague(String id, String name) {
        UserInfoBean u = new UserInfoBean();
        u.setSysID("c" + id);
        u.setId(id);
        u.setPrimaryId("10001");
        u.setType(2);
        u.setUserName(name);
        return u;
    }

    @Test
    public void workReportsReceivedAndSentAndWhoReadOne() {
        DaoSessionManager.getInstance().getSystemReceiverDao().insertInTx(
                report(1, "20002", "周报", "\"20001\":1,\"20003\":0"),
                report(2, "20001", "日报", ""));
        DaoSessionManager.getInstance().getUserInfoBeanDao().insertInTx(colleague("20001", "张三"), colleague("20003", "王五"));
        YHMainActivity activity = openHome();

        // 工具页右上角的铃铛打开消息中心，汇报一行打开工作汇报
        LatticeFragment lattice = child(activity.getCurrentFragment(), LatticeFragment.class);
        waitFor(() -> lattice.getView().findViewById(R.id.title_right) != null);
        lattice.getView().findViewById(R.id.title_right).performClick();
        MessageMainFragment messages = current(activity, MessageMainFragment.class);
        ListView rows = messages.getView().findViewById(R.id.check_ranking_list);
        java.util.function.Predicate<Object> reportRow = o -> o instanceof CollectionsBean && ((CollectionsBean) o).getObject() instanceof SystemReceiver;
        waitFor(() -> positionOf(rows, reportRow) >= 0);
        rows.performItemClick(null, positionOf(rows, reportRow), 0);
        MessageReportMainFragment reports = current(activity, MessageReportMainFragment.class);
        assertEquals(2, reports.getView().<android.support.v4.view.ViewPager>findViewById(R.id.contentViewPager).getAdapter().getCount());

        // 两页各列出一份：收到的（李四的周报）、发出的（日报）
        MessageReportMainReceiveFragment received = child(reports, MessageReportMainReceiveFragment.class);
        MessageReportMainSendFragment sent = child(reports, MessageReportMainSendFragment.class);
        ListView receivedList = received.getView().findViewById(R.id.xlistview);
        ListView sentList = sent.getView().findViewById(R.id.xlistview);
        waitFor(() -> receivedList.getAdapter().getCount() > 2 && sentList.getAdapter().getCount() > 2);
        int weekly = positionOf(receivedList, o -> o instanceof SystemReceiver);
        assertEquals("周报", ((SystemReceiver) receivedList.getItemAtPosition(weekly)).title);
        assertEquals(-1, positionOf(receivedList, o -> o instanceof SystemReceiver && "日报".equals(((SystemReceiver) o).title)));
        assertEquals("日报", ((SystemReceiver) sentList.getItemAtPosition(positionOf(sentList, o -> o instanceof SystemReceiver))).title);

        // 收到的汇报打开详情，“接收人”列出已读与未读的人
        receivedList.performItemClick(null, weekly, 0);
        MessageReportDetailsFragment details = current(activity, MessageReportDetailsFragment.class);
        details.getView().findViewById(R.id.message_report_details_cc_all).performClick();
        MessageReportReadFragment read = current(activity, MessageReportReadFragment.class);
        YHContactsChoiceView already = read.getView().findViewById(R.id.message_report_details_read_already);
        YHContactsChoiceView never = read.getView().findViewById(R.id.message_report_details_read_never);
        waitFor(() -> "20001".equals(already.getIds()) && "20003".equals(never.getIds()));
    }

    @Test
    public void planMainPageListsTodaysPlanAndReminders() {
        long now = System.currentTimeMillis() / 1000;
        CalendarLabelBean plan = new CalendarLabelBean();
        plan.setSysID("p1");
        plan.setPrimaryId("10001");
        plan.setTask_tag(1);
        plan.setType(1);
        plan.setTitle("回访王五");
        plan.setBegin_time(now);
        plan.setStop_time(now + 60);
        plan.setAlertTime(now - 60);
        plan.setUserType(1);
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().insert(plan);
        YHMainActivity activity = openHome();

        // 工作台的“待办”卡片标题打开计划主页：未完成、已完成两页
        BusinessReportFragment board = child(activity.getCurrentFragment(), BusinessReportFragment.class);
        android.view.ViewGroup cards = board.getView().findViewById(R.id.business_report_main);
        assertEquals(5, cards.getChildCount());
        cards.getChildAt(3).findViewById(R.id.business_report_choice).performClick();
        CalendarPlanMainFragment planMain = current(activity, CalendarPlanMainFragment.class);
        android.support.v4.view.ViewPager pager = planMain.getView().findViewById(R.id.contentViewPager);
        assertEquals(2, pager.getAdapter().getCount());

        // 未完成页“今天”一组里是这项计划，点开是它的详情
        android.widget.ExpandableListView today = pager.getChildAt(0).findViewById(R.id.plan_main_view_expandable);
        waitFor(() -> today.getExpandableListAdapter() != null);
        today.expandGroup(0);
        idle();
        assertEquals(1, today.getExpandableListAdapter().getChildrenCount(0));
        today.performItemClick(null, 1, 0);
        CalendarPlanDetailsFragment details = current(activity, CalendarPlanDetailsFragment.class);
        assertEquals("p1", details.getArguments().getString("SysId"));

        // 提醒列表：近 7 天到期的计划
        details.startFragment(new CalendarPlanFragment());
        CalendarPlanFragment reminders = current(activity, CalendarPlanFragment.class);
        ListView list = reminders.getView().findViewById(R.id.mListView);
        waitFor(() -> positionOf(list, o -> o instanceof CalendarLabelBean) >= 0);
        assertEquals("回访王五", ((CalendarLabelBean) list.getItemAtPosition(positionOf(list, o -> o instanceof CalendarLabelBean))).getTitle());
    }

    @Test
    public void weChatAutoPageOpensWithItsLists() {
        YHMainActivity activity = openHome();
        child(activity.getCurrentFragment(), LatticeFragment.class).startFragment(new WxAutoMainFragment());
        WxAutoMainFragment wx = current(activity, WxAutoMainFragment.class);
        assertNotNull(wx.getView().findViewById(R.id.wx_auto_talk_recycler));
        assertEquals("自动添加微信", ((com.calvafen.frame.widget.RUITopBarLayout) wx.getView().findViewById(R.id.topbar)).getTitle().toString());
    }

    @Test
    public void clippedAvatarIsUploaded() throws Exception {
        File photo = new File(app.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        YHMainActivity activity = openHome();
        child(activity.getCurrentFragment(), CenterFragment.class).getView().findViewById(R.id.tab_center_head_back).performClick();
        SettingUserInfoFragment info = current(activity, SettingUserInfoFragment.class);
        info.getView().findViewById(R.id.setting_info_avatar).performClick();

        // 取消选图：留在本页
        info.onActivityResult(SettingUserInfoFragment.REQUEST_CODE_PICTURE, Activity.RESULT_CANCELED, null);
        current(activity, SettingUserInfoFragment.class);

        // 选了图：裁剪页显示它，“确定”后回到资料页并上传头像
        info.onActivityResult(SettingUserInfoFragment.REQUEST_CODE_PICTURE, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ClipImageFragment clip = current(activity, ClipImageFragment.class);
        clip.getView().findViewById(R.id.title_right).performClick();
        current(activity, SettingUserInfoFragment.class);
        waitFor(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GlobalPreference.getInstance(app).getAvatar().length() > 0);

    }

    @Test
    public void pictureViewerShowsTheTappedImage() {
        // 记录里点一张图：交给查看页显示
        AppRovalFlie file = new AppRovalFlie();
        file.setType(1);
        file.bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        YHMainActivity home = openHome();
        new FileRepository(home).checkImage(home, file);
        Intent intent = shadowOf(home).getNextStartedActivity();
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class, intent).setup().get();
        BasePictureFragment picture = current(activity, BasePictureFragment.class);
        assertEquals(View.GONE, picture.getView().findViewById(R.id.progress_bar).getVisibility());
        android.widget.ImageView photo = picture.getView().findViewById(R.id.img_photo_view);
        assertEquals(file.bitmap, ((android.graphics.drawable.BitmapDrawable) photo.getDrawable()).getBitmap());
    }

    /** 给客户发企业短信选模板：模板里的“[地址]”换成客户的地址，不是他的电话 */
    @Test
    public void smsTemplateForAClientFillsInHisAddress() {
        DaoSessionManager.getInstance().getSmsTemplateDao().insert(new SmsTemplate("s1", "1", 0, "0", "欢迎到[地址]看样品", "欢迎到[地址]看样品",
                GlobalPreference.getInstance(app).getLoginID(), 71, 1, 0, 1));
        VcardBean card = new VcardBean();
        card.addUserPhone(2, "13912345678");
        card.addUserAddress(1, "北京市朝阳区七星公司");
        UserInfoBean client = new UserInfoBean();
        client.setId("502");
        client.type = 1;
        client.mobilePhone = "13912345678";
        client.setUserName("王五");
        client.setVcard(card);
        Bundle args = new Bundle();
        args.putSerializable("UserInfoBean", client);
        EnterpriseSmsMainFragment sms = new EnterpriseSmsMainFragment();
        sms.setArguments(args);
        YHMainActivity activity = openHome();
        child(activity.getCurrentFragment(), LatticeFragment.class).startFragment(sms);
        current(activity, EnterpriseSmsMainFragment.class).getView().findViewById(R.id.enterprisesms_main_template).performClick();
        ListView list = current(activity, EnterpriseSmsChoiseFragment.class).getView().findViewById(R.id.enterprisesms_choise_list);
        waitFor(() -> list.getCount() == 1);
        assertEquals("欢迎到北京市朝阳区七星公司看样品", ((SmsTemplate) list.getItemAtPosition(0)).content);
    }

    private static <T extends View> T find(View root, Class<T> cls, String text) {
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 改了电话、资料上传成功后，记下的用户名是资料里的姓名，不是这一栏的标题“姓名” */
    @Test
    public void editedProfileKeepsTheUserName() {
        YHMainActivity activity = openHome();
        child(activity.getCurrentFragment(), CenterFragment.class).getView().findViewById(R.id.tab_center_head_back).performClick();
        SettingUserInfoFragment info = current(activity, SettingUserInfoFragment.class);
        RUICommonListItemView name = info.getView().findViewById(R.id.setting_info_name);
        waitFor(() -> name.getDetailText() != null && name.getDetailText().length() > 0);
        info.getView().findViewById(R.id.setting_info_tel).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class, null).setText("01088886666");
        find(dialog, TextView.class, "确定").performClick();
        waitFor(() -> "资料修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(name.getDetailText().toString(), GlobalPreference.getInstance(app).getUserName());
    }
}
