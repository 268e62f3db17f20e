// Stand-in for Android-PickerView's OnTimeSelectChangeListener. No registry here serves that
// library, so this is a small replacement with only what the app uses.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
