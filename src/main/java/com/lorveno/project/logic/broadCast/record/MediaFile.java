package com.lorveno.project.logic.broadCast.record;

import java.util.Locale;

/**
 * 按文件扩展名判断媒体类型（录音文件检查用）。
 */
public class MediaFile {

    private static final String[] AUDIO_EXTENSIONS = {
            "mp3", "amr", "awb", "wav", "m4a", "aac", "3gp", "3gpp", "ogg", "oga", "flac", "opus", "wma", "mid", "midi"
    };

    public static boolean isAudioFileType(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return false;
        }
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String audio : AUDIO_EXTENSIONS) {
            if (audio.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
