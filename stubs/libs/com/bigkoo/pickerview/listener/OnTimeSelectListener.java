/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which no registry here
 * serves. Only the members the app calls are written.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Gets the date the user confirmed in a TimePickerView. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
