/*
 * Mutable holder of timing, message, byte and retry counters with no logic beyond isEmpty; several
 * accessors store into a field with a different name, so read the accessor body before touching a
 * field directly.
 */
package com.lorveno.project.logic.support;

public class RecordCounters {
    private long totalTime;
    private long endTime;
    private long startTime;
    private long lastTime;
    private long elapsedTime;
    private long sentCount;
    private long receivedCount;
    private long failedCount;
    private long sentBytes;
    private long receivedBytes;
    private long pendingCount;
    private long retryCount;

    public RecordCounters() {
    }

    /**
     * Total time is kept in the sentBytes field.
     */
    public long getTotalTime() {
        return sentBytes;
    }

    public void setTotalTime(long value) {
        this.sentBytes = value;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long value) {
        this.endTime = value;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long value) {
        this.elapsedTime = value;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long value) {
        this.startTime = value;
    }

    /**
     * Sent count is kept in the totalTime field.
     */
    public long getSentCount() {
        return totalTime;
    }

    public void setSentCount(long value) {
        this.totalTime = value;
    }

    public long getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(long value) {
        this.receivedCount = value;
    }

    public long getFailedCount() {
        return failedCount;
    }

    public void setFailedCount(long value) {
        this.failedCount = value;
    }

    /**
     * Sent bytes are kept in the sentCount field.
     */
    public long getSentBytes() {
        return sentCount;
    }

    public void setSentBytes(long value) {
        this.sentCount = value;
    }

    public long getReceivedBytes() {
        return receivedBytes;
    }

    public void setReceivedBytes(long value) {
        this.receivedBytes = value;
    }

    public long getPendingCount() {
        return pendingCount;
    }

    public void setPendingCount(long value) {
        this.pendingCount = value;
    }

    public long getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(long value) {
        this.retryCount = value;
    }

    public void setLastTime(long value) {
        this.lastTime = value;
    }

    /**
     * Reads the raw fields, so this is true when the sent count (field totalTime), the failed
     * count and the received bytes are all zero, as on a new instance; the other counters do not
     * affect it.
     */
    public boolean isEmpty() {
        return totalTime == 0 && failedCount == 0 && receivedBytes == 0;
    }
}
