package com.lorveno.project.activity;

import static com.belvavio.apps.UiWaitKt.findText;
import static com.belvavio.apps.UiWaitKt.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.R;
import com.lorveno.project.TestPages;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.fragment.calendar.CalendarViewFragment;
import com.lorveno.project.fragment.home.LatticeFragment;
import com.lorveno.project.fragment.setting.SettingRecordFragment;
import com.lorveno.project.fragment.setting.SettingRouteFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordListFragment;
import com.lorveno.project.fragment.setting.record.SettingCallRecordListWaitingFragment;
import com.lorveno.project.fragment.setting.record.SettingRecordDelFragment;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.RecordUpload;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.logic.greendao.dao.DaoSessionManager;
import com.lorveno.project.utils.NetworkUtil;
import com.calvafen.frame.widget.grouplist.RUICommonListItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.CompanyServer;

/**
 * 通话录音页与日历视图页（YH 页面，无入口，像其他 YH 页面一样压入首页）：待上传话单数、我的录音里的待上传列表与上传、
 * 已上传录音的本地清理、日历上当天的通话。每个测试从登录页登录，话单由一通 SIP 外呼入库
 */
@RunWith(RobolectricTestRunner.class)
public class YHCallRecordPagesTest {

    private CompanyServer server;
    private Application app;
    private File record;

    @Before
    public void setUp() throws Exception {
        TestPages.resetLoadingDialog();
        server = ModuleLogin.startServer();
        app = RuntimeEnvironment.getApplication();
        // 手机连着 Wi-Fi（录音默认只在 Wi-Fi 下上传）
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ModuleLogin.login(server.getAddress());

        // 一通带录音的 SIP 外呼
        File dir = new File(Environment.getExternalStorageDirectory(), "rec");
        dir.mkdirs();
        record = new File(dir, "call1.amr");
        try (FileOutputStream out = new FileOutputStream(record)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        DaoSessionManager.getInstance().getCalendarLabelBeanDao().deleteAll(); // 同一进程里上个测试留下的话单
        long now = System.currentTimeMillis() / 1000;
        DBCalendar.getInstance().insert_sip_logCall(app, "", "13900000001", now - 60, now, 2, record.getAbsolutePath());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T> T current(YHMainActivity activity, Class<T> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getCurrentFragment();
        assertTrue(String.valueOf(f), cls.isInstance(f));
        return cls.cast(f);
    }

    private static <T> T child(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private SettingCallRecordFragment openRecordPage(YHMainActivity activity) {
        LatticeFragment lattice = null;
        for (Fragment f : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof LatticeFragment) lattice = (LatticeFragment) f;
        }
        lattice.startFragment(new SettingCallRecordFragment());
        return current(activity, SettingCallRecordFragment.class);
    }

    /** 列表里有这通电话的录音 */
    private boolean listed(ListView rows) {
        for (int p = 0; p < rows.getCount(); p++) {
            Object item = rows.getItemAtPosition(p);
            if (item instanceof RecordUpload && record.getAbsolutePath().equals(((RecordUpload) item).url)) return true;
        }
        return false;
    }

    private CalendarLabelBean storedCall() {
        return DaoSessionManager.getInstance().getCalendarLabelBeanDao().loadAll().get(0);
    }

    @Test
    public void pendingCallIsCountedListedAndUploaded() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        SettingCallRecordFragment page = openRecordPage(activity);
        RUICommonListItemView pending = page.getView().findViewById(R.id.setting_record_item_view_pending_upload);
        assertEquals("1条话单待上传", pending.getText().toString());

        // 我的录音：待上传页列出这条录音
        page.getView().findViewById(R.id.setting_record_item_view_my_record).performClick();
        SettingCallRecordListFragment list = current(activity, SettingCallRecordListFragment.class);
        SettingCallRecordListWaitingFragment waiting = child(list, SettingCallRecordListWaitingFragment.class);
        ListView rows = waiting.getView().findViewById(R.id.lvContact);
        waitFor(() -> rows.getAdapter() != null && listed(rows));

        // 上传：录音交给对象存储，话单改记云路径并留下本地路径；5 秒后列表重读，已空
        waiting.getView().findViewById(R.id.upload_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        CalendarLabelBean call = storedCall();
        assertTrue(call.getRecord(), call.getRecord().startsWith("attachment/outside/"));
        assertEquals(record.getAbsolutePath(), call.getLocalRecord());
        waitFor(() -> !listed(rows));
    }

    @Test
    public void uploadedRecordIsClearedLocally() {
        NetworkUtil.uploadRecording(app);
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        SettingCallRecordFragment page = openRecordPage(activity);

        // 录音设置里选录音目录：手机存储
        page.getView().findViewById(R.id.setting_record_item_view_record_setting).performClick();
        current(activity, SettingRecordFragment.class).getView().findViewById(R.id.setting_record_reset).performClick();
        SettingRouteFragment route = current(activity, SettingRouteFragment.class);
        route.getView().findViewById(R.id.record_route_phone).performClick();
        // 目录由后台线程读出，显示后再点“选择”
        waitFor(() -> ((ViewGroup) route.getView().findViewById(R.id.setting_route_horizontal_layout)).getChildCount() > 0);
        route.getView().findViewById(R.id.title_right).performClick();
        current(activity, SettingRecordFragment.class);
        // 选的就是存储根目录：相对于它的路径为空
        assertEquals("", GlobalPreference.getInstance(app).getRecordRoute());
        // 根目录不算录音目录：再进 rec 目录选一次
        chooseRecFolder(activity);
        assertEquals("rec/", GlobalPreference.getInstance(app).getRecordRoute());
        activity.onBackPressed();

        // 我的录音 → 已上传：清理后本地文件删除，话单不再记本地路径
        SettingRecordDelFragment del = uploadedPage(activity);
        del.getView().findViewById(R.id.record_button_up).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> !record.exists() && storedCall().getLocalRecord() == null);
        assertFalse(del.getView().findViewById(R.id.record_button_up).isEnabled());
        assertTrue(GlobalPreference.getInstance(app).getRecordEliminateTime() > 0);
    }

    /** 录音设置页上重选录音目录：手机存储下的 rec 目录 */
    private static void chooseRecFolder(YHMainActivity activity) {
        current(activity, SettingRecordFragment.class).getView().findViewById(R.id.setting_record_reset).performClick();
        SettingRouteFragment again = current(activity, SettingRouteFragment.class);
        again.getView().findViewById(R.id.record_route_phone).performClick();
        View folders = again.getView().findViewById(R.id.setting_route_recycler);
        waitFor(() -> findText(folders, "rec") != null);
        ViewGroup crumbs = again.getView().findViewById(R.id.setting_route_horizontal_layout);
        int shown = crumbs.getChildCount();
        ((View) findText(folders, "rec").getParent()).performClick();
        waitFor(() -> crumbs.getChildCount() > shown);
        again.getView().findViewById(R.id.title_right).performClick();
        current(activity, SettingRecordFragment.class);
    }

    /** 通话录音页 → 我的录音 → 已上传 */
    private static SettingRecordDelFragment uploadedPage(YHMainActivity activity) {
        current(activity, SettingCallRecordFragment.class).getView()
                .findViewById(R.id.setting_record_item_view_my_record).performClick();
        SettingCallRecordListFragment list = current(activity, SettingCallRecordListFragment.class);
        list.getView().<ViewPager>findViewById(R.id.content_view_pager).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return child(list, SettingRecordDelFragment.class);
    }

    /** 清理还在后台进行时离开已上传页：清理照常完成，应用不崩溃 */
    @Test
    public void leavingWhileClearingKeepsTheAppRunning() throws Exception {
        NetworkUtil.uploadRecording(app);
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        openRecordPage(activity).getView().findViewById(R.id.setting_record_item_view_record_setting).performClick();
        chooseRecFolder(activity);
        activity.onBackPressed();
        uploadedPage(activity).getView().findViewById(R.id.record_button_up).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> !record.exists() && storedCall().getLocalRecord() == null);
        Thread.sleep(200); // 清理的结果送回主线程
        shadowOf(Looper.getMainLooper()).idle();
        current(activity, SettingCallRecordFragment.class);
    }

    /** 录音目录：点进一个文件夹后、它读出之前滑动列表，列表照常滑动，随后显示这个文件夹 */
    @Test
    public void folderListScrollsWhileAFolderLoads() {
        for (int i = 0; i < 30; i++) new File(Environment.getExternalStorageDirectory(), "dir" + i).mkdirs();
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        openRecordPage(activity).getView().findViewById(R.id.setting_record_item_view_record_setting).performClick();
        current(activity, SettingRecordFragment.class).getView().findViewById(R.id.setting_record_reset).performClick();
        SettingRouteFragment route = current(activity, SettingRouteFragment.class);
        route.getView().findViewById(R.id.record_route_phone).performClick();
        android.support.v7.widget.RecyclerView folders = route.getView().findViewById(R.id.setting_route_recycler);
        waitFor(() -> folders.getChildCount() > 0);
        ViewGroup crumbs = route.getView().findViewById(R.id.setting_route_horizontal_layout);
        int shown = crumbs.getChildCount();
        int row = 0; // 一个空文件夹
        while (!((TextView) folders.getChildAt(row).findViewById(R.id.setting_route_item_text)).getText().toString().startsWith("dir")) row++;
        folders.getChildAt(row).performClick();
        folders.scrollBy(0, 1000);
        waitFor(() -> crumbs.getChildCount() > shown);
        assertEquals(0, folders.getAdapter().getItemCount());
    }

    @Test
    public void calendarViewListsTodaysCallWithCounters() {
        YHMainActivity activity = Robolectric.buildActivity(YHMainActivity.class,
                YHMainActivity.createEnterpriseCloudIntent(app, 0)).setup().get();
        for (Fragment f : activity.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (f instanceof LatticeFragment) ((LatticeFragment) f).startFragment(new CalendarViewFragment());
        }
        CalendarViewFragment page = current(activity, CalendarViewFragment.class);
        android.support.v7.widget.RecyclerView day = page.getView().findViewById(R.id.lv_refresh_layout);
        waitFor(() -> day.getAdapter().getItemCount() == 1);
        assertEquals("1", page.getView().<TextView>findViewById(R.id.sliding_call_out1).getText().toString());
        assertEquals("0", page.getView().<TextView>findViewById(R.id.sliding_call_in1).getText().toString());
    }
}



