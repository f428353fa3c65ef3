package com.mitetix.prictice.model_dialog.scrollselector.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择：lists 设数据，链式设置字号、显示行数、选中提示、初始位置与监听，最后 build。
 * 中间一行为选中带（WheelSelect），各行文字由 WheelItem 绘制，松手后对齐到最近一行。
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onSelected(int selectedIndex);
    }

    private List<String> lists = new ArrayList<>();
    private int fontSize = 40;
    private int showCount = 5;
    private String selectTip = "";
    private int selectIndex = 0;
    private OnItemSelectedListener listener;

    private final List<WheelItem> wheelItems = new ArrayList<>();
    private WheelSelect wheelSelect;
    private int itemHeight;
    private float lastY;

    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView lists(List<String> lists) {
        this.lists = lists == null ? new ArrayList<String>() : lists;
        return this;
    }

    public WheelView fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public WheelView showCount(int showCount) {
        // 选中行居中，行数取奇数
        this.showCount = showCount % 2 == 0 ? showCount + 1 : showCount;
        return this;
    }

    public WheelView selectTip(String selectTip) {
        this.selectTip = selectTip;
        return this;
    }

    public WheelView select(int index) {
        this.selectIndex = index;
        return this;
    }

    public WheelView listener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public WheelView build() {
        itemHeight = fontSize * 2;
        requestLayout();
        initItems();
        return this;
    }

    public String getSelectItem() {
        if (selectIndex < 0 || selectIndex >= lists.size()) {
            return null;
        }
        return lists.get(selectIndex);
    }

    private int bandTop() {
        return (showCount / 2) * itemHeight;
    }

    private void initItems() {
        wheelItems.clear();
        int width = getWidth();
        if (width == 0 || itemHeight == 0) {
            return;
        }
        if (selectIndex < 0 || selectIndex >= lists.size()) {
            selectIndex = 0;
        }
        for (int i = 0; i < lists.size(); i++) {
            wheelItems.add(new WheelItem(bandTop() + (i - selectIndex) * itemHeight, width, itemHeight,
                    Color.BLACK, fontSize, lists.get(i)));
        }
        wheelSelect = new WheelSelect(bandTop(), width, itemHeight, selectTip, Color.BLACK, fontSize, fontSize / 2);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = itemHeight > 0 ? itemHeight * showCount : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initItems();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (WheelItem item : wheelItems) {
            if (item.getPositionY() + itemHeight >= 0 && item.getPositionY() <= getHeight()) {
                item.draw(canvas);
            }
        }
        if (wheelSelect != null) {
            wheelSelect.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (wheelItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // 首行不低于选中带，末行不高于选中带
                float first = wheelItems.get(0).getPositionY();
                float last = wheelItems.get(wheelItems.size() - 1).getPositionY();
                if (first + dy > bandTop()) dy = bandTop() - first;
                if (last + dy < bandTop()) dy = bandTop() - last;
                for (WheelItem item : wheelItems) {
                    item.move(dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int index = Math.round((bandTop() - wheelItems.get(0).getPositionY()) / itemHeight);
                index = Math.max(0, Math.min(lists.size() - 1, index));
                for (int i = 0; i < wheelItems.size(); i++) {
                    wheelItems.get(i).setPositionY(bandTop() + (i - index) * itemHeight);
                }
                invalidate();
                selectIndex = index;
                if (listener != null) {
                    listener.onSelected(index);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
