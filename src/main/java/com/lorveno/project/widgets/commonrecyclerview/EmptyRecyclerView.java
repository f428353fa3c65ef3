/*
 * Hides itself and shows a separate empty view whenever its adapter has no items. An observer
 * registered in setAdapter runs this check at once. It runs again on full data changes and on
 * range insertions and removals.
 */
package com.lorveno.project.widgets.commonrecyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class EmptyRecyclerView extends RecyclerView {

    private View                 emptyView;
    private AdapterDataObserver  observer = new AdapterDataObserver() {

            @Override
            public void onChanged() {
                // Needs setEmptyView before any adapter is set. Full data changes and range
                // insertions or removals toggle visibility.
                if(getAdapter().getItemCount() == 0){    //显示空视图
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {  //显示RecyclerView
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Changes and moves keep the item count, so these overrides do not recheck
                // visibility.
                super.onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                super.onItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                onChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                onChanged();
            }
        };

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering means the old adapter's later changes no longer toggle this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);

        adapter.registerAdapterDataObserver(observer);

        // Applies the empty or non-empty state for the new adapter right away.
        observer.onChanged();
    }

    public void setEmptyView(View emptyView){
        // Needs this view already inside a ViewGroup parent, and the empty view must not already
        // have a parent.
        this.emptyView = emptyView;
        ((ViewGroup) getParent()).addView(emptyView);
    }

}
