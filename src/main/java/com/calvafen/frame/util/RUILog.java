package com.calvafen.frame.util;

import android.util.Log;

/**
 * 日志
 */
public class RUILog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
