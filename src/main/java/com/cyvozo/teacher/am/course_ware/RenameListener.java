/*
 * Turns the rename dialog's text into a full file name and asks the fragment's presenter to rename
 * the selected courseware.
 */
package com.cyvozo.teacher.am.course_ware;

import com.cyvozo.teacher.am.widget.InputDialog;

/** Confirms the rename dialog of MyCourseWareFragment: the typed name keeps the old extension. */
class RenameListener implements InputDialog.InputListener {
    private final MyCourseWareFragment fragment;

    RenameListener(MyCourseWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(String inputText) {
        String oldName = fragment.selectedItem.getName();
        // The extension is everything from the last dot, so renaming "notes.v2.pdf" to "plan"
        // gives "plan.pdf"; an old name without a dot takes the text as typed.
        fragment.newName = inputText + (oldName.contains(".") ? oldName.substring(oldName.lastIndexOf(".")) : "");
        fragment.getPresenter().renameCourseWare(fragment.selectedItem.getId(), fragment.newName);
        fragment.renameDialog.dismiss();
    }

    @Override
    public void onCancel() {
        fragment.renameDialog.dismiss();
    }
}
