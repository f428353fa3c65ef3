package com.github.mikephil.charting.data;

/**
 * 气泡图的一个点：x、y 与气泡大小
 */
public class BubbleEntry extends Entry {
    private float size;

    public BubbleEntry(float x, float y, float size) {
        super(x, y);
        this.size = size;
    }

    public float getSize() { return size; }
    public void setSize(float size) { this.size = size; }
}
