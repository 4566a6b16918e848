/*
 * Bottom-anchored dialog fragment that lets the user pick a lesson date and a start time on two
 * pager pages, with a tab for each page. newInstance packs the arguments; onCreate reads them and
 * registers on EventBus; onCreateView builds the views and then the listeners, in that order.
 * SelectClassDateEvent and SelectClassTimeEvent received on the main thread rewrite the two tab
 * labels. Confirm dismisses the dialog and posts a ChangeDateTimeEvent built from the current
 * label texts.
 */
package com.cyvozo.teacher.am.widget;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.SelectClassDateFragment;
import com.cyvozo.teacher.am.homepage.SelectClassTimeFragment;
import com.cyvozo.teacher.am.homepage.model.ChangeDateTimeEvent;
import com.cyvozo.teacher.am.homepage.model.SelectClassDateEvent;
import com.cyvozo.teacher.am.homepage.model.SelectClassTimeEvent;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挑选课程表的时间
 */
public class SelectClassTimeDialog extends DialogFragment implements View.OnClickListener {

    private WrapHeightViewPager viewPager;
    private LinearLayout dateTab;
    private LinearLayout timeTab;
    private TextView titleText;
    private TextView confirmText;
    private TextView dateText;
    private TextView timeText;
    private View dateIndicator;
    private View timeIndicator;
    /**
     * Page order matters: index 0 is the date fragment and index 1 is the time fragment, and both
     * the tab clicks and onPageSelected rely on it.
     */
    private List<Fragment> fragments;
    private Fragment dateFragment;
    private Fragment timeFragment;
    private ClassPagerAdapter pagerAdapter;

    /**
     * Initial label texts for the date and time tabs, read from the arguments.
     */
    private String date;
    private String time;
    /**
     * 0 opens on the date page. Any other value, including the -1 default when no arguments were
     * given, opens on the time page.
     */
    private int indication = -1;
    /**
     * Epoch-millisecond bounds from the arguments. startTime seeds both child fragments, and
     * endTime - startTime is the span added to a newly picked start in getTime.
     */
    private long startTime;
    private long endTime;

    /**
     * Uses the views found in initView, so it must run after initView.
     */
    private void initListener() {
        dateTab.setOnClickListener(this);
        timeTab.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Applies the same title, colour and indicator changes as the tab clicks in
                // onClick, so a swipe and a tap leave the header in the same state.
                if (position == 0) {
                    titleText.setText("请选择上课日期");
                    viewPager.setCurrentItem(0);
                    dateText.setTextColor(getResources().getColor(R.color.common_color));
                    timeText.setTextColor(getResources().getColor(R.color.title_text_color));

                    dateIndicator.setVisibility(View.VISIBLE);
                    timeIndicator.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    titleText.setText("请选择开始时间");
                    viewPager.setCurrentItem(1);
                    dateText.setTextColor(getResources().getColor(R.color.title_text_color));
                    timeText.setTextColor(getResources().getColor(R.color.common_color));

                    dateIndicator.setVisibility(View.INVISIBLE);
                    timeIndicator.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Reports a statistics event each time the pager enters the settling state.
                if (state==ViewPager.SCROLL_STATE_SETTLING) {
                    EventStatisticUtils.onEvent(getContext(), "换课页-滑滑轴");
                }
            }
        });
    }

    /**
     * Reads the fields filled in onCreate, so it must run after onCreate.
     */
    private void initView(View view) {
        titleText = view.findViewById(com.cyvozo.lib.thirdparty.R.id.tv_title);
        confirmText = (TextView) view.findViewById(R.id.tv_confirm);
        viewPager = view.findViewById(com.cyvozo.lib.common.R.id.viewPager);

        dateTab = view.findViewById(R.id.select_class_date);
        timeTab = view.findViewById(R.id.select_class_time);

        dateIndicator = view.findViewById(R.id.view_indicator1);
        timeIndicator = view.findViewById(R.id.view_indicator2);

        dateText = view.findViewById(R.id.tv_select_class_date);
        timeText = view.findViewById(R.id.tv_select_class_time);

        // Any indication other than 0 styles the time tab as active, matching the page chosen at
        // the end of this method.
        titleText.setText(indication==0?"请选择上课日期":"请选择开始时间");
        dateIndicator.setVisibility(indication==0?View.VISIBLE:View.INVISIBLE);
        timeIndicator.setVisibility(indication==0?View.INVISIBLE:View.VISIBLE);

        dateText.setTextColor(indication==0?getResources().getColor(R.color.common_color):getResources().getColor(R.color.title_text_color));
        timeText.setTextColor(indication==0?getResources().getColor(R.color.title_text_color):getResources().getColor(R.color.common_color));

        dateText.setText(date);
        timeText.setText(time);

        fragments = new ArrayList<>();
        // Both fragments receive the same startTime.
        dateFragment = SelectClassDateFragment.newInstance(startTime);
        timeFragment = SelectClassTimeFragment.newInstance(startTime);
        fragments.add(dateFragment);
        fragments.add(timeFragment);
        pagerAdapter = new ClassPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(indication==0?0:1);

    }

    /**
     * Replaces the date label with the event's text as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDate(SelectClassDateEvent event) {
        dateText.setText(event.getDate());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTime(SelectClassTimeEvent event) {
        // Joins the four parts as text into an "HH:mm" string. For example, parts 0, 9, 3, 0 give
        // "09:30".
        String startTimeStr = ""+event.getN1()+event.getN2()+":"+event.getN3()+event.getN4();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            Date date = format.parse(startTimeStr);
            // Adds the original lesson span to the picked start. For example, "09:30" plus a
            // 45-minute span (2,700,000 ms) formats as "10:15", so the label becomes
            // "09:30-10:15". Because only HH:mm is formatted, 23:30 plus 60 minutes shows as
            // "00:30".
            long endLong = date.getTime() + (endTime-startTime);
            Date endDate = new Date(endLong);
            timeText.setText(startTimeStr+"-"+format.format(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_class_date:
                titleText.setText("请选择上课日期");
                viewPager.setCurrentItem(0);
                dateText.setTextColor(getResources().getColor(R.color.common_color));
                timeText.setTextColor(getResources().getColor(R.color.title_text_color));
                dateIndicator.setVisibility(View.VISIBLE);
                timeIndicator.setVisibility(View.INVISIBLE);
                break;
            case R.id.select_class_time:
                titleText.setText("请选择开始时间");
                viewPager.setCurrentItem(1);
                dateText.setTextColor(getResources().getColor(R.color.title_text_color));
                timeText.setTextColor(getResources().getColor(R.color.common_color));
                dateIndicator.setVisibility(View.INVISIBLE);
                timeIndicator.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm:
                // Dismisses first. The label views are still held in fields, so their text can
                // still be read for the event below.
                if (getDialog()!=null) {
                    getDialog().dismiss();
                }
                if (dateText == null || timeText == null) {
                    break;
                }
                // The event carries the displayed strings, such as "09:30-10:15", not millisecond
                // values.
                EventBus.getDefault().post(new ChangeDateTimeEvent(dateText.getText().toString(), timeText.getText().toString()));
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects registering the same subscriber twice, so this checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Without arguments the fields keep their defaults: indication -1, null labels and zero
        // times.
        if (getArguments() !=null) {
            indication = getArguments().getInt("indication");
            date = getArguments().getString("date");
            time = getArguments().getString("time");
            startTime = getArguments().getLong("startTime");
            endTime = getArguments().getLong("endTime");

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog gets its content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_change_course_dialog, container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onCreate, so events stop reaching this instance after it
        // is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the window to the bottom at full width and content height, and applies the
        // window background.
        Window window = getDialog().getWindow();
        if (window != null && getActivity()!=null && getActivity().getWindowManager() !=null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            // This resource background replaces the transparent drawable set on the line before.
            window.setBackgroundDrawableResource(R.drawable.select_date_time_bg);
            window.setAttributes(params);
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }

    /**
     * The bundle keys here must match those read in onCreate.
     */
    public static SelectClassTimeDialog newInstance(int indication, String date, String time, long startTime, long endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("date", date);
        bundle.putString("time", time);
        bundle.putInt("indication", indication);
        bundle.putLong("startTime", startTime);
        bundle.putLong("endTime", endTime);
        SelectClassTimeDialog timeDialog = new SelectClassTimeDialog();
        timeDialog.setArguments(bundle);
        return timeDialog;
    }

    /**
     * Hands out the fragment instances built in initView, by position, instead of creating new
     * ones.
     */
    class ClassPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        public ClassPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragmentList) {
            super(fragmentManager);
            this.fragments = fragmentList;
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
}
