package com.lorveno.project.logic.callback;

/**
 * 对话框确定等按钮的点击回调
 */
public interface ClickCallback {
    void onClick();
}
