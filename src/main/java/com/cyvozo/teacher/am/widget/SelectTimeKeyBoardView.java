package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The lesson-time keyboard of the class-time page (the {@link KeyBoardView} under the name that page uses). */
public class SelectTimeKeyBoardView extends KeyBoardView {
    public SelectTimeKeyBoardView(@NonNull Context context) {
        super(context);
    }

    public SelectTimeKeyBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
