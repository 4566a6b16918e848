/*
 * Shows queued BaseOrderDialog objects one level at a time. showNextDialog finds the first queued
 * dialog whose getLevel() equals currentType and shows it. When that dialog is dismissed, it is
 * removed, currentType advances and the search runs again. Both enqueue and addSkippedType start
 * that search, and a level listed in skippedTypes is passed over by stepping currentType up by
 * one. Level 4 is the only level that can show several dialogs in a row; it is left once
 * shownCount reaches limit. If no queued dialog has the current level, nothing is shown until one
 * is enqueued or setCurrentType changes the level.
 */
package com.cyvozo.teacher.common.util;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.widget.BaseOrderDialog;

import java.util.ArrayList;

/**
 * The management of the popup window queue,
 * shows the queued dialogs one at a time in the order of their level
 */
public class DialogQueue {
    /**
     * Level whose dialog may show next; it starts at 1 and is only raised by one inside this
     * class, apart from setCurrentType.
     */
    private int currentType = 1;
    private ArrayList<Integer> skippedTypes;
    private ArrayList<BaseOrderDialog> dialogs;
    /**
     * Counts dismissed level-4 dialogs; only reset() sets it back to 0, so the count carries over
     * until then.
     */
    private int shownCount; //record showed dialogs
    /**
     * Number of level-4 dismissals after which the queue moves to level 5. It is compared with ==,
     * so with limit 0 the count is already 1 after the first dismissal, never matches, and level 4
     * stays current.
     */
    public int limit;

    /**
     * Shared instance; because the constructor is public, other instances can exist, each with its
     * own queue state.
     */
    private static final DialogQueue INSTANCE = new DialogQueue();

    public static DialogQueue getInstance() {
        return INSTANCE;
    }

    public DialogQueue() {
        skippedTypes = new ArrayList<>();
        dialogs = new ArrayList<>();
    }

    private void showNextDialog() {
        if (dialogs == null || dialogs.size() == 0) {
            return;
        }

        // Example: with currentType 2 and skipped types 2 and 3, two recursive calls step it to 4
        // before the list is searched.
        if (skippedTypes.contains(currentType)) { //If the current type is in the list, continue to search for the next group
            ++currentType;
            showNextDialog();
            return;
        }

        // Dialogs of the same level show in the order they were enqueued, because the first match
        // in the list wins.
        for (final BaseOrderDialog dialog : dialogs) {
            if (dialog.getLevel() == currentType) {
                dialog.show();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        // Example with limit 2: the first level-4 dismissal makes shownCount 1 and
                        // keeps level 4 current so the next level-4 dialog shows; the second makes
                        // it 2 and moves on to level 5.
                        if (dialog.getLevel() == 4) {
                            shownCount++;
                            if (shownCount == limit) {
                                currentType++; //After reaching the limit, move on to the next type
                            }
                        } else {
                            currentType++;
                        }
                        // Removal comes before the next search, or the dismissed dialog would
                        // match again while its level is still current.
                        dialogs.remove(dialog);
                        showNextDialog();
                    }
                });
                // Only one dialog is shown per search; the rest wait for this one to be dismissed.
                break;
            }
        }
    }

    public void enqueue(BaseOrderDialog dialog) {
        if (dialog == null) {
            return;
        }
        dialogs.add(dialog);
        // Showing can start at once if the new dialog's level is the current one.
        showNextDialog();
    }


    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int type) {
        currentType = type;
    }

    public void setLimit(int limitCount) {
        limit = limitCount;
    }

    public void addSkippedType(int type) {
        skippedTypes.add(type);
        // Searching again matters when the just-skipped level is current, so the queue moves past
        // it immediately.
        showNextDialog();
    }


    /**
     * Whether one of the queued dialogs is currently showing
     */
    public boolean hasShowingDialog() {
        for (BaseOrderDialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves currentType, shownCount and the skipped types unchanged.
     */
    public void clearDialogs() {
        if (dialogs != null && dialogs.size() > 0) {
            dialogs.clear();
        }
    }

    public void clearSkippedTypes() {
        if (skippedTypes != null && skippedTypes.size() > 0) {
            skippedTypes.clear();
        }
    }


    @Nullable
    public BaseOrderDialog getShowingDialog() {
        for (BaseOrderDialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    public boolean isSkipped(int type) {
        if (skippedTypes.contains(type)) {
            return true;
        }
        return false;
    }


    public void add(BaseOrderDialog dialog) {
        enqueue(dialog);
    }

    public void skip(int type) {
        addSkippedType(type);
    }

    public void setTotal(int total) {
        setLimit(total);
    }

    public void setPriority(int type) {
        setCurrentType(type);
    }

    public void clear() {
        clearDialogs();
    }

    /**
     * Leaves currentType and the queued dialogs as they are.
     */
    public void reset() {
        clearSkippedTypes();
        shownCount = 0;
    }

    public boolean isQueued(int type) {
        for (BaseOrderDialog dialog : dialogs) {
            if (dialog.getLevel() == type) {
                return true;
            }
        }
        return false;
    }
}
