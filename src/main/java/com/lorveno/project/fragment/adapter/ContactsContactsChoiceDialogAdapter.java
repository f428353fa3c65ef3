/*
 * Binds a caller-supplied list of UserInfoBean to contact item views for a choice dialog. Each row
 * shows the name with the vCard title and is put in check mode with a null listener. The list is
 * kept by reference, and there is no setter or notify call here, so updates must go into that same
 * list and the caller must notify.
 */
package com.lorveno.project.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.view.YHContactsItemView;

import java.util.List;

/**
 * 人员查看选择弹出adapter
 *
 */

public class ContactsContactsChoiceDialogAdapter extends RecyclerView.Adapter<ContactsContactsChoiceDialogAdapter.ContactsViewHolder> {
    /**
     * Must be non-null, since getItemCount calls size() on it.
     */
    private List<UserInfoBean> beans;

    public ContactsContactsChoiceDialogAdapter(List<UserInfoBean> beans) {

        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ContactsViewHolder extends RecyclerView.ViewHolder {
        public YHContactsItemView contactsItemView;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            contactsItemView = (YHContactsItemView) itemView;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        holder.contactsItemView.setBean(beans.get(position));

        // The vCard must be non-null for every bean in the list.
        holder.contactsItemView.setTitleDescriptionAndAvatar(beans.get(position).getUserName(), beans.get(position).getVcard().getTitle(), 1);
        // A null listener is passed, so no check change is reported to this adapter or its owner.
        holder.contactsItemView.setCheckMode(null);

    }

    /**
     * No click listeners are attached to these holders.
     */
    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ContactsViewHolder holder = new ContactsViewHolder(new YHContactsItemView(parent.getContext()));
        return holder;
    }
}
