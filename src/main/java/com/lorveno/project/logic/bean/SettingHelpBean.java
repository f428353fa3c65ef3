package com.lorveno.project.logic.bean;

/**
 * 帮助页的一条：问题（分组标题）与解答（展开内容）
 */
public class SettingHelpBean {
    private String group;
    private String child;

    public SettingHelpBean(String group, String child) {
        this.group = group;
        this.child = child;
    }

    public String getGroup() {
        return group;
    }

    public String getChild() {
        return child;
    }
}
