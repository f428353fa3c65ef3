/*
 * Supplies the per-edition hooks that the rest of the app calls. In this edition they wire in the
 * SIP calling service and its settings screens, while the other hooks do nothing or return fixed
 * values. bindSipService is the entry point: if the CRM option is enabled in GlobalPreference, it
 * binds to SipService through the connection held by SIPUtils, then starts the service and logs in
 * on a worker thread. unBindSipService releases that same connection.
 */
package com.lorveno.project.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.lorveno.project.base.BaseFragment;
import com.lorveno.project.fragment.sip.SIPAccountsFragment;
import com.lorveno.project.fragment.sip.SIPConfigFragment;
import com.lorveno.project.fragment.sip.SIPManagementFragment;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.utils.RLog;
import com.lorveno.project.voip.api.SipProfile;
import com.lorveno.project.voip.service.SipService;
import com.lorveno.project.voip.utils.SIPUtils;
import com.calvafen.frame.arch.RUIFragment;

import java.util.Map;

/**
 * 添加oem定制页面
 */

public class YHConfig {
    /**
     * Rui
     */
    public static String OEM = "RUI";

    public static void init(Context context) {
    }

    public static void bindSipService(Activity activity) {
        boolean crExists = GlobalPreference.getInstance(activity).getOpenCRM();
        if (crExists) {
            try {
                // BIND_AUTO_CREATE creates the service if it is not running, so the bind alone can
                // bring it up. The explicit start that follows keeps the service running after the
                // activity unbinds.
                activity.bindService(
                        new Intent(activity, SipService.class),
                        SIPUtils.getInstance().getServiceConnection(), Context.BIND_AUTO_CREATE);
                startSipService(activity);
            } catch (Exception e) {
                RLog.e(e.getMessage());
            }
        }
    }

    public static void unBindSipService(Activity activity) {
        try {
            // Unbinding a connection that was never bound throws, and the exception is caught and
            // logged, so calling this after a skipped bind only writes a log entry.
            activity.unbindService(SIPUtils.getInstance().getServiceConnection());
        } catch (Exception e) {
            RLog.e(e.getMessage());
        }
    }

    public static Intent createMIGuideIntent(Context context) {
        // Returns null in this edition, so callers must check the result before starting it.
        return null;
    }

    public static boolean isMiPhone() {
        return false;
    }

    public static void setPhoneNumberHide(boolean numberHide) {
    }

    private static void startSipService(final Activity activity) {
        new Thread("StartSip") {
            @Override
            public void run() {
                Intent intent = new Intent(activity, SipService.class);
                // From Android 8.0, a service started while the app may be in the background must
                // be launched with startForegroundService. That call obliges the service to call
                // startForeground soon after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(intent);
                } else {
                    activity.startService(intent);
                }
                // login runs on this worker thread right after the start request, which keeps the
                // calling activity's thread free.
                SIPUtils.getInstance().login();
            }
        }.start();
    }

    public static RUIFragment getSipFragment() {
        return new SIPManagementFragment();
    }

    /**
     * Entries are keyed by fragment class, so calling this again replaces the three entries
     * instead of adding duplicates.
     */
    public static void addOEWidgetContainer(Map<Class<? extends BaseFragment>, YHItemDescription> weixinItems) {
        weixinItems.put(SIPAccountsFragment.class, new YHItemDescription(SIPAccountsFragment.class, "帐号设置"));
        weixinItems.put(SIPConfigFragment.class, new YHItemDescription(SIPConfigFragment.class, "设置"));
        weixinItems.put(SIPManagementFragment.class, new YHItemDescription(SIPManagementFragment.class, "电话管理"));
    }
    public static int getSipAccountSize(Context context) {
        int size = 0;
        Uri accountUri = SipProfile.ACCOUNT_URI;
        // Only the id column is requested because just the row count is needed. A null cursor or a
        // failing count leaves size at 0, and the finally block closes any cursor that was opened.
        Cursor cursor = context.getContentResolver().query(accountUri, new String[]{"id"}, null, null, null);
        if(cursor != null) {
            try {
                size = cursor.getCount();
            } catch (Exception e) {
					/*
					Do nothing and return 0
					 */
            }finally {
                cursor.close();
            }
        }
        return size;
    }

    public static void statrWxDbService(Context context) {
    }
}
