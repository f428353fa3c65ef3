package com.lorveno.project.logic.request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一段 JSON 应答（对象）的读取：缺少的字段读作 ""、0 或 null。
 */
public class ResultItem {

    private final JSONObject values;

    public ResultItem(JSONObject values) {
        this.values = values;
    }

    public String getString(String key) {
        Object value = values.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    public int getIntValue(String key) {
        try {
            return (int) Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public long getLong(String key) {
        try {
            return (long) Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 字段的文本是否等于 expected（如 getBooleanValue("code", "0") 表示成功）
     */
    public boolean getBooleanValue(String key, String expected) {
        return getString(key).equals(expected);
    }

    /**
     * 字段按整数取值后是否等于 expected（字段缺失按 0）
     */
    public boolean getBooleanValue(String key, int expected) {
        return getIntValue(key) == expected;
    }

    public ResultItem getItem(String key) {
        JSONObject object = values.optJSONObject(key);
        return object == null ? null : new ResultItem(object);
    }

    public List<ResultItem> getItems(String key) {
        JSONArray array = values.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<ResultItem> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                items.add(new ResultItem(object));
            }
        }
        return items;
    }

    public void setValue(String key, Object value) {
        try {
            values.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
