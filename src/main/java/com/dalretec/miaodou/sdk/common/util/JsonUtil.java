package com.dalretec.miaodou.sdk.common.util;

import com.google.gson.Gson;

/**
 * 对象转 JSON
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
