/*
 * Draws the picture as usual into an offscreen layer, then paints a circle path with an eraser
 * paint that removes everything outside the circle. onSizeChanged rebuilds the circle for each new
 * size and onDraw uses it, so the cut always matches the current bounds.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that shows its picture cut to a circle (the largest that fits, centred). The
 * scale type is centerCrop unless the layout sets android:scaleType.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mask = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only an explicit android:scaleType in the layout overrides centerCrop; views made in
        // code, with no attributes, always get centerCrop.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
        // DST_OUT clears the already-drawn pixels wherever this paint draws, leaving the rest of
        // the layer untouched.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // Inverse fill makes the path cover the area outside the circle, so that area is what gets
        // erased.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask.reset();
        // Centre and radius come from the shorter side; a 200x100 view gets centre (100, 50) and
        // radius 50.
        mask.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    /** Draws the picture into a layer, then erases everything outside the circle. */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The separate layer confines the erase to the picture; drawing straight on the canvas
        // would also clear whatever sits behind the view.
        int layer = Build.VERSION.SDK_INT >= 21
                ? canvas.saveLayer(0, 0, getWidth(), getHeight(), null)
                : canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        canvas.drawPath(mask, maskPaint);
        // Restoring the layer composites the cut picture onto the real canvas.
        canvas.restoreToCount(layer);
    }
}
