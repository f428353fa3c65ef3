/*
 * Shows DBCompanyBean rows, each either a label (group) row or a person row, all drawn with one
 * YHContactsItemView type. The mode chosen at construction sets row behaviour. Label rows get a
 * check box in mode 1 and an arrow with the member count otherwise. Person rows get dial mode in
 * mode 0 and check mode otherwise. Click and long-click listeners are attached once per created
 * holder and look up the holder's adapter position when the event fires. The list is replaced as a
 * whole through setListAndNotifyDataSetChanged.
 */
package com.lorveno.project.fragment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.fragment.target.IContactsCheckedChanged;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.view.YHContactsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司人员信息adapter
 *
 */

public class ContactsCompanyAdapter extends RecyclerView.Adapter<ContactsCompanyAdapter.ContactsViewHolder> {

    private List<DBCompanyBean> items;

    /**
     * Stays 0 with the single-argument constructor, which gives dial person rows and arrow label
     * rows with no check listener.
     */
    private int mode = 0;

    private IContactsCheckedChanged checkedChangedListener;

    private OnItemClickListener itemClickListener;

    private onItemLongClickListener itemLongClickListener;

    /**
     * Starts with an empty list so getItemCount returns 0 until data is set.
     */
    public ContactsCompanyAdapter(Context context) {
        items = new ArrayList<>();
    }

    public ContactsCompanyAdapter(Context context, IContactsCheckedChanged checkedChangedListener, int mode) {
        this.checkedChangedListener = checkedChangedListener;
        this.mode = mode;
        items = new ArrayList<>();

    }

    /**
     * The index comes from holder.getAdapterPosition() at event time, so it matches whatever row
     * the recycled holder currently shows.
     */
    protected void setItemListeners(@NonNull ViewGroup parent, @NonNull final ContactsViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read when the click happens, so listeners can be set or
                // cleared after holders exist.
                if (ContactsCompanyAdapter.this.itemClickListener != null) {
                    int itemPosition = holder.getAdapterPosition();
                    ContactsCompanyAdapter.this.itemClickListener.onItemClick(v, holder, itemPosition);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ContactsCompanyAdapter.this.itemLongClickListener != null) {
                    int itemPosition = holder.getAdapterPosition();
                    // The listener's result decides whether the long press is consumed. With no
                    // listener it returns false and the event is left unconsumed.
                    return ContactsCompanyAdapter.this.itemLongClickListener.onItemLongClick(v, holder, itemPosition);
                }
                return false;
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

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        // One holder can show label rows and person rows at different times, so each branch sets
        // title and trailing mode itself.
        if (items.get(position).isLabel()) {

            holder.contactsItemView.setBean(items.get(position));

            // mode 1: labels can be checked, otherwise they open with an arrow
            if (mode == 1) {

                holder.contactsItemView.setChecked(items.get(position).isChecked());
                holder.contactsItemView.setCheckMode(checkedChangedListener, 1);
                // The member count is appended to the name; for example, a label named "Sales"
                // with size 5 shows "Sales(5)".
                holder.contactsItemView.setTitleAndAvatar(items.get(position).getName() + "(" + items.get(position).getSize() + ")", 0);
            } else {
                // The count is turned into a string by concatenation with "", so size 5 passes "5"
                // to the arrow.
                holder.contactsItemView.setArrowMode("" + items.get(position).getSize());
                holder.contactsItemView.setTitleAndAvatar(items.get(position).getName(), 0);
            }
        } else {
            holder.contactsItemView.setBean(items.get(position));
            // Person rows need non-null getUserInfoBean() and vCard; the vCard title becomes the
            // description.
            holder.contactsItemView.setTitleDescriptionAndAvatar(items.get(position).getUserInfoBean().getUserName(),
                    items.get(position).getUserInfoBean().getVcard().getTitle(), 1);

            // Any non-zero mode reaches check mode here, and the mode value itself is passed to
            // the view.
            if (mode == 0) {
                holder.contactsItemView.setDialMode();
            } else {
                holder.contactsItemView.setCheckMode(checkedChangedListener, mode);
            }
        }
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        ContactsViewHolder holder = new ContactsViewHolder(new YHContactsItemView(parent.getContext()));
        setItemListeners(parent, holder, viewtype);
        return holder;
    }

    /**
     * A null argument is ignored and the old list kept. Otherwise the caller's list is stored by
     * reference, so later edits to it appear on the next bind.
     */
    public void setListAndNotifyDataSetChanged(List<DBCompanyBean> newInfos) {
        if (newInfos != null) {
            items = newInfos;
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable onItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * A true return marks the long press as consumed.
     */
    public interface onItemLongClickListener {

        boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }
}
