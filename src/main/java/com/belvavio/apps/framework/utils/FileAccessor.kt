/*
 * Builds file paths under the app's files directory and offers static helpers for creating,
 * reading, writing, listing and deleting files, downloading URLs, mapping content URIs to file
 * paths and finding storage volumes. Everything sits in the companion object, so callers use it
 * without an instance. Most path getters check external storage mount state, then create their
 * directory on demand and return null or "" when it is unavailable. The fixed path constants are
 * computed once, when the companion is first touched, so the application held by YHUtils must
 * already exist by then. Voice recordings go in per-day subfolders, and image files go in a
 * two-level folder built from the first four characters of the file name.
 */
package com.belvavio.apps.framework.utils

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.View

import com.belvavio.apps.common.toast.TipsToast
import com.belvavio.apps.common.utils.StringUtils
import com.belvavio.apps.common.utils.YHUtils
import com.belvavio.apps.framework.entity.RecordConfig

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import javax.xml.parsers.DocumentBuilderFactory

import org.w3c.dom.Element
import org.xml.sax.SAXException

/**
 * Class for access the file system..
 *
 *
 * This class encapsulates the file access of the application. It provides
 * utility methods for saving, loading and deleting application;s resources
 * from external storage. It also provides methods for loading resources from
 * Internet.
 *
 *
 */
class FileAccessor {

    /**
     * Every member is static-style, and the vals below are computed once on first access to the
     * companion.
     */
    companion object {
        val TAG = FileAccessor::class.java.name

        /**
         * filesDirPath is a getter with no backing field, so it can be used here even though it is
         * declared further down. The result is an absolute path inside the app's internal files
         * directory.
         */
        val APPS_ROOT_DIR: String = filesDirPath + "/CIO"

        val EXPORT_DIR: String = filesDirPath + "/CIO/CIO_IM"

        val CAMERA_PATH: String = filesDirPath + "/DCIM/CIO"

        val TACK_PIC_PATH: String = filesDirPath + "/CIO/.tempchat"

        val IMESSAGE_VOICE: String = filesDirPath + "/CIO/voice"

        val IMESSAGE_IMAGE: String = filesDirPath + "/CIO/image"

        val IMESSAGE_AVATAR: String = filesDirPath + "/CIO/avatar"

        val IMESSAGE_FILE: String = filesDirPath + "/CIO/file"

        val APPROVAL_FILE: String = filesDirPath + "/CIO/approval"

        val ENCLOSURE_FILE: String = filesDirPath + "/CIO/Enclosure"

        val OSS_CONFIG: String = filesDirPath + "/CIO/oss"

        val CRACH_LOG: String = filesDirPath + "/CIO/crach"

        /**
         * The path is built only; nothing here creates config.txt or its folder.
         */
        val LOCAL_PATH: String = APPS_ROOT_DIR + "/config.txt"

        /**
         * Read on every call, not cached. The constants above take one snapshot of it at
         * initialisation.
         */
        val filesDirPath: String
            get() = YHUtils.instance.application.getFilesDir().getAbsolutePath()

        val appContextPath: String
            get() = YHUtils.instance.application.getFilesDir().getAbsolutePath()

        val crashPath: String
            get() {
                // The trailing slash lets callers append a file name directly.
                val path = YHUtils.instance.application.getFilesDir().getAbsolutePath() + "/crash/"
                val file = File(path)
                if (!file.exists()) {
                    // mkdir makes only this last level. That works here because the files
                    // directory itself always exists for an installed app.
                    file.mkdir()
                }
                return path
            }

        val sipPath: String
            get() {
                // Same pattern as crashPath: the folder is created on demand and the path keeps
                // its trailing slash.
                val path = YHUtils.instance.application.getFilesDir().getAbsolutePath() + "/sip/"
                val file = File(path)
                if (!file.exists()) {
                    file.mkdir()
                }
                return path
            }

        @get:Throws(Exception::class)
        val versionName: String
            get() {
                val packageManager = YHUtils.instance.application.getPackageManager()
                // Throws PackageManager.NameNotFoundException (declared via @Throws) if the
                // package lookup fails.
                val packInfo = packageManager.getPackageInfo(YHUtils.instance.application.getPackageName(), 0)
                return packInfo.versionName
            }

        val externalStorePath: String?
            get() = if (isExistExternalStore()) Environment.getExternalStorageDirectory().absolutePath else null

        val avatarPathName: File?
            get() {
                // Returns null when storage is not mounted, even though IMESSAGE_AVATAR lies under
                // the internal files directory.
                if (!isExistExternalStore()) {
                    return null
                }
                val file = File(IMESSAGE_AVATAR)
                // Yields the directory if it exists or mkdirs created it, and null if creation
                // failed.
                return if (file.exists() || file.mkdirs()) file else null
            }

        val imagePathName: File?
            get() {
                if (!isExistExternalStore()) {
                    return null
                }
                val file = File(IMESSAGE_IMAGE)
                return if (file.exists() || file.mkdirs()) file else null
            }

        /**
         * A new SimpleDateFormat is built per call, giving four digits: two for the month, then
         * two for the day. It names the per-day voice folder.
         */
        val nowTimePath: String?
            get() = SimpleDateFormat("MMdd").format(Date())

        val OSSPathName: String?
            get() {
                if (!isExistExternalStore()) {
                    // Not mounted gives an empty string, but a failed mkdirs gives null, so
                    // callers must handle both.
                    return ""
                }
                val file = File(OSS_CONFIG)
                return if (!file.exists() && !file.mkdirs()) null else file.path
            }

        val recordConfig: File?
            get() {
                if (!isExistExternalStore()) {
                    return null
                }
                // Only the File object is built. The recordConfig file itself is never created
                // here.
                val file = File("$IMESSAGE_VOICE/recordConfig")
                // Reading voicePathName also creates the voice directory as a side effect. The
                // file is returned only if that directory exists or could be made.
                return if (voicePathName != null) file else null
            }

        val recordFilePath: List<String>?
            get() {
                // Reading recordPathForDate creates today's folder if needed, so the list below is
                // usually empty rather than null.
                val allfile = recordPathForDate
                return if (allfile != null) getFilePath(allfile.path) else null
            }

        // Voice recordings are grouped in a sub-directory per day (MMdd)
        val recordPathForDate: File?
            get() {
                if (!isExistExternalStore()) {
                    return null
                }
                // Both the voice root and the day folder are created by mkdirs if missing.
                val file = File(IMESSAGE_VOICE + "/" + nowTimePath)
                return if (file.exists() || file.mkdirs()) file else null
            }

        val tackPicFilePath: File?
            get() {
                // Built on the external storage root, not on filesDirPath like TACK_PIC_PATH, and
                // always ends in temp.jpg.
                val file = File("$externalStorePath/CIO/.tempchat", "temp.jpg")
                // Null only when the parent folder is missing and cannot be created. The jpg file
                // itself is not created.
                return if (!file.parentFile.exists() && !file.parentFile.mkdirs()) null else file
            }

        val voicePathName: String?
            get() {
                val file = File(IMESSAGE_VOICE)
                // Null when the folder is missing and mkdirs fails; otherwise the folder's path.
                return if (!file.exists() && !file.mkdirs()) null else file.path
            }

        /**
         * fileNmae is appended straight to the external storage root with no separator, so it must
         * start with "/". An IOException is printed and the File is still returned, so it may not
         * exist.
         */
        fun CreatSDFile(fileNmae: String): File {
            val file = File(Environment.getExternalStorageDirectory().toString() + fileNmae)
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return file
        }

        /**
         * Formats a byte count with two decimals in binary units. For example, 1536 falls below
         * 1048576, so it becomes 1536/1024 = 1.5, shown as "1.50KB".
         */
        fun FormetFileSize(fileS: Long): String {
            // Zero and negative sizes give an empty string.
            if (fileS <= 0L) {
                return ""
            }
            val df = DecimalFormat("#.00")
            if (fileS == 0L) {
                return "0B"
            }
            return if (fileS < 1024) {
                df.format(fileS.toDouble()) + "B"
            } else if (fileS < 1048576) {
                df.format(fileS.toDouble() / 1024) + "KB"
            } else if (fileS < 1073741824) {
                df.format(fileS.toDouble() / 1048576) + "MB"
            } else {
                df.format(fileS.toDouble() / 1073741824) + "GB"
            }
        }

        fun creatSDDir(dirName: String): File {
            // dirName is appended to the external storage root with no separator, as in
            // CreatSDFile.
            val dir = File(Environment.getExternalStorageDirectory().toString() + dirName)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }

        /**
         * Reading crashPath recreates the crash folder first, so it is normally a directory at
         * this point. The whole thing is skipped when external storage is not mounted.
         */
        fun delCrashFile(context: Context?) {
            if (isExistExternalStore()) {
                val file = File(crashPath)
                if (file.isFile) {
                    file.delete()
                    return
                }
                if (file.isDirectory) {
                    val childFiles = file.listFiles()
                    if (childFiles == null || childFiles.isEmpty()) {
                        file.delete()
                        return
                    }
                    // Only direct children are removed; delFile(File) does not descend into
                    // subfolders.
                    for (child in childFiles) {
                        delFile(child)
                    }
                    // File.delete on a directory succeeds only once it is empty.
                    file.delete()
                }
            }
        }

        fun delFile(file: File?): Boolean {
            // A null or missing file counts as already deleted and returns true. Otherwise the
            // result of File.delete is returned.
            return if (file != null && file.exists()) file.delete() else true
        }

        fun delFile(filePath: String?): Boolean {
            // File(String) throws on a null path, so callers should filter nulls the way delFiles
            // does.
            val file = File(filePath)
            return if (!file.exists()) true else file.delete()
        }

        fun delFileForRoute(context: Context?, url: String) {
            if (isExistExternalStore()) {
                // url is taken relative to the external storage root. Deletion follows the same
                // one-level rule as delCrashFile.
                val file = File(Environment.getExternalStorageDirectory().absolutePath + "/" + url)
                if (file.isFile) {
                    file.delete()
                    return
                }
                if (file.isDirectory) {
                    val childFiles = file.listFiles()
                    if (childFiles == null || childFiles.isEmpty()) {
                        file.delete()
                        return
                    }
                    for (child in childFiles) {
                        delFile(child)
                    }
                    file.delete()
                }
            }
        }

        fun delFiles(filePaths: ArrayList<String?>) {
            for (s in filePaths) {
                // Null and empty entries are skipped; failures of single deletes are ignored.
                if (!s.isNullOrEmpty()) {
                    delFile(s)
                }
            }
        }

        /**
         * Downloads [urlStr] to path/fileName.
         *
         * @return 1 if the file already exists, 0 on success, -1 on failure
         */
        fun downLoadFile(urlStr: String?, path: String, fileName: String): Int {
            // An existing target is never overwritten, and no network request is made in that
            // case.
            if (isFileExist("$path/$fileName")) {
                return 1
            }
            try {
                val file = File("$path/$fileName")
                // mkdir creates only the last folder of path, so its parent must already exist.
                File(path).mkdir()
                file.createNewFile()
                // A null or malformed urlStr throws here, which lands in the catch and returns -1.
                val input = URL(urlStr).openConnection().getInputStream()
                // Copies 1 KB at a time until read returns -1 at end of stream.
                val buffer = ByteArray(1024)
                val output: OutputStream = FileOutputStream("$path/$fileName")
                while (true) {
                    val read = input.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.close()
                input.close()
                return 0
            } catch (e: Exception) {
                e.printStackTrace()
                // Removes the partly written file, so a later call does not see it and return 1.
                File("$path/$fileName").delete()
                return -1
            }
        }

        fun getAllSdPaths(context: Context): Array<String>? {
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            var paths: Array<String>
            try {
                @Suppress("UNCHECKED_CAST")
                paths = storageManager.javaClass.getMethod("getVolumePaths").invoke(storageManager) as Array<String>
            } catch (e: Exception) {
                paths = emptyArray()
                e.printStackTrace()
            }
            return paths
        }

        fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
            // "_data" is the MediaStore column that holds a file-system path.
            val column = "_data"
            val projection = arrayOf(column)
            var cursor: Cursor? = null
            try {
                // uri must be non-null. A query that throws still closes the cursor through the
                // finally block.
                cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
                // Only the first row is read. With no rows, or a null cursor, the result is null.
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(index)
                }
            } finally {
                cursor?.close()
            }
            return null
        }

        // Returns the path of the first removable storage volume, found by reflection
        fun getExtendedMemoryPath(mContext: Context): String? {
            val storageManager = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
            try {
                // StorageVolume and its getPath and isRemovable are reached through reflection,
                // and the volume list is walked as a raw array.
                val storageVolumeClass = Class.forName("android.os.storage.StorageVolume")
                val getVolumeList: Method = storageManager.javaClass.getMethod("getVolumeList")
                val getPath: Method = storageVolumeClass.getMethod("getPath")
                val isRemovable: Method = storageVolumeClass.getMethod("isRemovable")
                val result = getVolumeList.invoke(storageManager)
                val length = java.lang.reflect.Array.getLength(result)
                for (i in 0 until length) {
                    val storageVolumeElement = java.lang.reflect.Array.get(result, i)
                    val path = getPath.invoke(storageVolumeElement) as String
                    val removable = isRemovable.invoke(storageVolumeElement) as Boolean
                    // The first removable volume wins, and internal volumes are skipped. With
                    // none, or on any reflective failure, the result is null.
                    if (removable) {
                        return path
                    }
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            return null
        }

        fun getFileName(pathName: String): String {
            var name = pathName
            // Keeps the text after the last "/". For example, "/a/b/c.png" gives "c.png", and a
            // name without "/" comes back unchanged.
            val start = name.lastIndexOf("/")
            if (start != -1) {
                name = name.substring(start + 1)
            }
            return name
        }

        fun getFilePath(path: String): List<String> {
            val dir = File("$path/")
            val list: MutableList<String> = ArrayList()
            // Lists only regular files directly in path, without recursing. listFiles returns null
            // for a missing folder.
            for (file in dir.listFiles()) {
                if (file.isFile) {
                    list.add(file.path)
                }
            }
            return list
        }

        fun getFileUrlByFileName(fileName: String): String {
            // Combines the image root, the two-level folder and the name. For example,
            // "abcdef.jpg" resolves to IMESSAGE_IMAGE/ab/cd/abcdef.jpg.
            return IMESSAGE_IMAGE + File.separator + getSecondLevelDirectory(fileName) + File.separator + fileName
        }

        fun getImageAbsolutePath(context: Context?, imageUri: Uri?): String? {
            if (context == null || imageUri == null) {
                return null
            }
            // Document URIs are dispatched on their provider authority. Plain content URIs and
            // file URIs are handled in the branches after this block.
            if (DocumentsContract.isDocumentUri(context, imageUri)) {
                if (isExternalStorageDocument(imageUri)) {
                    val docId = DocumentsContract.getDocumentId(imageUri)
                    // A document id such as "primary:DCIM/a.jpg" splits into ["primary",
                    // "DCIM/a.jpg"], which maps to the external storage root plus "/DCIM/a.jpg".
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // Only the primary volume is resolved. Other volume ids fall through to the
                    // final null.
                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(imageUri)) {
                    val id = DocumentsContract.getDocumentId(imageUri)
                    // The download id is parsed as a long and appended to the public downloads
                    // URI, and the path is then read from its _data column.
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        java.lang.Long.valueOf(id)
                    )
                    return getDataColumn(context, contentUri, null, null)
                } else if (isMediaDocument(imageUri)) {
                    val docId = DocumentsContract.getDocumentId(imageUri)
                    // A media id such as "image:42" picks the image collection, and "42" becomes
                    // the _id selection argument.
                    val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
                // For the Photos provider the last path segment is returned in place of a queried
                // path.
                return if (isGooglePhotosUri(imageUri)) imageUri.lastPathSegment
                else getDataColumn(context, imageUri, null, null)
            } else if ("file".equals(imageUri.scheme, ignoreCase = true)) {
                // File URIs already carry the path.
                return imageUri.path
            }
            return null
        }

        fun getRecordConfigFromXml(context: Context, brand: String, model: String, release: String): RecordConfig? {
            val config = RecordConfig()
            val factory = DocumentBuilderFactory.newInstance()
            try {
                // Only brand selects an entry. model and release, together with the versionName
                // lookup, appear in this log line alone.
                RLog.i("\u5bfb\u627e\u914d\u7f6e\uff1a$brand $model $release $versionName")
                // The XML is read from the app's files directory; a missing file returns null
                // after logging.
                val file = File(context.filesDir.path + "/record_list_config.xml")
                if (!file.exists()) {
                    RLog.i("\u914d\u7f6e\u6587\u4ef6\u4e0d\u5b58\u5728!")
                    return null
                }
                val builder = factory.newDocumentBuilder()
                val fout = FileInputStream(file.path)
                val document = builder.parse(fout)
                val modelList = document.documentElement.getElementsByTagName("model")
                for (i in 0 until modelList.length) {
                    val modelElement = modelList.item(i) as Element
                    // The first <model> element whose name attribute equals brand, ignoring case,
                    // wins. Its <path> url attributes fill the config in document order.
                    if (modelElement.getAttribute("name").equals(brand, ignoreCase = true)) {
                        val pathList: MutableList<String> = ArrayList()
                        val pathNodes = modelElement.getElementsByTagName("path")
                        for (j in 0 until pathNodes.length) {
                            val pathElement = pathNodes.item(j) as Element
                            pathList.add(pathElement.getAttribute("url"))
                        }
                        config.pathList = pathList
                        return config
                    }
                }
            } catch (e: SAXException) {
                e.printStackTrace()
                return null
            } catch (e: Exception) {
            }
            return null
        }

        // Splits a file name into a two-level directory: first two chars / next two chars
        fun getSecondLevelDirectory(fileName: String?): String? {
            // Fewer than four characters gives null.
            if (fileName.isNullOrEmpty() || fileName.length < 4) {
                return null
            }
            // Splits off the first two and the next two characters. For example, "abcdef" gives
            // "ab" + separator + "cd".
            return fileName.substring(0, 2) + File.separator + fileName.substring(2, 4)
        }

        fun initFileAccess() {
            // mkdir makes one level only, so the root must be created before the subfolders below
            // it.
            val rootDir = File(APPS_ROOT_DIR)
            if (!rootDir.exists()) {
                rootDir.mkdir()
            }
            val voiceDir = File(IMESSAGE_VOICE)
            if (!voiceDir.exists()) {
                voiceDir.mkdir()
            }
            val imageDir = File(IMESSAGE_IMAGE)
            if (!imageDir.exists()) {
                imageDir.mkdir()
            }
            val fileDir = File(IMESSAGE_FILE)
            if (!fileDir.exists()) {
                fileDir.mkdir()
            }
            val avatarDir = File(IMESSAGE_AVATAR)
            if (!avatarDir.exists()) {
                avatarDir.mkdir()
            }
        }

        fun isDownloadsDocument(uri: Uri): Boolean {
            return "com.android.providers.downloads.documents" == uri.authority
        }

        fun isExistExternalStore(): Boolean {
            // True only in the MEDIA_MOUNTED state. Read-only and removed states count as absent.
            return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        }

        fun isExternalStorageDocument(uri: Uri): Boolean {
            return "com.android.externalstorage.documents" == uri.authority
        }

        fun isFileExist(fileName: String?): Boolean {
            // File(String) throws on a null name.
            return File(fileName).exists()
        }

        fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }

        fun isLocalStorage(context: Context, string: String): Boolean {
            // A plain substring test: the path is local if it contains any volume path, or else
            // "/data/".
            val allSdPaths = getAllSdPaths(context)
            for (s in allSdPaths!!) {
                if (string.contains(s)) {
                    return true
                }
            }
            return string.contains("/data/")
        }

        fun isMediaDocument(uri: Uri): Boolean {
            return "com.android.providers.media.documents" == uri.authority
        }

        fun readContentByFile(path: String?): String? {
            var reader: BufferedReader? = null
            try {
                val file = File(path)
                if (!file.exists()) {
                    return null
                }
                val sb = StringBuilder()
                reader = BufferedReader(FileReader(file))
                while (true) {
                    val line = reader.readLine() ?: break
                    // Each line is trimmed and joined with no separator, so the lines " a " and
                    // "b" read back as "ab".
                    sb.append(line.trim { it <= ' ' })
                }
                return sb.toString().trim { it <= ' ' }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // The reader is closed on every path once it was opened. A missing file returns
                // null before any reader is created.
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }

        /**
         * Returns an empty string when storage is not mounted or reading fails. The file is read
         * as UTF-8, 1024 characters at a time.
         */
        @Throws(IOException::class)
        fun readFileSdcardFile(fileName: String?): String {
            val sb = StringBuilder()
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                try {
                    // The reader is not closed if read throws, since close is called only after
                    // the loop ends.
                    val fin = InputStreamReader(FileInputStream(fileName), Charsets.UTF_8)
                    val buffer = CharArray(1024)
                    while (true) {
                        val len = fin.read(buffer)
                        if (len <= 0) {
                            break
                        }
                        sb.append(buffer, 0, len)
                    }
                    fin.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return sb.toString()
        }

        fun renameTo(root: String?, srcName: String?, destName: String?) {
            if (root.isNullOrEmpty() || srcName.isNullOrEmpty() || destName.isNullOrEmpty()) {
                return
            }
            // root and the names are joined without a separator, so root must end with "/": for
            // example, "/x/" plus "a" gives "/x/a". A failed rename is ignored.
            val srcDir = File(root + srcName)
            val destDir = File(root + destName)
            if (srcDir.exists()) {
                srcDir.renameTo(destDir)
            }
        }

        @Throws(Exception::class)
        fun savaFileToSD(path: String, filename: String, bytes: ByteArray?) {
            // When storage is not mounted nothing is written and no error is raised. Write errors
            // propagate to the caller.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val dir = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                val filePath = "$path/$filename"
                // Creates or overwrites the file in full with bytes.
                val output = FileOutputStream(filePath)
                output.write(bytes)
                output.close()
            }
        }

        fun saveLayoutBitmap(context: Context, view: View, id: String?) {
            // The view must already be laid out: a zero width or height makes createBitmap throw.
            val bitmap: Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val dir = File(APPS_ROOT_DIR)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // The file name comes from StringUtils.encryption(id), trimmed, with ".png" appended.
            val encrypted = StringUtils.encryption(id)
            val filePath = APPS_ROOT_DIR + "/" + encrypted?.trim() + ".png"
            val file = File(filePath)
            // Compression and writing run on a background thread. The bitmap is recycled there
            // only after writing, so callers must not reuse it.
            object : Thread() {
                override fun run() {
                    try {
                        val fos = FileOutputStream(file)
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                        fos.close()
                        val uri = Uri.fromFile(file)
                        // The media scanner broadcast lets other apps see the new PNG.
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                        context.sendBroadcast(intent)
                        if (bitmap != null && !bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }.start()
            // The toast is shown at once, before the background write has finished or even if it
            // fails.
            TipsToast.showTips("\u56fe\u7247\u5df2\u4fdd\u5b58\u5230$filePath")
        }

        fun write2SDFromInput(path: String, fileName: String, input: InputStream): File? {
            var file: File? = null
            var output: OutputStream? = null
            try {
                // path and fileName are joined directly, so fileName should start with "/" and
                // path is relative to the external storage root.
                creatSDDir(path)
                file = CreatSDFile(path + fileName)
                output = FileOutputStream(file)
                // Copies 4 KB at a time. input is not closed here, so the caller keeps ownership
                // of it.
                val buffer = ByteArray(4 * 1024)
                while (true) {
                    val len = input.read(buffer)
                    if (len == -1) {
                        break
                    }
                    output.write(buffer, 0, len)
                }
                output.flush()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    // A null output, from failing before the stream opened, throws inside this try
                    // and is printed, not raised.
                    output!!.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Can return a File even after a failed or partial copy, and null if file creation
            // itself threw.
            return file
        }
    }
}
