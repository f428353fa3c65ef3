/*
 * 替身：腾讯 X5 浏览内核的替身（X5 内核需要 native 库）：X5 扩展接口（内核未加载时取不到）。
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setScrollBarFadingEnabled(boolean enabled);
}
