/*
 * Lists people as UserInfoBean rows, each ending in dial mode. In MODE_DEFAULT a row shows name
 * and vCard title. In any other mode (such as MODE_SEARCH) it shows name and phone, and
 * searchString and the bean type are passed to the view for highlighting. Rows can be replaced or
 * appended, and clicks go to a listener of the ContactsCompanyAdapter.OnItemClickListener type.
 * setModeSearchString does not refresh rows, so it should be called before the data is set or
 * notified.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.view.YHContactsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电话拨打界面人员信息adapter
 */

public class ContactsUserInfoAdapter extends RecyclerView.Adapter<ContactsUserInfoAdapter.ContactsViewHolder> {
    private List<UserInfoBean> users;

    private int mode = MODE_DEFAULT;

    public final static int MODE_DEFAULT = 0;

    private ContactsCompanyAdapter.OnItemClickListener itemClickListener;

    /**
     * Stays null until setModeSearchString is called and is read only outside MODE_DEFAULT.
     */
    private String searchString;

    public final static int MODE_SEARCH = 1;

    /**
     * The mode is fixed here; there is no setter to change it later.
     */
    public ContactsUserInfoAdapter(Context context, int newMode) {
        mode = newMode;
        users = new ArrayList<>();
    }

    /**
     * Only a click listener is attached, and it resolves the row through getAdapterPosition() when
     * the click happens.
     */
    protected void setItemListeners(@NonNull ViewGroup parent, @NonNull final ContactsViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContactsUserInfoAdapter.this.itemClickListener != null) {
                    int itemPosition = holder.getAdapterPosition();
                    ContactsUserInfoAdapter.this.itemClickListener.onItemClick(v, holder, itemPosition);
                }
            }
        });
    }

    public class ContactsViewHolder extends RecyclerView.ViewHolder {
        public YHContactsItemView contactsItemView;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            contactsItemView = (YHContactsItemView) itemView;
        }
    }

    /**
     * Appends to the current list; for example, 20 rows plus 10 new users gives 30. If the list
     * came from setListAndNotifyDataSetChanged, this appends into the caller's own list. A null
     * argument is ignored.
     */
    public void addListAndNotifyDataSetChanged(List<UserInfoBean> newInfos) {
        if (newInfos != null) {
            users.addAll(newInfos);
            notifyDataSetChanged();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public UserInfoBean getItem(int position) {
        return users.get(position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        holder.contactsItemView.setBean(users.get(position));
        // Default rows need a non-null vCard; search rows read the phone instead.
        if (mode == MODE_DEFAULT) {
            holder.contactsItemView.setTitleDescriptionAndAvatar(users.get(position).getUserName(), users.get(position).getVcard().getTitle(), 1);
        } else {
            holder.contactsItemView.setTitleDescriptionAndAvatarForRedSpan(users.get(position).getUserName(), users.get(position).getPhone(), searchString, 1, users.get(position).getType());
        }
        holder.contactsItemView.setDialMode();
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ContactsViewHolder holder = new ContactsViewHolder(new YHContactsItemView(parent.getContext()));
        setItemListeners(parent, holder, viewType);
        return holder;
    }

    /**
     * Replaces the list by reference; a null argument keeps the current list.
     */
    public void setListAndNotifyDataSetChanged(List<UserInfoBean> newInfos) {
        if (newInfos != null) {
            users = newInfos;
            notifyDataSetChanged();
        }
    }

    /**
     * Rows already bound keep their old highlight until they are rebound or the data is notified.
     */
    public void setModeSearchString(String search) {
        searchString = search;
    }

    public void setOnItemClickListener(@Nullable ContactsCompanyAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

}
