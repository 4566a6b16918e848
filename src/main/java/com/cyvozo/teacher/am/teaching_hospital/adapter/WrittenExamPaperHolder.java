/*
 * Binds the exam-paper section, made of a title, a 查看更多 link and a two-column grid of at most four
 * papers. Clicking a paper opens it through ZmCollegeUtils.openExamPage and records statistics,
 * with extra labelled events when the context is a FrameActivity. The more link opens
 * PaperContainerActivity with a phase id taken from the host when it implements HeightSupplier, or
 * 1 otherwise. Each convert builds a new adapter and sets the more listener again, which replaces
 * the old one, so rebinding does not stack handlers.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.adapter.BaseHolder;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.base.UIInterface;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.frame.FrameActivity;
import com.cyvozo.teacher.am.teaching_hospital.HeightSupplier;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.PaperContainerActivity;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.utils.ZmCollegeUtils;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 试卷模块最外层holder
 */
public class WrittenExamPaperHolder extends BaseHolder<WrittenExaminationModel.ExaminationBean> {

    public WrittenExamPaperHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_exam_paper);
    }

    @Override
    public void convert(@NotNull WrittenExaminationModel.ExaminationBean data) {
        Context context = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        // Unlike the chapter holder, this method uses data without a null check, so callers must
        // pass a non-null bean.
        String title = !TextUtils.isEmpty(data.getName()) ? data.getName() : "";
        setText(R.id.tv_section_title, title);
        boolean isExistSubSection = (data.getExaminationPage() != null && data.getExaminationPage().getList() != null && data.getExaminationPage().getList().size() > 0);
        // The title is shown only when the page list holds at least one paper.
        setGone(R.id.tv_section_title, isExistSubSection);
        setText(R.id.tv_section_more, "查看更多");
        RecyclerView recyclerView = getView(R.id.rv_exam_paper);
        // A missing page or list leaves this empty, which gives an empty grid.
        List<WrittenExaminationModel.ExaminationBean.ExaminationPageBean.ListBean> allData = new ArrayList<>();
        if (data.getExaminationPage() != null && data.getExaminationPage().getList() != null) {
            allData.addAll(data.getExaminationPage().getList());
        }
        ExamPaperAdapter examPaperAdapter = new ExamPaperAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        // The selected position is min(size, 4), and the click handler opens only positions below
        // it. Example: 6 papers give 4, so positions 0 to 3 open. 3 papers give 3.
        examPaperAdapter.setSelectedPosition(allData.size() > 4 ? 4 : allData.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(examPaperAdapter);
        // 最多展示4份试卷
        examPaperAdapter.setNewData(allData.size() > 4 ? allData.subList(0, 4) : allData);
        examPaperAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position >= 0 && position < adapter.getData().size()) {
                //examInfoType 1:真题卷 其他:模拟卷
                EventStatisticUtils.onEvent(context, "教资笔试-真题模拟卷-点击试卷");
                if (examPaperAdapter.getSelectedPosition() > position) {
                    WrittenExaminationModel.ExaminationBean.ExaminationPageBean.ListBean listBean = examPaperAdapter.getItem(position);
                    if (listBean != null) {
                        // The host context is cast to UIInterface. A context of any other type throws
                        // ClassCastException here.
                        ZmCollegeUtils.openExamPage((UIInterface) context, listBean.getEiid(), listBean.getEpId(), listBean.getState(), listBean.getExamInfoType(), listBean.getPhaseId());
                        if (context instanceof FrameActivity) {
                            if (listBean.getExamInfoType() == 1) {
                                EventStatisticUtils.onNoEntryEventWithLabel(App.getInstance(), "教资试卷答题页-真题卷答题+1", PhaseUtils.getPhaseName());
                            } else {
                                EventStatisticUtils.onNoEntryEventWithLabel(App.getInstance(), "教资试卷答题页-模拟卷答题+1", PhaseUtils.getPhaseName());
                            }
                            EventStatisticUtils.onNoEntryEventWithLabel(App.getInstance(), "wrz_jxy_clicktestpaper", "");
                        }
                    }
                }
            }
        });
        //查看试卷列表
        getView(R.id.tv_section_more).setOnClickListener(v -> {
            // The host's getHeight value is sent as the phaseId extra. Hosts that do not implement
            // HeightSupplier send 1.
            int batchId;
            if (getMBaseV() != null && getMBaseV() instanceof HeightSupplier) {
                batchId = ((HeightSupplier) getMBaseV()).getHeight();
            } else {
                batchId = 1;
            }
            Intent intent = new Intent(context, PaperContainerActivity.class);
            intent.putExtra("phaseId", batchId);
            context.startActivity(intent);
            EventStatisticUtils.onEvent(context, "教资笔试-真题模拟卷-点击查看更多");
            // The plain event above is always sent. This labelled one is sent only from a
            // FrameActivity.
            if (context instanceof FrameActivity) {
                EventStatisticUtils.onNoEntryEventWithLabel(App.getInstance(), "wrz_jxy_testpaper_clickmore", "");
            }
        });
        // IZmCollege hosts get a 16sp title with its compound drawables removed.
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            TextView ivTitle = getView(R.id.tv_section_title);
            ivTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ivTitle.setCompoundDrawables(null, null, null, null);
        }
    }
}
