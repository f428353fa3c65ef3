/*
 * Shows the cached start page image with a countdown skip control, then moves on to the guide,
 * login or main screen. The countdown reaching 10 and a tap on the control both lead to
 * navigateNext.
 */
package com.lorveno.project.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.widgets.CountDownProgressView;
import com.lorveno.project.widgets.image.ImageLoader;

/**
 * 启动页
 */
public class StartPageActivity extends Activity {

    @BindView(R.id.start_page_img)
    ImageView startPageImg;
    @BindView(R.id.start_page_skip)
    CountDownProgressView startPageSkip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        // Must run before the fields are used; it fills startPageImg and startPageSkip.
        ButterKnife.bind(this);
        ImageLoader.init();
        // Same path as the file whose existence SplashActivity checks before it opens this screen.
        ImageLoader.display(this, FileAccessor.IMESSAGE_IMAGE + "/" + AppStringUtils.md5(AppSettings.getInstance(getApplicationContext()).getPageImageUrl()), startPageImg);
        startPageSkip.setProgressListener(new CountDownProgressView.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Only progress 10 moves on; earlier values are ignored.
                if (progress == 10) {
                    navigateNext();
                }
            }
        });
        startPageSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateNext();
                // Stops the countdown after a tap so that reaching 10 cannot call navigateNext a
                // second time.
                startPageSkip.stop();
            }
        });
        startPageSkip.start();
    }

    /**
     * Uses the same fallback routing as SplashActivity, including clearing the first launch flag
     * before opening the guide.
     */
    private void navigateNext() {
        Intent intent = new Intent();
        String className = "com.lorveno.project.ui.tab.MainActivity";
        if (AppSettings.getInstance(getApplicationContext()).isFirstLaunch()) {
            className = "com.lorveno.project.ui.login.GuideActivity";
            AppSettings.getInstance(getApplicationContext()).setFirstLaunch(false);
        } else {
            if (!AppSettings.getInstance(getApplicationContext()).isLoginSuccess()) {
                className = "com.lorveno.project.ui.login.entry.LoginActivity";
            }
        }
        intent.setClassName(this, className);
        startActivity(intent);
        finish();
    }
}
