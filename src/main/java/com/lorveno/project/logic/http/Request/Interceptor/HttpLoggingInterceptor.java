/*
 * Captures one OkHttp exchange into an HttpLoggingBean and prints it on a separate thread.
 * intercept records the request, proceeds down the chain, optionally attaches a network trace
 * summary looked up by an id cut from the URL, records the response, inserts the cost from
 * NetWorkListenear.workCostMap, and starts the print. It overrides the parent's intercept and does
 * not call addHeaders, so only the inherited UTF8 default is used. A JSONException skips printing
 * and still returns a response; any other exception is logged, printed as a failure and rethrown.
 */
package com.lorveno.project.logic.http.Request.Interceptor;

import com.lorveno.project.logic.http.Request.net.NetWorkCost;
import com.lorveno.project.logic.http.Request.net.NetWorkListenear;
import com.lorveno.project.logic.http.Request.netlib.data.IDataPoolHandleImpl;
import com.lorveno.project.logic.http.Request.netlib.data.NetworkTraceBean;
import com.lorveno.project.logic.http.Request.netlib.utils.NetWorkUtils;
import com.lorveno.project.logic.http.Request.utils.HttpPrintUtils;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpLoggingInterceptor extends AddHeadersInterceptor {
    final String TAG = "HttpLogging";


    /**
     * True for any Content-Encoding other than identity, e.g. gzip; such bodies are not decoded,
     * and the log only says they were omitted.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private void getRequestLog(Request request, HttpLoggingBean item) throws IOException, JSONException {
        RequestBody requestBody = request.body();
        // The whole URL is percent-decoded before logging, so the logged URL and the bean's url
        // differ from the one sent when it holds escapes.
        String urlencoed = URLDecoder.decode(request.url().toString(), "UTF-8");
        String requestLog = ("--> " + request.method() + ' ' + urlencoed + ' ');
        item.setREQUEST_METHOD(request.method());
        item.setUrl(urlencoed);

        if (requestBody != null) {
            // request body (if available)
            requestLog = requestLog + " (" + requestBody.contentLength() + "-byte body)";
        }
        item.addLogArray(requestLog);

        // requestHeader
        Headers headers = request.headers();
        int i = 0;
        int count = headers.size();
        // Built alongside the per-header log lines as one newline-separated string for the bean.
        String REQUEST_HEADER = "";
        item.addLogArray("---------->REQUEST HEADER<----------");
        for (; i < count; i++) {
            item.addLogArray(headers.name(i) + ": " + headers.value(i));
            REQUEST_HEADER = REQUEST_HEADER + headers.name(i) + ": " + headers.value(i) + "\n";
        }
        item.setREQUEST_HEADER(REQUEST_HEADER);

        if (requestBody == null) {
            requestLog = "--> END " + request.method();
        } else if (bodyEncoded(request.headers())) {
            requestLog = "--> END " + request.method() + " (encoded body omitted)";
        } else {
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // Falls back to UTF-8 when the media type names no charset.
                charset = contentType.charset(UTF8);
            }

            Map<String, String> params = new HashMap<>();
            if (requestBody instanceof MultipartBody) {
                item.addLogArray("---------->REQUEST BODY[MultipartBody]<----------");
                List<MultipartBody.Part> parts = ((MultipartBody) requestBody).parts();
                for (MultipartBody.Part part : parts) {
                    Buffer buffer = new Buffer();
                    part.body().writeTo(buffer);
                    // escape stray '%' so URL decoding does not fail
                    String body = buffer.readString(charset);
                    // Example: "50% off" becomes "50%25 off" and decodes back to "50% off", while
                    // a valid escape such as %41 is left for the decoder.
                    body = body.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                    body = URLDecoder.decode(body, "UTF-8");
                    // The key is the value of the part's first header, or an empty string when the
                    // part has none. On a duplicate key the
                    // later part wins, and HashMap order does not follow part order.
                    Headers partHeaders = part.headers();
                    String key = partHeaders != null && partHeaders.size() > 0
                            ? partHeaders.get(partHeaders.name(0)) : "";
                    params.put(key, body);
                }
                // Pretty-printed with indent 4 for the log lines; the compact form goes to the
                // bean.
                JSONObject o = new JSONObject(params);
                item.addLogArray(o.toString(4));
                item.setREQUEST_BODY(o.toString());

            } else if (requestBody instanceof FormBody) {
                item.addLogArray("---------->REQUEST BODY[FormBody]<----------");
                FormBody formBody = (FormBody) requestBody;
                for (int i1 = 0; i1 < formBody.size(); i1++) {
                    // Duplicate field names keep only the last value, and HashMap order does not
                    // follow field order.
                    params.put(formBody.name(i1), formBody.value(i1));
                }
                JSONObject o = new JSONObject(params);
                item.addLogArray(o.toString(4));
                item.setREQUEST_BODY(o.toString());
            } else {

                Buffer buffer = new Buffer();
                // Writes the whole body into a memory buffer so it can be read as text in the
                // charset chosen above.
                requestBody.writeTo(buffer);
                item.addLogArray("---------->REQUEST BODY<----------");
                String postParams = buffer.readString(charset);
                try {
                    // A body that is not valid percent-encoding keeps its raw text; the empty
                    // catch discards only this decode failure.
                    postParams = URLDecoder.decode(postParams, "UTF-8");
                } catch (Exception e) {
                }

                // Checked without trimming, so leading whitespace makes a JSON body log as plain
                // text; text that starts with a bracket but is not valid JSON throws JSONException
                // up to intercept.
                if (postParams.indexOf("[") == 0) {
                    JSONArray json = new JSONArray(postParams);
                    item.addLogArray(json.toString(4));
                } else if (postParams.indexOf("{") == 0) {
                    JSONObject json = new JSONObject(postParams);
                    item.addLogArray(json.toString(4));
                } else {
                    item.addLogArray(postParams);
                }
                item.setREQUEST_BODY(postParams);
            }
            requestLog = ("--> END " + request.method() + " " + contentType + " ( "
                    + requestBody.contentLength() + "-byte body )");
        }
        item.addLogArray(requestLog);
    }

    private void getResponseLog(Response response, HttpLoggingBean item) throws IOException, JSONException {
        ResponseBody responseBody = response.body();
        // response log
        long contentLength = responseBody.contentLength();
        // -1 means unknown length and leaves the size blank after "contentLength:".
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "";
        item.addLogArray("<-- " + response.code() + ' ' + response.message() + " contentLength:" + bodySize);

        String endLog;
        // Decided by OkHttp's internal HttpHeaders from the request method, status code and length
        // headers.
        if (!HttpHeaders.hasBody(response)) {
            endLog = "<-- END HTTP";
        } else if (bodyEncoded(response.headers())) {
            endLog = "<-- END HTTP (encoded body omitted)";
        } else {
            // Reading goes through the source's buffer and a clone below, so the bytes stay
            // unconsumed and the caller still receives the full body.
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            // A binary-looking body returns before the end line is added, so such a response has
            // no closing log line.
            if (!isPlaintext(buffer)) {
                return;
            }
            item.addLogArray("---------->RESPONSE BODY<----------");
            // An unknown length (-1) still reads the body; only a declared length of 0 skips it.
            if (contentLength != 0) {
                String resp = buffer.clone().readString(charset);
                if (resp.trim().indexOf("{") == 0) {
                    JSONObject json = new JSONObject(resp);
                    item.addLogArray(json.toString(4));
                    // Stores the JSON re-serialised in compact form, not the server's exact text.
                    resp = json.toString();
                } else if (resp.trim().indexOf("[") == 0) {
                    JSONArray json = new JSONArray(resp);
                    item.addLogArray(json.toString(4));
                    resp = json.toString();
                } else {
                    item.addLogArray(resp);
                }
                item.setRESPONSE_BODY(resp);
            }
            // Reports the buffered byte count, which can differ from the declared length, e.g.
            // when that was -1.
            endLog = "<-- END HTTP (" + buffer.size() + "-byte body)";
        }
        item.addLogArray(endLog);

    }

    /**
     * Samples at most 16 code points from the first 64 bytes. Example: a 10-byte buffer copies all
     * 10 bytes; a NUL byte there returns false, while tab, newline or carriage return pass as
     * whitespace.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Writes one multi-line entry: a count from getCallCount, then one "name:valuems" line per
     * entry of the map from NetWorkUtils.transformToTraceDetail in its iteration order, then
     * address, proxy, protocol and exception message when present. The same text goes to the log
     * list and to the bean's factory field.
     */
    private void setFactory(NetworkTraceBean model, HttpLoggingBean item) {
        StringBuilder sb = new StringBuilder();
        sb.append("并发数:").append(model.getCallCount());
        LinkedHashMap<String, Long> map = NetWorkUtils.transformToTraceDetail(model.getNetworkEventsMap());
        for (String s : map.keySet()) {
            Long value = map.get(s);
            sb.append("\n").append(s).append(":").append(value).append("ms");
        }
        if (model.getInetSocketAddress() != null) {
            sb.append("\n").append("InetSocketAddress:").append(model.getInetSocketAddress().toString());
        }
        if (model.getProxy() != null) {
            sb.append("\n").append("Proxy:").append(model.getProxy().toString());
        }
        if (model.getProtocol() != null) {
            sb.append("\n").append("Protocol:").append(model.getProtocol().toString());
        }
        if (model.getIoe() != null) {
            sb.append("\n").append("IOE:").append(model.getIoe().getMessage());
        }
        item.addLogArray(sb.toString());
        item.setFactory(sb.toString());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final HttpLoggingBean item = new HttpLoggingBean();
        Request request = chain.request();

        // Key into NetWorkListenear.workCostMap; it is the incoming request's hash code, read
        // before the request is rebuilt below.
        int hashCode = request.hashCode();
        item.setHASHCODE(hashCode);
        // A new Request built from the incoming one; this is the instance that is logged and sent
        // down the chain.
        Request eventRequest = request.newBuilder().build().newBuilder().build();

        Response response = null;

        try {
            // 请求日志
            getRequestLog(eventRequest, item);

            // Where the cost line goes later. Example: 6 request lines give index 8, after the
            // trace summary line and the status line when a trace was found; Math.min below stops
            // the insert from passing the end of the list.
            int index = item.getLogArrays().size() + 2;
            response = chain.proceed(eventRequest);

            String raceId = chain.request().url().toString();
            if (raceId.contains("&") && raceId.indexOf("=") < raceId.indexOf("&")) {
                // Takes the text between the first '=' and the first '&'. For example,
                // "?id=abc&x=1" gives "abc". If '&' comes before '=', the lookup is skipped.
                raceId = raceId.substring(raceId.indexOf("=") + 1, raceId.indexOf("&"));
                // Looked up only when the URL yields an id as described above; otherwise no trace
                // summary is logged.
                NetworkTraceBean networkTraceBean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(raceId);
                setFactory(networkTraceBean, item);
            }

            // 响应日志
            getResponseLog(response, item);

            NetWorkCost netWorkCost = NetWorkListenear.workCostMap.get(hashCode);
            if (netWorkCost != null) {
                item.addLogArray(Math.min(index, item.getLogArrays().size()), "<-- costtimes : " + netWorkCost);
            }
            // Removed whether or not it was found, so the map keeps no entry for this request
            // after logging.
            NetWorkListenear.workCostMap.remove(hashCode);

            // Printing runs on its own thread so the response returns without waiting for it; the
            // item is not changed after the thread starts.
            new Thread() {
                @Override
                public void run() {
                    HttpPrintUtils.getInstance().printLog(item, true);
                }
            }.start();

        } catch (JSONException e) {
            // A failure while logging the request leaves response null, so the request is still
            // sent here; the bean is not printed on this path and the response is returned below.
            if (response == null) {
                response = chain.proceed(eventRequest);
            }
            NetWorkListenear.workCostMap.remove(hashCode);
            e.printStackTrace();
        } catch (SocketTimeoutException e) {
            NetWorkCost netWorkCost = NetWorkListenear.workCostMap.get(hashCode);

            // Unlike the success path, the trace lookup runs even when no id can be cut out, using
            // the whole URL as the id.
            String raceId = eventRequest.url().toString();
            if (raceId.contains("&") && raceId.indexOf("=") < raceId.indexOf("&")) {
                raceId = raceId.substring(raceId.indexOf("=") + 1, raceId.indexOf("&"));
            }
            NetworkTraceBean networkTraceBean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(raceId);
            setFactory(networkTraceBean, item);
            if (netWorkCost != null) {
                // Treats the stored total as a start time in epoch milliseconds and replaces it
                // with the elapsed time, e.g. stored 1000 and now 1450 give 450.
                netWorkCost.total = new Date().getTime() - netWorkCost.total;
                item.addLogArray("<-- costtimes : " + netWorkCost);
            }
            NetWorkListenear.workCostMap.remove(hashCode);

            item.addLogArray("<-- response failed " + e.getLocalizedMessage());
            item.addLogArray("<--                 " + e.toString());
            item.setRESPONSE_BODY(e.getLocalizedMessage());
            new Thread() {
                @Override
                public void run() {
                    HttpPrintUtils.getInstance().printLog(item, false);
                }
            }.start();

            // A response obtained before the failure is closed because the caller never receives
            // it.
            if (response != null) {
                response.close();
            }
            throw e;
        } catch (Exception e) {
            // Catches every other failure, including IOExceptions from the chain, and handles it
            // like a timeout before rethrowing it.
            NetWorkCost netWorkCost = NetWorkListenear.workCostMap.get(hashCode);

            String raceId = eventRequest.url().toString();
            if (raceId.contains("&") && raceId.indexOf("=") < raceId.indexOf("&")) {
                raceId = raceId.substring(raceId.indexOf("=") + 1, raceId.indexOf("&"));
            }
            NetworkTraceBean networkTraceBean = IDataPoolHandleImpl.getInstance().getNetworkTraceModel(raceId);
            setFactory(networkTraceBean, item);
            if (netWorkCost != null) {
                netWorkCost.total = new Date().getTime() - netWorkCost.total;
                item.addLogArray("<-- costtimes : " + netWorkCost);
            }
            NetWorkListenear.workCostMap.remove(hashCode);

            item.addLogArray("<-- response failed " + e.getLocalizedMessage());
            item.addLogArray("<--                 " + e.toString());
            item.setRESPONSE_BODY(e.getLocalizedMessage());
            new Thread() {
                @Override
                public void run() {
                    HttpPrintUtils.getInstance().printLog(item, false);
                }
            }.start();
            e.printStackTrace();

            if (response != null) {
                response.close();
            }
            throw e;
        }

        return response;
    }
}
