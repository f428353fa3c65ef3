/*
 * Read-only description of one module entry: the BaseFragment subclass to open, its display name,
 * an icon resource id and a URL, all set in a constructor and read through getters.
 */
package com.lorveno.project.model;

import com.lorveno.project.base.BaseFragment;

/**
 * 模块类
 */
public class YHItemDescription {
    //跳转类名
    private Class<? extends BaseFragment> demoClass;
    //展示名称
    private String name;
    //模块图片Id
    private int iconRes;
    //url地址（跳转时使用的）
    private String docUrl;

    public YHItemDescription(Class<? extends BaseFragment> demoClass, String name) {
        // The two-argument form delegates with icon 0 and an empty URL string.
        this(demoClass, name, 0, "");
    }

    /**
     * The three-argument form leaves docUrl null rather than empty, so getDocUrl returns something
     * different from the two-argument form.
     */
    public YHItemDescription(Class<? extends BaseFragment> demoClass, String name, int iconRes) {
        this.demoClass = demoClass;
        this.name = name;
        this.iconRes = iconRes;
    }

    public YHItemDescription(Class<? extends BaseFragment> demoClass, String name, int iconRes, String docUrl) {
        this.demoClass = demoClass;
        this.name = name;
        this.iconRes = iconRes;
        this.docUrl = docUrl;
    }

    public Class<? extends BaseFragment> getDemoClass() {
        return demoClass;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }
}
