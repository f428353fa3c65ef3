/*
 * Records per-phase timings of one OkHttp call into a shared NetEventModel and logs the model as
 * JSON when the call ends or fails. Each start callback stores System.currentTimeMillis() in a
 * field, and the matching end callback writes the difference into the model, so a phase is timed
 * only when its start fires before its end. Any duration of MAX_TIME (30 000 ms) or more is
 * replaced by 0.
 */
package com.lorveno.project.logic.http.Request.Interceptor;

import com.lorveno.project.utils.RLog;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class HttpEventListener extends EventListener {

    private long callStart;
    private long dnsStart;
    private long connectStart;
    private long secureConnectStart;
    private long requestStart;
    private long responseStart;
    private NetEventModel model;
    /**
     * Cap in milliseconds; every computed duration at or above it is stored as 0, e.g. a 31 000 ms
     * fetch is logged as 0.
     */
    public long MAX_TIME = 30 * 1000;

    public HttpEventListener(NetEventModel model) {
        this.model = model;
    }

    @Override
    public void callEnd(Call call) {
        // Example: callStart at 1000 and callEnd at 1250 give fetch_duration 250; the model is
        // serialised after this, so the log holds whatever phases were filled so far.
        model.fetch_duration = System.currentTimeMillis() - callStart;
        if (model.fetch_duration >= MAX_TIME) {
            model.fetch_duration = 0;
        }
        RLog.i(new Gson().toJson(model));
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        model.fetch_duration = System.currentTimeMillis() - callStart;
        if (model.fetch_duration >= MAX_TIME) {
            model.fetch_duration = 0;
        }
        // The exception message is appended right after the JSON with no separator.
        RLog.i(new Gson().toJson(model) + ioe.getMessage());
    }

    @Override
    public void callStart(Call call) {
        callStart = System.currentTimeMillis();
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        model.connect_duration = System.currentTimeMillis() - connectStart;
        if (model.connect_duration >= MAX_TIME) {
            model.connect_duration = 0;
        }
        // Request timing starts when the connection ends. connectionAcquired sets it again, so a
        // reused pooled connection, for which connectEnd never fires, still gets a start time.
        requestStart = System.currentTimeMillis();
        model.request_duration = 0;
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        model.connect_duration = System.currentTimeMillis() - connectStart;
        if (model.connect_duration >= MAX_TIME) {
            model.connect_duration = 0;
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        connectStart = System.currentTimeMillis();
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        requestStart = System.currentTimeMillis();
        model.request_duration = 0;
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        model.dns_duration = System.currentTimeMillis() - dnsStart;
        if (model.dns_duration >= MAX_TIME) {
            model.dns_duration = 0;
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        dnsStart = System.currentTimeMillis();
    }

    /**
     * Returns the same model instance passed to the constructor, which the callbacks keep
     * updating.
     */
    public NetEventModel getModel() {
        return model;
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        // Measured from the same requestStart as requestHeadersEnd, so after a body this value
        // covers headers and body together.
        model.request_duration = System.currentTimeMillis() - requestStart;
        if (model.request_duration >= MAX_TIME) {
            model.request_duration = 0;
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        model.request_duration = System.currentTimeMillis() - requestStart;
        if (model.request_duration >= MAX_TIME) {
            model.request_duration = 0;
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        model.response_duration = System.currentTimeMillis() - responseStart;
        if (model.response_duration >= MAX_TIME) {
            model.response_duration = 0;
        }
        // Gap between the request finishing and the response beginning; e.g. requestStart 100,
        // request_duration 20 and responseStart 300 give serve_duration 180.
        model.serve_duration = responseStart - (requestStart + model.request_duration);
        if (model.serve_duration >= MAX_TIME) {
            model.serve_duration = 0;
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        // Keeps the start set at responseHeadersStart, so response_duration at responseBodyEnd
        // spans headers and body; only when that callback has not set one does the body start
        // begin the timing.
        if (responseStart == 0) {
            responseStart = System.currentTimeMillis();
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        model.response_duration = System.currentTimeMillis() - responseStart;
        if (model.response_duration >= MAX_TIME) {
            model.response_duration = 0;
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        responseStart = System.currentTimeMillis();
        // Cleared here so the model never holds a value from before this response's timing began.
        model.response_duration = 0;
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        model.secure_duration = System.currentTimeMillis() - secureConnectStart;
        if (model.secure_duration >= MAX_TIME) {
            model.secure_duration = 0;
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        secureConnectStart = System.currentTimeMillis();
    }

}
