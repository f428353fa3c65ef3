package com.lorveno.project.logic.oss;

import com.lorveno.project.CIOApplication;

import java.io.File;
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
}
