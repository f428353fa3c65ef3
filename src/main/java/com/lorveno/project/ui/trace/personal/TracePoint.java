/*
 * Holds one point on the trace: a type code, a time and a location, plus the stay duration, speed,
 * distance, overlap count and address that track processing and the presenter fill in. In this
 * package, start markers are type 1, clock-ins type 2, end markers type 3, and points that carry a
 * distance are retyped to 4. Points order by time through compareTo, which the presenter's sorting
 * relies on.
 */
package com.lorveno.project.ui.trace.personal;

import android.support.annotation.NonNull;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class TracePoint implements Serializable, Comparable{

  /**
   * 点类型
   */
  private int type;
  private long time;
  private LatLng location;
  /**
   * 耗时
   */
  private int duration = 0;
  /**
   * 速度
   */
  private double speed = 0.0;
  /**
   * 重叠次数
   */
  private int count = 1;
  /**
   * 距离
   */
  private double distance = 0.0;
  /**
   * 地址
   */
  private String address;
  /**
   * 按时间排序
   *
   */
  public int compareByTime(@NonNull TracePoint tracePoint) {
    // Negative when this point is earlier; for example, times 100 and 160 give -60.
    return (int) (this.getTime()-tracePoint.getTime());
  }

  public double getDistance() {
    return distance;
  }

  public void setDistance(double distance) {
    this.distance = distance;
  }

  public TracePoint() {
  }

  public TracePoint(int type, long time, LatLng location) {
    this.type = type;
    this.time = time;
    this.location = location;
  }

  public TracePoint(int type, long time, LatLng location, int duration) {
    this.type = type;
    this.time = time;
    this.location = location;
    this.duration = duration;
  }

  public TracePoint(int type, long time, LatLng location, double speed) {
    this.type = type;
    this.time = time;
    this.location = location;
    this.speed = speed;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setType(int type) {
    this.type = type;
  }

  @Override public int compareTo(@NonNull Object tracePoint) {
    // The argument is cast, so comparing with anything other than a TracePoint throws
    // ClassCastException.
    return compareByTime((TracePoint) tracePoint);
  }

  public int getType() {
    return type;
  }

  public long getTime() {
    return time;
  }

  public LatLng getLocation() {
    return location;
  }

  public String getAddress() {
    return address;
  }
}
