package com.lorveno.project.ui.contacts.ocr;

import android.os.Bundle;

import com.lorveno.project.R;
import com.lorveno.project.ui.basic.BasicActivity;
import com.lorveno.project.view.YHOcrClipFragment;

/**
 * 名片拍照页：承载名片扫描页
 */
public class ContactOcrActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_body);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.body_fragment, new YHOcrClipFragment()).commitAllowingStateLoss();
        }
    }
}
