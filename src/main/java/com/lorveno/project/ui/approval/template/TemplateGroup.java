/*
 * Holds a named group of approval templates. The list is created on the first addTemplate call, so
 * getTemplates returns null until a template is added.
 */
package com.lorveno.project.ui.approval.template;

import com.lorveno.project.logic.bean.AppRovalTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批模板组
 */

public class TemplateGroup {
    private String name;
    private List<AppRovalTemplate> templates;

    public String getName() {
        return name;
    }

    public void addTemplate(AppRovalTemplate template){
        if (templates == null) templates = new ArrayList<>();
        templates.add(template);
    }

    public void setName(final String name) {
        this.name = name;
    }

    public List<AppRovalTemplate> getTemplates() {
        return templates;
    }
}
