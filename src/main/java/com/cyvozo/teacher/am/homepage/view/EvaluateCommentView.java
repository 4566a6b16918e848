/*
 * Defines the contract for the comment screen: tags are shown or reported as empty, then a
 * submitted comment's result is shown. Tag loading, result and submit failures each have their own
 * error callback.
 */
package com.cyvozo.teacher.am.homepage.view;

import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRResultModel;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRTagModel;

public interface EvaluateCommentView extends MvpView {


    void showEvaluateTags(EvaluateCRTagModel tags);

    void showTagError(Throwable e, boolean pullToRefresh);

    /**
     * This is distinct from showEvaluateTags, so the no-tag case gets its own display.
     */
    void showEmptyTags();

    /**
     * 提交点评
     */
    void showEvaluateResult(EvaluateCRResultModel result);

    /**
     * 提交点评结果
     */
    void showResultError(Throwable e, boolean pullToRefresh);

    /**
     * 提交点评
     */
    void showSubmitError(Throwable e, boolean pullToRefresh);
}
