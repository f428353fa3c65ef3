package com.calvafen.frame.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的面板；BottomListSheetBuilder 生成列表，BottomGridSheetBuilder 生成图标网格。
 */
public class RUIBottomSheet extends Dialog {

    public RUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 列表面板：每项有文字与 tag，点击回调 (dialog, itemView, position, tag) */
    public static class BottomListSheetBuilder {

        public interface OnSheetItemClickListener {
            void onClick(RUIBottomSheet dialog, View itemView, int position, String tag);
        }

        private final Context mContext;
        private final List<String> mTexts = new ArrayList<>();
        private final List<String> mTags = new ArrayList<>();
        private final List<Integer> mImages = new ArrayList<>();
        private String mTitle;
        private int mCheckedIndex = -1;
        private boolean mNeedRightMark;
        private OnSheetItemClickListener mListener;
        private RUIBottomSheet mDialog;

        public BottomListSheetBuilder(Context context) {
            this(context, false);
        }

        public BottomListSheetBuilder(Context context, boolean needRightMark) {
            mContext = context;
            mNeedRightMark = needRightMark;
        }

        public BottomListSheetBuilder addItem(String text) {
            return addItem(0, text, text);
        }

        public BottomListSheetBuilder addItem(String text, String tag) {
            return addItem(0, text, tag);
        }

        public BottomListSheetBuilder addItem(int imageRes, String text, String tag) {
            mImages.add(imageRes);
            mTexts.add(text);
            mTags.add(tag);
            return this;
        }

        public BottomListSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public BottomListSheetBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        public BottomListSheetBuilder setNeedRightMark(boolean needRightMark) {
            mNeedRightMark = needRightMark;
            return this;
        }

        public BottomListSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public RUIBottomSheet build() {
            mDialog = new RUIBottomSheet(mContext);
            Context context = mDialog.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            int itemHeight = RUIDisplayHelper.dp2px(context, 56);
            int padding = RUIDisplayHelper.dp2px(context, 16);
            if (mTitle != null) {
                TextView title = new TextView(context);
                title.setText(mTitle);
                title.setGravity(Gravity.CENTER);
                title.setMinHeight(itemHeight);
                root.addView(title, matchWrap());
            }
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mTexts.size(); i++) {
                final int position = i;
                final TextView item = new TextView(context);
                item.setText(mTexts.get(i));
                item.setTextSize(16);
                item.setTextColor(i == mCheckedIndex ? Color.parseColor("#1F7AFF") : Color.BLACK);
                item.setGravity(mNeedRightMark ? Gravity.CENTER_VERTICAL : Gravity.CENTER);
                item.setMinHeight(itemHeight);
                item.setPadding(padding, 0, padding, 0);
                if (mImages.get(i) != 0) {
                    item.setCompoundDrawablesWithIntrinsicBounds(mImages.get(i), 0, 0, 0);
                }
                item.setSelected(i == mCheckedIndex);
                item.setTag(mTags.get(i));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(mDialog, item, position, mTags.get(position));
                        }
                    }
                });
                list.addView(item, matchWrap());
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(list);
            root.addView(scrollView, matchWrap());
            mDialog.setContentView(root);
            return mDialog;
        }
    }

    /** 图标网格面板：每项有图标、文字与 tag，点击回调 (dialog, itemView)，itemView.getTag() 为 tag */
    public static class BottomGridSheetBuilder {

        public static final int FIRST_LINE = 0;
        public static final int SECOND_LINE = 1;

        public interface OnSheetItemClickListener {
            void onClick(RUIBottomSheet dialog, View itemView);
        }

        private final Context mContext;
        private final List<Object[]> mItems = new ArrayList<>();
        private OnSheetItemClickListener mListener;
        private RUIBottomSheet mDialog;

        public BottomGridSheetBuilder(Context context) {
            mContext = context;
        }

        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            mItems.add(new Object[]{imageRes, text, tag, line});
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public RUIBottomSheet build() {
            mDialog = new RUIBottomSheet(mContext);
            Context context = mDialog.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout[] lines = {new LinearLayout(context), new LinearLayout(context)};
            int padding = RUIDisplayHelper.dp2px(context, 12);
            for (Object[] data : mItems) {
                final RUIBottomSheetItemView item = new RUIBottomSheetItemView(context);
                item.setPadding(padding, padding, padding, padding);
                ImageView image = new ImageView(context);
                image.setImageResource((Integer) data[0]);
                item.addView(image);
                TextView text = new TextView(context);
                text.setText((CharSequence) data[1]);
                text.setGravity(Gravity.CENTER);
                item.addView(text);
                item.setTag(data[2]);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onClick(mDialog, item);
                        }
                    }
                });
                int line = (Integer) data[3] == SECOND_LINE ? 1 : 0;
                lines[line].addView(item);
            }
            for (LinearLayout line : lines) {
                if (line.getChildCount() > 0) {
                    root.addView(line, matchWrap());
                }
            }
            mDialog.setContentView(root);
            return mDialog;
        }
    }
}
