/*
 * Binds each learning-chapter card in a list. Each card gets a title, a formatted count of
 * answering users and a red or blue background chosen by type, and a nested vertical list holds at
 * most the first three chapters through ModuleExamAdapter. Tapping a nested chapter logs an event
 * and stops with a toast if the chapter has no questions. Otherwise it opens the chapter report
 * page directly, or goes through openChapterPractice, which asks the server for the last answered
 * question and opens the practice page there. Both pages open in
 * TeacherCertificationWebViewActivity with "url" and "pageName" extras.
 */
package com.cyvozo.teacher.am.teaching_hospital.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvozo.lib.common.extension.CommonExtensionsKt;
import com.cyvozo.lib.common.util.ToastUtil;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.WebPageUrlService;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homework.model.PracticeLastAnswerQuestionIdModel;
import com.cyvozo.teacher.am.teaching_hospital.TeacherCertificationWebViewActivity;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.NumberFormatUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseStudyAdapter extends BaseQuickAdapter<WrittenExaminationModel.BasicsLearnBean.LearnChapterList, BaseViewHolder> {

    /**
     * Used to build the nested layout manager and adapter, log events, show toasts and start the
     * web-view activity.
     */
    private Context context;

    public BaseStudyAdapter(Context context,@Nullable List<WrittenExaminationModel.BasicsLearnBean.LearnChapterList> data) {
        super(R.layout.item_written_exam_base_study, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WrittenExaminationModel.BasicsLearnBean.LearnChapterList item) {

        // Both margins are reset to zero before the checks because row views are recycled; without
        // the reset, a view that was once first or last would keep its 8dp margin at a middle
        // position.
        View tag = helper.getView(R.id.root_container);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) tag.getLayoutParams();
        params.leftMargin = 0;
        params.rightMargin = 0;
        // Only the first card gets an 8dp left margin and only the last gets an 8dp right margin;
        // with a single card, position 0 matches first, so it gets only the left margin.
        if (helper.getLayoutPosition() == 0) {
            params.leftMargin = CommonExtensionsKt.dpToPx(8);
        } else if (helper.getLayoutPosition() == getItemCount()-1) {
            params.rightMargin = CommonExtensionsKt.dpToPx(8);
        }

        helper.setText(com.cyvozo.lib.thirdparty.R.id.tv_title, item.getName());
        helper.setText(R.id.tvExamUserCount, NumberFormatUtils.formatCount(item.getAnswerUserAmount()));
        // Type 2 gives the red background; any other type value gives the blue one.
        tag.setBackgroundResource(item.getType() == 2 ? R.mipmap.img_jichu_bg_red : R.mipmap.img_jichu_bg_blue);

        // The copy keeps the later subList view off the model's own list; for example, 5 chapters
        // are cut to the first 3 here.
        List<WrittenExaminationModel.BasicsLearnBean.LearnChapterList.ChapterListBean> chapterList = new ArrayList<>(item.getChapterList());
        if (chapterList.size() > 3) {
            chapterList = chapterList.subList(0, 3);
        }

        RecyclerView recyclerView = helper.getView(R.id.rv_module);
        // A new layout manager and a new ModuleExamAdapter are made on every bind, so listeners
        // from an earlier item never stay on a recycled row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        BaseQuickAdapter adapter = new ModuleExamAdapter(R.layout.item_moudle_exam, chapterList, item.getType(),context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        recyclerView.setNestedScrollingEnabled(false);
        // Clicks on these two views are passed to this adapter's child-click listener, which
        // whoever owns the adapter must set.
        helper.addOnClickListener(R.id.rtv_to_video);
        helper.addOnClickListener(R.id.tv_see_more);


        // In BaseViewHolder, setGone(id, true) shows the view, so "see more" appears only when
        // chapters exist, and the empty-state text appears only when there are none.
        helper.setGone(R.id.tv_see_more, chapterList.size() > 0);
        helper.setGone(R.id.text_none, chapterList.size() > 0 ? false : true);

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Drops clicks whose position no longer falls inside the nested adapter's data.
            if (position < 0 || position >= baseQuickAdapter.getData().size()) {
                return;
            }

            if(!TextUtils.isEmpty(item.getName())){
                EventStatisticUtils.onEventWithLabel(context, "教资笔试-基础必学-点击知识点", item.getName());
            }

            // The position indexes the full chapter list. The nested adapter holds that list's
            // first three entries in the same order, so the position points to the same chapter. A
            // chapter with zero questions shows a toast and opens nothing.
            if (item.getChapterList() == null || item.getChapterList().size() == 0 || item.getChapterList().get(position).getQuestionAmount() == 0) {
                ToastUtil.showToast(context, "章节暂无题目");
                return;
            }

            WrittenExaminationModel.BasicsLearnBean.LearnChapterList.ChapterListBean info = item.getChapterList().get(position);
            if (info == null) {
                return;
            }

            // A finished chapter with every question answered opens its report instead of the practice page
            if (info.getState() == 2 && info.getAnswerQuestionAmount() == info.getQuestionAmount()) {
                // For example, state 2 with 10 of 10 questions answered opens the report; 9 of 10,
                // or any other state, goes to openChapterPractice.
                Intent intent = new Intent(context, TeacherCertificationWebViewActivity.class);
                intent.putExtra("url", WebPageUrlService.getChapterPracticeReportPageUrl(info.getId()));
                intent.putExtra("pageName", "教资章节答题页");
                context.startActivity(intent);
            } else {
                openChapterPractice(info.getId());
            }
        });
    }

    /**
     * Opens the practice page at the last answered question. The page URL uses the chapter id and
     * question id from the response, not the argument. Subscribe, failure and completion do
     * nothing, so a failed request opens no page and shows no message.
     */
    public void openChapterPractice(int chapterId) {
        NetApiWrapper.getPracticeLastAnswerQuestionId(chapterId)
                .subscribe(new ZmTeacherObserver<PracticeLastAnswerQuestionIdModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    protected void onSuccess(PracticeLastAnswerQuestionIdModel response) {
                        Intent intent = new Intent(context, TeacherCertificationWebViewActivity.class);
                        intent.putExtra("url",
                                WebPageUrlService.getChapterPracticePageUrl(response.getChapterId(), response.getAnswerQuestionId()));
                        intent.putExtra("pageName", "教资章节答题页");
                        context.startActivity(intent);
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
