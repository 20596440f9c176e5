/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which is not served here: only the members this app calls.
 * Told the chosen index of each wheel when 确定 is pressed (0 for wheels that are not shown).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
