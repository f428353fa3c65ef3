/*
 * Relays a phone number from the launching intent as a broadcast inside this app, then finishes at
 * once without setting a layout. The number comes from the "phone" extra when the intent has any
 * extras, otherwise from the "phone" query parameter of its data URI. The broadcast carries it
 * under "Response", the key WxAutoDialogActivity reads, together with a fixed "Code".
 */
package com.lorveno.project.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lorveno.project.utils.StringUtils;

public class YHSchemeActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null == intent){
            finish();
            return;
        }
        Uri uri = intent.getData();
        Bundle bundle = intent.getExtras();
        // When any extras exist, the URI is never read, even if the extras lack "phone".
        if (bundle != null){
            String phone = bundle.getString("phone");
            if (!StringUtils.isEmpty(phone)){
                Intent intentPhone = new Intent("com.lorveno.project.BC");
                // setPackage limits delivery to receivers in this app's own package.
                intentPhone.setPackage(getPackageName());
                intentPhone.putExtra("Response", phone);
                intentPhone.putExtra("Code", 369098761);
                sendBroadcast(intentPhone);
            }
        }else {
            if (uri != null){
                String phone = uri.getQueryParameter("phone");
                if (!StringUtils.isEmpty(phone)){
                    Intent intentPhone = new Intent("com.lorveno.project.BC");
                    intentPhone.setPackage(getPackageName());
                    intentPhone.putExtra("Response", phone);
                    intentPhone.putExtra("Code", 369098761);
                    sendBroadcast(intentPhone);
                }
            }
        }
        // Every path ends here, including an empty or missing number, so the activity never stays
        // open.
        finish();
    }

}
