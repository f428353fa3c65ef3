package com.calvafen.frame.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框，由各 Builder 生成：消息、自定义内容、单选、多选、菜单、自适应内容。
 */
public class RUIDialog extends Dialog {

    public RUIDialog(Context context) {
        super(context);
    }

    public RUIDialog(Context context, int styleRes) {
        super(context, styleRes);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView newMessageView(Context context, CharSequence message) {
        TextView textView = new TextView(context);
        textView.setText(message);
        textView.setTextSize(15);
        textView.setTextColor(Color.DKGRAY);
        int p = RUIDisplayHelper.dp2px(context, 16);
        textView.setPadding(p, p, p, p);
        return textView;
    }

    /** 消息对话框 */
    public static class MessageDialogBuilder extends RUIDialogBuilder<MessageDialogBuilder> {
        protected CharSequence mMessage;
        private TextView mMessageView;
        private int mMessageGravity = -1;
        private View mCustomerView;
        private boolean mMessageLink;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public TextView getTextView() {
            return mMessageView;
        }

        /** 消息文字的对齐方式 */
        public MessageDialogBuilder setMessageGravity(int gravity) {
            mMessageGravity = gravity;
            return this;
        }

        /** 消息中的链接（ClickableSpan）可点击 */
        public MessageDialogBuilder setMessageLink(boolean messageLink) {
            mMessageLink = messageLink;
            return this;
        }

        /** 消息下方的自定义 View */
        public MessageDialogBuilder setCustomerView(View view) {
            mCustomerView = view;
            return this;
        }

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            if (!TextUtils.isEmpty(mMessage)) {
                mMessageView = newMessageView(context, mMessage);
                if (mMessageGravity != -1) {
                    mMessageView.setGravity(mMessageGravity);
                }
                if (mMessageLink) {
                    mMessageView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
                }
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(mMessageView);
                parent.addView(scrollView, matchWrap());
            }
            if (mCustomerView != null) {
                if (mCustomerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mCustomerView.getParent()).removeView(mCustomerView);
                }
                parent.addView(mCustomerView, matchWrap());
            }
        }
    }

    /** 消息对话框，消息下方可再加入自定义 View */
    public static class Builder extends RUIDialogBuilder<Builder> {
        private CharSequence mMessage;
        private final List<View> mContentViews = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(mContext.getString(resId));
        }

        public Builder addContentView(View view) {
            mContentViews.add(view);
            return this;
        }

        /** 按消息文字的样式设置 TextView */
        public static void applyMessageTextViewStyle(TextView textView, boolean hasTitle, int defAttr) {
            Context context = textView.getContext();
            textView.setTextSize(15);
            textView.setTextColor(Color.DKGRAY);
            int p = RUIDisplayHelper.dp2px(context, 16);
            textView.setPadding(p, hasTitle ? p / 2 : p, p, p);
        }

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            if (!TextUtils.isEmpty(mMessage)) {
                parent.addView(newMessageView(context, mMessage), matchWrap());
            }
            for (View view : mContentViews) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parent.addView(view, matchWrap());
            }
        }
    }

    /** 内容为调用方给的 View */
    public static class CustomDialogBuilder extends RUIDialogBuilder<CustomDialogBuilder> {
        private View mCustomView;
        private int mLayoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setCustomView(View view) {
            mCustomView = view;
            return this;
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            mLayoutId = layoutResId;
            return this;
        }

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            View view = mCustomView;
            if (view == null && mLayoutId != 0) {
                view = View.inflate(context, mLayoutId, null);
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                parent.addView(view, matchWrap());
            }
        }
    }

    /** 内容由子类在 onBuildContent 中创建，放在可滚动的区域里 */
    /** T 为子类自身，链式调用返回子类类型 */
    public static abstract class AutoResizeDialogBuilder<T extends AutoResizeDialogBuilder<T>> extends RUIDialogBuilder<T> {
        public AutoResizeDialogBuilder(Context context) {
            super(context);
        }

        public abstract View onBuildContent(RUIDialog dialog, ScrollView parent);

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            ScrollView scrollView = new ScrollView(context);
            View content = onBuildContent(dialog, scrollView);
            if (content != null) {
                scrollView.addView(content);
            }
            parent.addView(scrollView, matchWrap());
        }
    }

    /** 与 AutoResizeDialogBuilder 相同：内容由子类在 onBuildContent 中创建 */
    public static abstract class ContentBuilder extends RUIDialogBuilder<ContentBuilder> {
        public ContentBuilder(Context context) {
            super(context);
        }

        public abstract View onBuildContent(RUIDialog dialog, ScrollView parent);

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            ScrollView scrollView = new ScrollView(context);
            View content = onBuildContent(dialog, scrollView);
            if (content != null) {
                scrollView.addView(content);
            }
            parent.addView(scrollView, matchWrap());
        }
    }

    /** 列表项对话框的公共部分 */
    static abstract class MenuBaseDialogBuilder<T extends RUIDialogBuilder> extends RUIDialogBuilder<T> {
        protected final List<CharSequence> mItems = new ArrayList<>();
        protected final List<DialogInterface.OnClickListener> mListeners = new ArrayList<>();

        MenuBaseDialogBuilder(Context context) {
            super(context);
        }

        @SuppressWarnings("unchecked")
        public T addItem(CharSequence item, DialogInterface.OnClickListener listener) {
            mItems.add(item);
            mListeners.add(listener);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            for (CharSequence item : items) {
                addItem(item, listener);
            }
            return (T) this;
        }

        protected abstract View createItemView(Context context, int index);

        protected void onItemClick(int index) {
            DialogInterface.OnClickListener listener = mListeners.get(index);
            if (listener != null) {
                listener.onClick(mDialog, index);
            }
        }

        @Override
        protected void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context) {
            LinearLayout list = new LinearLayout(context);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < mItems.size(); i++) {
                final int index = i;
                View item = createItemView(context, i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(index);
                    }
                });
                list.addView(item, matchWrap());
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(list);
            parent.addView(scrollView, matchWrap());
        }

        protected static TextView newItemText(Context context, TextView view, CharSequence text) {
            view.setText(text);
            view.setTextSize(16);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setMinHeight(RUIDisplayHelper.dp2px(context, 48));
            int p = RUIDisplayHelper.dp2px(context, 16);
            view.setPadding(p, 0, p, 0);
            return view;
        }
    }

    /** 菜单：点击某项回调 listener(dialog, index) */
    public static class MenuDialogBuilder extends MenuBaseDialogBuilder<MenuDialogBuilder> {
        public MenuDialogBuilder(Context context) {
            super(context);
        }

        @Override
        protected View createItemView(Context context, int index) {
            return newItemText(context, new TextView(context), mItems.get(index));
        }
    }

    /** 单选：点击某项即选中并回调 */
    public static class CheckableDialogBuilder extends MenuBaseDialogBuilder<CheckableDialogBuilder> {
        private int mCheckedIndex = -1;
        private final List<RadioButton> mViews = new ArrayList<>();

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setChecked(i == checkedIndex);
            }
            return this;
        }

        public int getCheckedIndex() {
            return mCheckedIndex;
        }

        @Override
        protected View createItemView(Context context, int index) {
            RadioButton button = (RadioButton) newItemText(context, new RadioButton(context), mItems.get(index));
            button.setChecked(index == mCheckedIndex);
            button.setClickable(false);
            if (mViews.size() <= index) {
                mViews.add(button);
            } else {
                mViews.set(index, button);
            }
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.addView(button, matchWrap());
            return wrapper;
        }

        @Override
        protected void onItemClick(int index) {
            setCheckedIndex(index);
            super.onItemClick(index);
        }
    }

    /** 多选：点击切换选中，选中项由 getCheckedItemIndexes 取得 */
    public static class MultiCheckableDialogBuilder extends MenuBaseDialogBuilder<MultiCheckableDialogBuilder> {
        private final List<Integer> mChecked = new ArrayList<>();
        private final List<CheckBox> mViews = new ArrayList<>();

        public MultiCheckableDialogBuilder(Context context) {
            super(context);
        }

        public MultiCheckableDialogBuilder setCheckedItems(int[] checkedIndexes) {
            mChecked.clear();
            if (checkedIndexes != null) {
                for (int index : checkedIndexes) {
                    mChecked.add(index);
                }
            }
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setChecked(mChecked.contains(i));
            }
            return this;
        }

        public int[] getCheckedItemIndexes() {
            List<Integer> sorted = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                if (mChecked.contains(i)) {
                    sorted.add(i);
                }
            }
            int[] result = new int[sorted.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = sorted.get(i);
            }
            return result;
        }

        @Override
        protected View createItemView(Context context, final int index) {
            CheckBox box = (CheckBox) newItemText(context, new CheckBox(context), mItems.get(index));
            box.setChecked(mChecked.contains(index));
            box.setClickable(false);
            if (mViews.size() <= index) {
                mViews.add(box);
            } else {
                mViews.set(index, box);
            }
            LinearLayout wrapper = new LinearLayout(context);
            wrapper.addView(box, matchWrap());
            return wrapper;
        }

        @Override
        protected void onItemClick(int index) {
            if (mChecked.contains(index)) {
                mChecked.remove(Integer.valueOf(index));
            } else {
                mChecked.add(index);
            }
            if (index < mViews.size()) {
                mViews.get(index).setChecked(mChecked.contains(index));
            }
            super.onItemClick(index);
        }
    }
}
