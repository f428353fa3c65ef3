/*
 * Draws a horizontal picker. The selected item is centred in a larger paint, and the others are
 * spaced one itemWidth apart on both sides, where itemWidth is the view width divided by
 * visibleCount. When displayType is 1, items are drawn as text. Otherwise they are parsed as
 * colour strings and drawn as filled circles. Dragging shifts the row by scrollOffset and moves
 * the selection one step each time the finger travels a full itemWidth. setAnLeftOffset and
 * setAnRightOffset step the selection from code. setData supplies the list, the mode, the starting
 * index and the callback.
 */
package com.lorveno.project.fragment.util.view;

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
    private Paint centerPaint;
    private TextPaint sidePaint;
    private List<String> items = new ArrayList<>();
    /**
     * Not bounds-checked when set. onDraw draws nothing while it lies outside the list.
     */
    private int selectedIndex;
    /**
     * Number of slots the width is divided into, 7 by default.
     */
    private int visibleCount = 7;
    private float lastTouchX;
    /**
     * Horizontal drag shift in pixels added to every item's x. It is reset to 0 on each selection
     * step and on finger up.
     */
    private float scrollOffset;
    private int itemWidth, viewWidth;
    /**
     * itemWidth and viewWidth are computed on the first draw only. After that, width changes do
     * not update them.
     */
    private boolean needsMeasure = true;
    // 文本颜色、大小
    private int textColor;
    private float textSize;
    private float selectedTextSize;
    private int selectedColor;
    private Rect textBounds = new Rect();
    private Context context;
    private onSelectedCallback callback;
    /**
     * Half of this value is subtracted from every side item's x. It is derived from the widths of
     * the selection's two neighbours.
     */
    private int sideOffset = 0;
    private int sideTextHeight = 0;
    private int centerTextHeight = 0;
    /**
     * 1 draws text. Any other value treats each item as a colour string.
     */
    private int displayType = 1;

    public interface onSelectedCallback {
        void onSelected(String time);
    }

    public HorizontalselectedView(Context context) {
        this(context, null);
    }

    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public HorizontalselectedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Makes sure onDraw is called for this plain View.
        setWillNotDraw(false);
        this.setClickable(true);
        // Attributes must be read first, because initPaints copies the sizes and colours into the
        // paints.
        readAttributes(attrs);
        initPaints();
    }

    private void initPaints() {
        sidePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        sidePaint.setTextSize(textSize);
        sidePaint.setColor(textColor);
        centerPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(selectedColor);
        centerPaint.setTextSize(selectedTextSize);
    }

    @SuppressLint("RestrictedApi")
    private void readAttributes(AttributeSet attrs) {
        // Values are read by their position in the styleable array. Sizes come through getFloat,
        // so they are used as raw pixel sizes.
        TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs, R.styleable.HorizontalselectedView);

        // 选中文本大小默认45
        selectedTextSize = a.getFloat(2, 45);
        selectedColor = a.getColor(1, context.getResources().getColor(R.color.background_title));

        // 文本大小默认35
        textSize = a.getFloat(4, 35);
        textColor = a.getColor(3, context.getResources().getColor(R.color.secondary_textview));
        // Recycled once all four values have been read.
        a.recycle();
    }

    public String getSelectedString() {
        // An empty list yields null. A non-empty list with an out-of-range index throws from get.
        if (items.size() == 0) {
            return null;
        } else {
            return items.get(selectedIndex);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (needsMeasure) {
            viewWidth = getWidth();
            getHeight();
            // For example, a width of 700 with 7 visible slots gives an itemWidth of 100.
            itemWidth = viewWidth / visibleCount;
            needsMeasure = false;
        }
        // Covers the empty list too. In that case neither drawing nor the callback happens.
        if (selectedIndex < 0 || selectedIndex > items.size() - 1)
            return;
        //选中字体
        String centerText = items.get(selectedIndex);
        centerPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
        int textWidth = textBounds.width();
        centerTextHeight = textBounds.height();

        int widthoffset = viewWidth / visibleCount;

        if (displayType == 1) {
            // Horizontally centred and shifted by the drag. The baseline sits half the text height
            // below the middle, so the text looks vertically centred.
            canvas.drawText(items.get(selectedIndex), getWidth() / 2 - textWidth / 2 + scrollOffset, getHeight() / 2 + centerTextHeight / 2, centerPaint);
        } else {
            // In colour mode, the item must be a string that Color.parseColor accepts, or it
            // throws IllegalArgumentException. The circle has radius 40.
            centerPaint.setColor(Color.parseColor(items.get(selectedIndex)));
            canvas.drawCircle(getWidth() / 2 - textWidth / 2 + scrollOffset + widthoffset / 2 - 20, getHeight() / 2 + centerTextHeight / 2 - 20, 40, centerPaint);
        }


        // Fires on every redraw, including each move event during a drag, not only when the
        // selection changes.
        if (null != callback) {
            callback.onSelected(items.get(selectedIndex));
        }
        //两边字体
        for (int i = 0; i < items.size(); i++) {
            // Only recomputed when the selection has neighbours on both sides. At either end,
            // sideOffset keeps its previous value.
            if (selectedIndex > 0 && selectedIndex < items.size() - 1) {
                sidePaint.getTextBounds(items.get(selectedIndex - 1), 0, items.get(selectedIndex - 1).length(), textBounds);
                int l = textBounds.width();
                sidePaint.getTextBounds(items.get(selectedIndex + 1), 0, items.get(selectedIndex + 1).length(), textBounds);
                int r = textBounds.width();
                sideOffset = (l + r) / 2;
            }

            if (i == 0) {
                sidePaint.getTextBounds(items.get(0), 0, items.get(0).length(), textBounds);
                // Every side item uses the first item's text height for its vertical placement.
                sideTextHeight = textBounds.height();
            }

            if (i != selectedIndex) {
                if (displayType == 1) {
                    // x = (i - selectedIndex) * itemWidth + width/2 - sideOffset/2 + scrollOffset.
                    // For example, with itemWidth 100, width 700, sideOffset 40, the next item and
                    // no drag: 100 + 350 - 20 = 430.
                    canvas.drawText(items.get(i), (i - selectedIndex) * itemWidth + getWidth() / 2 - sideOffset / 2 + scrollOffset, getHeight() / 2 + sideTextHeight / 2, sidePaint);
                } else {
                    sidePaint.setColor(Color.parseColor(items.get(i)));
                    canvas.drawCircle((i - selectedIndex) * itemWidth + getWidth() / 2 - sideOffset / 2 + scrollOffset + widthoffset / 2 - 14, getHeight() / 2 + sideTextHeight / 2 - 14, 28, sidePaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        System.currentTimeMillis();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentTouchX = event.getX();
                // At either end of the list, the row moves at 1/1.5 of the finger's travel. For
                // example, a 30px drag gives an offset of 20.
                scrollOffset = selectedIndex == 0 || selectedIndex == items.size() - 1 ? (float) ((currentTouchX - lastTouchX) / 1.5) : currentTouchX - lastTouchX;

                // A rightward drag of a full itemWidth selects the previous item. lastTouchX is
                // reset, so the next step needs another full width.
                if (currentTouchX > lastTouchX) {
                    // 向右滑动，选中前一项
                    if (currentTouchX - lastTouchX >= itemWidth && selectedIndex > 0) {
                        scrollOffset = 0;
                        selectedIndex--;
                        lastTouchX = currentTouchX;
                    }

                } else {
                    // 向左滑动，选中后一项
                    if (lastTouchX - currentTouchX >= itemWidth && selectedIndex < items.size() - 1) {
                        scrollOffset = 0;
                        selectedIndex++;
                        lastTouchX = currentTouchX;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger snaps the row back to the selected slot without changing the
                // selection.
                scrollOffset = 0;
                invalidate();
                break;
            default:
                break;
        }
        // The view is clickable, so super consumes the down event and the move events keep
        // arriving.
        return super.onTouchEvent(event);
    }

    //左滑动
    public void setAnLeftOffset() {
        // Steps forward but never past the last item.
        if (selectedIndex < items.size() - 1) {
            selectedIndex++;
            invalidate();
        }
    }

    //右滑动
    public void setAnRightOffset() {
        // Steps back but never below index 0.
        if (selectedIndex > 0) {
            selectedIndex--;
            invalidate();
        }
    }

    public void setData(List<String> itemss, int displayType, int sselectedIndex, onSelectedCallback callbacks) {
        this.callback = callbacks;
        // Keeps the caller's list rather than a copy. The index is not validated, and an
        // out-of-range value makes onDraw skip drawing.
        this.items = itemss;
        this.displayType = displayType;
        this.selectedIndex = sselectedIndex;
        invalidate();
    }

    /**
     * 设置可见区域个数
     *
     * @param seeSize 可见区域个数
     */
    public void setSeeSize(int seeSize) {
        // The guard tests the current count, not the argument. itemWidth is only recomputed while
        // needsMeasure is still true, that is, before the first draw. After that, only widthoffset
        // in onDraw picks up the new count.
        if (visibleCount > 0) {
            visibleCount = seeSize;
            invalidate();
        }
    }
}
