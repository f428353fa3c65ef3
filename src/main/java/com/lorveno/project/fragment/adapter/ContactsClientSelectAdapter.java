/*
 * Builds the rows of a sticky-section people picker: it creates contact header and item views,
 * then fills them from each section's header and from the UserInfoBean carried by each item. The
 * base RUIDefaultStickySectionAdapter decides when each create and bind call runs. The mode and
 * check listener come from the constructor and never change. Mode decides whether header views
 * receive the listener, and every item view gets both values.
 */
package com.lorveno.project.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.lorveno.project.fragment.target.IContactsCheckedChanged;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.model.SectionHeader;
import com.lorveno.project.model.SectionItem;
import com.lorveno.project.view.YHContactsItemView;
import com.lorveno.project.view.YHContactsSectionHeaderView;
import com.calvafen.frame.widget.section.RUIDefaultStickySectionAdapter;
import com.calvafen.frame.widget.section.RUISection;
import com.calvafen.frame.widget.section.RUIStickySectionAdapter;

/**
 * 人员查看选择adapter
 *
 */

public class ContactsClientSelectAdapter extends RUIDefaultStickySectionAdapter<SectionHeader, SectionItem> {
    /**
     * Handed to header views (any mode other than 2) and to every item view when they are created;
     * it is never used at bind time.
     */
    private IContactsCheckedChanged checkedChangedListener;
    private int mode;

    public ContactsClientSelectAdapter(IContactsCheckedChanged checkedChangedListener, int mode) {

        this.mode = mode;
        this.checkedChangedListener = checkedChangedListener;
    }

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createHeaderViewHolder(@NonNull ViewGroup parent) {
        // mode 2: headers without check box
        if (mode == 2)
            return new ViewHolder(new YHContactsSectionHeaderView(parent.getContext()));
        else
            return new ViewHolder(new YHContactsSectionHeaderView(parent.getContext()).setCheckMode(checkedChangedListener));
    }

    /**
     * The fold state is passed along with the header so the header view can reflect whether its
     * section is collapsed.
     */
    @Override
    protected void bindHeaderViewHolder(RUIStickySectionAdapter.ViewHolder holder, int headerIndex, RUISection<SectionHeader, SectionItem> section) {
        ((YHContactsSectionHeaderView) holder.itemView).render(section.getHeader(), section.isFold());
    }

    @NonNull
    @Override
    protected RUIStickySectionAdapter.ViewHolder createItemViewHolder(@NonNull ViewGroup parent) {
        // Listener and mode are applied only when the holder is created, and binding later sets
        // only data. Because holders are reused, changing the mode needs a new adapter.
        return new ViewHolder(new YHContactsItemView(parent.getContext()).setCheckMode(checkedChangedListener, mode));
    }

    @Override
    protected void bindItemViewHolder(RUIStickySectionAdapter.ViewHolder holder, int headerIndex, RUISection<SectionHeader, SectionItem> section, int itemIndex) {
        YHContactsItemView yhContactsItemView = (YHContactsItemView) holder.itemView;
        // The cast assumes every item's bean in this list is a UserInfoBean; any other bean type
        // throws ClassCastException here.
        UserInfoBean bean = (UserInfoBean) section.getItemAt(itemIndex).getBean();
        yhContactsItemView.setBean(bean);
        // The user name is the title and the company name the description for each bound row.
        yhContactsItemView.setTitleDescriptionAndAvatar(bean.getUserName(), bean.getCompanyName(), 1);
    }
}
