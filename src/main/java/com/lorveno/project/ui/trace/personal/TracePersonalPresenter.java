/*
 * Loads one user's day of movement from two sources, the trace service's history track and an HTTP
 * list of out-of-office clock-ins, then merges them, reverse geocodes them and pushes them to the
 * view. loadTrace resets all state and starts both requests. HistoryTrackListener and its helpers
 * fill allPoints, simplifiedPoints and the totals, then set trackLoaded and call startGeocoding;
 * the HTTP observer fills pendingPoints and sets attendLoaded. publishResults acts only once both
 * flags are set and no reverse geocode is outstanding, so whichever of these finishes last updates
 * the view.
 */
package com.lorveno.project.ui.trace.personal;

import android.content.Context;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.model.CoordType;
import com.baidu.trace.model.ProcessOption;
import com.baidu.trace.model.SortType;
import com.baidu.trace.model.TransportMode;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.logic.bean.analysis.OutAttendInfo;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TracePersonalPresenter implements TracePersonalContract.Presenter {

  /**
   * Every track point kept after merging, plus the start and end markers, and, once published, the
   * clock-in points sorted by time.
   */
  List<TracePoint> allPoints = new ArrayList<>();
  /**
   * Collapsed version of the track; most entries are the same objects as in allPoints, but its end
   * marker is a separate instance.
   */
  List<TracePoint> simplifiedPoints = new ArrayList<>();
  /**
   * Clock-in points from the HTTP request, held until publishResults merges them into both lists.
   */
  private List<TracePoint> pendingPoints = new ArrayList<>();

  double totalDistance;
  int stopTime;
  int idleTime;
  private GeoCoder geoCoder;
  TracePersonalContract.View2 view;
  private io.reactivex.disposables.CompositeDisposable disposable;
  boolean trackLoaded = false;
  private boolean attendLoaded = false;
  /**
   * Reverse-geocode requests not yet answered; set to allPoints.size() before requesting and
   * lowered once per callback.
   */
  private int pendingGeocodes = 0;

  public TracePersonalPresenter(TracePersonalContract.View2 view) {
    // With a null view the constructor returns before creating the geocoder and the disposable.
    if (view == null) return;
    this.view = view;
    this.view.setPresenter(this);

    disposable = new io.reactivex.disposables.CompositeDisposable();
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
  }

  /**
   * 构建历史轨迹请求
   *
   * @return 历史轨迹请求
   */
  private HistoryTrackRequest buildHistoryRequest(int tag, long serviceId, String entityName,
    long startTime, long endTime, boolean isProcessed, ProcessOption processOption,
    SupplementMode supplementMode, SortType sortType, CoordType coordTypeOutput, int pageSize,
    int pageIndex) {

    // The last two values go to the constructor as pageIndex then pageSize, the reverse of this
    // method's parameter order; queryTrack passes size 5000 and index 1.
    return new HistoryTrackRequest(tag, serviceId, entityName, startTime, endTime, isProcessed,
      processOption, supplementMode, sortType, coordTypeOutput, pageIndex, pageSize);
  }

  OnGetGeoCoderResultListener geoCodeListener = new OnGetGeoCoderResultListener() {
    @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
      // The counter drops before the error check, so failed lookups still count as answered.
      pendingGeocodes--;
      // On a failed lookup nothing is tagged, but if it was the last outstanding one, results are
      // published with the addresses gathered so far.
      if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
        if (pendingGeocodes == 0)
          publishResults();
        return;
      }
      if (allPoints.size() > 0) {
        for (TracePoint point : allPoints) {
          // Results are matched to points by coordinates: any point within 0.0005 degrees of the
          // result on both axes takes its address. For example, a point at 30.1000, 120.2000
          // matches a result at 30.1003, 120.2004. A later match overwrites an earlier address.
          if (Math.abs(reverseGeoCodeResult.getLocation().longitude - point.getLocation().longitude) < 0.0005 &&
                  Math.abs(reverseGeoCodeResult.getLocation().latitude - point.getLocation().latitude) < 0.0005)
            point.setAddress(reverseGeoCodeResult.getAddress());
        }
        // Needed for the end marker in simplifiedPoints, which is not the same object as the one
        // in allPoints.
        for (TracePoint point1 : simplifiedPoints) {
          if (Math.abs(reverseGeoCodeResult.getLocation().longitude - point1.getLocation().longitude) < 0.0005 &&
                  Math.abs(reverseGeoCodeResult.getLocation().latitude - point1.getLocation().latitude) < 0.0005)
            point1.setAddress(reverseGeoCodeResult.getAddress());
        }
        if (pendingGeocodes == 0)
          publishResults();
      }
    }
  };

  final void startGeocoding() {
    if (!trackLoaded) return;
    // With no points, no lookup is requested and pendingGeocodes stays 0.
    if (allPoints != null && allPoints.size() > 0)
      reverseGeocodePoints();
  }

  private void reverseGeocodePoints() {
    // Set before any request goes out, so an early answer cannot bring it to zero while requests
    // remain; one request is sent per point, start and end markers included.
    pendingGeocodes = allPoints.size();
    for (TracePoint point : allPoints) {
      ReverseGeoCodeOption option = new ReverseGeoCodeOption();
      option.location(point.getLocation());
      geoCoder.reverseGeoCode(option);
    }
  }

  /**
   * 出差轨迹
   *
   * @param context
   */
  private void loadOutAttendInfo(final Context context, String dayTime, String userId) {
    BaseObserver observer = new BaseObserver<List<OutAttendInfo>>() {
      @Override public void onComplete() {
        view.dismiss();
      }

      @Override public void onHandleError(int code, String message) {
        // A failed request still counts as loaded, so the track can be published without clock-in
        // points.
        attendLoaded = true;
        publishResults();
      }

      @Override
      public void onHandleSuccess(BaseEntity<List<OutAttendInfo>> listBaseEntity) {
        if (listBaseEntity.getData().size() > 0) {
          for (OutAttendInfo info : listBaseEntity.getData()) {
            TracePoint tracePoint = new TracePoint(2,
              DateTimeUtils.toSeconds(AppStringUtils.toLong(info.getCtime())), new LatLng(info.getOutlat(), info.getOutlng()), 0);
            // Clock-ins with latitude or longitude exactly 0 are dropped.
            if (info.getOutlat() != 0 && info.getOutlng() != 0) {
              tracePoint.setAddress(info.getOutclockaddress());
              pendingPoints.add(tracePoint);
            }
          }
          //清除重叠点,记录重叠次数
          List<TracePoint> ignorePoints = new ArrayList<>();
          // Each pair closer than 100 metres raises the earlier point's count and marks the later
          // one for removal. For example, with A, B and C all within 100 m of each other, A ends
          // with count 3, B with 2, and B and C are dropped, leaving only A.
          for (int i = 0, size = pendingPoints.size(); i < size; i++) {
            for (int j = i + 1; j < size; j++) {
              if (DistanceUtil.getDistance(pendingPoints.get(i).getLocation(),
                pendingPoints.get(j).getLocation()) < 100) {
                pendingPoints.get(i).setCount(pendingPoints.get(i).getCount() + 1);
                // The contains check keeps a point from being listed twice when several earlier
                // points are near it; TracePoint does not override equals, so removal matches by
                // identity.
                if (!ignorePoints.contains(pendingPoints.get(j)))
                  ignorePoints.add(pendingPoints.get(j));
              }
            }
          }
          pendingPoints.removeAll(ignorePoints);
        }
        attendLoaded = true;
        publishResults();
      }
    };
    HttpRetrofitHelper.getInstance(context)
      .getHttpRequestHelper()
      .getOutAttendInfo(context, "", "", dayTime, "", userId, "0", observer);
  }

  private void publishResults() {
    // Runs only for the last of the track result, the clock-in result and the final geocode
    // answer; earlier calls do nothing.
    if (attendLoaded && trackLoaded && pendingGeocodes == 0) {
      if (attendLoaded && pendingPoints.size() > 0) {
        allPoints.addAll(pendingPoints);
        // Sorting relies on TracePoint.compareTo, which orders by time, so clock-ins land between
        // track points.
        Collections.sort(allPoints);
        simplifiedPoints.addAll(pendingPoints);
        Collections.sort(simplifiedPoints);
      }
      view.showAllPoints(allPoints);
      view.showSimplifiedPoints(simplifiedPoints);
      view.showSummary(totalDistance, stopTime, idleTime);
    }
  }

  /**
   * 查询历史轨迹
   */
  public void queryTrack(long startTime, long endTime, String userId, ProcessOption processOption) {

    HistoryTrackListener trackListener = new HistoryTrackListener(this, startTime, endTime);

    // Asks for the processed track with riding supplement, ascending time order, gcj02 output and
    // up to 5000 points on the first page.
    HistoryTrackRequest historyTrackRequest = buildHistoryRequest(CIOApplication.getInstance().getTag(), CIOApplication.getInstance().serviceId, userId,
            startTime, endTime,
            true, processOption,
            SupplementMode.riding, SortType.asc,
            CoordType.gcj02, 5000,
            1);
    CIOApplication.getInstance().getLBSTraceClient().queryHistoryTrack(historyTrackRequest, trackListener);
  }

  @Override public void loadTrace(Context context, String date, String userId) {
    // Every shared field is reset so a second load does not mix with results from an earlier date.
    trackLoaded = false;
    attendLoaded = false;
    pendingGeocodes = 0;
    // A fresh geocoder per load keeps answers to earlier lookups from reaching this load.
    if (geoCoder != null) geoCoder.destroy();
    geoCoder = GeoCoder.newInstance();
    geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    allPoints.clear();
    simplifiedPoints.clear();
    pendingPoints.clear();
    totalDistance = 0.0;
    stopTime = 0;
    idleTime = 0;
    // The day window runs from 00:00 to 23:59 of the date, converted from milliseconds to seconds
    // for the track query.
    int getStartTime = (int) (DateTimeUtils.parseMinuteToMillis(date + " 00:00") / 1000);
    int getEndTime = (int) (DateTimeUtils.parseMinuteToMillis(date + " 23:59") / 1000);

    //设置轨迹纠偏选项
    ProcessOption processOption = new ProcessOption();
    //设置需要去噪
    processOption.setNeedDenoise(true);
    //设置需要绑路
    processOption.setNeedMapMatch(true);
    //设置需要抽稀
    processOption.setNeedVacuate(true);
    //设置精度过滤
    processOption.setRadiusThreshold(0);
    //设置地图行进模式
    processOption.setTransportMode(TransportMode.driving);

    // The clock-in request takes the date without dashes, so yyyy-MM-dd becomes yyyyMMdd. Both
    // requests are in flight at once, and publishResults waits for both in either order.
    loadOutAttendInfo(context, date.replace("-", ""), userId);
    queryTrack(getStartTime, getEndTime, userId, processOption);
  }

  @Override public void subscribe() {

  }

  @Override public void unSubscribe() {
    geoCoder.destroy();
    disposable.dispose();
  }
}
