/*
 * Dialog that shows a year as a four-column grid of months 1 to 12, with a level tag and a summary
 * line built from the year and a count. newInstance stores the arguments in a Bundle, onCreate
 * reads them back, and onCreateView builds the grid and passes the highlighted months to
 * MonthAdapter. onStart then stretches the dialog window to full width with a transparent
 * background.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.teacher.am.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 等级标签月份弹窗
 */
public class LevelTagMonthDialogFragment extends DialogFragment {

    private ImageView closeButton;
    private RecyclerView monthRecycler;
    private TextView levelTagText;
    private TextView summaryText;

    private int year;
    private int count;
    private String levelTag;
    private ArrayList<Integer> highlightedMonths;
    private List<Integer> monthNumbers;
    private MonthAdapter monthAdapter;

    /**
     * Arguments travel in a Bundle so they survive the fragment being recreated; putInt unboxes
     * year and count, so passing null for either throws a NullPointerException.
     */
    public static LevelTagMonthDialogFragment newInstance(Integer year, Integer count, String labelTag, ArrayList<Integer> monthList) {
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("count", count);
        args.putString("levelTag", labelTag);
        args.putIntegerArrayList("monthList", monthList);
        LevelTagMonthDialogFragment fragment = new LevelTagMonthDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: year and count are 0, and the tag and
        // month list are null.
        if (getArguments() != null) {
            year = getArguments().getInt("year");
            count = getArguments().getInt("count");
            levelTag = getArguments().getString("levelTag");
            highlightedMonths = getArguments().getIntegerArrayList("monthList");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogment_level_tag_month, container, false);
        closeButton = (ImageView) view.findViewById(R.id.img_close);
        monthRecycler = (RecyclerView) view.findViewById(R.id.recycleView);
        levelTagText = (TextView) view.findViewById(R.id.textViewLevelTag);
        summaryText = (TextView) view.findViewById(R.id.textViewEnterMonthSummary);
        levelTagText.setText(levelTag);
        // The # pattern prints the year without grouping, e.g. 2023 rather than 2,023.
        summaryText.setText(MessageFormat.format("{0,number,#}年度进入总排行课时月榜{1}次", year, count));
        // Twelve items fill the four-column grid in three rows.
        monthNumbers = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            monthNumbers.add(i + 1);
        }
        monthAdapter = new MonthAdapter(getContext(), monthNumbers, highlightedMonths);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        monthRecycler.setLayoutManager(manager);
        monthRecycler.setAdapter(monthAdapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        Window dialogWindow = getDialog().getWindow();
        // Sizing is applied only once the dialog window and activity exist; otherwise the default
        // dialog layout is kept.
        if (dialogWindow == null || getActivity() == null || getActivity().getWindowManager() == null) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The transparent window background lets the layout's own background form the dialog's
        // visible shape.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setAttributes(lp);
    }

    /**
     * Styles each month cell by whether it is in the highlighted list and whether it falls before
     * the current month.
     */
    static class MonthAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        private Context context;
        private ArrayList<Integer> selectedMonths;
        int currentMonth;

        public MonthAdapter(Context context, @Nullable List<Integer> data, ArrayList<Integer> selectedMonths) {
            super(R.layout.item_level_tag_month, data);
            this.context = context;
            this.selectedMonths = selectedMonths;
            Calendar cal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, so 1 is added to match items 1 to 12; it is read
            // once, when the adapter is built.
            currentMonth = cal.get(Calendar.MONTH) + 1;
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            RadiusRelativeLayout itemView = helper.getView(R.id.itemView);
            TextView textViewMonth = helper.getView(R.id.textViewMonth);
            // When the highlighted list is null or empty no colors are set, so every cell keeps
            // the layout's default look.
            if (selectedMonths != null && selectedMonths.size() > 0) {
                // Highlighted months get a filled background, no stroke and the highlight text
                // color, whatever their date.
                if (selectedMonths.contains(item)) {
                    itemView.getDelegate().setBackgroundColor(context.getResources().getColor(R.color.color_FFF1F0));
                    itemView.getDelegate().setStrokeWidth(0);
                    textViewMonth.setTextColor(context.getResources().getColor(R.color.color_F6503E));
                } else {
                    // Other months from the current one onward get a white background, a stroke of
                    // width 1 and dark text; earlier months get a flat fill, no stroke and
                    // hint-colored text. In June, months 6 to 12 take the first style and 1 to 5
                    // the second.
                    itemView.getDelegate().setBackgroundColor(context.getResources().getColor(item >= currentMonth ? R.color.white : R.color.color_FAFAFA));
                    itemView.getDelegate().setStrokeWidth(item >= currentMonth ? 1 : 0);
                    itemView.getDelegate().setStrokeColor(context.getResources().getColor(R.color.view_divider_line_color));
                    textViewMonth.setTextColor(context.getResources().getColor(item >= currentMonth ? R.color.common_text_dark_gray_color : R.color.editText_hint_text_color));
                }
            }
            helper.setText(R.id.textViewMonth, item + "月");
        }
    }

}
