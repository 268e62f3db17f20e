/*
 * A tap calls showDropDown. On first use it builds a ListPopupWindow anchored to this view, then
 * sets a fresh adapter and width before every show, so later attachDataSource calls apply on the
 * next open. Choosing an item dismisses the popup and forwards the parent, view, position and id
 * to each listener in the order they were added.
 */
package com.zenvotia.dichegou.view.nicespinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zenvotia.dichegou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with a down arrow that drops a list of choices under itself when tapped. Choosing an
 * entry closes the list and calls the listeners; the shown text is left to them (setText).
 */
public class NiceSpinner extends AppCompatTextView {

    private final List<String> data = new ArrayList<>();
    private final List<AdapterView.OnItemClickListener> listeners = new ArrayList<>();
    private ListPopupWindow popup;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        // Passing textViewStyle gives it the same default style as a plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_black_below, 0);
        setCompoundDrawablePadding((int) (4 * getResources().getDisplayMetrics().density));
        setSingleLine(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    /** The choices, shown by their toString(). */
    public <T> void attachDataSource(List<T> list) {
        data.clear();
        // Items are copied as strings when attached, so later changes to the caller's list show
        // only after another attach. A null item shows as "null".
        for (T item : list) {
            data.add(String.valueOf(item));
        }
    }

    /** Called with the chosen entry's position in the attached list. */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.add(listener);
    }

    private void showDropDown() {
        // With no choices attached, a tap does nothing.
        if (data.isEmpty()) {
            return;
        }
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            // A modal popup receives all touch and key input while it is shown.
            popup.setModal(true);
            popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The list is closed before the listeners run, so a listener that sets the
                    // text or reopens the list starts from a closed popup.
                    popup.dismiss();
                    for (AdapterView.OnItemClickListener l : listeners) {
                        l.onItemClick(parent, view, position, id);
                    }
                }
            });
        }
        // A new adapter on every open picks up whatever data holds right now.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, data));
        // The list is at least 140 density-scaled px wide. For example, a 160 px spinner at
        // density 2 gets a 280 px list.
        popup.setWidth(Math.max(getWidth(), (int) (140 * getResources().getDisplayMetrics().density)));
        popup.show();
    }
}
