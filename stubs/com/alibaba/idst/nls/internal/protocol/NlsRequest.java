/*
 * 替身：阿里云智能语音（NLS）SDK 的替身：没有语音服务器，识别请求回报错误。
 */
package com.alibaba.idst.nls.internal.protocol;

/** 识别请求：appKey、场景、热词与鉴权信息 */
public class NlsRequest {
    private final NlsRequestProto proto;
    private String appKey;
    private String asrSc;
    private String vocabularyId;
    private boolean authorized;

    public NlsRequest(NlsRequestProto proto) {
        this.proto = proto;
    }

    public void setApp_key(String appKey) { this.appKey = appKey; }
    public void setAsr_sc(String asrSc) { this.asrSc = asrSc; }
    public void setAsrVocabularyId(String vocabularyId) { this.vocabularyId = vocabularyId; }

    /** 记录鉴权信息；替身不校验也不放行任何密钥 */
    public void authorize(String accessKeyId, String accessKeySecret) {
        authorized = false;
    }
}
