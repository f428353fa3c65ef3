package com.lorveno.project.logic.bean;

/**
 * 标题栏右侧弹出菜单的一项：图标资源（0 为不显示图标）与名称
 */
public class OverflowBean {

    private int icon;
    private String name;

    public OverflowBean(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
