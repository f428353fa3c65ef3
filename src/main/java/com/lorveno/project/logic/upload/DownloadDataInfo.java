/*
 * Describes one download job: source URL, worker thread count, target file name and target
 * directory. The full constructor and the setters fill in defaults for missing input. A missing
 * name is cut from the URL, a missing path falls back to a download folder on external storage,
 * and a thread count below one becomes 5.
 */
package com.lorveno.project.logic.upload;

import android.os.Environment;

public class DownloadDataInfo {
    /**
     * Resolved once when the class loads, as the external storage root plus "/download".
     */
    private static final String defaultFilePath = Environment.getExternalStorageDirectory() + "/download";
    private String url;    //请求地址
    private int splitter;    //线程数
    private String fileName;    //文件名
    private String filePath;    //文件存储路径

    public DownloadDataInfo() {
    }

    public DownloadDataInfo(String url) {
        this(url, null, null, 5);
    }

    public DownloadDataInfo(String url, int splitter) {
        this(url, null, null, splitter);
    }

    public DownloadDataInfo(String url, String fileName, String filePath, int splitter) {
        // A null or empty URL is rejected with an unchecked exception before any default is
        // derived from it.
        if (url == null || "".equals(url))
            throw new RuntimeException("url is not null!");
        this.url = url;
        this.fileName = fileName == null || "".equals(fileName) ? extractFileName(
                url) : fileName;
        this.filePath = filePath == null || "".equals(filePath) ? defaultFilePath : filePath;
        this.splitter = splitter < 1 ? 5 : splitter;
    }

    private String extractFileName(String url) {
        // Takes everything after the last slash, so "a/b/file.zip" gives "file.zip". A URL with no
        // slash is returned whole (index -1 + 1 = 0), and one ending in a slash gives an empty
        // name.
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getSplitter() {
        return splitter;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName(String fileName) {
        // The fallback reads the current url, so it depends on the url having been set first.
        this.fileName = fileName == null || "".equals(fileName) ? extractFileName(
                url) : fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath == null || "".equals(filePath) ? defaultFilePath : filePath;
    }

    public void setSplitter(int splitter) {
        this.splitter = splitter < 1 ? 5 : splitter;
    }

    /**
     * Changing the URL does not re-derive fileName, which keeps the value chosen earlier.
     */
    public void setUrl(String url) {
        if (url == null || "".equals(url))
            throw new RuntimeException("url is not null!");
        this.url = url;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Joins the four fields with "#", e.g. "x/y.zip#y.zip#/dir#5".
        sb.append(url).append("#").append(fileName).append("#").append(filePath).append("#").append(splitter);
        return sb.toString();
    }
}
