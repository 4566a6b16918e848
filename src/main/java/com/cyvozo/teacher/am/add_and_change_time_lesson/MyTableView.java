/*
 * Wraps the library table view so that saving or restoring view state cannot crash the screen. Any
 * exception thrown by the parent's state handling is printed and swallowed.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson;

import android.content.Context;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.evrencoskun.tableview.TableView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class MyTableView extends TableView {
    public MyTableView(@NonNull Context context) {
        super(context);
    }

    public MyTableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        try {
            return super.onSaveInstanceState();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Returning null saves no state for this view, so there is nothing for it to restore
            // later.
            return null;
        }

    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            // A failed restore is only logged, and the view keeps whatever state the parent
            // reached before the exception.
            ThrowableExtension.printStackTrace(e);
        }
    }
}
