/*
 * Starts downloads in the background. Each overload builds a DownloadDataInfo from its arguments,
 * wraps it in a DownloadBatchFile and runs that on a new thread. It returns at once and gives the
 * caller no handle to the thread.
 */
package com.lorveno.project.logic.upload;

public class DownloadUtils {
    public static void download(String url) {
        // A null or empty URL throws here, in the caller's thread, before any thread starts.
        DownloadDataInfo downloadLogicInfo = new DownloadDataInfo(url);
        DownloadBatchFile download = new DownloadBatchFile(downloadLogicInfo);
        Thread downloadThread = new Thread(download);
        downloadThread.start();
    }

    public static void download(String url, int splitter) {
        // A splitter below one becomes 5.
        DownloadDataInfo downloadLogicInfo = new DownloadDataInfo(url, splitter);
        DownloadBatchFile download = new DownloadBatchFile(downloadLogicInfo);
        Thread downloadThread = new Thread(download);
        downloadThread.start();
    }

    public static void download(String url, String fileName, String filePath,
                                int splitter) {
        DownloadDataInfo downloadLogicInfo = new DownloadDataInfo(url, fileName, filePath,
                splitter);
        DownloadBatchFile download = new DownloadBatchFile(downloadLogicInfo);
        Thread downloadThread = new Thread(download);
        downloadThread.start();
    }
}
