package com.cyvozo.teacher.am.util;

import com.cyvozo.teacher.am.widget.BaseOrderDialog;

/** Older interface of the home pop-up queue in teacher.common.util.DialogQueue. */
public class DialogQueue {
    private static final DialogQueue INSTANCE = new DialogQueue();

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    public void add(BaseOrderDialog dialog) {
        com.cyvozo.teacher.common.util.DialogQueue.getInstance().enqueue(dialog);
    }

    /** The pop-up of this type will not come this time. */
    public void skip(int type) {
        com.cyvozo.teacher.common.util.DialogQueue.getInstance().addSkippedType(type);
    }
}
