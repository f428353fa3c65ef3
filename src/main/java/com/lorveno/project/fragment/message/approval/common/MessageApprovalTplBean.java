/*
 * Groups approval templates under one name.
 */
package com.lorveno.project.fragment.message.approval.common;

import com.lorveno.project.logic.bean.AppRovalTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批类型组
 */
public class MessageApprovalTplBean {
    private String name;
    private List<AppRovalTemplate> templates;

    /**
     * Creates the list on first add, so getAppRovalTemplates returns null until something is added
     * or set.
     */
    public void addAppRovalTemplates(AppRovalTemplate tpl) {
        if (this.templates == null) {
            this.templates = new ArrayList<>();
        }
        this.templates.add(tpl);
    }

    public List<AppRovalTemplate> getAppRovalTemplates() {
        return this.templates;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Stores the given list itself, so later adds go into that same list.
     */
    public void setAppRovalTemplates(List<AppRovalTemplate> templates) {
        this.templates = templates;
    }

    public void setName(String name) {
        this.name = name;
    }
}
