// Stand-in for PictureSelector's LocalMedia. No registry here serves that library, so this is a
// small replacement: a picked image as a local file path. There is no cropping, so the cut path
// is the same file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCutPath() {
        return path;
    }
}
