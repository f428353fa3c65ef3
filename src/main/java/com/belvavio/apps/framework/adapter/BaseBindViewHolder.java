package com.belvavio.apps.framework.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 持有条目 ViewBinding 的 ViewHolder
 */
public class BaseBindViewHolder<B extends ViewBinding> extends RecyclerView.ViewHolder {

    private final B binding;

    public BaseBindViewHolder(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }
}
