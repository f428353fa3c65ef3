/*
 * Holds request and solve time strings and a list of Lrc sentences as a mutable bean with plain
 * accessors.
 */
package com.lorveno.project.logic.bean.analysis;

import com.lorveno.project.logic.bean.Lrc;

import java.util.List;

public class AudioLrc {

    private String request_time;
    private String solve_time;
    private List<Lrc> sentences;

    public String getRequest_time() {
        return request_time;
    }

    /**
     * Returns the stored list itself, null until setSentences is called, so callers must check
     * before iterating.
     */
    public List<Lrc> getSentences() {
        return sentences;
    }

    public String getSolve_time() {
        return solve_time;
    }
    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public void setSentences(List<Lrc> sentences) {
        this.sentences = sentences;
    }

    public void setSolve_time(String solve_time) {
        this.solve_time = solve_time;
    }
}
