/*
 * Builds a marker view from a RelativeLayout: the constructors only chain to the parent, and
 * setDisPlay later sets the background drawable and adds one horizontally centred, white, bold, 14
 * dp label.
 */
package com.lorveno.project.ui.trace.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;

public class TraceOnlineMarkerView extends RelativeLayout {
    public TraceOnlineMarkerView(Context context) {
        this(context, null);
    }

    public TraceOnlineMarkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public TraceOnlineMarkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Requires non-null content. Labels longer than three characters keep their first three plus
     * an ellipsis, e.g. "ABCDE" becomes "ABC…"; three or fewer pass unchanged. Each call adds a
     * further TextView, so repeated calls stack labels.
     */
    public void setDisPlay(String content) {
        if (content.length() > 3) {
            content = content.substring(0, 3) + "\u2026";
        }
        TextView textView = new TextView(getContext());
        textView.setId(810520);
        //设置内容居中
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        textView.setTextColor(Color.WHITE);
        textView.getPaint().setFakeBoldText(true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, which turns the centring rule on.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setText(content);
        textView.setLayoutParams(layoutParams);
        // Padding is in raw pixels, so the 5-pixel top offset is not scaled for screen density.
        textView.setPadding(0, 5, 0, 0);
        this.setBackgroundResource(R.drawable.trace_back_map);
        this.addView(textView);

    }

}
