package com.calvafen.frame.recyclerView;

/**
 * 列表项侧滑后露出的一个操作按钮（文字、字号、颜色、背景色、左右内边距）
 */
public class RUISwipeAction {

    final String mText;
    final int mTextSize;
    final int mTextColor;
    final int mBackgroundColor;
    final int mPaddingStartEnd;

    private RUISwipeAction(ActionBuilder builder) {
        mText = builder.mText;
        mTextSize = builder.mTextSize;
        mTextColor = builder.mTextColor;
        mBackgroundColor = builder.mBackgroundColor;
        mPaddingStartEnd = builder.mPaddingStartEnd;
    }

    public String getText() {
        return mText;
    }

    public static class ActionBuilder {
        String mText;
        int mTextSize;
        int mTextColor;
        int mBackgroundColor;
        int mPaddingStartEnd;

        public ActionBuilder text(String text) {
            mText = text;
            return this;
        }

        public ActionBuilder textSize(int textSize) {
            mTextSize = textSize;
            return this;
        }

        public ActionBuilder textColor(int textColor) {
            mTextColor = textColor;
            return this;
        }

        public ActionBuilder backgroundColor(int backgroundColor) {
            mBackgroundColor = backgroundColor;
            return this;
        }

        public ActionBuilder paddingStartEnd(int paddingStartEnd) {
            mPaddingStartEnd = paddingStartEnd;
            return this;
        }

        public RUISwipeAction build() {
            return new RUISwipeAction(this);
        }
    }
}
