/*
 * The view's height is split into 26 equal cells, one per letter. onDraw centres each letter in
 * its cell and highlights the cell at index choose. onTouchEvent maps the touch height to a cell
 * the same way, and only when the index changes does it update choose, the listener and the
 * optional text view. An up or cancel resets the highlight and hides the text view. Every event
 * ends with invalidate, so the highlight follows the finger.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvotia.dichegou.R;

/**
 * A vertical A-Z index. Touching or dragging over a letter reports it to the listener and shows
 * it in the text view set by setTextView, hidden again when the finger lifts.
 */
public class SideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /** Gets the letter under the finger whenever it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * -1 matches no cell, so while nothing is touched every letter is drawn in the normal colour.
     */
    private int choose = -1;

    public SideBarView(Context context) {
        this(context, null);
    }

    public SideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 520 px tall view gives 20 px cells.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == choose ? R.color.mainBlue : R.color.hitBlack));
            // The cell centre is shifted down by half of (ascent + descent), since ascent is
            // negative, so the glyphs sit centred vertically. With 20 px cells, letter index 2 is
            // centred at 50.
            float baseline = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch at y = 130 in a 520 px view gives 130 / 520 * 26 = 6.5, cut to 6, which is "G".
        // Touches past the bottom give 26 or more and are rejected below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(GONE);
                }
                break;
            default:
                // Comparing with choose keeps a drag within one cell from reporting the same
                // letter over and over.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the later move and up events of the same touch
        // come here too.
        return true;
    }
}
