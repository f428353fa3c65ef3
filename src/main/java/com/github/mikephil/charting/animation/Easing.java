package com.github.mikephil.charting.animation;

/**
 * 动画缓动方式
 */
public class Easing {
    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad, EaseInCubic, EaseOutCubic, EaseInOutCubic }
}
