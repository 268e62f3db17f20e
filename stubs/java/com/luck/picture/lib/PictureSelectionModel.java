// Stand-in for PictureSelector's PictureSelectionModel. No registry here serves that library,
// so this is a small replacement: forResult hands on to the system image picker. The other
// options are kept but have no effect (there is no grid, preview or cropping UI).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

public class PictureSelectionModel {
    private final Activity activity;
    public final int mimeType;
    public int maxSelectNum = 9;
    public int imageSpanCount = 4;
    public boolean previewImage, isCamera, enableCrop, hideBottomControls, freeStyleCropEnabled,
            rotateEnabled, scaleEnabled, isZoomAnim, previewEggs;
    public int aspectRatioX, aspectRatioY;
    public float sizeMultiplier = 1f;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int n) { maxSelectNum = n; return this; }

    public PictureSelectionModel imageSpanCount(int n) { imageSpanCount = n; return this; }

    public PictureSelectionModel previewImage(boolean b) { previewImage = b; return this; }

    public PictureSelectionModel isCamera(boolean b) { isCamera = b; return this; }

    public PictureSelectionModel enableCrop(boolean b) { enableCrop = b; return this; }

    public PictureSelectionModel withAspectRatio(int x, int y) { aspectRatioX = x; aspectRatioY = y; return this; }

    public PictureSelectionModel hideBottomControls(boolean b) { hideBottomControls = b; return this; }

    public PictureSelectionModel freeStyleCropEnabled(boolean b) { freeStyleCropEnabled = b; return this; }

    public PictureSelectionModel rotateEnabled(boolean b) { rotateEnabled = b; return this; }

    public PictureSelectionModel scaleEnabled(boolean b) { scaleEnabled = b; return this; }

    public PictureSelectionModel isZoomAnim(boolean b) { isZoomAnim = b; return this; }

    public PictureSelectionModel sizeMultiplier(float f) { sizeMultiplier = f; return this; }

    public PictureSelectionModel previewEggs(boolean b) { previewEggs = b; return this; }

    /** Starts the system image picker; the result comes back to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        if (activity == null) return;
        Intent get = new Intent(Intent.ACTION_GET_CONTENT);
        get.setType("image/*");
        get.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            activity.startActivityForResult(get, requestCode);
        } catch (ActivityNotFoundException e) {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            if (maxSelectNum > 1) pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            try {
                activity.startActivityForResult(pick, requestCode);
            } catch (ActivityNotFoundException e2) {
                Log.w("PictureSelector", "no image picker available", e2);
            }
        }
    }
}
