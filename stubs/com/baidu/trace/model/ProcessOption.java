/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网，查询由本进程内的轨迹服务（LBSTraceClient）应答。
 */
package com.baidu.trace.model;

/** 轨迹纠偏参数 */
public class ProcessOption {
    private boolean needDenoise;
    private boolean needVacuate;
    private boolean needMapMatch;
    private int radiusThreshold;
    private TransportMode transportMode = TransportMode.driving;

    public ProcessOption setNeedDenoise(boolean need) { needDenoise = need; return this; }
    public ProcessOption setNeedVacuate(boolean need) { needVacuate = need; return this; }
    public ProcessOption setNeedMapMatch(boolean need) { needMapMatch = need; return this; }
    public ProcessOption setRadiusThreshold(int radius) { radiusThreshold = radius; return this; }
    public ProcessOption setTransportMode(TransportMode mode) { transportMode = mode; return this; }
}
