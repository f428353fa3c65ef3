/*
 * Feeds a RecyclerView with CalendarLabelBean records, each drawn by a CDRSectionItemView built in
 * code. Rows render from the record plus its position and the total count, and a row click is
 * forwarded to an optional listener with the holder's current adapter position. The record list
 * can be appended to or swapped wholesale, and both paths redraw the whole list.
 */
package com.lorveno.project.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.fragment.adapter.ContactsCompanyAdapter;
import com.lorveno.project.logic.bean.CalendarLabelBean;
import com.lorveno.project.view.CDRSectionItemView;

import java.util.ArrayList;
import java.util.List;

public class CalenderRecordAdapter extends RecyclerView.Adapter<CalenderRecordAdapter.ContactsViewHolder> {

    private List<CalendarLabelBean> records = new ArrayList<>();

    private ContactsCompanyAdapter.OnItemClickListener itemClickListener;

    public CalenderRecordAdapter(Context context) {
    }

    @NonNull
    @Override
    public ContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, so viewType does not choose it; the 1 is
        // passed to CDRSectionItemView as given.
        CDRSectionItemView itemView = new CDRSectionItemView(parent.getContext(), 1);

        ContactsViewHolder holder = new ContactsViewHolder(itemView);
        bindClickListener(parent, holder, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsViewHolder holder, int position) {
        holder.contactsItemView.render(getItem(position), position, getItemCount());
    }

    // 绑定项上的任何事件
    protected void bindClickListener(ViewGroup parent, final ContactsViewHolder holder, int viewType) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time rather than captured at bind, so it
                    // follows later inserts and moves; RecyclerView reports NO_POSITION (-1) for a
                    // holder no longer bound to an item.
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, holder, position);
                }
            }
        });
    }

    public CalendarLabelBean getItem(int position) {
        return records.get(position);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }


    public void setOnItemClickListener(ContactsCompanyAdapter.OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }


    /**
     * A null list is ignored; otherwise the records are appended after the current ones.
     */
    public void addListAndNotifyDataSetChanged(List<CalendarLabelBean> records) {
        if (records != null) {
            this.records.addAll(records);
            notifyDataSetChanged();
        }
    }

    public void setListAndNotifyDataSetChanged(List<CalendarLabelBean> records) {
        if (records != null) {
            // The passed list itself becomes the backing list, so later changes the caller makes
            // to it show up on the next redraw.
            this.records = records;
            notifyDataSetChanged();
        }
    }


    public class ContactsViewHolder extends RecyclerView.ViewHolder {
        public CDRSectionItemView contactsItemView;

        public ContactsViewHolder(@NonNull View itemView) {
            super(itemView);
            contactsItemView = ((CDRSectionItemView) itemView);
        }
    }
}
