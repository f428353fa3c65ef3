/*
 * Defines a listener contract for download lifecycle events and a companion download entry that
 * invokes only onStartDownload on the given listener.
 */
package com.belvavio.apps.utils

import java.io.File

import rx.Scheduler

class DownloadUtils {
    interface DownloadListener {
        fun onStartDownload()
        fun onProgress(progress: Float, contentLength: Long)
        /**
         * file is nullable, so handlers must accept a missing result.
         */
        fun onEndDownload(file: File?)
        fun onCancelDownload()
        fun onError(throwable: Throwable?)
    }

    companion object {
        /***
         * 通知下载开始
         * @param url 下载地址
         * @param fileDirectory 文件保存地址
         * @param mDownloadListener 下载监听器
         *
         */
        fun download(url: String, fileDirectory: String, fileName: String,
                     mDownloadListener: DownloadListener?, observeOnScheduler: Scheduler?) {
            // A null listener makes the whole call a no-op.
            mDownloadListener?.onStartDownload()
        }
    }
}
