/*
 * Shows a calendar alarm alert over the lock screen, plays the alarm through StopAlarmService and
 * stops it itself after autoStopSeconds. onCreate fills labelBean and the views from the intent
 * extras, lifts the keyguard, registers stopAlarmReceiver, can post a notification, starts the
 * sound, schedules the auto-stop and then registers stopMusicReceiver. Every stop path goes
 * through closeMediaPlayer, which ends the sound, removes the pending auto-stop and unregisters
 * both receivers. The buttons, the back key and the two receivers choose which of closing the
 * sound, dropping the notification, cancelling the scheduled alarm and finishing also happen.
 */
package com.lorveno.project.ui.calendars.databasic;

import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.logic.services.StopAlarmService;
import com.lorveno.project.ui.basic.BaseActivity;
import com.lorveno.project.ui.calendars.databasic.calendardetail.CalendarDetailsShowFragment;
import com.lorveno.project.utils.DateUtil2;

import java.util.Calendar;

/**
 * Alarm Alert Dialog
 */
public class AlarmAlertActivity extends BaseActivity {

    /**
     * Delay before stopAlarmRunnable runs, in seconds; bindToolbar multiplies it by 1000, so 30
     * becomes 30000 ms.
     */
    int autoStopSeconds = 30;
    /**
     * The same Handler posts and removes stopAlarmRunnable, so closeMediaPlayer can only cancel
     * the auto-stop through this instance.
     */
    private Handler handler = new Handler();

    /**
     * Set only when the sound starts, and used only in a log line.
     */
    private long startTime;

    private KeyguardManager keyguardManager = null;
    /**
     * Stays null unless acquireKeyguardUnlock disabled the keyguard; onStop re-enables it only in
     * that case.
     */
    private KeyguardManager.KeyguardLock keyguardLock = null;

    /**
     * Assigned only in showAlarmNotification, so when no notification was posted,
     * cancelNotification does nothing.
     */
    private NotificationManager notificationManager;

    /**
     * Read from the "showNotification" extra, which defaults to false, and checked once in
     * onCreate.
     */
    private boolean showNotification;
    private PowerManager.WakeLock wakeLock;

    private TextView beginTimeView, stopTimeView, extraView;

    /**
     * readIntentExtras fills this bean field by field; sysID is not read from the intent there.
     */
    private CalendarLabelBean labelBean = new CalendarLabelBean();
    private String action;

    /**
     * Called last in onCreate, after the sound has started; closeMediaPlayer unregisters this
     * receiver again.
     */
    private void setupRootLayout() {
        IntentFilter filter = new IntentFilter("com.android.fm.stopmusicservice");
        registerReceiver(stopMusicReceiver, filter);
    }

    /**
     * Action that stopAlarmReceiver listens for.
     */
    public static final String STOP_ALARM = "com.lorveno.project.STOP_ALARM";
    public static final String ALARM_DONE = "com.android.deskclock.ALARM_DONE";

    /**
     * Stops the sound and the notification only when the broadcast's "playingfm" extra is true;
     * getBoolean gives false for a missing key, so such a broadcast changes nothing.
     */
    private BroadcastReceiver stopMusicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Boolean playingfm = bundle.getBoolean("playingfm");
            if (intent.getAction().equals("com.android.fm.stopmusicservice")) {
                if (playingfm != null) {
                    if (playingfm == true) {

                        closeMediaPlayer();
                        cancelNotification();
                    }
                }
            }
        }
    };

    /**
     * Runs autoStopSeconds after bindToolbar, unless closeMediaPlayer removes it first; unlike the
     * cancel button it leaves the scheduled alarm in place.
     */
    private Runnable stopAlarmRunnable = new Runnable() {
        @Override
        public void run() {
            closeMediaPlayer();
            cancelNotification();
            finish();
        }
    };

    @Override
    public void initData() {
    }

    /**
     * A STOP_ALARM broadcast silences the alert and drops its notification but leaves the activity
     * open.
     */
    private BroadcastReceiver stopAlarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if (action != null) {
                if (action.equals("com.lorveno.project.STOP_ALARM")) {
                    closeMediaPlayer();
                    cancelNotification();
                }
            }
        }
    };

    /**
     * Schedules the automatic stop of the alarm.
     */
    private void bindToolbar() {
        handler.postDelayed(stopAlarmRunnable, autoStopSeconds * 1000);
    }

    /**
     * Has to run after setContentView, because it looks up views in the inflated layout; a missing
     * long extra reads as 0.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        labelBean.pshare = intent.getStringExtra("pShare");
        labelBean.cshare = intent.getStringExtra("cShare");
        labelBean.target_customer = intent.getStringExtra("targetCustomer");
        labelBean.userType = intent.getIntExtra("userType", 0);
        labelBean.task_tag = intent.getIntExtra("taskTag", 0);
        labelBean.content = intent.getStringExtra("content");
        labelBean.setTitle(intent.getStringExtra("title"));
        labelBean.alertTime = intent.getLongExtra("alertTime", 0);
        labelBean.stop_time = intent.getLongExtra("stopTime", 0);
        labelBean.begin_time = intent.getLongExtra("beginTime", 0);
        if (labelBean == null)
            return;

        showNotification = intent.getBooleanExtra("showNotification", false);

        beginTimeView = (TextView) findViewById(R.id.the_alert_begin_time);
        stopTimeView = (TextView) findViewById(R.id.the_alert_stop_time);
        extraView = (TextView) findViewById(R.id.mei_yong_de);

        beginTimeView.setText(DateUtil2.toHourMinute(DateUtil2.formatDateTime(labelBean.begin_time)));
        long stop = labelBean.stop_time;
        // A stop time of 0, which is also what a missing extra gives, hides both stop time views
        // and does not format a time.
        if (stop == 0) {
            extraView.setVisibility(View.GONE);
            stopTimeView.setText("00:00");
            stopTimeView.setVisibility(View.INVISIBLE);
            stopTimeView.setTextColor(getResources().getColor(R.color.transparent));
            stopTimeView.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            stopTimeView.setText(DateUtil2.toHourMinute(DateUtil2.formatDateTime(stop)));
        }

        ((TextView) findViewById(R.id.the_alert_title)).setText(labelBean.getHiddenNumberTitle());

        // fillAfter keeps the shake's final transform on the icon after the animation ends.
        Animation m = AnimationUtils.loadAnimation(this, R.anim.image_shake);
        m.reset();
        m.setFillAfter(true);
        ((ImageView) findViewById(R.id.the_alert_in_alerting)).startAnimation(m);

        (findViewById(R.id.read_the_bean)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the event in CalendarDetailsShowFragment inside alertFrameLayout with
                // position -2, so the activity stays open, while the sound, the notification and
                // the scheduled alarm are ended.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", labelBean);
                bundle.putInt("position", -2);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Fragment fragment = Fragment.instantiate(AlarmAlertActivity.this,
                        CalendarDetailsShowFragment.class.getName());
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.alertFrameLayout, fragment).commit();

                closeMediaPlayer();
                cancelNotification();
                cancelAlarm();
            }
        });

        (findViewById(R.id.cancel_alarm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button does every stop step, including cancelling the scheduled
                // alarm, and then closes the alert.
                closeMediaPlayer();
                cancelNotification();
                cancelAlarm();
                finish();
            }
        });
    }

    /**
     * Display normal notification
     */
    @SuppressWarnings("deprecation")
    private void showAlarmNotification() {

        // Carries the event back in the same extra names that readIntentExtras reads, so tapping
        // the notification reopens this alert; the title is the hidden-number form.
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), AlarmAlertActivity.class);

        intent.putExtra("beginTime", labelBean.begin_time);
        intent.putExtra("stopTime", labelBean.stop_time);
        intent.putExtra("alertTime", labelBean.alertTime);
        intent.putExtra("title", labelBean.getHiddenNumberTitle());
        intent.putExtra("content", labelBean.content);
        intent.putExtra("taskTag", labelBean.task_tag);
        intent.putExtra("userType", labelBean.userType);
        intent.putExtra("sysId", labelBean.sysID);
        intent.putExtra("targetCustomer", labelBean.target_customer);
        intent.putExtra("cShare", labelBean.cshare);
        intent.putExtra("pShare", labelBean.pshare);

        String calendarRemind = getString(R.string.calendar_remind);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(calendarRemind);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis() + (1000 * 60 * 1));

        builder.setContentText(getResources().getString(R.string.click_cancel));
        // The intent is used as the content intent, so tapping the notification reopens this
        // alert.
        builder.setContentIntent(contentIntent);
        Notification notification = builder.getNotification();

        String tickerText = getString(R.string.calendar_alarm);
        long when = System.currentTimeMillis();
        notification.icon = R.mipmap.cio_launcher;
        notification.tickerText = tickerText;
        notification.when = when;
        
        // Vibration is added to the defaults; FLAG_ONGOING_EVENT keeps the notification from being
        // swiped away, and FLAG_AUTO_CANCEL removes it when tapped.
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

        // cancelNotification uses the same fixed id, so a newer alert replaces the old
        // notification and one cancel removes it.
        notificationManager.notify(100000010, notification);

    }

    /**
     * Register stop alarm receiver
     */
    private void registerStopAlarmReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(STOP_ALARM);
        registerReceiver(stopAlarmReceiver, filter);
    }

    /**
     * Play alarm music
     */
    private void startAlarmSound() {
        // Broadcast before the call check, so it goes out even when the alert then closes at once.
        sendBroadcast(new Intent("com.android.deskclock.ALARM_ALERT"));
        TelephonyManager telephony = (TelephonyManager) getSystemService(
                Context.TELEPHONY_SERVICE);
        // The sound starts only when no call is active; closeMediaPlayer stops the same service
        // and gives the volume keys back to the default stream.
        if (telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            Intent stopAlarmIntent = new Intent(this, StopAlarmService.class);
            startService(stopAlarmIntent);
            setVolumeControlStream(AudioManager.STREAM_ALARM);

            startTime = System.currentTimeMillis();
            Log.v("AlarmAlert", "AlarmAlert:mStartTime=" + startTime);

        } else {
            // This is to kill the alarm when there is already an incoming call.
            finish();
            // Needs registerStopAlarmReceiver to have run first, or unregistering throws; onCreate
            // still runs bindToolbar and setupRootLayout after this branch.
            unregisterReceiver(stopAlarmReceiver);
        }
    }

    /**
     * Acquire KeyguardLock
     */
    private void acquireKeyguardUnlock() {
        // Both branches disable the keyguard only when it is in restricted input mode, so whether
        // the screen is on does not change the outcome.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);

        if (!pm.isScreenOn()) {
            boolean screenLocked = keyguardManager.inKeyguardRestrictedInputMode();
            if (screenLocked) {
                keyguardLock = keyguardManager.newKeyguardLock("");
                keyguardLock.disableKeyguard();
            }

        } else {
            if (pm.isScreenOn() && keyguardManager.inKeyguardRestrictedInputMode()) {
                keyguardLock = keyguardManager.newKeyguardLock("");
                keyguardLock.disableKeyguard();

            }
        }
    }

    private void cancelNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(100000010);
        }
    }

    public void cancelAlarm() {

        // Rebuilds the PendingIntent used to schedule this alert; AlarmManager matches on the
        // intent and the request code but not on extras. The cast keeps the low 32 bits, so
        // begin_time 1700000000000 gives -807049216.
        int requestCode = (int) labelBean.begin_time;
        Intent intent = new Intent(getApplicationContext(), AlarmAlertActivity.class);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                requestCode, intent, 0);
        alarmManager.cancel(pendingIntent);
    }

    public void closeMediaPlayer() {
        // closeMediaPlayer can be called more than once from the buttons, the back key, the
        // receivers and the auto-stop.
        handler.removeCallbacks(stopAlarmRunnable);
        Intent stopAlarmIntent = new Intent(this, StopAlarmService.class);
        stopService(stopAlarmIntent);
        setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);

        sendBroadcast(new Intent("com.android.deskclock.ALARM_DONE"));
        try {
            unregisterReceiver(stopMusicReceiver);
            unregisterReceiver(stopAlarmReceiver);
        } catch (IllegalArgumentException ie) {
            // Any other IllegalArgumentException is thrown again.
            String ERR_STRING_SLOT = "Receiver not registered";
            // Only an already unregistered receiver is tolerated.
            if (!(ie.getMessage().contains(ERR_STRING_SLOT))) {
                throw ie;
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window wind = this.getWindow();
        // These window flags turn the screen on and show the alert above the lock screen.
        wind.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        setContentView(R.layout.dialog_alarm_alert);

        // readIntentExtras sets showNotification and labelBean, which the notification step and
        // cancelAlarm then read.
        readIntentExtras();
        acquireKeyguardUnlock();
        registerStopAlarmReceiver();

        if (showNotification) {
            showAlarmNotification();
        }
        startAlarmSound();
        bindToolbar();
        setupRootLayout();
    }

    @Override
    public void onBackPressed() {
        // The back key silences the alert but, unlike the cancel button, leaves the scheduled
        // alarm in place.
        closeMediaPlayer();
        cancelNotification();
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        if (wakeLock != null) {
            // Release the lock.
            wakeLock.release();
        }
        // Restores the keyguard that acquireKeyguardUnlock disabled once the alert is no longer
        // visible.
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
        }
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int newRotation = newConfig.orientation;
        super.onConfigurationChanged(newConfig);
    }

}
