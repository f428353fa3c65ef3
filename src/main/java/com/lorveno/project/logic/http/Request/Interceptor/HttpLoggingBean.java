/*
 * Holds everything logged for one HTTP exchange: request method, URL, headers and body, the
 * response body, a trace summary, the request hash code, and an ordered list of ready-made log
 * lines.
 */
package com.lorveno.project.logic.http.Request.Interceptor;

import java.util.ArrayList;

/**
 * 打印日志封装
 */

public class HttpLoggingBean {

    private String Factory;
    private int HASHCODE;

    private String REQUEST_METHOD;
    private String REQUEST_HEADER;
    private String REQUEST_BODY;
    private String RESPONSE_BODY;
    private String url;
    /**
     * List order is the print order of lines; addLogArray(pos, item) inserts and shifts later
     * lines, and throws IndexOutOfBoundsException when pos exceeds the size.
     */
    private ArrayList<String> logArrays = new ArrayList<>();

    public void addLogArray(int pos, String item) {
        logArrays.add(pos, item);
    }

    public void addLogArray(String item) {
        logArrays.add(item);
    }

    public void addLogArrays(ArrayList<String> item) {
        logArrays.addAll(item);
    }

    public String getFactory() {
        return Factory;
    }

    public int getHASHCODE() {
        return HASHCODE;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this bean's log.
     */
    public ArrayList<String> getLogArrays() {
        return logArrays;
    }

    public String getREQUEST_BODY() {
        return REQUEST_BODY;
    }

    public String getREQUEST_HEADER() {
        return REQUEST_HEADER;
    }

    public String getREQUEST_METHOD() {
        return REQUEST_METHOD;
    }

    public String getRESPONSE_BODY() {
        return RESPONSE_BODY;
    }

    public String getUrl() {
        return url;
    }

    public void setFactory(String factory) {
        Factory = factory;
    }

    public void setHASHCODE(int HASHCODE) {
        this.HASHCODE = HASHCODE;
    }

    /**
     * Replaces the list rather than copying into it; a null here makes the add methods throw.
     */
    public void setLogArrays(ArrayList<String> logArrays) {
        this.logArrays = logArrays;
    }

    public void setREQUEST_BODY(String REQUEST_BODY) {
        this.REQUEST_BODY = REQUEST_BODY;
    }

    public void setREQUEST_HEADER(String REQUEST_HEADER) {
        this.REQUEST_HEADER = REQUEST_HEADER;
    }

    public void setREQUEST_METHOD(String REQUEST_METHOD) {
        this.REQUEST_METHOD = REQUEST_METHOD;
    }

    public void setRESPONSE_BODY(String RESPONSE_BODY) {
        this.RESPONSE_BODY = RESPONSE_BODY;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
