package com.zenvotia.dichegou.utils;

import com.zenvotia.dichegou.base.DcgApp;

import java.io.File;
import java.io.IOException;

/**
 * 临时文件
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * A new empty file in the app's cache directory, e.g. voice123.amr for AUDIO.
     */
    public static File getTempFile(FileType type) throws IOException {
        File dir = DcgApp.getAppContext().getCacheDir();
        switch (type) {
            case AUDIO:
                return File.createTempFile("voice", ".amr", dir);
            default:
                return File.createTempFile("img", ".jpg", dir);
        }
    }

    public enum FileType {
        IMG,
        AUDIO,
    }
}
