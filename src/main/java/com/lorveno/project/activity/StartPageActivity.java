/*
 * Shows a splash image with a countdown skip control, then moves to the main screen or the login
 * screen. onCreate binds the views, loads the cached image and starts the countdown. Both the
 * countdown reaching 10 and a tap call openMainOrLogin, which starts the next activity and
 * finishes this one.
 */
package com.lorveno.project.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorveno.project.R;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.utils.FileAccessor;
import com.lorveno.project.utils.StringUtils;
import com.lorveno.project.widgets.CountDownProgressView;
import com.lorveno.project.widgets.glide.GlideWrapper;

public class StartPageActivity extends Activity {

    @BindView(R.id.start_page_img)
    ImageView startPageImg;
    @BindView(R.id.start_page_skip)
    CountDownProgressView startPageSkip;

    private void openMainOrLogin() {
        // The saved login flag picks the target. A plain YHMainActivity intent has no
        // "key_fragment" extra, so its createFragment falls to the default HomeFragment; otherwise
        // createLoginIntent opens LoginFragment.
        Intent intent = GlobalPreference.getInstance(getApplicationContext()).isLoginSuccess() ? new Intent(StartPageActivity.this, YHMainActivity.class) :
                YHMainActivity.createLoginIntent(StartPageActivity.this);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);
        ButterKnife.bind(this);
        // The file name is the MD5 of the saved page-image URL, so the image must already be
        // stored under that hashed name in that directory.
        GlideWrapper.Instance().getImage(this, FileAccessor.IMESSAGE_IMAGE + "/" + StringUtils.stringToMD5(GlobalPreference.getInstance(getApplicationContext()).getPageImageUrl()),
                startPageImg);
        startPageSkip.setProgressListener(new CountDownProgressView.OnProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Navigation happens only when the listener reports exactly 10.
                if(progress == 10){
                    openMainOrLogin();
                }
            }
        });
        startPageSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMainOrLogin();
                // Stopping the countdown after a tap keeps it from later reaching 10 and launching
                // the next screen a second time.
                startPageSkip.stop();
            }
        });
        startPageSkip.start();
    }
}
