/*
 * Static helpers for SIP audio files and addresses. They build unique recording paths under the
 * app's private "sip" directory, delete files by path, and take the user part out of a "sip:" URI.
 * getRecordingFilePathForAddress stamps the file name with the local time, then hands it to
 * getFileStoragePath, which adds a numeric prefix until the name is not taken.
 */
package com.belvavio.apps.sip.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SipUtils {
    companion object {

        /**
         * Tries fileName, then "1_fileName", "2_fileName" and so on, and returns the first path
         * that does not exist yet; the file itself is not created here.
         */
        private fun getFileStoragePath(context: Context, fileName: String): File {
            val dir = context.getDir("sip", Context.MODE_PRIVATE)
            var file: File
            var counter: Int
            file = File(dir, fileName)
            counter = 1
            while (file.exists()) {
                file = File(dir, "${counter}_$fileName")
                counter++
            }
            return file
        }

        /**
         * 删除文件
         *
         * @param filePath 文件路径
         */
        fun deleteFile(filePath: String) {
            val file = File(filePath)
            if (file.exists()) {
                try {
                    // The caller is never told about a failure: the false result of delete() and
                    // any exception are both dropped.
                    file.delete()
                } catch (e: Exception) {
                }
            }
        }

        /**
         * 查询sip到的号码
         */
        fun extractNumber(sipUri: String?): String {
            if (sipUri.isNullOrEmpty()) {
                // Kotlin's toString on a null String gives the text "null", so null input returns
                // "null" and empty input returns "".
                return sipUri.toString();
            } else {
                // 检查SIP URI格式是否正确
                if (!sipUri.startsWith("sip:")) {
                    // Anything not starting with lowercase "sip:", such as "sips:" or "tel:",
                    // throws instead of returning.
                    throw IllegalArgumentException("Invalid SIP URI");
                }

                // 去除"sip:"前缀
                val numberAndHost = sipUri.substring(4);  // "1001@192.168.1.1"

                // 找到@符号并提取号码部分
                val atIndex = numberAndHost.indexOf('@');
                // For example, "sip:1001@host" returns "1001", and "sip:1001" with no @ returns
                // "1001".
                if (atIndex != -1) {
                    return numberAndHost.substring(0, atIndex);  // "1001"
                } else {
                    // 如果没有找到@符号，返回去除前缀后的全部内容
                    return numberAndHost;
                }
            }
        }

        fun getRecordingFilePathForAddress(context: Context, idUrl: String): String {
            // The timestamp only goes down to the second. Two recordings for the same id in the
            // same second get the same base name, and getFileStoragePath then prefixes the second
            // one with "1_".
            val formatter = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
            val timestamp = formatter.format(Date())
            val fileName = "${idUrl}_${timestamp}.wav"
            return getFileStoragePath(context, fileName).absolutePath
        }
    }


}
