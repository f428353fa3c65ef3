/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误。
 */
package com.alibaba.idst.nls.internal.protocol;

import android.content.Context;

/** 识别请求的协议参数 */
public class NlsRequestProto {
    public NlsRequestProto(Context context) {
    }
}
