/*
 * Wraps an OkHttp response body so that reading it reports progress to the listener registered for
 * its URL in GlideProgressInterceptor.listenerMap. Length and media type pass straight through.
 * Every read updates a running byte count and notifies the listener when the percentage changes,
 * and the listener is dropped once the full length is read.
 */
package com.lorveno.project.widgets.glide.load;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 自定义响应体:
 * 负责加载图片进度的监听
 */
public class GlideProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private BufferedSource bufferedSource;
    private GlideProgressListener listener;

    /**
     * The listener is looked up only once, here, so it must already be in the map; with no entry,
     * reads still work but report nothing.
     */
    public GlideProgressResponseBody(String url, ResponseBody body) {
        responseBody = body;
        //获取url对应的监听器
        listener = GlideProgressInterceptor.listenerMap.get(url);
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Cached so every caller shares one buffered stream and its byte count.
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    /**
     * 从原有的响应中读取数据
     */
    private class ProgressSource extends ForwardingSource {

        public ProgressSource(Source delegate) {
            super(delegate);
        }

        long bytesRead = 0;
        int lastProgress;

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReadTempLength = super.read(sink, byteCount);
            long contentLength = responseBody.contentLength();
            if (bytesReadTempLength == -1) {//读完了
                // At end of stream the count jumps to the full length, so the final percentage
                // reaches 100 and the listener is released; for example, 512 of 2048 bytes read
                // gives 25.
                bytesRead = contentLength;
            } else {
                bytesRead += bytesReadTempLength;
            }
            //利用现有的响应流，得到进度，然后利用监听接口通知外部外观，实现监听当前进度的监听
            int curProgress = contentLength > 0 ? (int) (100f * bytesRead / contentLength) : lastProgress;
            if (listener != null && curProgress != lastProgress) {
                listener.onProgress(curProgress);
            }
            //图片读取完毕，此时图片监听已经无用，进行释放。
            if (listener != null && bytesRead == contentLength) {
                listener = null;
            }
            //保存当前进度
            lastProgress = curProgress;
            return bytesReadTempLength;
        }
    }
}
