/*
 * Asks the user to confirm. Cancel just closes, and OK hands a phone number to
 * WxAccessibilityUtil.startAuto and closes. The number comes from the launching intent's
 * "Response" extra, the same key YHSchemeActivity uses for its broadcast.
 */
package com.lorveno.project.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lorveno.project.R;
import com.lorveno.project.fragment.wx.WxAccessibilityUtil;
import com.lorveno.project.logic.bean.table.WxAuto;

public class WxAutoDialogActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_auto_dialog);
        findViewById(R.id.wx_auto_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wx_auto_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WxAuto is sent with add set to 1 and disPlay set to 0; the activity finishes
                // right after startAuto returns.
                WxAuto wxAuto = new WxAuto();
                wxAuto.setPhone(getIntent().getStringExtra("Response"));
                wxAuto.setAdd(1);
                wxAuto.setDisPlay(0);
                WxAccessibilityUtil.startAuto(WxAutoDialogActivity.this, wxAuto);
                finish();
            }
        });
    }
}
