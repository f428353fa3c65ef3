/*
 * Draws a list of strings as a horizontal row of cells, with the selected item centred and drawn
 * in a larger paint and the others placed whole cells to either side. setData supplies the items,
 * the mode and the starting index. onDraw works out the cell width from the view width and the
 * visible count, draws the selected item, reports it to the listener, then draws the rest. A drag
 * shifts every item by scrollOffset and moves the selection one cell once the drag passes a cell
 * width; lifting the finger snaps the row back. In any mode other than 1, each item is parsed as a
 * colour and drawn as a circle.
 */
package com.lorveno.project.ui.basic.rich;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.TintTypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorveno.project.R;

import java.util.ArrayList;
import java.util.List;

public class HorizontalselectedView extends View {
    public interface OnItemSelectedListener {
        void onItemSelected(String item);
    }
    private List<String> items = new ArrayList<>();
    /**
     * Sets the cell width as viewWidth / visibleCount, for example 700 / 7 = 100 px.
     */
    private int visibleCount = 7; // 显示数量
    /**
     * Must index into items; onDraw draws nothing while it is out of range.
     */
    private int selectedIndex;
    private int cellWidth;
    private int viewWidth;
    private int viewHeight;
    /**
     * Width, height and cellWidth are read on the first draw and again after a resize or a
     * change of the visible count.
     */
    private boolean needsMeasure = true;
    private Rect textBounds = new Rect();
    private float downX;
    /**
     * Horizontal drag distance added to every item's x; reset to 0 when the selection steps or the
     * finger lifts.
     */
    private float scrollOffset; // 移动
    /**
     * Half of it is subtracted from every unselected item's x.
     */
    private int neighborWidth = 0;
    private int firstTextHeight = 0;
    private int textHeight = 0;
    private OnItemSelectedListener listener;
    private float selectedTextSize;
    private int selectedColor;
    private float textSize;
    private int textColor;
    /**
     * 1 draws text; any other value treats each item as a Color.parseColor string.
     */
    private int displayType = 1;
    private Paint paint;
    private TextPaint textPaint;
    private Context context;

    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setWillNotDraw(false);
        // A clickable View consumes the whole touch stream, so MOVE and UP events reach
        // onTouchEvent.
        setClickable(true);
        // 获取属性
        readAttributes(attrs);
        // 初始化画笔
        initPaints();
    }

    private void initPaints() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(selectedColor);
        paint.setTextSize(selectedTextSize);
    }

    @SuppressLint("RestrictedApi")
    private void readAttributes(AttributeSet attrs) {
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.HorizontalselectedView);
        // Attributes are read by index within the styleable; the sizes 45 and 35 apply when an
        // attribute is absent.
        selectedTextSize = a.getFloat(2, 45);
        selectedColor = a.getColor(1, context.getResources().getColor(R.color.background_title));
        textSize = a.getFloat(4, 35);
        textColor = a.getColor(3, context.getResources().getColor(R.color.secondary_textview));
        a.recycle();
    }

    /**
     * 传值
     *
     * @param items         数据
     * @param displayType   模式 text
     * @param seted         选中
     * @param listener      结果接口
     */
    public void setData(List<String> items, int displayType, int seted, OnItemSelectedListener listener) {
        this.listener = listener;
        this.items = items;
        this.displayType = displayType;
        // The index is not checked here; out of range, onDraw returns early and draws nothing.
        this.selectedIndex = seted;
        invalidate(); // 请求重绘
    }

    public String getSelectedString() {
        if (items.size() != 0) {
            return items.get(selectedIndex);
        } else {
            return null;
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces the next draw to recompute the width, height and cell width.
        needsMeasure = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needsMeasure) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // Integer division drops the remainder, for example 720 / 7 = 102.
            cellWidth = viewWidth / visibleCount;
            needsMeasure = false;
        }
        // 边界检查
        if (selectedIndex < 0 || selectedIndex > items.size() - 1) return;
        //选中文本
        paint.getTextBounds(items.get(selectedIndex), 0, items.get(selectedIndex).length(), textBounds);
        int selectedTextWidth = textBounds.width();
        textHeight = textBounds.height();
        final int itemWidth = viewWidth / visibleCount;
        if (displayType == 1) {
            // Centres the text horizontally and sets the baseline to half the text height below
            // the middle; with a height of 100 and a text height of 30, the baseline is 65.
            canvas.drawText(items.get(selectedIndex), getWidth() / 2 - selectedTextWidth / 2 + scrollOffset,
                    getHeight() / 2 + textHeight / 2, paint);
        } else {
            //绘制背景
            paint.setColor(Color.parseColor(items.get(selectedIndex)));
            // The selected paint takes the item's colour, and its circle has radius 40 against 28
            // for the others.
            canvas.drawCircle(getWidth() / 2 - selectedTextWidth / 2 + scrollOffset + itemWidth / 2-20,
                    getHeight() / 2 + textHeight / 2 - 20, 40, paint);
        }

        // Runs on every draw, including each redraw during a drag, so the listener can get the
        // same item many times.
        if (null != listener)
            listener.onItemSelected(items.get(selectedIndex));

        for (int i = 0; i < items.size(); i++) {
            // neighborWidth is updated only when the selection has items on both sides; at either
            // end it keeps the value from an earlier draw, initially 0.
            if (selectedIndex > 0 && selectedIndex < items.size() - 1) {
                textPaint.getTextBounds(items.get(selectedIndex - 1), 0, items.get(selectedIndex - 1).length(), textBounds);
                int leftTextWidth = textBounds.width();
                textPaint.getTextBounds(items.get(selectedIndex + 1), 0, items.get(selectedIndex + 1).length(), textBounds);
                int rightTextWidth = textBounds.width();
                neighborWidth = (leftTextWidth + rightTextWidth) / 2;
            }
            if (i == 0) {
                textPaint.getTextBounds(items.get(0), 0, items.get(0).length(), textBounds);
                // The first item's height sets the baseline for every unselected item.
                firstTextHeight = textBounds.height();
            }
            if (i == selectedIndex) continue;
            // x = centre - neighborWidth/2 + (i - selectedIndex) * cellWidth + scrollOffset; with
            // a width of 700, a cell of 100, neighborWidth 40 and i two past the selection, x is
            // 350 - 20 + 200 = 530.
            if (displayType == 1) {
                // 动态计算位置，保持始终在内容区域中心
                canvas.drawText(items.get(i),
                        getWidth() / 2 - neighborWidth / 2 + (i - selectedIndex) * cellWidth + scrollOffset,
                        getHeight() / 2 + firstTextHeight / 2, textPaint);
            } else {
                //绘制背景
                textPaint.setColor(Color.parseColor(items.get(i)));
                canvas.drawCircle(getWidth() / 2 - neighborWidth / 2 + (i - selectedIndex) * cellWidth + scrollOffset + itemWidth / 2-14,
                        getHeight() / 2 + firstTextHeight / 2 -14, 28, textPaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.currentTimeMillis();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                float delta = 0;
                //第一个和最后一个特殊处理的offset缩小
                if (selectedIndex == 0 || selectedIndex == items.size() - 1) {
                    // At either end the drag is damped; a 60 px move shifts the row 40 px.
                    delta = (float) ((currentX - downX) / 1.5);
                } else {
                    delta = currentX - downX;
                }
                scrollOffset = delta;
                // The step test uses the raw drag distance, not the damped offset.
                if (currentX > downX && currentX - downX >= cellWidth) {
                    if (selectedIndex > 0) {
                        scrollOffset = 0;
                        selectedIndex--;
                        // Rebasing downX means the next step needs another full cell of movement.
                        downX = currentX;
                        invalidate();
                    } else {
                        invalidate();
                    }
                } else if (downX - currentX >= cellWidth && selectedIndex < items.size() - 1) {
                    scrollOffset = 0;
                    selectedIndex++;
                    downX = currentX;
                    invalidate();
                } else {
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // The row snaps back with no animation; the selection made during the drag stays.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置可见数量
     */
    public void setSeeSize(int size) {
        // Zero or negative sizes are ignored, which keeps the division in onDraw from dividing by
        // zero.
        if (size > 0) {
            visibleCount = size;
            needsMeasure = true;
            invalidate();
        }
    }
}
