/*
 * onFinishInflate walks the inflated tree once, registers every RadioButton at any depth, and
 * attaches a check listener to each. When a button becomes checked, setOthersUnchecked clears all
 * the others while the updating flag is set. This stops those programmatic unchecks from
 * re-entering the handler. Only buttons present when inflation finishes join the group.
 */
package com.zenvotia.dichegou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical LinearLayout whose RadioButtons, at any depth (e.g. in row layouts), form one
 * single-choice group. Checking one unchecks the others and notifies the listener.
 */
public class SelTimeRadioGroup extends LinearLayout {

    /** Gets the newly checked button. */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(SelTimeRadioGroup group, int checkedId, RadioButton itemChecked);
    }

    private final List<RadioButton> buttons = new ArrayList<>();
    private OnCheckedChangeListener listener;
    /**
     * True only while this class is unchecking buttons itself; the check listeners ignore events
     * during that time.
     */
    private boolean updating;

    public SelTimeRadioGroup(Context context) {
        this(context, null);
    }

    public SelTimeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /** Unchecks every button without notifying the listener. */
    public void clearRadioButton() {
        // A null keep matches no button, so every registered button is unchecked.
        setOthersUnchecked(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs once the XML children exist, so the whole inflated subtree can be scanned in
        // one pass.
        collect(this);
    }

    private void collect(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                final RadioButton button = (RadioButton) child;
                buttons.add(button);
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton b, boolean isChecked) {
                        // Uncheck events and events caused by the group's own clearing are
                        // skipped, so only a user or caller checking a button triggers exclusivity
                        // and the callback.
                        if (!isChecked || updating) {
                            return;
                        }
                        // The button that was just checked is kept, and every other registered
                        // button is cleared.
                        setOthersUnchecked(button);
                        if (listener != null) {
                            listener.onCheckedChanged(SelTimeRadioGroup.this, button.getId(), button);
                        }
                    }
                });
            } else if (child instanceof ViewGroup) {
                // Recursing into nested groups is what lets buttons inside row layouts belong to
                // this group.
                collect((ViewGroup) child);
            }
        }
    }

    private void setOthersUnchecked(RadioButton keep) {
        updating = true;
        for (RadioButton b : buttons) {
            if (b != keep) {
                b.setChecked(false);
            }
        }
        updating = false;
    }
}
