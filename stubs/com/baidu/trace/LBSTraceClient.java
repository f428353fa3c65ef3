/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹与实体查询回报失败。
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;

/** 鹰眼轨迹客户端：没有轨迹服务，查询回报失败（status 1，“轨迹服务不可用”） */
public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    public void queryEntityList(final EntityListRequest request, final OnEntityListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEntityListCallback(new EntityListResponse(request.getTag(), 1, "轨迹服务不可用"));
            }
        });
    }

    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(new HistoryTrackResponse(request.getTag(), 1, "轨迹服务不可用"));
            }
        });
    }
}
