package com.belvavio.apps.framework.weights.section

import com.calvafen.frame.widget.section.RUISection

/**
 * A [RUISection.Model] item.
 * * [cloneForDiff] returns a copy that keeps only the text.
 * * [isSameItem] treats two items with the same text as the 'same' item.
 * * [isSameContent] always reports the same content.
 */
class SectionItem : RUISection.Model<SectionItem> {

    val text: String
    val bean: Any?

    constructor(text: String) {
        this.text = text
        this.bean = null
    }

    constructor(text: String, bean: Any?) {
        this.text = text
        this.bean = bean
    }

    /**
     * The copy's bean is null.
     */
    override fun cloneForDiff(): SectionItem {
        return SectionItem(text)
    }

    /**
     * An item whose text matches is never redrawn, even if bean changed.
     */
    override fun isSameContent(other: SectionItem): Boolean {
        return true
    }

    /**
     * Items sharing a text are treated as one item by the diff.
     */
    override fun isSameItem(other: SectionItem): Boolean {
        return text == other.text
    }
}
