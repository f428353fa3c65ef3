package com.calvafen.frame.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框构建器：标题、内容（子类提供）、底部操作按钮。create() 生成 RUIDialog，show() 生成并显示。
 */
public abstract class RUIDialogBuilder<T extends RUIDialogBuilder> {

    protected Context mContext;
    protected RUIDialog mDialog;
    protected String mTitle;
    protected final List<RUIDialogAction> mActions = new ArrayList<>();
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener mOnDismissListener;
    protected TextView mTitleView;
    protected LinearLayout mRootView;

    public RUIDialogBuilder(Context context) {
        mContext = context;
    }

    public Context getBaseContext() {
        return mContext;
    }

    @SuppressWarnings("unchecked")
    public T setTitle(String title) {
        mTitle = title;
        return (T) this;
    }

    public T setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        mCanceledOnTouchOutside = canceledOnTouchOutside;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addAction(RUIDialogAction action) {
        if (action != null) {
            mActions.add(action);
        }
        return (T) this;
    }

    public T addAction(CharSequence str, RUIDialogAction.ActionListener listener) {
        return addAction(0, str, RUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int strResId, RUIDialogAction.ActionListener listener) {
        return addAction(mContext.getString(strResId), listener);
    }

    public T addAction(int iconResId, CharSequence str, RUIDialogAction.ActionListener listener) {
        return addAction(iconResId, str, RUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    public T addAction(int iconRes, int strRes, int prop, RUIDialogAction.ActionListener listener) {
        return addAction(iconRes, mContext.getString(strRes), prop, listener);
    }

    public T addAction(int iconRes, CharSequence str, int prop, RUIDialogAction.ActionListener listener) {
        return addAction(new RUIDialogAction(iconRes, str, prop, listener));
    }

    public List<RUIDialogAction> getActions() {
        return mActions;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /** 子类把内容加入 parent */
    protected abstract void onCreateContent(RUIDialog dialog, LinearLayout parent, Context context);

    public RUIDialog create() {
        return create(0);
    }

    /** 以 styleRes 主题创建（0 为默认主题） */
    public RUIDialog create(int styleRes) {
        mDialog = styleRes == 0 ? new RUIDialog(mContext) : new RUIDialog(mContext, styleRes);
        Context context = mDialog.getContext();
        LinearLayout root = new RUIDialogView(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setMinimumWidth(RUIDisplayHelper.dp2px(context, 280));
        mRootView = root;

        if (mTitle != null && mTitle.length() > 0) {
            mTitleView = new TextView(context);
            mTitleView.setText(mTitle);
            mTitleView.setTextSize(17);
            mTitleView.setTextColor(Color.BLACK);
            mTitleView.setGravity(Gravity.CENTER);
            int p = RUIDisplayHelper.dp2px(context, 16);
            mTitleView.setPadding(p, p, p, 0);
            root.addView(mTitleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        onCreateContent(mDialog, root, context);

        if (!mActions.isEmpty()) {
            LinearLayout actions = new LinearLayout(context);
            actions.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mActions.size(); i++) {
                View button = mActions.get(i).buildActionView(mDialog, i);
                actions.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(actions, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mDialog.setContentView(root);
        mDialog.setCancelable(mCancelable);
        mDialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        if (mOnDismissListener != null) {
            mDialog.setOnDismissListener(mOnDismissListener);
        }
        return mDialog;
    }

    public RUIDialog show() {
        RUIDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
