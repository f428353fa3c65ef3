/*
 * Row model for an RUISection list with a text and an optional attached object. Rows count as the
 * same item when their texts are equal or both null, and isSameContent reports true for any pair.
 */
package com.lorveno.project.model;

import com.calvafen.frame.widget.section.RUISection;

public class SectionItem implements RUISection.Model<SectionItem> {

    private final String text;

    private Object bean;

    public SectionItem(String text) {
        this.text = text;
    }

    public SectionItem(String text,Object object) {
        this.text = text;
        this.bean = object;
    }

    public Object getBean() {
        return bean;
    }
    @Override
    public SectionItem cloneForDiff() {
        // The copy used for diffing carries the text but not the bean.
        return new SectionItem(getText());
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean isSameContent(SectionItem model) {
        return true;
    }

    @Override
    public boolean isSameItem(SectionItem model) {
        return text == model.text ||
                (text != null && text.equals(model.text));
    }
}
