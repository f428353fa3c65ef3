/*
 * Builds a horizontal bar of equal-width tabs, either image tabs from drawable resource ids or
 * text tabs from strings, and reports clicks to one OnTabMoreClickListener. The weight sum is set
 * to the tab count and every tab uses weight 1, so the tabs split the width evenly. The id passed
 * to the listener is the clicked view's id: the drawable resource id for image tabs and the index
 * for text tabs.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.utils.StringUtils;

public class TabMoreIndicator extends LinearLayout implements View.OnClickListener {

    /**
     * Kept for creating the tab views in initImageTab and initTextTab.
     */
    private Context context;

    private OnTabMoreClickListener clickListener;
    /**
     * Holds the id of the last clicked tab, which is the same value the listener receives.
     */
    private int selectedId;

    private int tabBackgroundColor = 0Xffffffff;
    private int tabTextColor = 0Xff25a9e0;

    /**
     * Height in dp, converted to pixels in initView.
     */
    private float tabHeight = 50;

    public TabMoreIndicator(Context context) {
        super(context);
        initView(context);
    }

    public TabMoreIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TabMoreIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void setTabCount(int tabCount) {
        setWeightSum(tabCount);
    }

    /**
     * Runs from every constructor, so the height and background are read from the field defaults
     * at that moment.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.height = StringUtils.dip2px(this.context, tabHeight);
        this.setLayoutParams(params);
        setBackgroundColor(tabBackgroundColor);
    }

    /**
     * Null or empty ids only store the listener; otherwise each id becomes both the image and the
     * view id, so clicks report resource ids rather than positions.
     */
    public void initImageTab(OnTabMoreClickListener listener, int... ids) {

        this.clickListener = listener;
        if (ids != null && ids.length > 0) {
            final int length = ids.length;
            setTabCount(length);

            // One params instance with weight 1 and width 0 is shared by all tabs created in this
            // call.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;

            for (int i = 0; i < ids.length; i++) {

                // The last id goes through the same steps as the others, then the loop exits.
                if (i == ids.length - 1) {
                    final ImageView imgView = new ImageView(this.context);
                    imgView.setImageResource(ids[i]);
                    imgView.setId(ids[i]);
                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imgView.setOnClickListener(this);
                    imgView.setLayoutParams(params);
                    addView(imgView, params);
                    break;
                }

                final ImageView imgView = new ImageView(this.context);
                imgView.setImageResource(ids[i]);
                imgView.setId(ids[i]);
                imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imgView.setOnClickListener(this);
                imgView.setLayoutParams(params);
                addView(imgView, params);


            }


        }

    }

    /**
     * Null or empty titles only store the listener; each text tab gets its index as view id, so
     * the listener receives positions 0..n-1.
     */
    public void initTextTab(OnTabMoreClickListener listener, String... titles) {
        this.clickListener = listener;

        if (titles != null && titles.length > 0) {
            final int length = titles.length;

            setTabCount(length);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1;


            for (int i = 0; i < length; i++) {
                TextView textView = new TextView(this.context);
                textView.setText(titles[i]);
                textView.setId(i);
                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // tabTextColor is read as each tab is created, so setTextColor affects only tabs
                // created after it.
                textView.setTextColor(tabTextColor);
                textView.setOnClickListener(this);
                addView(textView, params);
            }
        }


    }

    @Override
    public void onClick(View v) {
        // Requires a listener set through initImageTab or initTextTab, since clicks call it
        // directly.
        this.selectedId = v.getId();

        clickListener.onclick(this.selectedId);
    }

    public void setTabBackrgroundColor(int color) {
        this.tabBackgroundColor = color;
    }


    public void setTabHeight(int height) {
        this.tabHeight = height;
    }

    public void setTextColor(int color) {
        this.tabTextColor = color;
    }

    public interface OnTabMoreClickListener {
        void onclick(int position);
    }
}
