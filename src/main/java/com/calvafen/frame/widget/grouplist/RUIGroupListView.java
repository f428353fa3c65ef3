package com.calvafen.frame.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表：由若干 Section 组成，每个 Section 有标题、说明与若干 RUICommonListItemView。
 */
public class RUIGroupListView extends LinearLayout {

    public static final int SEPARATOR_STYLE_NORMAL = 0;
    public static final int SEPARATOR_STYLE_NONE = 1;

    private int mSeparatorStyle = SEPARATOR_STYLE_NORMAL;
    private final List<Section> mSections = new ArrayList<>();

    public RUIGroupListView(Context context) { this(context, null); }
    public RUIGroupListView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUIGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public void setSeparatorStyle(int separatorStyle) {
        mSeparatorStyle = separatorStyle;
    }

    public int getSeparatorStyle() {
        return mSeparatorStyle;
    }

    public int getSectionCount() {
        return mSections.size();
    }

    /** 无标题的一项（内容由 addAccessoryCustomView 给出），orientation 为其方向 */
    public RUICommonListItemView createItemView(int orientation) {
        return createItemView(null, null, null, orientation, RUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
    }

    public RUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, RUICommonListItemView.HORIZONTAL, RUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public RUICommonListItemView createItemView(Drawable image, CharSequence title, String detailText, int orientation, int accessoryType) {
        RUICommonListItemView item = new RUICommonListItemView(getContext());
        item.setOrientation(orientation);
        item.setImageDrawable(image);
        item.setText(title);
        item.setDetailText(detailText);
        item.setAccessoryType(accessoryType);
        return item;
    }

    public RUICommonListItemView createItemView(Drawable image, CharSequence title, String detailText, int orientation, int accessoryType, int height) {
        RUICommonListItemView item = createItemView(image, title, detailText, orientation, accessoryType);
        item.setMinimumHeight(height);
        return item;
    }

    /** 一组列表项 */
    public static class Section {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mDescription;
        private boolean mUseTitleViewForSectionSpace = true;
        private final List<RUICommonListItemView> mItems = new ArrayList<>();
        private final List<View> mAddedViews = new ArrayList<>();
        private RUIGroupListView mParent;

        public Section(Context context) {
            mContext = context;
        }

        public Section setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Section setDescription(CharSequence description) {
            mDescription = description;
            return this;
        }

        /** 没有标题时，是否仍用标题区域作为两组之间的间隔 */
        public Section setUseTitleViewForSectionSpace(boolean use) {
            mUseTitleViewForSectionSpace = use;
            return this;
        }

        public Section addItemView(RUICommonListItemView itemView, View.OnClickListener listener) {
            return addItemView(itemView, listener, null);
        }

        public Section addItemView(RUICommonListItemView itemView, View.OnClickListener listener, View.OnLongClickListener longListener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            if (longListener != null) {
                itemView.setOnLongClickListener(longListener);
            }
            mItems.add(itemView);
            return this;
        }

        public void addTo(RUIGroupListView groupListView) {
            removeFrom(groupListView);
            mParent = groupListView;
            int space = RUIDisplayHelper.dp2px(mContext, 10);
            if (!TextUtils.isEmpty(mTitle)) {
                TextView title = newTip(mTitle);
                title.setPadding(RUIDisplayHelper.dp2px(mContext, 16), space, 0, space / 2);
                add(groupListView, title);
            } else if (mUseTitleViewForSectionSpace) {
                View spaceView = new View(mContext);
                spaceView.setMinimumHeight(space);
                add(groupListView, spaceView);
            }
            for (int i = 0; i < mItems.size(); i++) {
                RUICommonListItemView item = mItems.get(i);
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                add(groupListView, item);
                if (i < mItems.size() - 1 && groupListView.getSeparatorStyle() == SEPARATOR_STYLE_NORMAL) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFE5E5E5);
                    groupListView.addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    mAddedViews.add(divider);
                }
            }
            if (!TextUtils.isEmpty(mDescription)) {
                TextView description = newTip(mDescription);
                description.setPadding(RUIDisplayHelper.dp2px(mContext, 16), space / 2, 0, space);
                add(groupListView, description);
            }
            groupListView.mSections.add(this);
        }

        public void removeFrom(RUIGroupListView groupListView) {
            for (View view : mAddedViews) {
                groupListView.removeView(view);
            }
            mAddedViews.clear();
            groupListView.mSections.remove(this);
            mParent = null;
        }

        private void add(RUIGroupListView groupListView, View view) {
            groupListView.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mAddedViews.add(view);
        }

        private TextView newTip(CharSequence text) {
            TextView textView = new TextView(mContext);
            textView.setText(text);
            textView.setTextSize(13);
            textView.setTextColor(Color.GRAY);
            return textView;
        }
    }
}
