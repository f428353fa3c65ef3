package com.lorveno.project.utils;

/**
 * 类名：打开文件、键盘和网络常用工具（旧名），与 {@link KeyboardUtils} 为同一工具.<br>
 */
public class FileOpenUtils extends KeyboardUtils {
}
