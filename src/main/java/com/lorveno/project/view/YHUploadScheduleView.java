/*
 * Shows a white banner with an upload icon and a "data uploading" label, hidden at first.
 * updateUploadSchedule asks DBCalendar for a count and shows the banner only when the count is
 * nonzero and the network check passes. The icon spins with a rotate animation; attach, detach and
 * visibility callbacks start it and stop it.
 */
package com.lorveno.project.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorveno.project.R;
import com.lorveno.project.logic.greendao.dao.DBCalendar;
import com.lorveno.project.utils.NetworkUtil;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.util.RUIViewHelper;

public class YHUploadScheduleView extends RelativeLayout {

    private ImageView iconView;
    private TextView textView;
    private Animation rotateAnimation;
    private Context context;

    public YHUploadScheduleView(Context context) {
        this(context, null);
    }

    public YHUploadScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YHUploadScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Starts hidden; updateUploadSchedule is what makes it visible.
        setVisibility(View.GONE);
        setBackgroundColor(Color.WHITE);
        // Applies the theme drawable without losing padding, and the 4dp padding is then set on
        // top of it.
        RUIViewHelper.setBackgroundKeepingPadding(this, RUIResHelper.getAttrDrawable(this.context, R.attr.rui_list_item_bg_with_border_bottom));
        int padding = RUIDisplayHelper.dpToPx(4);
        setPadding(padding, padding, padding, padding);

        LinearLayout childLinearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both rules together center the icon-and-label row in this layout.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        childLinearLayout.setLayoutParams(layoutParams);
        childLinearLayout.setGravity(Gravity.CENTER);

        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.icon_upload_schedule);
        childLinearLayout.addView(iconView);

        textView = new TextView(context);
        textView.setText("数据上传中…");
        textView.setPadding(RUIDisplayHelper.dpToPx(10), 0, 0, 0);
        textView.setTextColor(Color.parseColor("#ff786E"));
        childLinearLayout.addView(textView);
        addView(childLinearLayout);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the spin each time the view comes back to a window.
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be this view or an ancestor; VISIBLE starts the spin and any other state
        // stops it.
        if (visibility == VISIBLE)
            start();
        else
            stop();
    }

    public void start() {
        // Loaded once and reused by later starts.
        if (rotateAnimation == null)
            rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim);
        if (iconView != null) {
            iconView.setAnimation(rotateAnimation);
            iconView.startAnimation(rotateAnimation);

        }
    }

    public void stop() {
        if (iconView != null)
            iconView.clearAnimation();
    }

    public void updateUploadSchedule() {

        if (context != null && textView != null) {
            long count = DBCalendar.getInstance().updateUploadSchedule(context);
            // A zero count or no network hides the banner; otherwise the label is reset and the
            // view shown, and onVisibilityChanged then starts the spin.
            if (count == 0 || !NetworkUtil.checkNetwork(getContext())) {
                setVisibility(View.GONE);
            } else {
                textView.setText("数据上传中…");
                setVisibility(View.VISIBLE);
            }
        }
    }
}
