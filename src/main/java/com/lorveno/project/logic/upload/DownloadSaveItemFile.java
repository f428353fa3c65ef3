/*
 * Wraps a file opened for reading and writing and positioned at a given offset, so byte chunks are
 * written from that point onward. Writes are synchronized, so several threads can share one
 * instance.
 */
package com.lorveno.project.logic.upload;

import java.io.IOException;
import java.io.RandomAccessFile;

public class DownloadSaveItemFile {
    private RandomAccessFile randomAccessFile;

    public DownloadSaveItemFile() throws IOException {
        this("", 0);
    }

    public DownloadSaveItemFile(String filePath, long fileSize) throws IOException {
        randomAccessFile = new RandomAccessFile(filePath, "rw");
        // Seeking to fileSize makes the first write land after bytes already present; 1024 means
        // writing starts at offset 1024.
        randomAccessFile.seek(fileSize);
    }

    public void close() throws IOException {
        if (randomAccessFile != null)
            randomAccessFile.close();
    }

    /**
     * Returns the requested length on success and -1 when the write throws, so callers check the
     * result rather than catch an exception.
     */
    public synchronized int write(byte[] b, int start, int lenght) {
        try {
            randomAccessFile.write(b, start, lenght);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return lenght;
    }

}
