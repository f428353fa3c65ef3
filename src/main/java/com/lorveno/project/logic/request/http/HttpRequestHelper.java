package com.lorveno.project.logic.request.http;

import android.text.TextUtils;

import com.lorveno.project.logic.request.ResultItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 旧的请求方式的 JSON 处理
 */
public class HttpRequestHelper {

    /**
     * 解析 JSON 文本；顶层为数组时放在 listKey（为空则为 "DATALIST"）下。无法解析时返回 null。
     */
    public static ResultItem processJson(String json, String listKey) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Object value = new JSONTokener(json.trim()).nextValue();
            if (value instanceof JSONObject) {
                return new ResultItem((JSONObject) value);
            }
            if (value instanceof JSONArray) {
                JSONObject wrapper = new JSONObject();
                wrapper.put(TextUtils.isEmpty(listKey) ? "DATALIST" : listKey, value);
                return new ResultItem(wrapper);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
