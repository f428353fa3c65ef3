/*
 * Backs a RecyclerView with a list whose item views come from registered delegates. The delegate
 * manager picks each item's view type, and onCreateViewHolder inflates that delegate's layout into
 * a CommonViewHolder and wires click handlers once per holder. onBindViewHolder then hands the
 * item and its bind position to the manager's convert. The list is held by reference, so a caller
 * who changes the list from getData must notify the adapter.
 */
package com.lorveno.project.widgets.commonrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorveno.project.widgets.commonrecyclerview.base.CommonViewHolder;
import com.lorveno.project.widgets.commonrecyclerview.base.ItemViewDelegate;
import com.lorveno.project.widgets.commonrecyclerview.base.ItemViewDelegateManager;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    protected Context context;
    protected List<T> data;
    protected ItemViewDelegateManager delegateManager;

    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * Holds bindViewHolder's position only while convertItem runs, and is NO_POSITION otherwise.
     * This lets convertItem use the bind position instead of the holder's adapter position, which
     * can differ while a layout is pending.
     */
    private int bindingPosition = RecyclerView.NO_POSITION;

    public BaseRecyclerAdapter(Context context){
        this.context = context;
        this.data = new ArrayList<>();
        delegateManager = new ItemViewDelegateManager();
    }


    public CommonViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        int layoutId = delegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        final CommonViewHolder holder = CommonViewHolder.create(context,
                parent,
                layoutId);
        // bindItemView is an empty hook run once per new holder, before any data is bound.
        bindItemView(holder, holder.getConvertView());
        bindClickListeners(parent, holder, viewType);
        return holder;
    }

    public BaseRecyclerAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        delegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    protected void bindClickListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {
        if (!isClickEnabled(viewType)) {
            return;
        }

        // Listeners are attached per holder, not per bind, so they read the position at click
        // time. It can be NO_POSITION if the item was removed before the click is handled.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {

                    int position = holder.getAdapterPosition();
                    // The default onItemClick2 forwards to onItemClick.
                    itemClickListener.onItemClick2(v, holder, position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return itemLongClickListener.onItemLongClick(v, holder, position);
                }
                // With no listener the long press is not consumed.
                return false;
            }
        });
    }

    protected boolean isClickEnabled(int viewType) {
        return true;
    }


    public void convertItem(CommonViewHolder holder, T t) {
        // Passes the position given to onBindViewHolder while binding, else the holder's adapter position.
        int position = bindingPosition != RecyclerView.NO_POSITION
                ? bindingPosition : holder.getAdapterPosition();
        delegateManager.convert(holder, t, position);
    }

    public void bindViewHolder(CommonViewHolder holder, int position) {
        T t = data.get(position);

        bindingPosition = position;
        // finally clears the position even when binding throws, so a later convertItem call from
        // elsewhere cannot see a stale value.
        try {
            convertItem(holder, t);
        } finally {
            bindingPosition = RecyclerView.NO_POSITION;
        }
    }

    public void bindItemView(CommonViewHolder viewHolder, View itemView) {

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    protected boolean hasDelegates() {
        return delegateManager.getItemViewDelegateCount() > 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasDelegates()) {
            return super.getItemViewType(position);
        }

        return delegateManager.getItemViewType(data.get(position), position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder producing CommonViewHolders.
        bindViewHolder((CommonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }


    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * 实现 onItemClick 或 onItemClick2 之一
     */
    public interface OnItemClickListener {
        default void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }

        default void onItemClick2(View view, RecyclerView.ViewHolder holder, int position) {
            onItemClick(view, holder, position);
        }
    }


    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }

    public void setData(List<T> newData) {
        setData4(newData);
    }

    public void setData4(List<T> newData) {
        // A null list is ignored and the current data stays. Otherwise the given list itself is
        // kept, not copied, and every row is rebound.
        if (newData != null) {
            data = newData;
            notifyDataSetChanged();
        }
    }

    /**
     * 同 getData
     */
    public List<T> getDatas() {
        return getData();
    }

    public List<T> getData() {
        return data;
    }
}
