/*
 * Shows a bottom-anchored confirmation dialog that lists course times for a student and reports
 * the user's choice to a listener. newInstance packs the name and list into the arguments bundle,
 * and onCreate reads them back. onCreateView then inflates the layout and hands it to initView,
 * which fills the title and list and wires the clicks. onStart stretches the window to fill the
 * screen over a transparent background. A tap on the mask or cancel reports cancel, confirm
 * reports confirm, and each then dismisses, which drops the listener.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.MaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmStartCourseDialogFragment extends DialogFragment implements View.OnClickListener {
    private List<String> courseTimeList;
    private String studentName;
    /**
     * Cleared by dismiss, so callbacks stop once the dialog closes unless setListener is called
     * again.
     */
    private ConfirmDialogListener listener;

    private void initView(View contentView) {
        contentView.findViewById(R.id.ivMask).setOnClickListener(this);
        TextView tvTitle = contentView.findViewById(R.id.tvTitle);
        // The title resource is formatted with the student name and the number of course times, so
        // a list of three times supplies a count of 3.
        tvTitle.setText(getActivity().getString(R.string.dialog_confirm_course_title, studentName, courseTimeList.size()));
        MaxHeightRecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);
        ConfirmStartCourseAdapter adapter = new ConfirmStartCourseAdapter(R.layout.item_dialog_confirm_course, courseTimeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 22dp above the first row and 22dp below the last. A single-row list gets
                // both gaps.
                if(parent.getChildAdapterPosition(view) == 0){
                    outRect.top = (int) ScreenUtils2.dpToPxFloat(getActivity(), 22.0F);
                }
                if(parent.getChildAdapterPosition(view) == courseTimeList.size() - 1){
                    outRect.bottom = (int) ScreenUtils2.dpToPxFloat(getActivity(), 22.0F);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        TextView tvCancel = contentView.findViewById(R.id.tvCancel);
        TextView tvConfirm = contentView.findViewById(R.id.tvConfirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Releasing the listener after closing means a late click on a dismissed dialog reaches no
        // one.
        if (null != listener) {
            listener = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the mask is handled exactly like the cancel button.
            case R.id.ivMask:
            case R.id.tvCancel:
                // The listener must be called before dismiss, because dismiss clears it and
                // reversing the order would drop the callback.
                if (null != listener) {
                    listener.cancel();
                }
                dismiss();
                break;
            case R.id.tvConfirm:
                if (null != listener) {
                    listener.confirm();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The keys must match the ones newInstance writes, or both fields stay null.
            courseTimeList = getArguments().getStringArrayList("courseTimeList");
            studentName = getArguments().getString("studentName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_confirm_course, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Skips the layout changes when the window or activity is unavailable, leaving the default
        // dialog size.
        if (null == window || null == getActivity() || null == getActivity().getWindowManager()) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // ColorDrawable(0) is fully transparent, so only the inflated layout shows across the
        // full-screen window.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(params);
    }

    /**
     * Arguments set here survive fragment recreation, unlike values passed through constructor
     * fields.
     */
    public static ConfirmStartCourseDialogFragment newInstance(String studentName, ArrayList<String> courseTimeList) {
        Bundle args = new Bundle();
        args.putString("studentName", studentName);
        args.putSerializable("courseTimeList", courseTimeList);
        ConfirmStartCourseDialogFragment fragment = new ConfirmStartCourseDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Call after creating the dialog and before the user taps; without a listener the buttons
     * still dismiss but report nothing.
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * cancel covers both the mask and the cancel button, while confirm covers only the confirm
     * button.
     */
    public interface ConfirmDialogListener {
        void cancel();

        void confirm();
    }
}
