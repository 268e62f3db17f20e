// Stand-in for Android-PickerView's OnTimeSelectListener. No registry here serves that library,
// so this is a small replacement with only what the app uses.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
