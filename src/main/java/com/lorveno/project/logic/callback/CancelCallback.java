package com.lorveno.project.logic.callback;

/**
 * 对话框取消按钮的点击回调
 */
public interface CancelCallback {
    void onClick();
}
