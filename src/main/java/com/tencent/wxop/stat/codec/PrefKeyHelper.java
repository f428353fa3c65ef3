package com.tencent.wxop.stat.codec;

import android.content.Context;

/**
 * 配置项 key 的构造：在 key 后加上应用包名，使同一设置文件中不同应用的配置互不覆盖
 */
public final class PrefKeyHelper {

    private PrefKeyHelper() {
    }

    public static String buildKey(Context ctx, String key) {
        if (ctx == null) {
            return key;
        }
        return key + "_" + ctx.getPackageName();
    }
}
