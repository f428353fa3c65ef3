/*
 * Sticky-section adapter for the grid (格子) screen: it creates lattice header and item views and
 * lets the base class decide when to bind them. Headers receive the section header, its fold state
 * and its index, and items receive their SectionItem unchanged. The adapter holds no state of its
 * own.
 */
package com.lorveno.project.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.view.YHLatticeSectionHeaderView;
import com.lorveno.project.view.YHLatticeSectionItemView;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;

/**
 * 格子界面适配器
 */

public class LatticeAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new YHLatticeSectionHeaderView(parent.getContext()));
    }

    /**
     * The header index is passed so the header view can vary its look by position.
     */
    @Override
    protected void bindHeaderViewHolder(RUIStickySectionAdapter.ViewHolder holder, int headerIndex, RUISection<SectionHeader, SectionItem> section) {
        ((YHLatticeSectionHeaderView) holder.itemView).render(section.getHeader(), section.isFold(), headerIndex);
    }

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        return new ViewHolder(new YHLatticeSectionItemView(parent.getContext()));
    }

    /**
     * The SectionItem is passed as is, with no cast, so any item type the view accepts can be
     * shown.
     */
    @Override
    protected void bindItemViewHolder(RUIStickySectionAdapter.ViewHolder holder, int headerIndex, RUISection<SectionHeader, SectionItem> section, int itemIndex) {
        ((YHLatticeSectionItemView) holder.itemView).render(section.getItemAt(itemIndex));
    }
}
