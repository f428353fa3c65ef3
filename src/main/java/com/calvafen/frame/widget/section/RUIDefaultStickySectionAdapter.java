package com.calvafen.frame.widget.section;

import android.view.ViewGroup;

/**
 * 使用 RUIStickySectionAdapter.ViewHolder 的分组适配器：子类实现 onCreateHeader/onCreateItem 与 onBindHeader/onBindItem（或直接重写 createXxxViewHolder 与 bindXxxViewHolder）
 */
public abstract class RUIDefaultStickySectionAdapter<H extends RUISection.Model<H>, T extends RUISection.Model<T>>
        extends RUIStickySectionAdapter<H, T, RUIStickySectionAdapter.ViewHolder> {

    protected ViewHolder onCreateHeader(ViewGroup parent) {
        throw new UnsupportedOperationException("onCreateHeader or createHeaderViewHolder must be overridden");
    }

    protected ViewHolder onCreateItem(ViewGroup parent) {
        throw new UnsupportedOperationException("onCreateItem or createItemViewHolder must be overridden");
    }

    protected void onBindHeader(ViewHolder holder, int position, RUISection<H, T> section) {
    }

    protected void onBindItem(ViewHolder holder, int position, RUISection<H, T> section, int itemIndex) {
    }

    @Override
    protected ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return onCreateHeader(parent);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent) {
        return onCreateItem(parent);
    }

    @Override
    protected void bindHeaderViewHolder(ViewHolder holder, int position, RUISection<H, T> section) {
        onBindHeader(holder, position, section);
    }

    @Override
    protected void bindItemViewHolder(ViewHolder holder, int position, RUISection<H, T> section, int itemIndex) {
        onBindItem(holder, position, section, itemIndex);
    }
}
