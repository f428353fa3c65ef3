/*
 * Binds a sticky, sectioned list in which each section header carries a ClientTarget and each item
 * carries a ClientBaseField. Each holder's view is built once with the callbacks given to this
 * adapter. Every bind then pushes text and bean into that view through its setContent. The
 * selection limit canSelectNum is passed only to header views.
 */
package com.belvavio.apps.client.ui.target.adapter

import android.view.ViewGroup
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter
import com.calvafen.frame.widget.section.RUISection
import com.calvafen.frame.widget.section.RUIStickySectionAdapter
import com.belvavio.apps.client.entity.ClientTarget
import com.belvavio.apps.client.ui.target.view.ClientTargetHeaderView
import com.belvavio.apps.client.ui.target.view.ClientTargetItemView
import com.belvavio.apps.data.room.entity.ClientBaseField
import com.belvavio.apps.framework.weights.section.SectionHeader
import com.belvavio.apps.framework.weights.section.SectionItem

class ClientTargetAdapter(
    private val canSelectNum: Int,
    private val onSelectLabel: ((check: Boolean, bean: ClientTarget) -> Unit)?,
    private val onSelect: ((check: Boolean, bean: ClientBaseField) -> Boolean)?,
) : RUIDefaultStickySectionAdapter<SectionHeader, SectionItem>() {
    /**
     * Requires a non-null holder built by onCreateHeader and a header bean that is a ClientTarget;
     * otherwise the cast throws a ClassCastException or NullPointerException.
     */
    override fun onBindHeader(
        holder: RUIStickySectionAdapter.ViewHolder?,
        position: Int,
        section: RUISection<SectionHeader, SectionItem>?
    ) {
        (holder?.itemView as ClientTargetHeaderView).setContent(
            canSelectNum,
            position,
            section?.header?.text,
            section?.header?.bean as ClientTarget
        )
    }

    /**
     * itemIndex is the index within the section and position is not used here. getItemAt is looked
     * up separately for the text and for the bean, which must be a ClientBaseField for the cast to
     * succeed.
     */
    override fun onBindItem(
        holder: RUIStickySectionAdapter.ViewHolder?,
        position: Int,
        section: RUISection<SectionHeader, SectionItem>?,
        itemIndex: Int
    ) {
        (holder?.itemView as ClientTargetItemView).setContent(
            section?.getItemAt(itemIndex)?.text,
            section?.getItemAt(itemIndex)?.bean as ClientBaseField
        )
    }

    /**
     * The callback is fixed when the view is created, so every later bind of this holder reports
     * to the same onSelectLabel.
     */
    override fun onCreateHeader(parent: ViewGroup): RUIStickySectionAdapter.ViewHolder {
        return RUIStickySectionAdapter.ViewHolder(
            ClientTargetHeaderView(parent.context, onSelectLabel = onSelectLabel)
        )
    }

    override fun onCreateItem(parent: ViewGroup): RUIStickySectionAdapter.ViewHolder {
        return RUIStickySectionAdapter.ViewHolder(ClientTargetItemView(parent.context, onSelect = onSelect))
    }

}
