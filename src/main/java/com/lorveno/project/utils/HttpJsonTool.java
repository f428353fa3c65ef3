package com.lorveno.project.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 类名：JSON 文本转 Map（旧版 socket 报文解析）.<br>
 * 数字保持整数形式（"retcode":0 取出后 toString 为 "0"），嵌套对象为 Map，数组为 List，null 为 null。
 */
public class HttpJsonTool {

	/** 顶层不是 JSON 对象或无法解析时返回 null */
	public static Map<String, Object> jsonToHashMap(String json) {
		if (json == null) {
			return null;
		}
		try {
			Object value = new JSONTokener(json.trim()).nextValue();
			if (value instanceof JSONObject) {
				return toMap((JSONObject) value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Map<String, Object> toMap(JSONObject object) {
		Map<String, Object> map = new HashMap<>();
		Iterator<String> keys = object.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			map.put(key, toValue(object.opt(key)));
		}
		return map;
	}

	private static Object toValue(Object value) {
		if (value instanceof JSONObject) {
			return toMap((JSONObject) value);
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(toValue(array.opt(i)));
			}
			return list;
		}
		return value == JSONObject.NULL ? null : value;
	}
}
