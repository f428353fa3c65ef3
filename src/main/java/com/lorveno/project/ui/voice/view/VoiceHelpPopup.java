package com.lorveno.project.ui.voice.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 语音助手的帮助：列出可以说的指令，点击任意处关闭
 */
public class VoiceHelpPopup extends PopupWindow {

    public VoiceHelpPopup(Fragment fragment) {
        super(fragment.getActivity());
        TextView help = new TextView(fragment.getActivity());
        help.setText("您可以这样说：\n\n打电话给张三\n给张三发短信\n搜索张三\n查找客户资料");
        help.setTextColor(Color.parseColor("#333333"));
        help.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, fragment.getResources().getDisplayMetrics());
        help.setPadding(padding, padding, padding, padding);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(help);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
