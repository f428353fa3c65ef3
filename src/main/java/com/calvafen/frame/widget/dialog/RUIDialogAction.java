package com.calvafen.frame.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.calvafen.frame.util.RUIDisplayHelper;

/**
 * 对话框底部的一个操作按钮
 */
public class RUIDialogAction {

    public static final int ACTION_PROP_NEUTRAL = 0;
    public static final int ACTION_PROP_POSITIVE = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    public interface ActionListener {
        void onClick(RUIDialog dialog, int index);
    }

    private final CharSequence mText;
    private final int mIconRes;
    private final int mActionProp;
    private final ActionListener mListener;
    private TextView mButton;

    public RUIDialogAction(Context context, int strRes, ActionListener listener) {
        this(context.getString(strRes), listener);
    }

    public RUIDialogAction(CharSequence text, ActionListener listener) {
        this(0, text, ACTION_PROP_NEUTRAL, listener);
    }

    public RUIDialogAction(int iconRes, CharSequence text, int actionProp, ActionListener listener) {
        mIconRes = iconRes;
        mText = text;
        mActionProp = actionProp;
        mListener = listener;
    }

    public CharSequence getText() {
        return mText;
    }

    public int getActionProp() {
        return mActionProp;
    }

    public TextView getButton() {
        return mButton;
    }

    /** 生成按钮，点击时回调 listener(dialog, index) */
    TextView buildActionView(final RUIDialog dialog, final int index) {
        Context context = dialog.getContext();
        TextView button = new TextView(context);
        button.setText(mText);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        int padding = RUIDisplayHelper.dp2px(context, 12);
        button.setPadding(padding, padding, padding, padding);
        button.setTextColor(mActionProp == ACTION_PROP_NEGATIVE ? Color.parseColor("#FA3A3A") : Color.parseColor("#1F7AFF"));
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && mButton.isEnabled()) {
                    mListener.onClick(dialog, index);
                }
            }
        });
        mButton = button;
        return button;
    }
}
