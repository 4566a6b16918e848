/*
 * Two-column popup for filtering by phase and subject. The left list holds the phase names
 * prefixed with 全部. Picking a phase fills the right list with that phase's subjects, also prefixed
 * with 全部. Picking a subject reports the phase id, phase name, subject name and subject code to
 * the listener and dismisses, while picking the leading 全部 phase reports at once with id -1 and no
 * code. Adapter positions run one ahead of indexes into phases because of the leading entry.
 */
package com.cyvozo.teacher.am.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.util.ScreenUtils2;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.adapter.LeftFilterAdapter;
import com.cyvozo.teacher.am.teaching_hospital.adapter.RightFilterAdapter;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoFilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterPopupWindow extends PopupWindow implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * -1 means no specific phase and is what the listener receives for the 全部 choice.
     */
    private int selectedPhaseId = -1;
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private View shadeView;
    private LeftFilterAdapter leftAdapter;
    private RightFilterAdapter rightAdapter;
    private Context context;

    private String selectedPhase;
    private String selectedSubject;
    private String selectedSubjectCode;

    /**
     * True while a phase has been chosen and its subject column is waiting; tapping the shade
     * dismisses only in that state.
     */
    private boolean subjectsShown;

    public FilterSelectedListener listener;
    /**
     * Pixels above the popup, subtracted from its height.
     */
    private int topOffset;
    private List<GoodLessonVideoFilterModel> phases;
    /**
     * Adapter position of the last tapped phase, including the leading entry, so the matching
     * phases index is phaseIndex - 1.
     */
    private int phaseIndex;
    private int subjectIndex;

    //点击弹窗确定时记录的学段位置
    private int confirmedPhaseIndex, unusedIndex;

    public FilterPopupWindow(Context context, int topPx, List<GoodLessonVideoFilterModel> phases) {
        super(context);
        this.context = context;
        this.topOffset = topPx;
        this.phases = phases;
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        leftAdapter.setOnItemClickListener(this);
        rightAdapter.setOnItemClickListener(this);
        shadeView.setOnClickListener(this);
    }

    private void initViews() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_filter_subject, null);
        leftRecyclerView = contentView.findViewById(R.id.recyclerview_left);
        rightRecyclerView = contentView.findViewById(R.id.recyclerview_right);
        shadeView = contentView.findViewById(R.id.shade_view);

        // leftDataList
        leftAdapter = new LeftFilterAdapter(context, buildPhaseNames());
        rightAdapter = new RightFilterAdapter(context, null);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        leftRecyclerView.setLayoutManager(llm);
        leftRecyclerView.setAdapter(leftAdapter);

        LinearLayoutManager rightLlm = new LinearLayoutManager(context);
        rightRecyclerView.setLayoutManager(rightLlm);
        rightRecyclerView.setAdapter(rightAdapter);

        // selectedSubject is still null during construction, so the subject column starts hidden.
        rightRecyclerView.setVisibility(TextUtils.isEmpty(selectedSubject) ? View.GONE : View.VISIBLE);

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a 2000px screen with a 60px status bar and topPx 200 gives a 1740px popup.
        setHeight(ScreenUtils2.getScreenHeight(context) - ScreenUtils2.getStatusBarHeight(context.getResources()) - topOffset);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shade_view:
                if (subjectsShown) {
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        if (adapter instanceof LeftFilterAdapter) {
            phaseIndex = position;
            selectedPhase = leftAdapter.getItem(position);
            if (TextUtils.isEmpty(selectedPhase)) {
                return;
            }

            leftAdapter.setSelectedPosition(position);
            leftAdapter.notifyDataSetChanged();
            // Position 0 is 全部: it reports at once with subject 全部 and a null code, clears
            // subjectIndex and closes without showing subjects.
            if (position == 0) {
                selectedPhaseId = -1;
                subjectsShown = false;
                rightRecyclerView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFilterSelected(selectedPhaseId, selectedPhase, "全部", null);
                }
                confirmedPhaseIndex = position;
                subjectIndex = -1;
                dismiss();
            } else {
                // Otherwise the phase id comes from phases[position - 1], and a null entry keeps
                // the previous id. The subject list is rebuilt with no subject highlighted, and
                // the popup stays open.
                if (phases != null && phases.get(position - 1) != null) {
                    selectedPhaseId = phases.get(position - 1).getFitPhaseId();
                }
                subjectsShown = true;
                rightAdapter.setNewData(buildSubjectNames(position - 1));

                rightAdapter.setSelectedPosition(-1);
                rightAdapter.notifyDataSetChanged();
                rightRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            subjectsShown = false;
            selectedSubject = rightAdapter.getItem(position);
            // A subject tap is ignored unless a real phase (position 1 or more) was chosen first.
            if ((phaseIndex - 1) < 0) {
                return;
            }
            // Subject position 0 is 全部 and clears the code. Other positions map to
            // subjects[position - 1] of the chosen phase; for example, position 3 reads the third
            // subject.
            if (position == 0) {
                selectedSubjectCode = null;
            } else {
                if (phases != null && phases.get(phaseIndex - 1) != null && phases.get(phaseIndex - 1).getSubjects() != null) {
                    List<GoodLessonVideoFilterModel.SubjectsBean> subjectsBeans = phases.get(phaseIndex - 1).getSubjects();
                    if (subjectsBeans.get(position - 1) != null) {
                        selectedSubjectCode = phases.get(phaseIndex - 1).getSubjects().get(position - 1).getSubjectCode();
                    }
                }
            }

            if (TextUtils.isEmpty(selectedSubject)) {
                return;
            }
            // Only a non-empty subject commits, recording confirmedPhaseIndex and subjectIndex for
            // restoreSelection before the listener is told.
            confirmedPhaseIndex = phaseIndex;
            subjectIndex = position;

            rightAdapter.setSelectedPosition(position);
            rightAdapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onFilterSelected(selectedPhaseId, selectedPhase, selectedSubject, selectedSubjectCode);
            }
            dismiss();

        }
    }

    /**
     * Position 0 is always 全部 and null phases are skipped, so when phases is null or empty the
     * list holds only that entry.
     */
    private List<String> buildPhaseNames() {
        List<String> list = new ArrayList<>();
        list.add(0, "全部");
        if (phases != null && phases.size() > 0) {
            for (int i = 0; i < phases.size(); i++) {
                if (phases.get(i) != null) {
                    list.add(phases.get(i).getFitPhaseName());
                }
            }
        }
        return list;
    }

    /**
     * Same shape as buildPhaseNames, applied to the subjects of phases[phase]; a null phase or
     * subject list yields just the leading entry.
     */
    private List<String> buildSubjectNames(int phase) {
        List<String> list = new ArrayList<>();
        list.add(0, "全部");
        if (phases != null && phases.size() > 0 && phases.get(phase) != null && phases.get(phase).getSubjects() != null) {
            for (int i = 0; i < phases.get(phase).getSubjects().size(); i++) {
                if (phases.get(phase).getSubjects().get(i) != null) {
                    list.add(phases.get(phase).getSubjects().get(i).getSubject());
                }
            }
        }
        return list;
    }

    public void setListener(FilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights the last committed phase. Then, when isSelected is true and at least one real
     * phase exists, it replays a tap on position 1, which selects the first phase and opens its
     * subjects with none highlighted.
     */
    public void restoreSelection(boolean isSelected) {
        leftAdapter.setSelectedPosition(confirmedPhaseIndex);
        leftAdapter.notifyDataSetChanged();

        if (isSelected && leftAdapter.getData().size() > 1) {

            onItemClick(leftAdapter, null, 1);
        }

    }

    /**
     * Only true has an effect: it hides the phase column and sets the subject column's width
     * parameter to match parent; false leaves the layout unchanged.
     */
    public void setCompactMode(boolean compact) {
        if (!compact) {
            return;
        }
        leftRecyclerView.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = rightRecyclerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Highlights a subject without notifying the listener or dismissing.
     */
    public void setSubjectSelection(int position) {
        subjectIndex = position;
        rightAdapter.setSelectedPosition(position);
        rightAdapter.notifyDataSetChanged();
    }

    public interface FilterSelectedListener {
        /**
         * phaseId is -1 and subjectCode is null for the 全部 phase; subjectCode is also null for the
         * 全部 subject.
         */
        void onFilterSelected(int phaseId, String phase, String subject, String subjectCode);
    }
}
