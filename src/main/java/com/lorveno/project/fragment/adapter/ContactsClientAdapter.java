/*
 * Supplies the views for a sticky-section contacts list. Each section header renders its header
 * data and whether the section is folded. Each item renders one user in dial mode, with the user's
 * name and company. The base sticky-section adapter decides which positions are headers and which
 * are items, and calls the matching create and bind methods.
 */
package com.lorveno.project.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.view.YHContactsItemView;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;

/**
 * 描述：提供联系人每个分组的数据
 */

public class ContactsClientAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent) {
        // Each header holder wraps a new header view. The bind method casts itemView back to that
        // type, so the two methods must stay in step.
        return new RUIStickySectionAdapter.ViewHolder(new YHContactsSectionHeaderView(parent.getContext()));
    }

    @Override
    protected void bindHeaderViewHolder(RUIStickySectionAdapter.ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section) {
        YHContactsSectionHeaderView headerView = (YHContactsSectionHeaderView) holder.itemView;
        headerView.render(section.getHeader(), section.isFold());
    }

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        return new RUIStickySectionAdapter.ViewHolder(new YHContactsItemView(parent.getContext()));
    }

    @Override
    protected void bindItemViewHolder(RUIStickySectionAdapter.ViewHolder holder, int position, RUISection<SectionHeader, SectionItem> section, int itemPosition) {
        YHContactsItemView view = (YHContactsItemView) holder.itemView;
        // Every item in these sections must carry a UserInfoBean, or this cast fails.
        UserInfoBean model = (UserInfoBean) section.getItemAt(itemPosition).getBean();
        view.setBean(model);
        // The user name becomes the title and the company name becomes the description.
        view.setTitleDescriptionAndAvatar(model.getUserName(), model.getCompanyName(), 1);
        view.setDialMode();
    }
}
