package com.calvafen.frame.recyclerView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 可侧滑的列表项：持有该行的 ViewBinding 与侧滑后露出的操作按钮
 */
public class RUISwipeViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {

    private final T binding;
    final List<RUISwipeAction> mSwipeActions = new ArrayList<>();

    public RUISwipeViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }

    public void addSwipeAction(RUISwipeAction action) {
        mSwipeActions.add(action);
    }

    public void clearActions() {
        mSwipeActions.clear();
    }

    public List<RUISwipeAction> getSwipeActions() {
        return mSwipeActions;
    }
}
