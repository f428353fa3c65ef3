// Stand-in for the Tencent X5 WebView extension interface (see com/tencent/smtt/sdk/WebView.java).
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);

    void setScrollBarFadingEnabled(boolean enabled);
}
