// Stand-in for PictureSelector's PictureMimeType. No registry here serves that library, so this
// is a small replacement with only what the app uses.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
