/*
 * Receives the answer to a history-track query and starts turning it into trace points. When the
 * status is 0 and the response has at least one track point, it stores the service's distance in
 * the presenter, runs TrackPointsSubscriber on an io thread and hands its single true value to
 * ReadyConsumer on the main thread. Otherwise the view gets a message and the empty state. The
 * listener also carries the time window, the last kept point and a coordinate converter, which
 * TrackPointsSubscriber reads and updates while it walks the points.
 */
package com.lorveno.project.ui.trace.personal;

import com.baidu.mapapi.utils.CoordinateConverter;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

class HistoryTrackListener extends OnTrackListener {

  /**
   * Last point kept by TrackPointsSubscriber, which compares each new point against it and
   * replaces it as it goes.
   */
  TracePoint previousPoint;
  final TracePersonalPresenter presenter;
  final long startTime;
  final long endTime;
  CoordinateConverter converter = new CoordinateConverter();

  /**
   * 轨迹请求回调接口
   * com.baidu.trace.api.track.OnTrackListener
   */
  HistoryTrackListener(TracePersonalPresenter presenter, long startTime, long endTime) {
    this.presenter = presenter;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  /**
   * 该方法是历史轨迹查询的回调方法
   *
   * @param historyTrackResponse 历史轨迹返回结果数据
   */
  @Override public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
    super.onHistoryTrackCallback(historyTrackResponse);

    // Both conditions must hold, so a successful response with an empty point list takes the
    // empty-state path.
    if (historyTrackResponse.getStatus() == 0 && historyTrackResponse.getTrackPoints().size() > 0) {
      presenter.totalDistance = historyTrackResponse.getDistance();
      Flowable.create(new TrackPointsSubscriber(this, historyTrackResponse), BackpressureStrategy.BUFFER)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ReadyConsumer(this));
    } else {
      presenter.view.showMsg("当前查询无轨迹点");
      presenter.view.showEmptyState();
      presenter.view.dismiss();
    }
  }
}
