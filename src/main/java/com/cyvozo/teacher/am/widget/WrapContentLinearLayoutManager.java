/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown while laying out
 * children. It prints the stack trace and returns, so the exception never reaches the caller and
 * that layout pass simply ends early.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A linear layout manager that survives adapter data changed behind its back. */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
