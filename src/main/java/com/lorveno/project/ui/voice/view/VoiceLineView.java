/*
 * Custom view that animates a voice level in one of two styles chosen by the mode attribute: a
 * base line overlaid with twenty phase-shifted sine curves, or a row of bars that scroll
 * rightward. setVolume raises a target height. Per-frame update methods step the shared
 * volumeHeight up toward that target, then decay it back to a floor of 10. onDraw renders the
 * selected style and then calls refresh, which schedules the next invalidation, so the view keeps
 * redrawing itself.
 */
package com.lorveno.project.ui.voice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.lorveno.project.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceLineView extends View {
    private final int lineStyle = 0;
    private final int waveStyle = 1;
    /**
     * A value of 1 selects the scrolling bars; any other value selects the base line with waves.
     */
    private int mode;
    private int baseColor = Color.BLACK;
    private int waveColor = Color.BLACK;
    private Paint baseLinePaint;
    private Paint wavePaint;
    private float baseLineWidth = 4;
    private int sensitivity = 4;

    private float maxVolume = 100;
    private float phase = 0;
    private boolean volumeActive = false;
    private float amplitude = 1;
    /**
     * 10 is the resting floor; at exactly 10 the bars are drawn at barHeight alone.
     */
    private float volumeHeight = 10;
    private int step = 1;
    private float targetHeight = 1;

    private long offset = 50;
    private List<Rect> rects;
    private float barWidth = 25;
    private float barGap = 5;
    private float barHeight = 4;
    private long lastUpdateTime = 0;
    private int refreshInterval = 90;

    /**
     * Without attributes mode stays 0, so the wave paths must exist for drawWave.
     */
    public VoiceLineView(Context context) {
        super(context);
        wavePaths = new ArrayList<Path>(20);
        for (int i = 0; i < 20; i++) {
            wavePaths.add(new Path());
        }
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.voiceView);

        mode = ta.getInt(R.styleable.voiceView_mode, 0);
        waveColor = ta.getColor(R.styleable.voiceView_wave_color, 0xff000000);
        maxVolume = ta.getFloat(R.styleable.voiceView_max_volume, 100f);
        sensitivity = ta.getInt(R.styleable.voiceView_sensibility, 4);
        // Bar mode never reads wavePaths, so the paths are allocated only in the other branch.
        if (mode == waveStyle) {
            barWidth = ta.getDimension(R.styleable.voiceView_bar_width, 25);
            barGap = ta.getDimension(R.styleable.voiceView_bar_gap, 5);
            barHeight = ta.getDimension(R.styleable.voiceView_min_volume_bar_height, 4);
        } else {
            baseColor = ta.getColor(R.styleable.voiceView_base_line_color, 0xff000000);
            baseLineWidth = ta.getDimension(R.styleable.voiceView_base_line_width, 4);
            refreshInterval = ta.getInt(R.styleable.voiceView_refresh_Interval, 90);
            step = ta.getInt(R.styleable.voiceView_phase_step, 1);
            wavePaths = new ArrayList<Path>(20);
            for (int i = 0; i < 20; i++) {
                wavePaths.add(new Path());
            }
        }
        ta.recycle();
    }

    private void drawBaseLine(Canvas canvas) {
        if (baseLinePaint == null) {
            baseLinePaint = new Paint();
            baseLinePaint.setColor(baseColor);
            baseLinePaint.setAntiAlias(true);
        }
        canvas.save();
        canvas.drawRect(0,
                getHeight() / 2 - baseLineWidth / 2,
                getWidth(),
                getHeight() / 2 + baseLineWidth / 2,
                baseLinePaint);
        canvas.restore();

    }

    private void updateWaveState() {
        // Wave state advances at most once per refreshInterval ms, even though onDraw runs every
        // frame.
        if (lastUpdateTime == 0 || System.currentTimeMillis() - lastUpdateTime > refreshInterval) {
            lastUpdateTime = System.currentTimeMillis();
            phase = (float) (phase + 1.5);

            if (volumeHeight < targetHeight && volumeActive) {
                // getHeight() / 30 is integer division: a 300 px view grows by 10 per update,
                // possibly overshooting targetHeight before the check stops it.
                volumeHeight = volumeHeight + getHeight() / 30;
            } else {
                volumeActive = false;
                if (volumeHeight > 10) {
                    // The half step is used only while volumeHeight is below one full step. With a
                    // 300 px view, 75 falls by 10 to 5, then the next update snaps it to 10.
                    volumeHeight = volumeHeight < getHeight() / 30 ? volumeHeight - getHeight() / 60 : volumeHeight - getHeight() / 30;

                } else {
                    volumeHeight = 10;
                }
            }
        }
    }

    List<Path> wavePaths = null;

    private void drawWave(Canvas canvas) {
        updateWaveState();
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        canvas.save();
        int centerY = getHeight() / 2;
        for (int i = 0; i < wavePaths.size(); i++) {
            wavePaths.get(i).reset();
            // Every path starts at the right edge on the centre line; the loop below then walks x
            // leftward by step.
            wavePaths.get(i).moveTo(getWidth(), getHeight() / 2);
        }
        float x;
        for (x = getWidth() - 1; x >= 0; x -= step) {
            // This equals 4·vh·(x/w)(1−x/w), which is zero at both edges and vh at mid-width. For
            // w=400 and x=100 it gives 0.75·vh.
            amplitude = 4 * volumeHeight * x / getWidth() - 4 * volumeHeight * x * x / getWidth() / getWidth();
            for (int j = 1; j <= wavePaths.size(); j++) {
                // Curve j is shifted by 1.22^j degrees, and phase adds 1.5 radians per update, so
                // the curves drift.
                float y = amplitude * (float) Math.sin((x - Math.pow(1.22, j)) * Math.PI / 180 - phase);
                // The displacement is scaled by (2j−15)/20: j=1 gives −0.65 (mirrored), j=8 gives
                // 0.05 and j=20 gives 1.25.
                wavePaths.get(j - 1).lineTo(x, 2 * j * y / wavePaths.size() - 15 * y / wavePaths.size() + centerY);
            }
        }
        for (int i = 0; i < wavePaths.size(); i++) {
            // The alpha is 130·i/20, so path 0 gets 0 and is skipped, and the last path is fully
            // opaque.
            wavePaint.setAlpha(i == wavePaths.size() - 1 ? 255 : 130 * i / wavePaths.size());
            if (wavePaint.getAlpha() > 0) {
                canvas.drawPath(wavePaths.get(i), wavePaint);
            }
        }
        canvas.restore();
    }

    private void updateOffset() {
        offset = offset + 6;

        // Unlike updateWaveState, this runs on every bar frame without throttling.
        if (volumeHeight < targetHeight && volumeActive) {
            volumeHeight = volumeHeight + getHeight() / 30;
        } else {
            volumeActive = false;
            if (volumeHeight > 10) {
                volumeHeight = volumeHeight < getHeight() / 30 ? volumeHeight - getHeight() / 60 : volumeHeight - getHeight() / 30;

            } else {
                volumeHeight = 10;
            }
        }
    }


    private void drawBars(Canvas canvas) {
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        if (rects == null) {
            rects = new LinkedList<Rect>();
        }
        // offset rises by 6 per frame, so the remainder drops below 6 once per bar period. With
        // defaults the period is 30, and offset goes 50, 56, 62, so the first bar appears at 62.
        if ((offset % (int) (barGap + barWidth)) < 6) {
            // Defaults at offset 62 give left −95 and right −70. After translating by 62 this
            // lands at −33..−8, just off the left edge.
            Rect rect = new Rect((int) (-barWidth - 10 - offset + offset % (int) (barGap + barWidth)),
                    (int) (getHeight() / 2 - barHeight / 2 - (volumeHeight == 10 ? 0 : volumeHeight / 2)),
                    (int) (-10 - offset + offset % (int) (barGap + barWidth)),
                    (int) (getHeight() / 2 + barHeight / 2 + (volumeHeight == 10 ? 0 : volumeHeight / 2))
            );
            // Width 300 with period 30 gives a limit of 12, so the oldest bar is dropped each time
            // and the list settles at 13 bars.
            if (rects.size() > getWidth() / (barGap + barWidth) + 2) {
                rects.remove(0);
            }
            rects.add(rect);
        }
        // The stored rects keep their coordinates; growing this translation moves them right by 6
        // px per frame.
        canvas.translate(offset, 0);
        for (int i = rects.size() - 1; i >= 0; i--) {
            canvas.drawRect(rects.get(i), wavePaint);
        }
        updateOffset();
    }

    /**
     * Together with onDraw this forms a redraw loop: bars wait 30 ms per frame, while waves redraw
     * immediately.
     */
    public void refresh() {
        if (mode == waveStyle) {
            postInvalidateDelayed(30);
        } else {
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == waveStyle) {
            drawBars(canvas);
        } else {
            drawBaseLine(canvas);
            drawWave(canvas);
        }
        refresh();
    }

    public void setVolume(int volume) {
        // With the defaults the threshold is 100·4/25 = 16. Volumes at or below it are ignored and
        // the height keeps decaying.
        if (volume > maxVolume * sensitivity / 25f) {
            volumeActive = true;
            // A 300 px view at volume 50 gives 300·50/2 = 7500 in integer math, then /100 gives
            // 75; full volume reaches half the height.
            targetHeight = getHeight() * volume / 2 / maxVolume;
        }
    }
}
