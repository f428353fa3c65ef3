package com.github.mikephil.charting.components;

/**
 * 图表角上的说明文字
 */
public class Description {
    private boolean mEnabled = true;
    private String mText = "Description Label";

    public void setEnabled(boolean enabled) { mEnabled = enabled; }
    public boolean isEnabled() { return mEnabled; }
    public void setText(String text) { mText = text; }
    public String getText() { return mText; }
}
