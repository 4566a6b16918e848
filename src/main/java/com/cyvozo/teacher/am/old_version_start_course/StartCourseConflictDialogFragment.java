/*
 * Shows a centred, undimmed dialog that lists conflicting lessons passed in as arguments, and
 * tells an optional DismissListener whenever it closes. newInstance stores the list in the
 * argument bundle, onCreate reads it back, and onCreateView inflates the layout and binds the list
 * to a vertical RecyclerView through ConflictCourseAdapter.
 */
package com.cyvozo.teacher.am.old_version_start_course;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.ConflictCourseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 存在冲突的课时，提示冲突弹窗
 */

public class StartCourseConflictDialogFragment extends DialogFragment {
    private List<ConflictCourseAdapter.ConflictItem> conflictCourses;

    private DismissListener listener;

    /**
     * The key must match the one read in onCreate.
     */
    public static StartCourseConflictDialogFragment newInstance(ArrayList<ConflictCourseAdapter.ConflictItem> conflictInfoArrayList) {
        Bundle args = new Bundle();
        args.putSerializable("conflictCourseInfoArrayList", conflictInfoArrayList);
        StartCourseConflictDialogFragment dialogFragment = new StartCourseConflictDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private void initView(View view) {
        RecyclerView coursesRecyclerView = view.findViewById(R.id.rvCourse);
        ConflictCourseAdapter conflictCourseAdapter =
                new ConflictCourseAdapter(R.layout.item_conflict_course, conflictCourses);
        coursesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        coursesRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 35 dp of space below the last row only. Relies on conflictCourses having
                // been set from the arguments.
                if (parent.getChildAdapterPosition(view) == conflictCourses.size() - 1)
                    outRect.bottom = (int) ScreenUtils2.dpToPxFloat(getActivity(), 35);
            }
        });
        coursesRecyclerView.setAdapter(conflictCourseAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Unchecked cast of the serializable list stored by newInstance.
            conflictCourses = (ArrayList<ConflictCourseAdapter.ConflictItem>) this.getArguments().getSerializable("conflictCourseInfoArrayList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // A tap outside closes the dialog, which also reaches onDismiss and the listener.
            getDialog().setCanceledOnTouchOutside(true);
        }
        View view = inflater.inflate(R.layout.dialog_start_course_conflict, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every way the dialog closes (outside tap, back, or dismiss()), before the
        // fragment's own dismissal handling.
        if (listener != null) {
            listener.dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null && getActivity().getWindowManager() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Screen width minus 34 dp on each side: a 1080 px screen at 3x density gives 1080 -
            // 204 = 876 px.
            params.width = (int) (ScreenUtils2.getDisplayMetrics(getActivity()).widthPixels - ScreenUtils2.dpToPxFloat(getActivity(), 34) * 2);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // No background dimming behind the dialog.
            params.dimAmount = 0.0f;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(params);
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void dismiss();
    }
}
