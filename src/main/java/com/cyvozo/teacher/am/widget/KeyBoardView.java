/*
 * Custom four-digit 24-hour time keypad: a radio group selects which digit of HH:MM is being
 * edited, and the digit and backspace keys update that field and its button text while moving the
 * selection. The checked-change listener keeps selectedIndex in step with the checked button, so
 * every timeGroup.check call in onClick also decides which field the next key press edits. setTime
 * loads a starting time and shows the view. The confirm button posts the four digits and the
 * period flag as a KeyBoardData event and hides the view; reportTo hides it and hands the same
 * values to a listener instead.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.model.KeyBoardData;

import org.greenrobot.eventbus.EventBus;

public class KeyBoardView extends FrameLayout implements View.OnClickListener {

    private RadioGroup timeGroup;
    private RadioButton hourTensButton;
    private RadioButton hourOnesButton;
    private RadioButton minuteTensButton;
    private RadioButton minuteOnesButton;

    private TextView keyOne;
    private TextView keyTwo;
    private TextView keyThree;
    private TextView keyFour;
    private TextView keyFive;
    private TextView keySix;
    private TextView keySeven;
    private TextView keyEight;
    private TextView keyNine;
    private TextView keyZero;
    private RelativeLayout backspaceKey;

    /**
     * Child position of the checked button in timeGroup; onClick treats 0 and 1 as the hour digits
     * and 3 and 4 as the minute digits, and digit keys do nothing at 2.
     */
    private int selectedIndex;
    private int hourTens;
    private int hourOnes;
    private int minuteTens;
    private int minuteOnes;
    /**
     * Set only by setTime and passed on unchanged by confirm or reportTo; no key edits it.
     */
    private boolean periodFlag;
    private RelativeLayout confirmButton;

    public KeyBoardView(@NonNull Context context) {
        this(context, null);
    }

    public KeyBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedIndex = 0;
        initViews();
        bindListeners();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_key_board, this);
        timeGroup = (RadioGroup) findViewById(R.id.rg);
        hourTensButton = (RadioButton) findViewById(R.id.rb_hour_left);
        hourOnesButton = (RadioButton) findViewById(R.id.rb_hour_right);
        minuteTensButton = (RadioButton) findViewById(R.id.rb_minute_left);
        minuteOnesButton = (RadioButton) findViewById(R.id.rb_minute_right);

        keyOne = (TextView) findViewById(R.id.one);
        keyTwo = (TextView) findViewById(R.id.two);
        keyThree = (TextView) findViewById(R.id.three);
        keyFour = (TextView) findViewById(R.id.four);
        keyFive = (TextView) findViewById(R.id.five);
        keySix = (TextView) findViewById(R.id.six);
        keySeven = (TextView) findViewById(R.id.seven);
        keyEight = (TextView) findViewById(R.id.eight);
        keyNine = (TextView) findViewById(R.id.nine);
        keyZero = (TextView) findViewById(R.id.zero);
        backspaceKey = (RelativeLayout) findViewById(R.id.backspace);
        confirmButton = (RelativeLayout) findViewById(R.id.confirm);

        // setOnClickListener marks a view clickable even with a null listener, so taps on these
        // areas are consumed instead of reaching views beneath the keypad.
        findViewById(R.id.rl_top).setOnClickListener(null);
        findViewById(R.id.rl_center).setOnClickListener(null);
        findViewById(R.id.tv_empty1).setOnClickListener(null);
    }

    private void bindListeners() {
        timeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All four buttons are reset to gray before the newly checked one turns white, so
                // only the selected digit stands out.
                hourTensButton.setTextColor(Color.parseColor("#999999"));
                hourOnesButton.setTextColor(Color.parseColor("#999999"));
                minuteTensButton.setTextColor(Color.parseColor("#999999"));
                minuteOnesButton.setTextColor(Color.parseColor("#999999"));
                RadioButton curButton = (RadioButton) group.findViewById(checkedId);
                // The index comes from child position, so reordering the radio group in the layout
                // changes which field each key edits.
                selectedIndex = timeGroup.indexOfChild(curButton);
                curButton.setTextColor(Color.parseColor("#ffffff"));
            }
        });

        keyOne.setOnClickListener(this);
        keyTwo.setOnClickListener(this);
        keyThree.setOnClickListener(this);
        keyFour.setOnClickListener(this);
        keyFive.setOnClickListener(this);
        keySix.setOnClickListener(this);
        keySeven.setOnClickListener(this);
        keyEight.setOnClickListener(this);
        keyNine.setOnClickListener(this);
        keyZero.setOnClickListener(this);
        backspaceKey.setOnClickListener(this);

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Digits are sent as they stand; any not typed keep the value from setTime or
                // their initial zero.
                EventBus.getDefault().post(new KeyBoardData(hourTens, hourOnes, minuteTens, minuteOnes, periodFlag));
                KeyBoardView.this.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Backspace works in two steps: a non-zero digit is reset to 0 and stays selected, while a
        // digit already at 0 moves the selection back one field. For example, at 12:34 with minute
        // ones selected, the first press gives 12:30, the second selects minute tens and the third
        // gives 12:04.
        if (v.getId() == R.id.backspace) {
            if (selectedIndex > 0) {
                // From minute tens the step back goes straight to hour ones, skipping index 2.
                if (selectedIndex == 3) {
                    if (minuteTens == 0) {
                        timeGroup.check(R.id.rb_hour_right);
                    } else {
                        minuteTensButton.setText("0");
                        minuteTens = 0;
                    }
                } else if (selectedIndex == 4) {
                    if (minuteOnes == 0) {
                        timeGroup.check(R.id.rb_minute_left);
                    } else {
                        minuteOnesButton.setText("0");
                        minuteOnes = 0;
                    }
                } else {
                    // Reached for index 1 and also for index 2; both act on hour ones.
                    if (hourOnes == 0) {
                        timeGroup.check(R.id.rb_hour_left);
                    } else {
                        hourOnesButton.setText("0");
                        hourOnes = 0;
                    }
                }
            } else {
                // Hour tens has no field before it, so backspace only clears the digit.
                if (hourTens != 0) {
                    hourTensButton.setText("0");
                    hourTens = 0;
                }
            }

        } else {
            TextView textView = (TextView) v;
            String curKeyValue = textView.getText().toString();
            // Every view routed here other than backspace is a digit key, so its label is parsed
            // as a single digit.
            int keyValue = Integer.parseInt(curKeyValue);
            switch (selectedIndex) {
                case 0:
                    // Hour tens accepts 0 to 2; keys 3 to 9 are ignored and the selection stays
                    // put.
                    if (keyValue < 2) {
                        hourTensButton.setText(curKeyValue);
                        hourTens = keyValue;
                        timeGroup.check(R.id.rb_hour_right);
                    } else if (keyValue == 2) {
                        // Keeps the hour at most 23: with 19 entered, pressing 2 here clears hour
                        // ones and gives 20.
                        if (hourOnes > 3) {
                            hourOnes = 0;
                            hourOnesButton.setText("0");
                        }
                        hourTensButton.setText(curKeyValue);
                        hourTens = keyValue;
                        timeGroup.check(R.id.rb_hour_right);
                    }
                    break;
                case 1:
                    // With hour tens at 2, hour ones accepts only 0 to 3; pressing 5 after 2 is
                    // ignored, so the hour cannot reach 25.
                    if (hourTens != 2) {
                        hourOnesButton.setText(curKeyValue);
                        hourOnes = keyValue;
                        timeGroup.check(R.id.rb_minute_left);
                    } else {
                        if (keyValue < 4) {
                            hourOnesButton.setText(curKeyValue);
                            hourOnes = keyValue;
                            timeGroup.check(R.id.rb_minute_left);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    // Minute tens accepts 0 to 5, so the minutes never exceed 59.
                    if (keyValue < 6) {
                        minuteTensButton.setText(curKeyValue);
                        minuteTens = keyValue;
                        timeGroup.check(R.id.rb_minute_right);
                    }
                    break;
                case 4:
                    // Last field: any digit is taken and the selection does not advance, so
                    // further presses overwrite it.
                    minuteOnesButton.setText(curKeyValue);
                    minuteOnes = keyValue;
                    break;
            }
        }
    }

    /**
     * 定义接口
     */
    public interface TimeConfirmListener {
        void onTimeConfirm(int hourTens, int hourUnits, int minuteTens, int minuteUnits, boolean period); // 暴露的接口，向外执行
    }

    /**
     * 隐藏键盘，直接回报当前时间
     */
    public void reportTo(TimeConfirmListener listener) {
        // Unlike the confirm button, this path posts no event; the values go only to the given
        // listener.
        KeyBoardView.this.setVisibility(View.GONE);
        listener.onTimeConfirm(hourTens, hourOnes, minuteTens, minuteOnes, periodFlag);
    }

    /**
     * Takes the values without range checks, writes each one to its field and button text, then
     * selects hour tens and shows the keypad.
     */
    public void setTime(int hourTens, int hourUnits, int minuteTens, int minuteUnits, boolean period) {
        this.periodFlag = period;
        this.hourTensButton.setText(hourTens + "");
        this.hourTens = hourTens;
        this.hourOnesButton.setText(hourUnits + "");
        this.hourOnes = hourUnits;
        this.minuteTensButton.setText(minuteTens + "");
        this.minuteTens = minuteTens;
        this.minuteOnesButton.setText(minuteUnits + "");
        this.minuteOnes = minuteUnits;
        timeGroup.check(R.id.rb_hour_left);
        KeyBoardView.this.setVisibility(View.VISIBLE);
    }


}
