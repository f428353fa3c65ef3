/*
 * Routes each cold launch to one activity by class name, then finishes. The start page is chosen
 * only when an image URL is set, the current time in seconds lies strictly between the start and
 * end times, and a file named by the MD5 of that URL exists. Otherwise a first launch goes to the
 * guide and clears the flag, a user not logged in goes to login, and anyone else goes to main.
 */
package com.lorveno.project.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;
import com.lorveno.project.utils.FileAccessor;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A relaunch while the app's task already runs finishes here, leaving the existing task as
        // it is.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        Intent intent = new Intent();
        String className = "com.lorveno.project.ui.tab.MainActivity";
        long currentTime = DateTimeUtils.toSeconds(System.currentTimeMillis());
        // If any of the three start page checks fails, the normal routing runs; the time bounds
        // exclude the exact start and end seconds.
        if (AppStringUtils.isEmpty(AppSettings.getInstance(getApplicationContext()).getPageImageUrl()) || !(currentTime > AppSettings.getInstance(getApplicationContext()).getPageStartTime() && currentTime < AppSettings.getInstance(getApplicationContext()).getPageEndTime()) || !FileAccessor.isFileExist(FileAccessor.IMESSAGE_IMAGE + "/" + AppStringUtils.md5(AppSettings.getInstance(getApplicationContext()).getPageImageUrl()))) {
            if (AppSettings.getInstance(getApplicationContext()).isFirstLaunch()) {
                className = "com.lorveno.project.ui.login.GuideActivity";
                AppSettings.getInstance(getApplicationContext()).setFirstLaunch(false);
            } else {
                if (!AppSettings.getInstance(getApplicationContext()).isLoginSuccess()) {
                    className = "com.lorveno.project.ui.login.entry.LoginActivity";
                }
            }
        } else {
            className = "com.lorveno.project.ui.login.StartPageActivity";
        }
        intent.setClassName(this, className);
        startActivity(intent);
        finish();
    }
}
