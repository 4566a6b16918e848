/*
 * Binds an interview basic-learning section: a title, a two-column grid of at most four entries
 * drawn by InterviewBaseStudyItemHolder, and a "more" entry that opens the section's thematic
 * list. onContextSet must run before convert, because it creates the grid adapter. If no BaseV is
 * present at that point, the adapter stays null and convert updates only the header. In an
 * IZmCollege host the header is hidden and the rtv_more button gets the same click listener.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.adapter.BaseAdapter;
import com.cyvozo.lib.common.adapter.BaseHolder;
import com.cyvozo.lib.common.base.BaseV;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.extension.ViewExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;
import com.cyvozo.teacher.common.util.AppNavigator;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.widget.ZmGridDecoration;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class InterviewBaseStudyHolder extends BaseHolder<InterviewModel.BasicsLearnBean> {

    /**
     * Made once in onContextSet and reused on every bind; it stays null if onContextSet found no
     * BaseV.
     */
    private BaseAdapter adapter;

    public InterviewBaseStudyHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.layout_interview_base_study);
    }

    @Override
    public void onContextSet() {
        super.onContextSet();
        BaseV baseV = getMBaseV();
        if (baseV == null) {
            return;
        }

        RecyclerView mRv = getView(R.id.rv_base_study);
        adapter = new BaseAdapter(baseV);
        adapter.addType(InterviewModel.BasicsLearnBean.BasicsLearnListBean.class, InterviewBaseStudyItemHolder.class);
        mRv.setLayoutManager(new GridLayoutManager(getMContext(), 2));
        mRv.setAdapter(adapter);
        // The decoration is added once here rather than in convert, so rebinding does not stack
        // extra spacing.
        mRv.addItemDecoration(new ZmGridDecoration(CommonExtensionsKt.dpToPx(12), CommonExtensionsKt.dpToPx(28)));
    }

    @Override
    public void convert(@NotNull InterviewModel.BasicsLearnBean item) {

        Context context = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        String sectionTitle = "";

        if (!TextUtils.isEmpty(item.getName())) {
            sectionTitle = item.getName();
        }

        setText(R.id.tv_section_title, sectionTitle);

        // The title and "more" views are shown or hidden together, shown only when the list has
        // entries.
        boolean isVisible = item.getBasicsLearnList() != null && item.getBasicsLearnList().size() > 0;
        if (isVisible) {
            ViewExtensionsKt.makeVisible(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        } else {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }

        boolean showMore = false;
        // "More" is needed only above four entries: 5 entries show it, 4 entries hide it while the
        // title stays visible.
        if (item.getBasicsLearnList() != null && item.getBasicsLearnList().size() > 4) {
            showMore = true;
        }

        setText(R.id.tv_section_more, "更多");
        setVisible(R.id.tv_section_more, showMore);

        List<InterviewModel.BasicsLearnBean.BasicsLearnListBean> list = item.getBasicsLearnList();
        // Only the first four entries go to the grid; for example, with 7 entries the other 3 are
        // reached through "more".
        if (list.size() > 4) {
            list = list.subList(0, 4);
        }

        // The copy hands setNewData its own list instead of a subList view of the model's list.
        List<InterviewModel.BasicsLearnBean.BasicsLearnListBean> realData = new ArrayList<>(list);
        if (adapter != null) {
            adapter.setNewData(realData);
        }

        // An effectively final copy so the lambda can capture the title.
        String finalSectionTitle = sectionTitle;
        View.OnClickListener listener = (view) -> {
            openSectionTopics(item, context, finalSectionTitle);
        };

        // The same listener serves both tv_section_more and, in a college host, rtv_more, so both
        // open the same thematic list.
        getView(R.id.tv_section_more).setOnClickListener(listener);
        // Inside the college page the section header is hidden and a separate "more" button is used
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
            // In the college host, the visibility of rtv_more follows showMore, and the header
            // views hidden just above stay hidden.
            setGone(R.id.rtv_more, showMore);
            TextView rtvMore = getView(R.id.rtv_more);
            rtvMore.setOnClickListener(listener);
        }
    }

    private void openSectionTopics(@NotNull InterviewModel.BasicsLearnBean item,
                                   Context context, String sectionTitle) {

        // Opens the list for this section with the current phase id from PhaseUtils, then logs the
        // event.
        AppNavigator.openThematicList(getMBaseV(), item.getSectionId(),
                "基础必学面试", sectionTitle, PhaseUtils.getPhaseId());
        EventStatisticUtils.onEvent(context, "面试-基础必学-进入专题列表");
    }
}
