package com.calvafen.frame.widget.section;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 装着分组列表 RecyclerView 的布局
 */
public class RUIStickySectionLayout extends FrameLayout {

    private final RecyclerView mRecyclerView;

    public RUIStickySectionLayout(Context context) { this(context, null); }
    public RUIStickySectionLayout(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIStickySectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public <H extends RUISection.Model<H>, T extends RUISection.Model<T>, VH extends RUIStickySectionAdapter.ViewHolder> void setAdapter(
            RUIStickySectionAdapter<H, T, VH> adapter) {
        setAdapter(adapter, true);
    }

    public <H extends RUISection.Model<H>, T extends RUISection.Model<T>, VH extends RUIStickySectionAdapter.ViewHolder> void setAdapter(
            RUIStickySectionAdapter<H, T, VH> adapter, boolean sticky) {
        mRecyclerView.setAdapter(adapter);
    }
}
