package com.lorveno.project.ui.dialog;

/**
 * 选择类对话框（DialogManager 的地图选择、输入框）的回调
 */
public class ChooseDialog {

    /** 选中一项，参数为所选应用的包名 */
    public interface OnChooseListener {
        void onClick(String packName);
    }

    /** 输入完成，参数为输入的文字 */
    public interface InputCallback {
        void onInput(String input);
    }
}
