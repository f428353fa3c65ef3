package com.lorveno.project.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.model.SectionHeader;

/**
 * 格子界面的分组标题
 */
public class YHLatticeSectionHeaderView extends LinearLayout {

    private TextView titleView;

    public YHLatticeSectionHeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding / 2);
        setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(titleView);
    }

    /**
     * @param isFold      分组是否折叠
     * @param headerIndex 分组序号
     */
    public void render(SectionHeader header, boolean isFold, int headerIndex) {
        titleView.setText(header.getText());
    }
}
