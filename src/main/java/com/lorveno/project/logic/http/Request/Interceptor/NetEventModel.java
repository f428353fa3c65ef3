/*
 * Millisecond durations of one call's phases, written by HttpEventListener; 0 means unset or
 * capped.
 */
package com.lorveno.project.logic.http.Request.Interceptor;

public class NetEventModel {
    public long connect_duration;
    public long dns_duration;
    public long fetch_duration;
    public long request_duration;
    public long response_duration;
    public long secure_duration;
    public long serve_duration;
}
