package com.calvafen.frame.alpha;

/**
 * 控件在禁用或按下时是否改变透明度
 */

public interface RUIAlphaViewInf {

    /**
     * 设置禁用时是否改变透明度
     */
    void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable);

    /**
     * 设置按下时是否改变透明度
     */
    void setChangeAlphaWhenPress(boolean changeAlphaWhenPress);
}
