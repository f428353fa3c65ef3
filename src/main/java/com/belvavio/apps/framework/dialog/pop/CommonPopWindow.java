package com.belvavio.apps.framework.dialog.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹窗：newBuilder().setView().setSize().onDismissListener().build(context).showAsDown(view)，
 * 同一时间只显示一个，静态 dismiss() 关闭当前弹窗。
 */
public class CommonPopWindow {

    private static PopupWindow current;

    private final PopupWindow popupWindow;

    private CommonPopWindow(Builder builder, Context context) {
        popupWindow = new PopupWindow(builder.view, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        final PopupWindow.OnDismissListener listener = builder.dismissListener;
        popupWindow.setOnDismissListener(() -> {
            if (current == popupWindow) {
                current = null;
            }
            if (listener != null) {
                listener.onDismiss();
            }
        });
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 在 anchor 下方显示
     */
    public CommonPopWindow showAsDown(View anchor) {
        dismiss();
        current = popupWindow;
        popupWindow.showAsDropDown(anchor);
        return this;
    }

    public CommonPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dismiss();
        current = popupWindow;
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public static void dismiss() {
        if (current != null) {
            PopupWindow pop = current;
            current = null;
            pop.dismiss();
        }
    }

    public static class Builder {
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private PopupWindow.OnDismissListener dismissListener;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder onDismissListener(PopupWindow.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
