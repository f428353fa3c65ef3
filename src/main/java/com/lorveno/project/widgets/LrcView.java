package com.lorveno.project.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.lorveno.project.logic.bean.Lrc;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 录音转写文本按时间滚动显示：当前句居中高亮。手指拖动时显示指示线，
 * 松手后把指示线所在句的开始时间交给 LrcPlayIndicatorListener，从该处播放。
 */
public class LrcView extends View {

    public interface LrcPlayIndicatorListener {
        void onPlayClick(long time, String content);
    }

    private final List<Lrc> lrcList = new ArrayList<>();
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;

    private int currentLine = 0;
    /** 拖动时相对当前句的偏移（像素） */
    private float offsetY = 0;
    private float downY;
    private boolean dragging = false;
    private boolean paused = false;
    private LrcPlayIndicatorListener indicatorListener;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        normalPaint.setTextSize(textSize);
        normalPaint.setColor(Color.GRAY);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        currentPaint.setTextSize(textSize);
        currentPaint.setColor(Color.parseColor("#2482ee"));
        currentPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setColor(Color.parseColor("#2482ee"));
        indicatorPaint.setStrokeWidth(2);
        lineHeight = textSize * 2;
    }

    public void setLrcData(List<Lrc> list) {
        lrcList.clear();
        if (list != null) {
            lrcList.addAll(list);
        }
        currentLine = 0;
        offsetY = 0;
        invalidate();
    }

    public boolean isLrcEmpty() {
        return lrcList.isEmpty();
    }

    public void setOnPlayIndicatorLineListener(LrcPlayIndicatorListener listener) {
        this.indicatorListener = listener;
    }

    /** 播放暂停时停止跟随 */
    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /**
     * 按播放位置（毫秒）定位当前句：开始时间不超过 time 的最后一句
     */
    public void updateTime(long time) {
        if (lrcList.isEmpty() || dragging) {
            return;
        }
        int line = 0;
        for (int i = 0; i < lrcList.size(); i++) {
            if (lrcList.get(i).getBegin_time() <= time) {
                line = i;
            } else {
                break;
            }
        }
        if (line != currentLine && !paused) {
            currentLine = line;
            invalidate();
        }
    }

    /** 毫秒转为 mm:ss */
    public String formatTime(long time) {
        long seconds = time / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int indicatorLine() {
        int line = currentLine + Math.round(-offsetY / lineHeight);
        return Math.max(0, Math.min(lrcList.size() - 1, line));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (lrcList.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int highlight = dragging ? indicatorLine() : currentLine;
        for (int i = 0; i < lrcList.size(); i++) {
            float y = centerY + (i - currentLine) * lineHeight + offsetY;
            if (y < -lineHeight || y > getHeight() + lineHeight) {
                continue;
            }
            String text = lrcList.get(i).getText() == null ? "" : lrcList.get(i).getText();
            canvas.drawText(text, x, y, i == highlight ? currentPaint : normalPaint);
        }
        if (dragging) {
            canvas.drawLine(0, centerY, getWidth(), centerY, indicatorPaint);
            canvas.drawText(formatTime(lrcList.get(indicatorLine()).getBegin_time()), lineHeight, centerY - 4, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lrcList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                dragging = Math.abs(offsetY) > lineHeight / 4;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    int line = indicatorLine();
                    currentLine = line;
                    if (indicatorListener != null) {
                        indicatorListener.onPlayClick(lrcList.get(line).getBegin_time(), lrcList.get(line).getText());
                    }
                }
                dragging = false;
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
