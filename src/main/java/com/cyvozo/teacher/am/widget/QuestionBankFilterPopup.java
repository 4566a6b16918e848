/*
 * A two-level filter drop-down: the left list holds QuestionBankFilterModel items, and the right
 * list holds the chosen item's children. In subject mode those children are its subject list;
 * otherwise they are its textbook list. setData restores the preselected pair from the models'
 * selected flags. Tapping a left row swaps the right list and keeps the popup open, while tapping
 * a right row confirms the choice and dismisses. The selection is kept twice, as indices in this
 * class and as isSelected flags on the models, and each tap logs an analytics event and refreshes
 * the optional filter TextView.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_data.adapter.QuestionBankFilterLeftAdapter;
import com.cyvozo.teacher.am.teaching_data.adapter.QuestionBankFilterRightAdapter;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import java.text.MessageFormat;
import java.util.List;

public class QuestionBankFilterPopup extends DropDownPopupWindow {
    private Context context;

    /**
     * Chooses which of the two analytics event names every tap logs.
     */
    private boolean useAltStats;

    private TextView filterTextView;

    private View maskView;
    private RecyclerView leftRecycler;
    private RecyclerView rightRecycler;

    /**
     * These index into the adapters' current data. Each read is guarded by a "size > index" check,
     * so a stale index yields an empty string or null instead of a lookup.
     */
    private int selectedLeftPosition;
    private int selectedRightPosition;
    private QuestionBankFilterLeftAdapter leftAdapter;
    private QuestionBankFilterRightAdapter rightAdapter;

    /**
     * Set only by setData with non-null data. It decides whether a left item's subject list or its
     * textbook list feeds the right side.
     */
    private boolean isSubjectMode;

    public QuestionBankFilterPopup(Context context,boolean useAltStats) {
        this.context = context;
        this.useAltStats = useAltStats;

        View customView = LayoutInflater.from(context).inflate(R.layout.layout_ppw_question_bank_filter, null);
        maskView = customView.findViewById(R.id.vMask);
        leftRecycler = customView.findViewById(R.id.rvLeft);
        rightRecycler = customView.findViewById(R.id.rvRight);
        leftRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rightRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        leftAdapter = new QuestionBankFilterLeftAdapter(context, R.layout.item_ppw_question_bank_filter_left);
        leftRecycler.setAdapter(leftAdapter);
        rightAdapter = new QuestionBankFilterRightAdapter(context, R.layout.item_ppw_question_bank_filter_right);
        rightRecycler.setAdapter(rightAdapter);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(customView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window takes neither focus nor outside touches, so closing it depends on the
        // full-screen mask view's click listener.
        setFocusable(false);
        setTouchable(true);
        setOutsideTouchable(false);
        bindListeners();
    }

    private void bindListeners() {
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < leftAdapter.getData().size()) {
                // 重置之前的选中
                if (leftAdapter.getData().size() > selectedLeftPosition) {
                    QuestionBankFilterModel oldModel = leftAdapter.getData().get(selectedLeftPosition);
                    oldModel.setSelected(false);
                    leftAdapter.notifyItemChanged(selectedLeftPosition);
                }
                // 设置选中
                QuestionBankFilterModel newModel = leftAdapter.getData().get(position);
                newModel.setSelected(true);
                leftAdapter.notifyItemChanged(position);
                selectedLeftPosition = position;
                // 刷新右侧列表
                if (leftAdapter.getData().size() > selectedLeftPosition) {
                    // The right list is rebuilt from the new left item's children. updateRightList
                    // keeps the child already flagged or falls back to the first one.
                    if (isSubjectMode) {
                        updateRightList(leftAdapter.getData().get(selectedLeftPosition).getSubjectList());

                        String statisticsName = useAltStats ? "1_jxzl_tk_wdtk_sxxz" : "1_jxzl_tk_sxxz";

                        EventStatisticUtils.onEventWithLabel(context, statisticsName, "年级");
                    }
                    else {
                        updateRightList(leftAdapter.getData().get(selectedLeftPosition).getTextbook());

                        String statisticsName = useAltStats ? "1_jxzl_tk_wdtk_sxxz" : "1_jxzl_tk_sxxz";

                        EventStatisticUtils.onEventWithLabel(context, statisticsName, "版本");
                    }
                }

                // Left taps do not dismiss, so the text updates while the user goes on to pick a
                // right row.
                updateFilterText();
            }
        });

        rightAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < rightAdapter.getData().size()) {
                // 重置之前的选中
                if (rightAdapter.getData().size() > selectedRightPosition) {
                    QuestionBankFilterModel.ChildModel oldModel = rightAdapter.getData().get(selectedRightPosition);
                    oldModel.setSelected(false);
                    rightAdapter.notifyItemChanged(selectedRightPosition);
                }
                // 设置选中
                QuestionBankFilterModel.ChildModel newModel = rightAdapter.getData().get(position);
                newModel.setSelected(true);
                rightAdapter.notifyItemChanged(position);
                selectedRightPosition = position;

                // The text is updated before dismiss so the label already shows the final pair.
                updateFilterText();

                if (isSubjectMode) {
                    String statisticsName = useAltStats ? "1_jxzl_tk_wdtk_sxxz" : "1_jxzl_tk_sxxz";

                    EventStatisticUtils.onEventWithLabel(context, statisticsName, "科目");
                }
                else {
                    String statisticsName = useAltStats ? "1_jxzl_tk_wdtk_sxxz" : "1_jxzl_tk_sxxz";

                    EventStatisticUtils.onEventWithLabel(context, statisticsName, "学期");
                }

                dismiss();
            }
        });

        maskView.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void updateFilterText() {
        if (filterTextView != null) {
            String leftString;
            String rightString;

            if (leftAdapter.getData().size() > selectedLeftPosition) {
                leftString = leftAdapter.getData().get(selectedLeftPosition).getName();
            } else {
                leftString = "";
            }

            if (rightAdapter.getData().size() > selectedRightPosition) {
                rightString = rightAdapter.getData().get(selectedRightPosition).getName();
            } else {
                rightString = "";
            }

            // The two names are joined with no separator, so "A" and "B" give "AB". An empty side
            // leaves just the other name.
            filterTextView.setText(MessageFormat.format("{0}{1}", leftString, rightString));
        }
    }

    /**
     * 设置显示过滤字符串的TextView
     */
    public void setFilterTextView(TextView filterTextView) {
        this.filterTextView = filterTextView;
    }

    public boolean isSubjectMode() {
        return isSubjectMode;
    }

    /**
     * Returns null when the right list is empty or shorter than the stored index.
     */
    public QuestionBankFilterModel.ChildModel getSelectedRightChild() {
        if (rightAdapter.getData().size() > selectedRightPosition) {
            return rightAdapter.getData().get(selectedRightPosition);
        }

        return null;
    }

    /**
     * Both indices reset to 0 first. Null data clears both lists and leaves isSubjectMode
     * unchanged.
     */
    public void setData(List<QuestionBankFilterModel> data, boolean isSubjectMode) {
        selectedLeftPosition = 0;
        selectedRightPosition = 0;

        if (data == null) {
            leftAdapter.setNewData(null);
            rightAdapter.setNewData(null);
            return;
        }

        this.isSubjectMode = isSubjectMode;

        // The first flagged left model wins, and within its child list the first flagged child
        // wins. With no flags, both indices stay 0.
        for (int i = 0; i < data.size(); i++) {
            QuestionBankFilterModel filterModel = data.get(i);
            if (filterModel.isSelected()) {
                selectedLeftPosition = i;

                List<QuestionBankFilterModel.ChildModel> subList;

                if (isSubjectMode) {
                    subList = filterModel.getSubjectList();
                }
                else {
                    subList = filterModel.getTextbook();
                }

                if (subList != null) {
                    for (int j = 0; j < subList.size(); j++) {
                        if (subList.get(j).isSelected()) {
                            selectedRightPosition = j;
                            break;
                        }
                    }
                }

                break;
            }
        }

        // The chosen pair, index 0 when nothing was flagged, is marked so both adapters draw it as
        // selected.
        data.get(selectedLeftPosition).setSelected(true);

        if (isSubjectMode) {
            if (data.get(selectedLeftPosition).getSubjectList() != null && data.get(selectedLeftPosition).getSubjectList().size() > selectedRightPosition) {
                data.get(selectedLeftPosition).getSubjectList().get(selectedRightPosition).setSelected(true);
            }
        }
        else {
            if (data.get(selectedLeftPosition).getTextbook() != null && data.get(selectedLeftPosition).getTextbook().size() > selectedRightPosition) {
                data.get(selectedLeftPosition).getTextbook().get(selectedRightPosition).setSelected(true);
            }
        }

        leftAdapter.setNewData(data);

        if (isSubjectMode) {
            rightAdapter.setNewData(data.get(selectedLeftPosition).getSubjectList());
        }
        else {
            rightAdapter.setNewData(data.get(selectedLeftPosition).getTextbook());
        }

        // Both lists scroll to the top even when the selected rows lie further down.
        leftRecycler.scrollToPosition(0);
        rightRecycler.scrollToPosition(0);
    }

    /**
     * A null or empty list clears the right side with the index at 0. Otherwise the first flagged
     * child is selected, or, when none is flagged, child 0 gets flagged. For example, flags
     * [false, true, false] give index 1, and [false, false] give index 0 with the flag set on
     * child 0.
     */
    private void updateRightList(List<QuestionBankFilterModel.ChildModel> list) {
        if (list == null || list.size() == 0) {
            selectedRightPosition = 0;
            rightAdapter.setNewData(null);
            return;
        }

        selectedRightPosition = -1;

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                selectedRightPosition = i;
                break;
            }
        }

        if (selectedRightPosition == -1) {
            selectedRightPosition = 0;
            list.get(0).setSelected(true);
        }

        rightAdapter.setNewData(list);
        rightRecycler.scrollToPosition(0);
    }

    /**
     * Builds a new ChildModel from the selected left item's id and name, or returns null when the
     * left list has no such row.
     */
    public QuestionBankFilterModel.ChildModel getSelectedLeftAsChild() {
        if (leftAdapter.getData().size() > selectedLeftPosition) {
            return new QuestionBankFilterModel.ChildModel(leftAdapter.getData().get(selectedLeftPosition).getId(), leftAdapter.getData().get(selectedLeftPosition).getName());
        }

        return null;
    }
}
