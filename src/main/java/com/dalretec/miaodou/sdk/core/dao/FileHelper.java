/*
 * Stores text in one named file inside the app's private files directory, appending each entry
 * after a comma, and reads the whole file back as a string. It can also delete that file or wipe
 * the entire files directory. The constructor sets both the bare file name, used by
 * openFileOutput, and the absolute path, used by the File-based checks, reads and deletes, so both
 * refer to the same file. Reads and writes catch errors and log them, so callers see null or no
 * effect instead of exceptions.
 */
package com.dalretec.miaodou.sdk.core.dao;

import android.content.Context;

import com.dalretec.miaodou.sdk.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * FileHelper
 * </p>
 *
 */
public class FileHelper {

    private String logTag = getClass().getSimpleName();
    private Context context;
    /**
     * These defaults are replaced in the constructor, where mFilePath becomes the files directory
     * path plus "/" plus the given name.
     */
    public String mFileName = "Tmpdata";
    public String mFilePath = this.mFileName;

    public FileHelper(Context context, String dataFileName) {
        this.context = context;
        this.mFileName = dataFileName;
        mFilePath = this.context.getFilesDir().getAbsolutePath() + "/" + this.mFileName;
    }

    public void SaveLogToLocalDisk(String strTmp) {
        try {
            // A comma is added only when the file already exists, so repeated calls build "a,b,c"
            // with no leading comma.
            if (bIsFileExist()) {
                strTmp = "," + strTmp;
            }

            // MODE_APPEND keeps earlier entries. openFileOutput rejects a name containing a path
            // separator, and the generic catch logs that as an error.
            FileOutputStream fout = context.openFileOutput(
                    mFileName,
                    Context.MODE_APPEND);
            try {
                // getBytes uses the platform default charset, the same one readInStream uses to
                // decode.
                fout.write(strTmp.getBytes());
            } finally {
                fout.close();
            }
        } catch (FileNotFoundException e) {
            LogUtil.debug(logTag, e.toString());
        } catch (Exception e) {
            LogUtil.error(logTag, e.toString());
        }
    }

    /**
     * isFile is false both for a missing path and for a directory, so either case returns false.
     */
    public boolean bIsFileExist() {
        LogUtil.debug(logTag, mFilePath);
        File file = new File(mFilePath);
        if (!file.isFile()) {
            return false;
        }

        if (!file.exists()) {
            return false;
        }

        return true;
    }

    /**
     * Does nothing when the path is missing or is a directory, and ignores the result of delete.
     */
    public void deleteLocalFile() {
        File delFile = new File(mFilePath);
        if ((delFile.isFile()) && (delFile.exists())) {
            delFile.delete();
        }
    }

    /**
     * Returns the whole file content, or null when the file is missing or reading fails.
     */
    public String getJsonStringFromFile() {
        try {
            FileInputStream fileInputStream = new FileInputStream(mFilePath);
            String strLog = readInStream(fileInputStream);
            LogUtil.debug(logTag, strLog);
            fileInputStream.close();
            return strLog;
        }catch( FileNotFoundException e){
            LogUtil.debug(logTag, "Read data error:" +e.toString());
        } catch (Exception e) {
            LogUtil.debug(logTag, "Read data error " + e.toString());
        }

        return null;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, then decodes all collected bytes at once,
     * so a multi-byte character split across chunks is still decoded whole. Returns null on
     * IOException. The caller closes the stream.
     */
    public String readInStream(FileInputStream inStream) {
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            return outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes every file and subdirectory under the files directory, not only this helper's file,
     * and finally tries to delete the files directory itself.
     */
    public void removeAll () {
        String path = context.getFilesDir().getAbsolutePath() + "/";

        File file = new File(path);

        removeRecursion(file);
    }

    /**
     * Works depth-first, removing children before their parent, because File.delete fails on a
     * non-empty directory. A null listFiles result is handled like an empty directory.
     */
    public void removeRecursion (File f) {
        if(!f.exists()){
            return;
        }else{
            if(f.isFile()){
                f.delete();
                return;
            }
            if(f.isDirectory()){
                File[] childFile = f.listFiles();
                if(childFile == null || childFile.length == 0){
                    f.delete();
                    return;
                }
                for(File childF : childFile){
                    removeRecursion(childF);
                }
                f.delete();
            }
        }
    }
}
