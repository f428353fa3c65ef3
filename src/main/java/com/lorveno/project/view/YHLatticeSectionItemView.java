package com.lorveno.project.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorveno.project.R;
import com.lorveno.project.logic.bean.table.UniversalApp;
import com.lorveno.project.model.SectionItem;

/**
 * 格子界面的一个应用：图标（logo地址）、名称，未读数大于0时右上角显示数字
 */
public class YHLatticeSectionItemView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView unreadView;
    private UniversalApp universalApp;

    public YHLatticeSectionItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = dp(10);
        setPadding(0, padding, 0, padding);

        FrameLayout iconLayout = new FrameLayout(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconLayout.addView(iconView, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.CENTER));
        unreadView = new TextView(context);
        unreadView.setTextColor(Color.WHITE);
        unreadView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        unreadView.setGravity(Gravity.CENTER);
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.RED);
        unreadView.setBackground(badge);
        unreadView.setVisibility(GONE);
        iconLayout.addView(unreadView, new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.TOP | Gravity.END));
        addView(iconLayout, new LayoutParams(dp(44), dp(40)));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(6);
        addView(titleView, titleParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 格子的数据是 UniversalApp（SectionItem 的 bean）
     */
    public void render(SectionItem item) {
        universalApp = (UniversalApp) item.getBean();
        titleView.setText(item.getText());
        if (universalApp != null && !TextUtils.isEmpty(universalApp.getLogo())) {
            Glide.with(getContext()).load(universalApp.getLogo()).placeholder(R.mipmap.ic_launcher).into(iconView);
        } else {
            iconView.setImageResource(R.mipmap.ic_launcher);
        }
        int unread = universalApp != null ? universalApp.getUnreadSize() : 0;
        unreadView.setVisibility(unread > 0 ? VISIBLE : GONE);
        unreadView.setText(unread > 99 ? "99" : String.valueOf(unread));
    }

    public UniversalApp getUniversalApp() {
        return universalApp;
    }
}
