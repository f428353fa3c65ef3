package com.calvafen.frame.widget.section;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表的适配器：把各组展开为头部行、项行（折叠时不显示）和“加载更多”行，
 * 显示到“加载更多”行时回调 Callback.loadMore，数据到达后调用 finishLoadMore。
 */
public abstract class RUIStickySectionAdapter<H extends RUISection.Model<H>, T extends RUISection.Model<T>, VH extends RUIStickySectionAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    public static final int ITEM_TYPE_SECTION_HEADER = 0;
    public static final int ITEM_TYPE_SECTION_ITEM = 1;
    public static final int ITEM_TYPE_SECTION_LOADING = 2;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public boolean isLoadError = false;
        public boolean isLoadBefore = false;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface Callback<H extends RUISection.Model<H>, T extends RUISection.Model<T>> {
        void loadMore(RUISection<H, T> section, boolean loadBefore);

        void onItemClick(ViewHolder holder, int position);

        boolean onItemLongClick(ViewHolder holder, int position);
    }

    private final List<RUISection<H, T>> mSections = new ArrayList<>();
    /** 每行对应的组序号 */
    private final List<Integer> mSectionIndex = new ArrayList<>();
    /** 每行在组内的序号；头部为 ITEM_INDEX_SECTION_HEADER，加载更多为 ITEM_INDEX_LOAD_AFTER */
    private final List<Integer> mItemIndex = new ArrayList<>();
    private Callback<H, T> mCallback;

    public void setCallback(Callback<H, T> callback) {
        mCallback = callback;
    }

    public void setData(List<RUISection<H, T>> data) {
        mSections.clear();
        if (data != null) {
            mSections.addAll(data);
        }
        rebuild();
        notifyDataSetChanged();
    }

    public List<RUISection<H, T>> getData() {
        return mSections;
    }

    private void rebuild() {
        mSectionIndex.clear();
        mItemIndex.clear();
        for (int s = 0; s < mSections.size(); s++) {
            RUISection<H, T> section = mSections.get(s);
            mSectionIndex.add(s);
            mItemIndex.add(RUISection.ITEM_INDEX_SECTION_HEADER);
            if (section.isFold()) {
                continue;
            }
            for (int i = 0; i < section.getItemCount(); i++) {
                mSectionIndex.add(s);
                mItemIndex.add(i);
            }
            if (section.isExistAfterDataToLoad()) {
                mSectionIndex.add(s);
                mItemIndex.add(RUISection.ITEM_INDEX_LOAD_AFTER);
            }
        }
    }

    /** 该行所在的组 */
    public RUISection<H, T> getSection(int position) {
        if (position < 0 || position >= mSectionIndex.size()) {
            return null;
        }
        return mSections.get(mSectionIndex.get(position));
    }

    /** 该行在组内的序号；头部为 -2，加载更多为 -3，越界为 -1 */
    public int getItemIndex(int position) {
        if (position < 0 || position >= mItemIndex.size()) {
            return -1;
        }
        return mItemIndex.get(position);
    }

    public int getSectionIndex(int position) {
        if (position < 0 || position >= mSectionIndex.size()) {
            return -1;
        }
        return mSectionIndex.get(position);
    }

    /** 折叠或展开该行所在的组 */
    public void toggleFold(int position, boolean scrollToTop) {
        RUISection<H, T> section = getSection(position);
        if (section == null) {
            return;
        }
        section.setFold(!section.isFold());
        rebuild();
        notifyDataSetChanged();
    }

    /** 加载更多的数据到达：追加到组内并更新是否还有更多 */
    public void finishLoadMore(RUISection<H, T> section, List<T> items, boolean before, boolean existMoreData) {
        if (section == null) {
            return;
        }
        section.mLoading = false;
        section.appendItems(items, before);
        if (before) {
            section.setExistBeforeDataToLoad(existMoreData);
        } else {
            section.setExistAfterDataToLoad(existMoreData);
        }
        rebuild();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItemIndex.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemIndex = getItemIndex(position);
        if (itemIndex == RUISection.ITEM_INDEX_SECTION_HEADER) {
            return ITEM_TYPE_SECTION_HEADER;
        }
        if (itemIndex == RUISection.ITEM_INDEX_LOAD_AFTER) {
            return ITEM_TYPE_SECTION_LOADING;
        }
        return ITEM_TYPE_SECTION_ITEM;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder;
        if (viewType == ITEM_TYPE_SECTION_HEADER) {
            holder = createHeaderViewHolder(parent);
        } else if (viewType == ITEM_TYPE_SECTION_LOADING) {
            holder = createLoadingViewHolder(parent);
        } else {
            holder = createItemViewHolder(parent);
        }
        final VH vh = holder;
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = vh.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && mCallback != null) {
                    mCallback.onItemClick(vh, position);
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = vh.getAdapterPosition();
                return position != RecyclerView.NO_POSITION && mCallback != null && mCallback.onItemLongClick(vh, position);
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        RUISection<H, T> section = getSection(position);
        int itemIndex = getItemIndex(position);
        if (itemIndex == RUISection.ITEM_INDEX_SECTION_HEADER) {
            bindHeaderViewHolder(holder, position, section);
        } else if (itemIndex == RUISection.ITEM_INDEX_LOAD_AFTER) {
            if (!section.mLoading && mCallback != null) {
                section.mLoading = true;
                mCallback.loadMore(section, false);
            }
        } else {
            bindItemViewHolder(holder, position, section, itemIndex);
        }
    }

    protected abstract VH createHeaderViewHolder(ViewGroup parent);

    protected abstract VH createItemViewHolder(ViewGroup parent);

    /** “加载更多”行：一个转圈 */
    @SuppressWarnings("unchecked")
    protected VH createLoadingViewHolder(ViewGroup parent) {
        return (VH) new ViewHolder(new ProgressBar(parent.getContext()));
    }

    protected void bindHeaderViewHolder(VH holder, int position, RUISection<H, T> section) {
    }

    protected void bindItemViewHolder(VH holder, int position, RUISection<H, T> section, int itemIndex) {
    }
}
