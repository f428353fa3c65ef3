/*
 * Entry activity that, when created, only sets activity_main as its layout and keeps no other
 * state.
 */
package com.mitetix.prictice.model_dialog;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
