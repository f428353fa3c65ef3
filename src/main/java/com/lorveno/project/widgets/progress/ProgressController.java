/*
 * Reports whether press feedback and gradients are on and maps a color argument to darker, lighter
 * and pressed values.
 */
package com.lorveno.project.widgets.progress;

public interface ProgressController {

    /*启用点击view之后的变化*/
    boolean enablePress();

    /*启用渐变色*/
    boolean enableGradient();

    int getDarkerColor(int colorId);

    int getLighterColor(int colorId);

    int getPressedColor(int colorId);

}
