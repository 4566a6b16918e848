/*
 * A bottom-sheet menu with delete, reply and cancel actions. Each tap closes the sheet first, and
 * delete or reply then calls the ActionListener. The reply row is shown or hidden from a flag that
 * is applied only when show() runs. The older OnActionListener is adapted into an ActionListener,
 * so only one listener is active at a time.
 */
package com.cyvozo.teacher.am.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.cyvozo.teacher.am.R;

public class DeleteReplyDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    private TextView deleteView;
    private TextView replyView;
    private TextView closeView;

    public ActionListener listener;
    /**
     * This has no effect on a sheet that is already showing; it is read at the next show().
     */
    private boolean isReplyHidden;

    public DeleteReplyDialog(@NonNull Activity activity) {
        this.activity = activity;
        initView();
        bindListeners();
    }

    private void initView() {
        if (dialog == null) {
            dialog = new BottomSheetDialog(activity);
        }
        View inflate = View.inflate(activity, R.layout.layout_delete_reply_dialog, null);
        deleteView = inflate.findViewById(R.id.textViewDelete);
        replyView = inflate.findViewById(R.id.textViewReply);
        closeView = inflate.findViewById(R.id.textViewCancel);
        dialog.setContentView(inflate);
    }

    private void bindListeners() {
        replyView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public void setReplyHidden(boolean replyHidden) {
        isReplyHidden = replyHidden;
    }

    public void show() {
        if (replyView != null) {
            replyView.setVisibility(isReplyHidden ? View.GONE : View.VISIBLE);
        }
        // The isShowing check keeps repeated show() calls from re-showing an open sheet.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.textViewCancel) {
            dismissDialog();
        } else if (id == R.id.textViewDelete) {
            // The sheet is dismissed before the listener runs, so the callback always sees it
            // closed.
            dismissDialog();
            if (listener != null) {
                listener.onDeleteClick();
            }
        } else if (id == R.id.textViewReply) {
            dismissDialog();
            if (listener != null) {
                listener.onReplyClick();
            }
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * This replaces any earlier listener, including one installed through setOnActionListener.
     */
    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public interface ActionListener {
        void onReplyClick();

        void onDeleteClick();
    }

    /** The older listener of the same two actions. */
    public interface OnActionListener {
        void onReply();

        void onDelete();
    }

    /**
     * Wraps l in an ActionListener that forwards onReplyClick to onReply and onDeleteClick to
     * onDelete, and installs it through setListener.
     */
    public void setOnActionListener(OnActionListener l) {
        setListener(new ActionListener() {
            @Override
            public void onReplyClick() {
                l.onReply();
            }

            @Override
            public void onDeleteClick() {
                l.onDelete();
            }
        });
    }
}
