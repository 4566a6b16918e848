/*
 * Splits a millisecond time into four digits (hour tens and ones, minute tens and ones) and shows
 * them on a SelectTimeKeyBoardView. onCreate stores the digits with init set to true because the
 * keyboard view does not exist yet. onCreateView then hands the stored digits to the new view.
 * Later calls to updateTime with init false push new digits to the view once it exists.
 */
package com.cyvozo.teacher.am.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.SelectTimeKeyBoardView;

import java.util.Calendar;

public class SelectClassTimeFragment extends Fragment {

    /**
     * Each holds a single digit from 0 to 9, taken from the zero-padded hour and minute.
     */
    private int hourTens, hourOnes, minuteTens, minuteOnes;//时，分的十位和个位

    private int hour;
    private int minute;
    private SelectTimeKeyBoardView keyBoardView;

    private long startTime;


    public static SelectClassTimeFragment newInstance(long startTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("startTime", startTime);
        SelectClassTimeFragment fragment = new SelectClassTimeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            startTime = getArguments().getLong("startTime");
        }
        // Only fills the digit fields, since the view is created later in onCreateView.
        updateTime(startTime, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_class_time, container, false);
        keyBoardView = (SelectTimeKeyBoardView) view.findViewById(R.id.KeyBordView);
        keyBoardView.setTime(hourTens, hourOnes, minuteTens, minuteOnes, false);
        return view;
    }

    /**
     * @param startTime 时间（毫秒）
     * @param init      是否为初始化时间
     */
    public void updateTime(long startTime, boolean init) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        hour = calendar.get(Calendar.HOUR_OF_DAY);//小时
        minute = calendar.get(Calendar.MINUTE);//分钟
        // Pads to two characters so both digit positions exist; for 9:05 the strings are "09" and
        // "05", giving digits 0, 9, 0 and 5.
        String sh = hour >= 10 ? String.valueOf(hour) : "0" + hour;
        String sm = minute >= 10 ? String.valueOf(minute) : "0" + minute;
        char[] chsh = sh.toCharArray();
        char[] chsm = sm.toCharArray();
        hourTens = Integer.valueOf(String.valueOf(chsh[0]));
        hourOnes = Integer.valueOf(String.valueOf(chsh[1]));
        minuteTens = Integer.valueOf(String.valueOf(chsm[0]));
        minuteOnes = Integer.valueOf(String.valueOf(chsm[1]));
        // Skips the view on the first call, or while the view is not yet created, because
        // onCreateView applies the stored digits itself.
        if (!init && keyBoardView != null) {
            // 刷新时间
            keyBoardView.setTime(hourTens, hourOnes, minuteTens, minuteOnes, false);
        }
    }
}
