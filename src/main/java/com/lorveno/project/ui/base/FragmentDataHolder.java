package com.lorveno.project.ui.base;

import com.belvavio.apps.framework.cache.DataCacheUtil;

/**
 * 页面之间传递大对象：与 DataCacheUtil 共用同一份缓存
 */
public class FragmentDataHolder {

    private static final FragmentDataHolder instance = new FragmentDataHolder();

    public static FragmentDataHolder getInstance() {
        return instance;
    }

    public Object getData() {
        return DataCacheUtil.getInstance().getObject1();
    }

    public void setValue(Object value) {
        DataCacheUtil.getInstance().setObject1(value);
    }

    public void clear() {
        DataCacheUtil.getInstance().cleanCache();
    }
}
