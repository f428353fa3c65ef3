/*
 * A lazily created singleton that implements OtherDataSource, but all three overridden methods
 * have empty bodies. Calling checkRecord, setHtmlText or setTextDrawable on it has no effect and
 * returns at once.
 */
package com.lorveno.project.logic.resource.remote;

import android.content.Context;
import android.widget.TextView;

import com.lorveno.project.logic.resource.OtherDataSource;

/**
 * 远程数据资源（其他杂类的）
 */

public class OtherRemoteDataSource implements OtherDataSource {
    private static OtherRemoteDataSource instance;

    private OtherRemoteDataSource() {
    }

    public static OtherRemoteDataSource getInstance() {
        // The first call creates the instance, and every later call returns that same object.
        if (instance == null) {
            instance = new OtherRemoteDataSource();
        }
        return instance;
    }

    @Override
    public void checkRecord(Context context) {
    }

    @Override
    public void setHtmlText(Context context, boolean isNew, TextView textView, String string, String value) {
    }

    @Override
    public void setTextDrawable(Context context, TextView textView, int width) {
    }
}
