package com.lorveno.project.fragment.web.util;

/**
 * H5与本地交互
 */
public interface WebViewJavaScriptFunction {

    /**
     * @param data H5传递的参数
     */
    void onJsFunctionCalled(String data);
}
