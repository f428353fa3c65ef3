package com.calvafen.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项卡：一排 Tab，选中的 Tab 文字高亮，可显示指示条；可与 ViewPager 联动（切换 Tab 即切换页面，反之亦然）。
 */
public class RUITabSegment extends HorizontalScrollView {

    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }

    /** 一个选项卡 */
    public static class Tab {
        private CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }

        public CharSequence getText() {
            return mText;
        }

        public void setText(CharSequence text) {
            mText = text;
        }
    }

    private final LinearLayout mContainer;
    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private boolean mHasIndicator = true;
    private boolean mIndicatorTop = false;
    private boolean mIndicatorWidthAdjustContent = true;
    private int mItemSpaceInScrollMode;
    private int mTabTextSize;
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.parseColor("#1F7AFF");
    private Runnable mPagerSetter;
    private android.support.v4.view.ViewPager mLinkedSupportPager;
    private android.support.v4.view.ViewPager.OnPageChangeListener mSupportPageChangeListener;
    private androidx.viewpager.widget.ViewPager mLinkedPager;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener mPageChangeListener;
    private PagerLink mPagerLink;

    public RUITabSegment(Context context) { this(context, null); }
    public RUITabSegment(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTabTextSize = RUIDisplayHelper.sp2px(context, 14);
        mItemSpaceInScrollMode = RUIDisplayHelper.dp2px(context, 16);
    }

    public RUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        return this;
    }

    public Tab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public void reset() {
        mTabs.clear();
        mSelectedIndex = -1;
        mContainer.removeAllViews();
    }

    /** 根据当前的 Tab 列表重建选项卡 */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(mTabs.get(i).getText());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setPadding(mItemSpaceInScrollMode / 2, 0, mItemSpaceInScrollMode / 2, 0);
            }
            mContainer.addView(view, lp);
        }
        if (mSelectedIndex >= mTabs.size()) {
            mSelectedIndex = -1;
        }
        if (mSelectedIndex < 0 && !mTabs.isEmpty()) {
            selectTab(0);
        } else {
            updateTabViews();
        }
    }

    private void updateTabViews() {
        int indicatorHeight = RUIDisplayHelper.dp2px(getContext(), 2);
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView view = (TextView) mContainer.getChildAt(i);
            boolean selected = i == mSelectedIndex;
            view.setSelected(selected);
            view.setTextColor(selected ? mSelectedColor : mNormalColor);
            if (mHasIndicator && selected) {
                android.graphics.drawable.GradientDrawable line = new android.graphics.drawable.GradientDrawable();
                line.setColor(mSelectedColor);
                line.setSize(1, indicatorHeight);
                android.graphics.drawable.LayerDrawable bg = new android.graphics.drawable.LayerDrawable(new android.graphics.drawable.Drawable[]{line});
                bg.setLayerGravity(0, (mIndicatorTop ? Gravity.TOP : Gravity.BOTTOM) | Gravity.FILL_HORIZONTAL);
                view.setBackground(bg);
            } else {
                view.setBackground(null);
            }
        }
    }

    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        int old = mSelectedIndex;
        if (old == index) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        mSelectedIndex = index;
        updateTabViews();
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            if (old >= 0) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(index);
        }
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        updateTabViews();
    }

    /** true：指示条在上方；false：在下方 */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        mIndicatorTop = isIndicatorTop;
        updateTabViews();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        mIndicatorWidthAdjustContent = adjust;
    }

    public void setItemSpaceInScrollMode(int space) {
        mItemSpaceInScrollMode = space;
    }

    public void setTabTextSize(int size) {
        mTabTextSize = size;
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
    }

    /** 与 ViewPager 联动；useAdapterTitle 为 true 时用 adapter 的页面标题生成 Tab */
    public void setupWithViewPager(final android.support.v4.view.ViewPager viewPager, boolean useAdapterTitle) {
        if (mLinkedSupportPager != null && mSupportPageChangeListener != null) {
            mLinkedSupportPager.removeOnPageChangeListener(mSupportPageChangeListener);
        }
        if (mPagerLink != null) {
            removeOnTabSelectedListener(mPagerLink);
        }
        if (useAdapterTitle && viewPager.getAdapter() != null) {
            reset();
            android.support.v4.view.PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
            notifyDataChanged();
        }
        mLinkedSupportPager = viewPager;
        mSupportPageChangeListener = new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        viewPager.addOnPageChangeListener(mSupportPageChangeListener);
        mPagerLink = new PagerLink() {
            @Override
            public void onTabSelected(int index) {
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, false);
                }
            }
        };
        addOnTabSelectedListener(mPagerLink);
        if (mSelectedIndex != viewPager.getCurrentItem()) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void setupWithViewPager(final androidx.viewpager.widget.ViewPager viewPager, boolean useAdapterTitle) {
        if (mLinkedPager != null && mPageChangeListener != null) {
            mLinkedPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mPagerLink != null) {
            removeOnTabSelectedListener(mPagerLink);
        }
        if (useAdapterTitle && viewPager.getAdapter() != null) {
            reset();
            androidx.viewpager.widget.PagerAdapter adapter = viewPager.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(new Tab(adapter.getPageTitle(i)));
            }
            notifyDataChanged();
        }
        mLinkedPager = viewPager;
        mPageChangeListener = new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        mPagerLink = new PagerLink() {
            @Override
            public void onTabSelected(int index) {
                if (viewPager.getCurrentItem() != index) {
                    viewPager.setCurrentItem(index, false);
                }
            }
        };
        addOnTabSelectedListener(mPagerLink);
        if (mSelectedIndex != viewPager.getCurrentItem()) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    public void setupWithViewPager(android.support.v4.view.ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    private abstract static class PagerLink implements OnTabSelectedListener {
        @Override
        public void onTabUnselected(int index) {
        }

        @Override
        public void onTabReselected(int index) {
        }

        @Override
        public void onDoubleTap(int index) {
        }
    }
}
