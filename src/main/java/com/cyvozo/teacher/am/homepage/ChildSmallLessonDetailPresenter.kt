/*
 * Loads one lesson's detail from the API and passes it to its view. While loading, it toggles the
 * given loading, error and content views, and it ends the pull-to-refresh spinner whether the
 * request succeeds or fails.
 */
package com.cyvozo.teacher.am.homepage

import android.view.View

import com.cyvozo.lib.common.base.BaseP
import com.cyvozo.lib.common.base.stateful.StatefulImpl
import com.cyvozo.lib.common.base.stateful.maybeWithDataLoading
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.apiservices.body.ChildLessonDetailBody
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.widget.RefreshLayout

import io.reactivex.functions.Consumer

class ChildSmallLessonDetailPresenter : BaseP<ChildSmallLessonDetailView>() {

    fun getLessonDetailInfo(lessonId: Long?, contentView: RefreshLayout, loadingView: View, errorView: View, pullRefresh: Boolean) {
        // The loading view is shown only for a non-pull refresh, so a pull refresh relies on the
        // spinner alone.
        val disposable = apiClient.getChildRegularLessonDetail(ChildLessonDetailBody(lessonId)).maybeWithDataLoading(StatefulImpl(contentView, loadingView, errorView), !pullRefresh).subscribe(Consumer<BaseResponse<ChildLessonDetailModel>> {
            getView().setLessonDetailData(it.data)
            contentView.isRefreshing = false
        }, Consumer<Throwable> { contentView.isRefreshing = false })
        disposable.autoDispose()
    }
}
