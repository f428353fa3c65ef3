/*
 * Draws a row of title tabs separated by thin divider views, with a colored line under the current
 * tab that follows ViewPager paging through scroll. setTitles stores the titles and their count
 * and rebuilds the tabs, and tab clicks report the tab index to the OnTabClickListener. tabCount
 * divides the width in both onSizeChanged and scroll, so titles must be set before the view is
 * sized or scrolled. setTabs, scrollIndicator and populateTabs delegate to setTitles, scroll and
 * generateTitleView.
 */
package com.lorveno.project.ui.contacts.info.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorveno.project.R;

public class ViewPagerIndicator extends LinearLayout {


    //标签个数
    private int tabCount;
    // 指示器的偏移量
    private float indicatorOffset;
    //指示器宽度
    private int indicatorWidth;
    //指示器划线
    private Paint indicatorPaint = new Paint();

    //标签切换接口，回调
    private OnTabClickListener tabClickListener;


    private String[] titles;
    private int indicatorColor = 0Xff25a9e0;


    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(9);
    }


    /**
     * Offset = width / tabCount * (position + positionOffset), with the integer division done
     * first, e.g. width 1080, 3 tabs, position 1, offset 0.5 give 360 * 1.5 = 540.
     */
    public void scroll(int position, float positionOffset) {
        // 改变指示器偏移量，然后重绘
        indicatorOffset = getWidth() / tabCount * (position + positionOffset);
        invalidate();
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The line is drawn after the children, so it appears on top of the tab views.
        super.dispatchDraw(canvas);

        canvas.save();
        // 平移画布
        canvas.translate(indicatorOffset, getHeight() - 2);
        //绘制指示器线
        canvas.drawLine(0, 0, indicatorWidth, 0, indicatorPaint);
        canvas.restore();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 控件大小改变时候调用的方法
     * w:变化后的宽
     * h:变化后的高
     * oldw:变化前的宽
     * oldh:变化前的高
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each tab's share of the width, using integer division.
        indicatorWidth = w / tabCount;
    }

    /**
     * 设置可见的tab数量和标题的集合
     */
    public void setTitles(String[] titles, OnTabClickListener listener) {
        this.tabClickListener = listener;
        this.titles = titles;
        tabCount = titles.length;
        generateTitleView();
    }

    public void generateTitleView() {
        // Repeated calls rebuild the whole row rather than adding to it.
        if (getChildCount() > 0) {
            this.removeAllViews();
        }
        int count = titles.length;
        this.setWeightSum(count);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(getContext());
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = (1);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            textView.setText(titles[i]);
            // Each tab's id is its index and is passed to the listener on click; dividers get no
            // id, so tab i is child 2i.
            textView.setId(i);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setLayoutParams(params);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    tabClickListener.onClick(arg0.getId());
                }
            });
            View view = new View(getContext());
            // 1 px wide divider with no weight, inset 40 px top and bottom; it is added only
            // between tabs, so n tabs get n - 1 dividers.
            LayoutParams viewParams = new LayoutParams(1, LayoutParams.MATCH_PARENT);
            viewParams.setMargins(0, 40, 0, 40);
            view.setLayoutParams(viewParams);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.background_main));
            addView(textView);
            if (i < count - 1) {
                addView(view);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        // Updates the paint directly and redraws, so the color change shows at once.
        indicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public interface OnTabClickListener {
        void onClick(int position);
    }

    /**
     * 另一种写法的 tab 点击回调，由 setTabs 传入
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * 同 setTitles，回调为 OnTabSelectedListener
     */
    public void setTabs(String[] titles, final OnTabSelectedListener listener) {
        // Adapts OnTabSelectedListener to OnTabClickListener so both callback styles share one
        // code path.
        setTitles(titles, new OnTabClickListener() {
            @Override
            public void onClick(int position) {
                listener.onTabSelected(position);
            }
        });
    }

    /**
     * 同 scroll
     */
    public void scrollIndicator(int position, float positionOffset) {
        scroll(position, positionOffset);
    }

    /**
     * 同 generateTitleView：按当前标题重建 tab
     */
    public void populateTabs() {
        generateTitleView();
    }

}
