package com.lorveno.project.ui.voice.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 语音助手首次使用的引导：在开始按钮上方提示点击说话，点击任意处关闭
 */
public class VoiceGuidePopup extends PopupWindow {

    public VoiceGuidePopup(Fragment fragment) {
        super(fragment.getActivity());
        TextView guide = new TextView(fragment.getActivity());
        guide.setText("点击下方按钮，说出您要做的事，例如“打电话给张三”");
        guide.setTextColor(Color.WHITE);
        guide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, fragment.getResources().getDisplayMetrics());
        guide.setPadding(padding, padding, padding, padding);
        guide.setGravity(Gravity.CENTER);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(guide);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#a0333333")));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * 显示在anchor的正上方
     */
    public void showAt(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -(anchor.getHeight() + getContentView().getMeasuredHeight()));
    }
}
