/*
 * A section header model for RUISection diffing. Headers with equal text count as the same item,
 * and their content is always reported equal.
 */
package com.belvavio.apps.framework.weights.section

import com.calvafen.frame.widget.section.RUISection

class SectionHeader(val text: String) : RUISection.Model<SectionHeader> {

    var bean: Any? = null
        private set

    constructor(text: String, bean: Any?) : this(text) {
        this.bean = bean
    }

    /**
     * The diff copy keeps only the text and drops bean.
     */
    override fun cloneForDiff(): SectionHeader {
        return SectionHeader(text)
    }

    override fun isSameContent(other: SectionHeader): Boolean {
        return true
    }

    override fun isSameItem(other: SectionHeader): Boolean {
        return text == other.text
    }
}
