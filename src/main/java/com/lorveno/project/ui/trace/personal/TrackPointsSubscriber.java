/*
 * Turns a history-track response into the presenter's point lists and time totals on a background
 * thread, then emits a single true. It adds a type-1 start marker, then walks the response points
 * that fall inside the listener's time window. Nearby same-type neighbours are merged into the
 * previous point's duration; idle time is summed after type-0 points and stop time after long
 * type-1 stays. A simplified list is built in which runs of one type collapse and moving stretches
 * become type-4 points carrying summed distance and duration. Type-3 end markers close both lists,
 * and the listener's previousPoint carries the last kept point between iterations.
 */
package com.lorveno.project.ui.trace.personal;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.CoordType;
import com.lorveno.project.utils.AppStringUtils;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

class TrackPointsSubscriber implements FlowableOnSubscribe<Boolean> {

  final HistoryTrackListener listener;
  final HistoryTrackResponse response;

  TrackPointsSubscriber(HistoryTrackListener listener, HistoryTrackResponse response) {
    this.listener = listener;
    this.response = response;
  }

  @Override public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
    // The start marker goes first in both lists, as one shared object.
    listener.presenter.allPoints.add(0, new TracePoint(1,
      response.getStartPoint().getLocTime(),
      new LatLng(response.getStartPoint().getLocation().getLatitude(),
        response.getStartPoint().getLocation().getLongitude())));
    listener.previousPoint = listener.presenter.allPoints.get(0);
    listener.presenter.simplifiedPoints.add(listener.previousPoint);
    for (TrackPoint point : response.getTrackPoints()) {
      // Points with latitude 0, and points outside the listener's start and end times, are skipped
      // entirely.
      if (point.getLocation().getLatitude() != 0 &&
              point.getLocTime() >= listener.startTime &&
              point.getLocTime() <= listener.endTime) {
        LatLng desLatLng = new LatLng(point.getLocation().getLatitude(), point.getLocation().getLongitude());
        // Only bd09ll points pass through the listener's shared converter; other coordinate types
        // are used as given.
        if (point.getCoordType() == CoordType.bd09ll) {
          desLatLng = listener.converter.from(CoordinateConverter.CoordType.BD09LL).coord(desLatLng).convert();
        }

        // The type comes from the point's custom "type" column, and the speed is kept from the
        // response.
        TracePoint tracePoint = new TracePoint(AppStringUtils.toInt(point.getColumns().get("type")),
                point.getLocTime(), desLatLng, point.getSpeed());
        //指定偏差距离内，相邻点合并
        int distance = (int) DistanceUtil.getDistance(listener.previousPoint.getLocation(), tracePoint.getLocation());
        // A size of 1 means only the start marker is present, so the first real point skips
        // merging and the totals.
        if (listener.presenter.allPoints.size() != 1) {
          //类型0的相邻点合并
          if (listener.previousPoint.getType() == 0) {
            if (listener.previousPoint.getType() == tracePoint.getType() && distance < 50) {
              // For example, a previous point at 1000 and this one at 1120 set the previous
              // duration to 120. Because previousPoint does not advance, a run's duration measures
              // from its first point to its latest.
              int duration = (int) (tracePoint.getTime() - listener.previousPoint.getTime());
              listener.previousPoint.setDuration(duration);
              //合并到前一点，当前点不再保存
              continue;
            }
            //间隔时间计入空闲时间
            int stopTimeSub = (int) (tracePoint.getTime() - listener.previousPoint.getTime());
            if (stopTimeSub > 0)
              listener.presenter.idleTime = listener.presenter.idleTime + stopTimeSub;
          } else if (listener.previousPoint.getType() == 1 ||
                  listener.previousPoint.getType() == 4) {
            //类型1、4的相邻点合并
            if (listener.previousPoint.getType() == tracePoint.getType() && distance < 50) {
              int duration = (int) (tracePoint.getTime() - listener.previousPoint.getTime());
              listener.previousPoint.setDuration(duration);
              //合并到前一点，当前点不再保存
              continue;
            }
          }
          //类型1的点与上一点距离不小于50时，记录耗时与距离
          if (tracePoint.getType() == 1 && distance >= 50) {
            //计算时间差
            long duration = tracePoint.getTime() - listener.previousPoint.getTime() - listener.previousPoint.getDuration();
            // The travel time is the gap minus the previous stay; for example, a previous point at
            // 1000 with duration 200 and this one at 1500 give 300. An open type-4 entry with
            // distance absorbs it; otherwise this point keeps it.
            if (listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getType() == 4
                    && listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDistance() != 0) {
              listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).setDuration(listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDuration() + (int) duration);
              listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).setDistance(listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDistance() + distance);
            } else {
              tracePoint.setDuration((int) duration);
              tracePoint.setDistance(distance);
            }
          }
        }
        //前一点停留超过300秒才计入停车时间
        if (tracePoint.getDuration() == 0 && listener.previousPoint.getDuration() > 300 &&
                listener.previousPoint.getType() == 1) {
          // For example, a stay of 301 counts and 300 does not; a point that just received a
          // travel duration skips this.
          listener.presenter.stopTime = listener.presenter.stopTime + listener.previousPoint.getDuration();
        }
        //与简化轨迹最后一点同类型时不再添加，类型0时更新其耗时
        if (listener.presenter.allPoints.size() != 1 &&
                listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getType() == tracePoint.getType() &&
                (listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDistance() != 0 || tracePoint.getDistance() == 0)) {
          if (tracePoint.getType() == 0 && listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getType() == 0) {
            // For example, a type-0 entry at 2000 and this point at 2600 give the entry a duration
            // of 600.
            int stopTime = (int) (tracePoint.getTime() - listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getTime());
            listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).setDuration(stopTime);
          }
        } else {
          //有位移的点标为类型4
          if (tracePoint.getDistance() != 0)
            tracePoint.setType(4);
          //简化轨迹最后一点为类型1且耗时不足300秒时移除，同为类型4则合并
          if (listener.presenter.allPoints.size() != 1 &&
                  listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getType() == 1 &&
                  listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDuration() < 300) {
            // A type-1 stay shorter than 300 is dropped from the simplified list; a following
            // type-4 point then folds into a type-4 entry before it, summing duration and
            // distance.
            listener.presenter.simplifiedPoints.remove(listener.presenter.simplifiedPoints.size() - 1);
            if (tracePoint.getType() == 4 && listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getType() == tracePoint.getType()) {
              listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).setDuration(listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDuration() + tracePoint.getDuration());
              listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).setDistance(listener.presenter.simplifiedPoints.get(listener.presenter.simplifiedPoints.size() - 1).getDistance() + tracePoint.getDistance());
            } else {
              listener.presenter.simplifiedPoints.add(tracePoint);
            }
          } else {
            listener.presenter.simplifiedPoints.add(tracePoint);
          }
        }
        //保存上一点
        listener.previousPoint = tracePoint;
        // allPoints gets every point that was not merged into its predecessor.
        listener.presenter.allPoints.add(tracePoint);
      }
    }
    // The last stay has no later point to close it, so it is added here, for type 1.
    if (listener.previousPoint.getType() == 1 &&
            listener.previousPoint.getDuration() > 300) {
      listener.presenter.stopTime = listener.presenter.stopTime + listener.previousPoint.getDuration();
    }

    // Separate end-marker objects are added to each list, which is why address matching walks both
    // lists.
    listener.presenter.allPoints.add(new TracePoint(3,
      response.getEndPoint().getLocTime(),
      new LatLng(response.getEndPoint().getLocation().getLatitude(),
        response.getEndPoint().getLocation().getLongitude())));
    listener.presenter.simplifiedPoints.add(new TracePoint(3,
      response.getEndPoint().getLocTime(),
      new LatLng(response.getEndPoint().getLocation().getLatitude(),
        response.getEndPoint().getLocation().getLongitude())));
    e.onNext(true);
  }

}
