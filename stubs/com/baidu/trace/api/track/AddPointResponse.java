/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，轨迹点保存在本进程内的轨迹服务（LBSTraceClient）。
 */
package com.baidu.trace.api.track;

/** 上报轨迹点的结果：status 为 0 时成功 */
public class AddPointResponse {
    private final int status;
    private final String message;

    public AddPointResponse(int tag, int status, String message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() { return status; }
    public String getMessage() { return message; }
}
