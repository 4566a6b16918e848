/*
 * Shows a full-screen dialog whose three-page ViewPager lets the user pick a student, a lesson
 * length and a start time, and hands the picks to OnConfirmListener when confirm is tapped.
 * onCreate reads the student list and starting page from the arguments. onCreateView builds the
 * duration list, binds views and creates the three page fragments, and only then attaches
 * listeners, because those listeners reach into the fragments. The fields studentIndex,
 * durationMinutes and startTime hold the current choice. The wheel listeners, EventBus time events
 * and showStudentInfo all rewrite them, and the header labels mirror them. A cursor under the
 * three tabs slides with the pager's scroll.
 */
package com.cyvozo.teacher.am.old_version_start_course;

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
import com.cyvozo.teacher.am.homepage.SelectClassTimeFragment;
import com.cyvozo.teacher.am.homepage.model.SelectClassTimeEvent;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生，时间课长选择
 */

public class SelectCourseInfoDialogFragment extends DialogFragment {
    private ViewPager viewPager;
    private TextView titleText;
    private TextView confirmText;
    LinearLayout studentTab;
    LinearLayout durationTab;
    LinearLayout timeTab;
    private TextView studentText;
    private TextView durationText;
    private TextView timeText;
    private View cursorView;
    private ImageView maskImage;
    /**
     * Page the pager last settled on, first taken from the "pageIndex" argument; the cursor math
     * compares it with the scroll position to tell which way a drag is going.
     */
    private int currentPage;
    /**
     * Display width in pixels, read in onCreateView before initView sizes the cursor to one third
     * of it.
     */
    private int screenWidth;

    private CommonSelectFragment studentFragment;
    private CommonSelectFragment durationFragment;
    private SelectClassTimeFragment timeFragment;

    private int studentIndex;
    private long startTime;
    private int durationMinutes;

    private List<AddLessonsStudentModel.StudentInfo> studentInfos;
    private ArrayList<String> durationOptions;
    /**
     * Set after a duration pick or a time event. The next student selection then keeps those edits
     * instead of reloading that student's stored length and time, and clears the flag again.
     */
    private boolean pendingUpdate;

    /**
     * May stay null; confirm then only dismisses.
     */
    private OnConfirmListener callback;

    /**
     * Must run after initData, since it registers on studentFragment and durationFragment, which
     * initData creates.
     */
    private void initListener() {
        studentFragment.setOnItemSelectedListener((index, item) -> {
            studentIndex = index;
            studentText.setText(item);
            if (!pendingUpdate) {
                showStudentInfo(studentInfos.get(studentIndex));
            }
            pendingUpdate = false;
        });

        durationFragment.setOnItemSelectedListener((index, item) -> {
            // Strips the "分钟" suffix, so "45分钟" gives 45. durationMinutes is set before
            // formatTimeRange so the shown end time uses the new length: a 14:00 start gives
            // "14:00-14:45".
            durationMinutes = Integer.parseInt(item.replace("分钟", ""));
            durationText.setText(item);
            timeText.setText(formatTimeRange(startTime));
            pendingUpdate = true;
        });

        maskImage.setOnClickListener((v -> dismiss()));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //在动画执行的状态时，禁止滑动
                studentFragment.setWheelEnabled(false);
                durationFragment.setWheelEnabled(false);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                        cursorView.getLayoutParams();
                // The cursor follows the drag across a third of the screen per page. With
                // screenWidth 1080 (360 per tab), going from page 0 at offset 0.5 gives 180; going
                // back from page 1 at offset 0.25 gives -0.75*360+360 = 90. Other page and
                // position pairs place it at (position + offset) thirds of the screen.
                if (currentPage == 0 && position == 0) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentPage * (screenWidth / 3f));
                } else if (currentPage == 1 && position == 0) {
                    params.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentPage * (screenWidth / 3f));
                } else if (currentPage == 1 && position == 1) {
                    params.leftMargin = (int) (positionOffset * (screenWidth * 1.0 / 3) + currentPage * (screenWidth / 3f));
                } else if (currentPage == 2 && position == 1) {
                    params.leftMargin = (int) (-(1 - positionOffset) * (screenWidth * 1.0 / 3) + currentPage * (screenWidth / 3f));
                } else {
                    // Covers the remaining pairs, such as a tab click that jumps from page 0
                    // straight to page 2.
                    params.leftMargin = (int) ((position + positionOffset) * (screenWidth * 1.0 / 3));
                }
                cursorView.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                //滚动停止，启动滑动
                studentFragment.setWheelEnabled(true);
                durationFragment.setWheelEnabled(true);
                switch (position) {
                    case 0:
                        titleText.setText("请选择学生");
                        break;
                    case 1:
                        titleText.setText("请选择上课时长");
                        break;
                    case 2:
                        titleText.setText("请输入上课时间");
                        break;
                    default:
                        break;
                }
                // Updated last, so the onPageScrolled calls made during the drag compared against
                // the page the drag started from.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Also re-enables the wheels when a drag is released back onto the same page,
                // where onPageSelected is not called.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    studentFragment.setWheelEnabled(true);
                    durationFragment.setWheelEnabled(true);
                }
            }
        });
        studentTab.setOnClickListener((v -> viewPager.setCurrentItem(0)));
        durationTab.setOnClickListener((v -> viewPager.setCurrentItem(1)));
        timeTab.setOnClickListener((v -> viewPager.setCurrentItem(2)));
        confirmText.setOnClickListener((v -> {
            if (callback != null) {
                // Reports the index into the list given to newInstance, not the student object
                // itself.
                callback.onConfirm(studentIndex, durationMinutes, startTime);
            }
            dismiss();
        }));
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        //设置viewpager缓存界面数
        viewPager.setOffscreenPageLimit(3);
        titleText = view.findViewById(com.cyvozo.teacher.am.R.id.tvSelectTitle);
        confirmText = view.findViewById(com.cyvozo.teacher.am.R.id.tvConfirm);
        studentText = view.findViewById(com.cyvozo.teacher.am.R.id.tvStudent);
        durationText = view.findViewById(com.cyvozo.teacher.am.R.id.tvCourseDuration);
        timeText = view.findViewById(com.cyvozo.teacher.am.R.id.tvCourseTime);
        cursorView = view.findViewById(com.cyvozo.teacher.am.R.id.vCursor);
        maskImage = view.findViewById(com.cyvozo.teacher.am.R.id.ivMask);
        studentTab = view.findViewById(com.cyvozo.teacher.am.R.id.llStudent);
        durationTab = view.findViewById(com.cyvozo.teacher.am.R.id.llDuration);
        timeTab = view.findViewById(com.cyvozo.teacher.am.R.id.llTime);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cursorView.getLayoutParams();
        // Makes the cursor one tab wide, the same third of the screen that the scroll math moves
        // it by.
        params.width = screenWidth / 3;
        cursorView.setLayoutParams(params);
    }

    /**
     * Appends 30 to 120 in steps of 15, giving seven labels from "30分钟" to "120分钟". Other code
     * finds an entry by building the same "<minutes>分钟" string and calling indexOf, so the format
     * must stay identical.
     */
    private void buildDurationOptions() {
        if (null == durationOptions) {
            durationOptions = new ArrayList<>();
        }
        for (int i = 30; i <= 120; i += 15) {
            durationOptions.add(i + "分钟");
        }
    }

    /**
     * Needs studentInfos to be non-null and studentIndex to be within its range, because List.get
     * fails otherwise. It must also run after buildDurationOptions and initView.
     */
    private void initData() {
        ArrayList<String> students = new ArrayList<>();
        for (AddLessonsStudentModel.StudentInfo studentInfo : studentInfos) {
            students.add(studentInfo.getStuName());
        }
        AddLessonsStudentModel.StudentInfo studentInfo = studentInfos.get(studentIndex);
        List<Fragment> fragments = new ArrayList<>();
        studentFragment = CommonSelectFragment.newInstance(studentIndex, students);
        // Starts the duration wheel on the student's stored length. indexOf returns -1 when that
        // length is not one of the seven options.
        durationFragment = CommonSelectFragment.newInstance(durationOptions.indexOf(studentInfo.getLesLastTime() + "分钟"), durationOptions);
        timeFragment = SelectClassTimeFragment.newInstance(studentInfo.getStartTime());
        startTime = studentInfo.getStartTime();
        fragments.add(studentFragment);
        fragments.add(durationFragment);
        fragments.add(timeFragment);

        // Uses the child fragment manager because the pages live inside this dialog fragment.
        viewPager.setAdapter(new CoursePagerAdapter(getChildFragmentManager(), fragments));

        studentText.setText(studentInfo.getStuName());
        // Loads the student's length and time into the fields, the labels and the duration and
        // time pages.
        showStudentInfo(studentInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTime(SelectClassTimeEvent event) {
        // Joins the four digits into two numbers: N1 1, N2 4, N3 3, N4 0 give "14" and "30", which
        // sets 14:30 on today's date.
        String hours = event.getN1() + "" + event.getN2();
        String minutes = event.getN3() + "" + event.getN4();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hours));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        startTime = calendar.getTimeInMillis();
        timeText.setText(formatTimeRange(startTime));
        pendingUpdate = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from here until onDestroyView; the guard prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            currentPage = this.getArguments().getInt("pageIndex", 0);
            studentIndex = this.getArguments().getInt("stuIndex", 0);
            // Unchecked cast of the serializable list that newInstance stores under the same key.
            studentInfos = (List<AddLessonsStudentModel.StudentInfo>) this.getArguments().getSerializable("studentInfoList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read first, because initView uses it to size the cursor.
        screenWidth = ScreenUtils2.getDisplayMetrics(getContext()).widthPixels;
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(com.cyvozo.teacher.am.R.layout.old_version_dialog_select_course_info, container, false);
        // Order matters: initData looks up durations in the list built here and writes into views
        // bound by initView, and initListener needs the fragments made by initData.
        buildDurationOptions();
        initView(view);
        initData();
        initListener();
        // Moves to the requested page after a 200 ms delay rather than immediately.
        new Handler().postDelayed((() -> viewPager.setCurrentItem(currentPage)), 200);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null && getActivity() != null && getActivity().getWindowManager() != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Fills the whole screen with a transparent window background; taps on the mask image
            // outside the content close the dialog.
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(params);
        }
    }

    /**
     * Serves a fixed fragment list in the order student, duration, time, so adapter positions
     * match the tab indices 0, 1 and 2 used by the click and title handlers.
     */
    class CoursePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        CoursePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }
    }

    /**
     * The bundle keys must match those read in onCreate.
     */
    public static SelectCourseInfoDialogFragment newInstance(int pageIndex, int stuIndex, ArrayList<AddLessonsStudentModel.StudentInfo> studentInfoList) {
        Bundle args = new Bundle();
        args.putInt("pageIndex", pageIndex);
        args.putInt("stuIndex", stuIndex);
        args.putSerializable("studentInfoList", studentInfoList);
        SelectCourseInfoDialogFragment dialogFragment = new SelectCourseInfoDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Sets durationMinutes before formatTimeRange runs, because the end time shown is derived from
     * it.
     */
    private void showStudentInfo(AddLessonsStudentModel.StudentInfo studentInfo) {
        this.durationMinutes = studentInfo.getLesLastTime();
        this.startTime = studentInfo.getStartTime();
        durationText.setText(MessageFormat.format("{0}分钟", durationMinutes));
        timeText.setText(formatTimeRange(startTime));

        durationFragment.selectItem(durationOptions.indexOf(durationMinutes + "分钟"));
        timeFragment.updateTime(startTime, false);
    }

    /**
     * Also overwrites startTime as a side effect. The 1000L makes the millisecond product a long.
     * The "HH:mm" format wraps past midnight: 23:30 plus 60 minutes gives "23:30-00:30", and 09:30
     * plus 90 gives "09:30-11:00".
     */
    private String formatTimeRange(Long time) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.CHINA);
        this.startTime = time;
        long endTimeMillis = startTime + durationMinutes * 60 * 1000L;
        Date endTime = new Date(endTimeMillis);
        return MessageFormat.format("{0}-{1}", df.format(time), df.format(endTime));
    }

    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * stuIndex indexes the student list passed to newInstance; duration is in minutes and
     * startTime is in epoch milliseconds.
     */
    public interface OnConfirmListener {
        void onConfirm(int stuIndex, int duration, long startTime);
    }
}
