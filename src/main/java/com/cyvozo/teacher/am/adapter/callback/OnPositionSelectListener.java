/*
 * Callback that reports which item position was selected, as an int.
 */
package com.cyvozo.teacher.am.adapter.callback;

public interface OnPositionSelectListener {
    void onPositionSelect(int position);
}
