package com.github.mikephil.chart_3_0_1v.animation;

/**
 * 动画缓动方式
 */
public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic }
}
