package com.calvafen.frame.widget.section;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组数据：一个头部与若干项，可折叠；existAfterDataToLoad 表示后面还有数据可加载
 */
public class RUISection<H extends RUISection.Model<H>, T extends RUISection.Model<T>> {

    public static final int ITEM_INDEX_SECTION_HEADER = -2;
    public static final int ITEM_INDEX_LOAD_AFTER = -3;

    public interface Model<T> {
        T cloneForDiff();

        boolean isSameItem(T other);

        boolean isSameContent(T other);
    }

    private final H mHeader;
    private final ArrayList<T> mItemList;
    private boolean mIsFold;
    private boolean mExistBeforeDataToLoad;
    private boolean mExistAfterDataToLoad;
    boolean mLoading;

    public RUISection(H header, List<T> itemList) {
        this(header, itemList, false);
    }

    public RUISection(H header, List<T> itemList, boolean isFold) {
        this(header, itemList, isFold, false, false);
    }

    public RUISection(H header, List<T> itemList, boolean isFold, boolean existBeforeDataToLoad, boolean existAfterDataToLoad) {
        mHeader = header;
        mItemList = new ArrayList<>();
        if (itemList != null) {
            mItemList.addAll(itemList);
        }
        mIsFold = isFold;
        mExistBeforeDataToLoad = existBeforeDataToLoad;
        mExistAfterDataToLoad = existAfterDataToLoad;
    }

    public H getHeader() {
        return mHeader;
    }

    public T getItemAt(int index) {
        if (index < 0 || index >= mItemList.size()) {
            return null;
        }
        return mItemList.get(index);
    }

    public int getItemCount() {
        return mItemList.size();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    public boolean isFold() {
        return mIsFold;
    }

    public void setFold(boolean fold) {
        mIsFold = fold;
    }

    public boolean isExistBeforeDataToLoad() {
        return mExistBeforeDataToLoad;
    }

    public void setExistBeforeDataToLoad(boolean exist) {
        mExistBeforeDataToLoad = exist;
    }

    public boolean isExistAfterDataToLoad() {
        return mExistAfterDataToLoad;
    }

    public void setExistAfterDataToLoad(boolean exist) {
        mExistAfterDataToLoad = exist;
    }

    public void appendItems(List<T> items, boolean before) {
        if (items == null) {
            return;
        }
        if (before) {
            mItemList.addAll(0, items);
        } else {
            mItemList.addAll(items);
        }
    }
}
