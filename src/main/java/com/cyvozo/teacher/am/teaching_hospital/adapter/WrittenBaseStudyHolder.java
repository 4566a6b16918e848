/*
 * Binds one 基础必学 section, made of a title and a horizontal list of chapters rebuilt on each
 * convert. The chapters are copied into a new list for a BaseStudyAdapter. Its child-click
 * listener maps a click back to the chapter and course video at the same position, then opens
 * BasicCompreEducationActivity with their fields as extras. The title is hidden when there are no
 * chapters, and both title and more views are made gone when the host view implements IZmCollege.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvozo.lib.common.adapter.BaseHolder;
import com.cyvozo.lib.common.app.App;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.extension.ViewExtensionsKt;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.teaching_hospital.BasicCompreEducationActivity;
import com.cyvozo.teacher.am.teaching_hospital.IZmCollege;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.NumberFormatUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

/**
 * @Description: 基础必学中最外层holder
 */
public class WrittenBaseStudyHolder extends BaseHolder<WrittenExaminationModel.BasicsLearnBean> {

    public WrittenBaseStudyHolder(@Nullable ViewGroup parent) {
        super(parent, R.layout.written_examination_base_study);
    }

    @Override
    public void convert(@NotNull WrittenExaminationModel.BasicsLearnBean data) {
        // The context comes from the host view, not from the parent ViewGroup. It is used for the
        // adapter, the layout manager and the intents.
        Context context = CommonExtensionsKt.getContextFromBaseV(getMBaseV());
        String title = (data != null && !TextUtils.isEmpty(data.getName())) ? data.getName() : "";
        setText(R.id.tv_section_title, title);
        // True only when the chapter list is non-null and non-empty. It decides both the title's
        // visibility and whether a list is built.
        boolean isExistSubSection = (data != null && data.getLearnChapterList() != null && data.getLearnChapterList().size() > 0);
        setGone(R.id.tv_section_title, isExistSubSection);
        // The more link is never shown for this section. setVisible hides it but keeps its space.
        setVisible(R.id.tv_section_more, false);
        //没有小节时不展示列表
        if (!isExistSubSection) {
            return;
        }
        RecyclerView recyclerView = getView(R.id.rv_base_study);
        // The copy keeps the same order, so a position in the adapter also indexes the model's
        // chapter list inside the click handler.
        ArrayList<WrittenExaminationModel.BasicsLearnBean.LearnChapterList> learnChapterLists = new ArrayList<>(data.getLearnChapterList());
        BaseStudyAdapter baseStudyAdapter = new BaseStudyAdapter(context, learnChapterLists);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(baseStudyAdapter);
        // Turning off nested scrolling keeps this horizontal list from passing its scrolls to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The chapter and the video are looked up by the same position, so entry i of
        // courseVideoList must belong to chapter i. A null video list, or one with no entry at
        // that position, is ignored.
        baseStudyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (position >= 0 && position < adapter.getData().size()) {
                Intent intent = new Intent(context, BasicCompreEducationActivity.class);
                WrittenExaminationModel.BasicsLearnBean.LearnChapterList chapterList = data.getLearnChapterList().get(position);
                if (data.getCourseVideoList() == null || position >= data.getCourseVideoList().size()) {
                    return;
                }
                WrittenExaminationModel.BasicsLearnBean.CourseVideoList videoList = data.getCourseVideoList().get(position);
                if (chapterList != null && videoList != null) {
                    intent.putExtra("key_title", chapterList.getName());
                    intent.putExtra("key_description", NumberFormatUtils.formatNumber(chapterList.getAnswerUserAmount()));
                    intent.putExtra("columnId", chapterList.getId());
                    intent.putExtra("sectionId", videoList.getSectionId());
                    intent.putExtra("flag", chapterList.getType());
                    // Both click targets send the same extras and differ only in type: 0 for the
                    // view-all button and 2 for the video button. Other child views open nothing.
                    switch (view.getId()) {
                        case R.id.tv_see_more:
                            //查看全部
                            intent.putExtra("type", 0);
                            context.startActivity(intent);
                            EventStatisticUtils.onEvent(App.getInstance(), "教资笔试-基础必学-查看全部");
                            break;
                        case R.id.rtv_to_video:
                            // 点击视频课程
                            intent.putExtra("type", 2);
                            context.startActivity(intent);
                            // The labelled event is recorded only when the chapter has a name.
                            if (!TextUtils.isEmpty(chapterList.getName())) {
                                EventStatisticUtils.onEventWithLabel(App.getInstance(), "教资笔试-基础必学-点击课程视频", chapterList.getName());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        // This runs last, so for IZmCollege hosts it overrides the title visibility set earlier.
        // The instanceof check is already false for a null host.
        if (getMBaseV() != null && getMBaseV() instanceof IZmCollege) {
            ViewExtensionsKt.makeGone(getView(R.id.tv_section_title), getView(R.id.tv_section_more));
        }
    }
}
