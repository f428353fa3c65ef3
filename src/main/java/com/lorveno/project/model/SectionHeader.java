/*
 * Header model for an RUISection list, holding a title and an optional attached object. The diff
 * matches headers by equal title, with two nulls also matching, and treats every matched pair as
 * having the same content.
 */
package com.lorveno.project.model;

import com.calvafen.frame.widget.section.RUISection;

public class SectionHeader implements RUISection.Model<SectionHeader> {
    //分组title
    private final String text;
    private Object bean;
    public SectionHeader(String text) {
        this.text = text;
    }
    public SectionHeader(String text,Object bean) {
        this.text = text;
        this.bean = bean;
    }

    @Override
    public SectionHeader cloneForDiff() {
        // The diff copy keeps only the title, so bean is null in it.
        return new SectionHeader(getText());
    }

    public Object getBean() {
        return bean;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isSameContent(SectionHeader model) {
        return true;
    }

    @Override
    public boolean isSameItem(SectionHeader model) {
        return text == model.text ||
                (text != null && text.equals(model.text));
    }
}
