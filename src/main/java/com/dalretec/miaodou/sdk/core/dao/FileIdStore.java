package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 待上传的开门记录文件 id 列表（保存在 SharedPreferences 中，以逗号分隔）
 */
public class FileIdStore {
    private static final String PREFS = "MD_FILE_IDS";
    private static final String KEY = "ids";
    private final SharedPreferences prefs;

    public FileIdStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized List<String> getIds() {
        return new ArrayList<>(read());
    }

    public synchronized String getIdsString() {
        return prefs.getString(KEY, "");
    }

    public synchronized boolean addId(String id) {
        Set<String> ids = read();
        if (!ids.add(id)) {
            return false;
        }
        return write(ids);
    }

    public synchronized boolean removeId(String id) {
        Set<String> ids = read();
        ids.remove(id);
        return write(ids);
    }

    private Set<String> read() {
        Set<String> ids = new LinkedHashSet<>();
        String value = prefs.getString(KEY, "");
        if (!TextUtils.isEmpty(value)) {
            for (String id : value.split(",")) {
                if (!id.isEmpty()) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    private boolean write(Set<String> ids) {
        return prefs.edit().putString(KEY, TextUtils.join(",", ids)).commit();
    }
}
