/*
 * Callback that reports which item position was clicked, as an int.
 */
package com.cyvozo.teacher.am.adapter.callback;

public interface OnPositionClickListener {
    void onPositionClick(int position);
}
