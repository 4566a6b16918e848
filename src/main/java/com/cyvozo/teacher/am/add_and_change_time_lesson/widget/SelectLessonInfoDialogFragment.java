/*
 * Shows a bottom-anchored, full-window dialog in which the user picks a student and then a lesson
 * length on two swipeable wheel pages, and reports both through OnDurationSelectListener on
 * confirm. newInstance packs the starting page, student position and student list into arguments,
 * and onCreate reads them back. onCreateView measures the screen, then runs initView, setupData
 * and initListener in that order, because each step needs the views or child fragments the
 * previous one set up. The selected student's lesson version decides which duration list applies,
 * so choosing a student rewrites lessonDuration and the duration wheel through
 * updateLessonDuration. The fields pageIndex, studentIndex, lessonVersion and lessonDuration hold
 * the state that all listeners share.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.lib.common.R;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.homepage.CommonSelectFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择课节信息（学生、课程时长）对话框
 */
public class SelectLessonInfoDialogFragment extends DialogFragment {

    private ViewPager viewPager;
    private TextView titleText;
    private TextView confirmText;
    private TextView studentText;
    private TextView durationText;
    private View cursorView;
    private ImageView maskView;
    private int pageIndex;//当前页下标（0-学生，1-时长）
    /**
     * Display width in pixels, set in onCreateView before initView; the cursor is half this wide
     * and slides across half of it.
     */
    private int screenWidth;

    /**
     * Optional; when null, confirming only dismisses the dialog.
     */
    private OnDurationSelectListener durationListener;

    private CommonSelectFragment studentFragment;
    private CommonSelectFragment durationFragment;
    private List<AddLessonsStudentModel.StudentInfo> studentList;
    //当前学生课程版本（2 与其他版本可选时长不同）
    private int lessonVersion;
    //当前课程时长长度（版本 2: 40、60、80、100、120；其他版本: 40、80、120）
    private int lessonDuration;
    /**
     * Position of the chosen student in studentList, taken from the student wheel; it is what the
     * confirm callback reports.
     */
    private int studentIndex;
    /**
     * Labels for the duration wheel; their order must match the position-to-minutes switches in
     * the duration listener and updateLessonDuration.
     */
    private ArrayList<String> durationOptions;

    /**
     * Tab headers above the pager; tapping one jumps to its page.
     */
    LinearLayout studentLayout;
    LinearLayout durationLayout;

    /**
     * Wires every interactive view; it must run after setupData because it dereferences
     * studentFragment and durationFragment, which setupData assigns.
     */
    private void initListener() {
        studentFragment.setOnItemSelectedListener((id, name) -> {
            studentIndex = id;
            studentText.setText(name);
            AddLessonsStudentModel.StudentInfo stuModel = studentList.get(id);
            // Compared before lessonVersion is overwritten, so the labels are rebuilt only when
            // the version changes, e.g. moving from a version 2 student to another version
            // switches from five options to three.
            boolean isUpdateDurations = lessonVersion != stuModel.getOpenLessonVersion();
            lessonVersion = stuModel.getOpenLessonVersion();
            updateLessonDuration(isUpdateDurations, stuModel);
        });
        durationFragment.setOnItemSelectedListener((id, name) -> {
            // Maps the wheel position back to minutes in the order of buildDurationOptions:
            // version 2 position 3 gives 100, while another version's position 2 gives 120. A
            // position outside the switch keeps the previous lessonDuration.
            if (lessonVersion == 2) {//版本 2 课程
                switch (id) {
                    case 0:
                        lessonDuration = 40;
                        break;
                    case 1:
                        lessonDuration = 60;
                        break;
                    case 2:
                        lessonDuration = 80;
                        break;
                    case 3:
                        lessonDuration = 100;
                        break;
                    case 4:
                        lessonDuration = 120;
                        break;
                }
            } else {//其他版本课程
                switch (id) {
                    case 0:
                        lessonDuration = 40;
                        break;
                    case 1:
                        lessonDuration = 80;
                        break;
                    case 2:
                        lessonDuration = 120;
                        break;
                }
            }

            // The header shows only the minutes, without the rest-time suffix that some labels
            // carry.
            durationText.setText(MessageFormat.format("{0}min课", lessonDuration));
        });

        maskView.setOnClickListener(v -> dismiss());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Both branches reduce to positionOffset times half the screen width, since with
                // two pages the reported position is 0 throughout a swipe; e.g. at 1080 px wide
                // and offset 0.25 the margin is 135 px. Position 1 matches neither branch, so the
                // last margin set stays.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
                if (pageIndex == 0 && position == 0) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 2) + pageIndex * (screenWidth / 2f));
                } else if (pageIndex == 1 && position == 0) {
                    params.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 2) + pageIndex * (screenWidth / 2f));
                }
                cursorView.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Re-enabled here as well, so the wheels work as soon as a page is chosen, even
                // before the scroll state reports idle.
                studentFragment.setWheelEnabled(true);
                durationFragment.setWheelEnabled(true);
                switch (position) {
                    case 0://学生
                        titleText.setText("请选择学生");
                        break;
                    case 1://时长
                        titleText.setText("请选择上课时长");
                        break;
                }
                // onPageScrolled reads this to pick its branch.
                pageIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The wheels are locked while a page swipe is in progress and unlocked again once
                // the pager is idle.
                boolean idle = state == ViewPager.SCROLL_STATE_IDLE;
                studentFragment.setWheelEnabled(idle);
                durationFragment.setWheelEnabled(idle);
            }
        });
        studentLayout.setOnClickListener(v -> viewPager.setCurrentItem(0));
        durationLayout.setOnClickListener(v -> viewPager.setCurrentItem(1));

        // Reports the current minutes, which may be the student's stored lesson length snapped by
        // updateLessonDuration rather than a wheel choice.
        confirmText.setOnClickListener(v -> {
            if (durationListener != null) {
                durationListener.onDurationSelected(studentIndex, lessonDuration);
            }
            dismiss();
        });
    }

    /**
     * Binds views from the inflated layout; the pager id comes from the library R while the rest
     * come from this module's R, and any id missing from the layout makes the calls below throw.
     */
    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        // A limit of 3 exceeds the two pages, so both wheel fragments stay alive and keep their
        // selection while swiping.
        viewPager.setOffscreenPageLimit(3);
        titleText = view.findViewById(com.cyvozo.teacher.am.R.id.tvSelectTitle);
        confirmText = view.findViewById(com.cyvozo.teacher.am.R.id.tvConfirm);
        studentText = view.findViewById(com.cyvozo.teacher.am.R.id.tvStudent);
        durationText = view.findViewById(com.cyvozo.teacher.am.R.id.tvDuration);
        cursorView = view.findViewById(com.cyvozo.teacher.am.R.id.vCursor);
        maskView = view.findViewById(com.cyvozo.teacher.am.R.id.ivMask);
        studentLayout = view.findViewById(com.cyvozo.teacher.am.R.id.llStudent);
        durationLayout = view.findViewById(com.cyvozo.teacher.am.R.id.llDuration);

        // Sizes the cursor to one tab's width; screenWidth must already be set, which onCreateView
        // does before calling this.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        params.width = screenWidth / 2;
        cursorView.setLayoutParams(params);
    }

    /**
     * Clears and refills the existing list object rather than allocating a new one; version 2
     * yields five labels, any other version three, with rest time noted on the longer ones.
     */
    private void buildDurationOptions() {
        if (durationOptions == null) {
            durationOptions = new ArrayList<>();
        } else {
            durationOptions.clear();
        }

        if (lessonVersion == 2) {
            durationOptions.add("40min课");
            durationOptions.add("60min课");
            durationOptions.add("80min课");
            durationOptions.add("100min课");
            durationOptions.add("120min课");
        } else {
            durationOptions.add("40min课");
            durationOptions.add("80min课（+10min休息）");
            durationOptions.add("120min课（+15min休息）");
        }
    }

    /**
     * Builds the same tag FragmentPagerAdapter gives the fragments it adds, so setupData can find
     * pages the child fragment manager restored after recreation.
     */
    private String makePageTag(int position) {
        return "android:switcher:" + viewPager.getId() + ":" + position;
    }

    /**
     * Builds both wheel pages from studentList; the list must be non-null and studentIndex a valid
     * position in it, otherwise get throws.
     */
    private void setupData() {
        ArrayList<String> students = new ArrayList<>();
        for (AddLessonsStudentModel.StudentInfo student : studentList) {
            students.add(student.getStuName());
        }

        AddLessonsStudentModel.StudentInfo stuModel = studentList.get(studentIndex);
        lessonVersion = stuModel.getOpenLessonVersion();

        buildDurationOptions();

        List<Fragment> fragments = new ArrayList<>();
        // Reusing a restored page avoids a second fragment under the same tag; a restored page
        // keeps its own state and does not receive the names or start index passed here.
        Fragment restoredStudent = getChildFragmentManager().findFragmentByTag(makePageTag(0));
        studentFragment = restoredStudent instanceof CommonSelectFragment
                ? (CommonSelectFragment) restoredStudent
                : CommonSelectFragment.newInstance(studentIndex, students);
        // Same mapping as updateLessonDuration: version 2 sends 40, 60, 100 and 120 to positions
        // 0, 1, 3 and 4 and anything else, 80 included, to 2; other versions send 40 to 0, 120 to
        // 2 and anything else to 1.
        int durationIndex = 0;
        if (lessonVersion == 2) {//版本 2 课程
            switch (stuModel.getLesLastTime()) {
                case 40:
                    durationIndex = 0;
                    break;
                case 60:
                    durationIndex = 1;
                    break;
                case 100:
                    durationIndex = 3;
                    break;
                case 120:
                    durationIndex = 4;
                    break;
                default:
                    durationIndex = 2;
                    break;
            }
        } else {//其他版本课程
            switch (stuModel.getLesLastTime()) {
                case 40:
                    durationIndex = 0;
                    break;
                case 120:
                    durationIndex = 2;
                    break;
                default:
                    durationIndex = 1;
                    break;
            }
        }
        Fragment restoredDuration = getChildFragmentManager().findFragmentByTag(makePageTag(1));
        durationFragment = restoredDuration instanceof CommonSelectFragment
                ? (CommonSelectFragment) restoredDuration
                : CommonSelectFragment.newInstance(durationIndex, durationOptions);
        fragments.add(studentFragment);
        fragments.add(durationFragment);
        viewPager.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragments));
        studentText.setText(stuModel.getStuName());
        //更新课程时长逻辑
        updateLessonDuration(true, stuModel);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog relies on these arguments, which newInstance supplies; without them
        // studentList stays null and setupData throws.
        if (getArguments() != null) {
            pageIndex = getArguments().getInt("pageIndex", 0);
            studentIndex = getArguments().getInt("stuIndex", 0);
            // Unchecked cast: the value must be the list of StudentInfo that newInstance stored
            // under this key.
            studentList = (List<AddLessonsStudentModel.StudentInfo>) getArguments().getSerializable("studentInfoList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getContext();
        // Without an attached context no view is built and none of the setup below runs.
        if (context == null) {
            return null;
        }

        screenWidth = ScreenUtils2.getDisplayMetrics(context).widthPixels;

        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(com.cyvozo.teacher.am.R.layout.dialog_select_lesson_info, container, false);

        // setupData needs the bound views, and initListener needs the fragments that setupData
        // assigns.
        initView(view);
        setupData();
        initListener();

        // The jump to the requested page is posted 200 ms later on the calling thread's looper;
        // pageIndex is already set from the arguments, so the cursor follows that scroll.
        new Handler().postDelayed(() -> viewPager.setCurrentItem(pageIndex), 200);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full-window size, bottom gravity and a transparent background let the layout draw its
        // own mask, whose click dismisses the dialog.
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null && getActivity().getWindowManager() != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(lp);
        }
    }

    /**
     * 生成 SelectLessonInfoDialogFragment 实例对象
     *
     * @param selectedPage 当前Tab页（0-学生 1-时间）
     * @param selectedItem 被选中的学生下标
     * @param data         数据源
     * @return SelectLessonInfoDialogFragment 实例对象
     */
    public static SelectLessonInfoDialogFragment newInstance(int selectedPage, int selectedItem, ArrayList<AddLessonsStudentModel.StudentInfo> data) {
        // Keys must match those read in onCreate; data must not be empty and selectedItem must be
        // a valid position in it.
        Bundle bundle = new Bundle();
        bundle.putInt("pageIndex", selectedPage);
        bundle.putInt("stuIndex", selectedItem);
        bundle.putSerializable("studentInfoList", data);
        SelectLessonInfoDialogFragment dialogFragment = new SelectLessonInfoDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Serves a prebuilt fragment list by position; setupData passes it the student page and then
     * the duration page.
     */
    class FragmentListAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        FragmentListAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter calls this only when the manager holds no fragment under the page's
         * tag, so restored fragments stay in use.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * 更新课程时长逻辑
     *
     * @param isResetList 是否重建时长选项列表
     * @param stuModel    学生数据Model
     */
    private void updateLessonDuration(boolean isResetList, AddLessonsStudentModel.StudentInfo stuModel) {
        // Starts at the middle option; lessonDuration begins as the student's stored length and is
        // snapped to 80 when that length is not on the current version's list.
        int durationIndex = 2;
        lessonDuration = stuModel.getLesLastTime();
        lessonVersion = stuModel.getOpenLessonVersion();
        // For version 2 an unlisted length, e.g. 90, becomes 80 and keeps position 2; 80 itself
        // also takes the default branch.
        if (lessonVersion == 2) {//版本 2 课程
            switch (lessonDuration) {
                case 40:
                    durationIndex = 0;
                    break;
                case 60:
                    durationIndex = 1;
                    break;
                case 100:
                    durationIndex = 3;
                    break;
                case 120:
                    durationIndex = 4;
                    break;
                default:
                    lessonDuration = 80;
                    break;
            }
        } else {//其他版本课程
            // The default branch has no break and falls into case 80, so an unlisted length, e.g.
            // 60 for another version, becomes 80 at position 1.
            switch (lessonDuration) {
                default:
                    lessonDuration = 80;

                case 80:
                    durationIndex = 1;
                    break;
                case 40:
                    durationIndex = 0;
                    break;
                case 120:
                    durationIndex = 2;
                    break;
            }
        }
        // Labels are rebuilt before the wheel is moved, so the position is applied to the list
        // that matches the new version.
        if (isResetList) {
            buildDurationOptions();
        }
        // Moves the duration wheel to the snapped position and updates the header, so both show
        // the same minutes.
        durationFragment.selectItem(durationIndex);
        durationText.setText(MessageFormat.format("{0}min课", lessonDuration));
    }

    /**
     * The listener lives only in this field, not in the arguments, so a recreated dialog starts
     * without one.
     */
    public void setOnDurationSelectListener(OnDurationSelectListener durationListener) {
        this.durationListener = durationListener;
    }

    /**
     * Receives the student's position in the list given to newInstance and the lesson length in
     * minutes.
     */
    public interface OnDurationSelectListener {
        void onDurationSelected(int stuIndex, int duration);
    }
}
