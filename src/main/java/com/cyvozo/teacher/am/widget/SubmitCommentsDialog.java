/*
 * A DialogFragment with a comment box and cancel and submit buttons. setComment fills the box
 * whether it is called before or after the view exists. Submit hands the box's current text to the
 * listener and closes the dialog.
 */
package com.cyvozo.teacher.am.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cyvozo.teacher.am.R;

/** The teacher's comment on a corrected homework: prefilled with the page's comment, submitted back to it. */
public class SubmitCommentsDialog extends DialogFragment {
    public interface OnSubmitListener {
        void onSubmit(String comments);
    }

    private OnSubmitListener onSubmitListener;
    private String comment;
    private EditText editComment;

    public static SubmitCommentsDialog newInstance() {
        return new SubmitCommentsDialog();
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        onSubmitListener = listener;
    }

    /** Shown in the box now, or as soon as the box exists. */
    public void setComment(String comment) {
        this.comment = comment;
        // Before onCreateView the box is null, so the text waits in the field until onCreateView
        // applies it.
        if (editComment != null) {
            editComment.setText(comment);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_submit_comments, container, false);
        editComment = view.findViewById(R.id.et_comment);
        // Applies any comment set before the view existed; a null comment leaves the box empty.
        editComment.setText(comment);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Without a listener, submit only closes the dialog. The text is passed as typed, so
            // it may be empty.
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(editComment.getText().toString());
            }
            dismiss();
        });
        return view;
    }
}
