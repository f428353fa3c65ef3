package com.lorveno.project.logic.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.lorveno.project.CIOApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件上传服务：按对象名追加写入上传目录（files/oss/对象名）.
 */
public class OssService {

    private static final OssService INSTANCE = new OssService();

    public static OssService getInstance() {
        return INSTANCE;
    }

    private File objectFile(String objectName) {
        File file = new File(CIOApplication.getInstance().getFilesDir(), "oss/" + objectName);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /** 追加上传异常日志，同名对象续写 */
    public void AppendUploadCrach(byte[] data, String objectName) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(objectFile(objectName), true);
            out.write(data);
        } catch (Exception e) {
            // 上传失败不影响本地日志
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** 上传本地附件到对象名下（同步），成功返回对象名，失败返回空串 */
    public String putObjectFromLocalEnclosuresFile2(String localFile, String objectName) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(localFile);
            out = new FileOutputStream(objectFile(objectName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return objectName;
        } catch (Exception e) {
            return "";
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** 上传日志文件，对象名为 log/名称；文件不存在或失败时返回空串 */
    public String asyncPutObjectFromLogFile(Context context, String localFile, String name) {
        if (!new File(localFile).exists()) {
            return "";
        }
        return putObjectFromLocalEnclosuresFile2(localFile, "log/" + name);
    }

    /** 初始化上传客户端：准备上传目录 */
    public void initOSS() {
        objectFile("init");
    }

    /** 外勤页面打开时初始化上传客户端 */
    public void asyncPutObjectFromCheckEnclosureFile(Context context) {
        initOSS();
    }

    /** 上传外勤图片，对象名为 check/时间_序号_文件名；失败返回空串 */
    public String asyncPutObjectFromLocalEnclosuresFile2(Context context, String localFile, int index) {
        return putObjectFromLocalEnclosuresFile2(localFile,
                "check/" + System.currentTimeMillis() + "_" + index + "_" + new File(localFile).getName());
    }

    /** 上传工作汇报附件，对象名为 workreport/汇报标识_序号_文件名；失败返回空串 */
    public String asyncPutObjectFromWorkReportEnclosures(Context context, String localFile, int index, String sysId) {
        return putObjectFromLocalEnclosuresFile2(localFile,
                "workreport/" + sysId + "_" + index + "_" + new File(localFile).getName());
    }

    /** 上传富文本图片，对象名为 rich/时间_文件名，结果通过回调返回 */
    public void asyncPutObjectFromRich(String localFile, OSSProgressCallback<ResumableUploadRequest> progressCallback,
                                       OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completedCallback) {
        String objectName = "rich/" + System.currentTimeMillis() + "_" + new File(localFile).getName();
        ResumableUploadRequest request = new ResumableUploadRequest("", objectName, localFile);
        long size = new File(localFile).length();
        if (putObjectFromLocalEnclosuresFile2(localFile, objectName).isEmpty()) {
            completedCallback.onFailure(request, new ClientException("上传失败: " + localFile), null);
        } else {
            progressCallback.onProgress(request, size, size);
            completedCallback.onSuccess(request, new ResumableUploadResult(new CompleteMultipartUploadResult()));
        }
    }

    /** 追加群发短信记录，对象名为 sms/log/文件名，同名对象续写 */
    public void appendBatchSms(String log, String file) {
        AppendUploadCrach(log.getBytes(java.nio.charset.StandardCharsets.UTF_8), "sms/log/" + file);
    }

    /** 上传群发短信导入文件，对象名为 根路径+文件名 */
    public String asyncPutObjectFromSmsFile(String rootPath, String localFile) {
        return putObjectFromLocalEnclosuresFile2(localFile, rootPath + new File(localFile).getName());
    }
}
