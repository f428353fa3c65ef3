/*
 * 替身：百度鹰眼轨迹 SDK 的替身：不联网。轨迹服务在本进程内：各实体上报的轨迹点按服务 id、实体名保存在内存中，
 * 实体列表与历史轨迹查询据此应答。
 */
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.api.entity.EntityInfo;
import com.baidu.trace.api.entity.EntityListRequest;
import com.baidu.trace.api.entity.EntityListResponse;
import com.baidu.trace.api.entity.FilterCondition;
import com.baidu.trace.api.entity.LatestLocation;
import com.baidu.trace.api.entity.OnEntityListener;
import com.baidu.trace.api.track.AddPointRequest;
import com.baidu.trace.api.track.AddPointResponse;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.TrackPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** 鹰眼轨迹客户端：addPoint 保存实体的轨迹点与属性；queryEntityList、queryHistoryTrack 按保存的点应答（status 0 成功） */
public class LBSTraceClient {

    /** 一个被追踪的实体：属性（如 eid）与按时间排列的轨迹点 */
    private static class Entity {
        final Map<String, String> columns = new HashMap<>();
        final List<TrackPoint> points = new ArrayList<>();
    }

    /** 服务 id -> 实体名 -> 实体 */
    private static final Map<Long, Map<String, Entity>> SERVICES = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /** 上报一个轨迹点；请求中的属性记入实体 */
    public void addPoint(final AddPointRequest request, final OnTrackListener listener) {
        synchronized (SERVICES) {
            Map<String, Entity> entities = SERVICES.get(request.getServiceId());
            if (entities == null) SERVICES.put(request.getServiceId(), entities = new HashMap<>());
            Entity entity = entities.get(request.getEntityName());
            if (entity == null) entities.put(request.getEntityName(), entity = new Entity());
            if (request.getColumns() != null) entity.columns.putAll(request.getColumns());
            TrackPoint point = new TrackPoint(request.getPoint().getLocation(), request.getPoint().getLocTime());
            int i = entity.points.size();
            while (i > 0 && entity.points.get(i - 1).getLocTime() > point.getLocTime()) i--;
            entity.points.add(i, point);
        }
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAddPointCallback(new AddPointResponse(request.getTag(), 0, "成功"));
                }
            });
        }
    }

    /** 实体列表：按实体名、属性与最后定位时间（activeTime 之后为在线，inActiveTime 之前为离线）筛选 */
    public void queryEntityList(final EntityListRequest request, final OnEntityListener listener) {
        final EntityListResponse response = new EntityListResponse(request.getTag(), 0, "成功");
        FilterCondition filter = request.getFilterCondition();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        synchronized (SERVICES) {
            Map<String, Entity> entities = SERVICES.get(request.getServiceId());
            if (entities != null) {
                for (Map.Entry<String, Entity> e : entities.entrySet()) {
                    Entity entity = e.getValue();
                    if (entity.points.isEmpty()) continue;
                    if (filter != null) {
                        if (filter.getEntityNames() != null && !filter.getEntityNames().isEmpty() && !filter.getEntityNames().contains(e.getKey())) continue;
                        if (filter.getColumns() != null && !entity.columns.entrySet().containsAll(filter.getColumns().entrySet())) continue;
                    }
                    TrackPoint last = entity.points.get(entity.points.size() - 1);
                    if (filter != null && filter.getActiveTime() > 0 && last.getLocTime() < filter.getActiveTime()) continue;
                    if (filter != null && filter.getInActiveTime() > 0 && last.getLocTime() >= filter.getInActiveTime()) continue;
                    response.getEntities().add(new EntityInfo(e.getKey(), "", format.format(new Date(last.getLocTime() * 1000)),
                            new LatestLocation(new com.baidu.trace.model.LatLng(last.getLocation().latitude, last.getLocation().longitude), last.getLocTime())));
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEntityListCallback(response);
            }
        });
    }

    /** 一个实体在时间段内的轨迹点（升序）与里程（米） */
    public void queryHistoryTrack(final HistoryTrackRequest request, final OnTrackListener listener) {
        final HistoryTrackResponse response = new HistoryTrackResponse(request.getTag(), 0, "成功");
        synchronized (SERVICES) {
            Map<String, Entity> entities = SERVICES.get(request.getServiceId());
            Entity entity = entities == null ? null : entities.get(request.getEntityName());
            if (entity != null) {
                for (TrackPoint p : entity.points) {
                    if (p.getLocTime() >= request.getStartTime() && p.getLocTime() <= request.getEndTime()) response.getTrackPoints().add(p);
                }
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onHistoryTrackCallback(response);
            }
        });
    }
}
