// Stand-in for the PolygonImageView library: a small replacement written from the app's call sites,
// because no package registry here serves that library. It is a plain ImageView (no polygon clip).
package net.grobas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PolygonImageView extends ImageView {
    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
