package com.lorveno.project.logic.bean;

/**
 * 右上角弹出菜单的一项：图标（0 为无图标）、名称和点击时回传的标记。
 */
public class OverflowBean {
    private int icon;
    private String name;
    private String tag;

    public OverflowBean(int icon, String name) {
        this(icon, name, name);
    }

    public OverflowBean(int icon, String name, String tag) {
        this.icon = icon;
        this.name = name;
        this.tag = tag;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }
}
