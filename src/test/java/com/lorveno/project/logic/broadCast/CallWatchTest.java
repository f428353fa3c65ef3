package com.lorveno.project.logic.broadCast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;

import com.belvavio.apps.ModuleLogin;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.greendao.dao.CalendarLabelManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.CompanyServer;

/**
 * Call watch: the application registers its call-state listener at start; when a call ends the
 * system call log is imported into the local call records the dial pad's log pages through.
 */
@RunWith(RobolectricTestRunner.class)
public class CallWatchTest {

    /** The phone's call log: rows handed to the app's query. */
    public static class CallLogProvider extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{CallLog.Calls.CACHED_NAME, CallLog.Calls.NUMBER,
                    CallLog.Calls.DATE, CallLog.Calls.DURATION, CallLog.Calls.TYPE});
            long since = Long.parseLong(args[0]);
            for (Object[] row : rows) {
                if ((Long) row[2] > since) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private Application app;
    private CompanyServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // 用户登录（未允许读通话记录）
        server = new CompanyServer(CompanyServer.defaultDataDir());
        server.start(0, 0);
        ModuleLogin.login(server.getAddress());
        // The app runs in its main process, where the call watch is registered.
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(main));
        CallLogProvider.rows.clear();
        Robolectric.setupContentProvider(CallLogProvider.class, CallLog.AUTHORITY);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private List<CalendarLabelBean> dialPadLog() {
        PagingQuery<CalendarLabelBean> paging = new PagingQuery<>();
        List<CalendarLabelBean> result = new ArrayList<>();
        CalendarLabelManager.getInstance().loadPagedLabels(paging, result);
        return result;
    }

    @Test
    public void endedCallsAreRecordedOnce() {
        long now = System.currentTimeMillis();
        // Without the call-log permission a call end records nothing.
        CallLogProvider.rows.add(new Object[]{null, "13700137000", now - 90_000L, 5L, CallLog.Calls.INCOMING_TYPE});
        CallStateListener listener = new CallStateListener();
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "13700137000");
        listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
        assertEquals(0, dialPadLog().size());
        CallLogProvider.rows.clear();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);

        CallLogProvider.rows.add(new Object[]{null, "138 0013 8000", now - 60_000L, 45L, CallLog.Calls.OUTGOING_TYPE});
        CallLogProvider.rows.add(new Object[]{"李四", "13900139000", now - 30_000L, 0L, CallLog.Calls.MISSED_TYPE});

        // As the main screen does once the phone permission is granted.
        CIOApplication.getInstance().setPhoneListen(PhoneStateListener.LISTEN_CALL_STATE);
        ShadowTelephonyManager telephony = Shadows.shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        telephony.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        telephony.setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();

        List<CalendarLabelBean> log = dialPadLog();
        assertEquals(2, log.size());
        CalendarLabelBean missed = log.get(0);
        assertEquals("13900139000", missed.target_customer);
        assertEquals(6, missed.task_tag);
        assertEquals(0, missed.stop_time);
        CalendarLabelBean outgoing = log.get(1);
        assertEquals("13800138000", outgoing.target_customer);
        assertEquals(3, outgoing.task_tag);
        assertEquals(45, outgoing.stop_time - outgoing.begin_time);
        assertTrue(outgoing.getTitle().startsWith("去电"));

        // The receiver path after a second call imports the same rows again: nothing doubles.
        Intent idle = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        new PhoneBroadcastReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        new PhoneBroadcastReceiver().onReceive(app, idle.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        assertEquals(2, dialPadLog().size());
    }
}
