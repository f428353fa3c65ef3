package com.belvavio.apps.framework.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出条目 ViewBinding（getViewBinding）并绑定数据（onBindDefViewHolder）
 */
public abstract class BaseRecyclerViewAdapter<T, B extends ViewBinding> extends RecyclerView.Adapter<BaseBindViewHolder<B>> {

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<T> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    protected abstract B getViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType);

    protected abstract void onBindDefViewHolder(@NonNull BaseBindViewHolder<B> holder, T item, int position);

    @NonNull
    @Override
    public BaseBindViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseBindViewHolder<>(getViewBinding(LayoutInflater.from(parent.getContext()), parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseBindViewHolder<B> holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, pos);
            }
        });
        onBindDefViewHolder(holder, getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据，null 视为空列表
     */
    public void setData(List<T> list) {
        data = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void addAll(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addAll(int index, List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        data.addAll(index, list);
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void remove(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
