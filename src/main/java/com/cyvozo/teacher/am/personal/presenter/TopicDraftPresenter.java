/*
 * Runs the draft screen: it reads the current user's saved drafts page by page from the local
 * database, turning each row into a DraftInfo, and it drives publishing a draft over the network.
 * The view steers publishing: uploadPictures reports the uploaded pictures through
 * publishWithPictures, postTopic sends the topic, checkTagExist asks whether a tag still exists,
 * and addPoints reports points earned. Every subscription is passed to addDisposable, and every
 * view call is guarded because getView() may return null.
 */
package com.cyvozo.teacher.am.personal.presenter;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.ApiHandlerKt;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.personal.model.DraftInfo;
import com.cyvozo.teacher.am.personal.view.TopicDraftView;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.util.UserManager;
import com.cyvozo.teacher.app.dao.DaoManager;
import com.cyvozo.teacher.app.dao.ImageRecord;
import com.cyvozo.teacher.app.dao.TopicDraftDao;
import com.cyvozo.teacher.common.util.MediaHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Drafts are pages of the local TOPIC_DRAFT table (ImageRecord rows); publishing goes through the circle endpoints.
 */
public class TopicDraftPresenter extends DisposablePresenter<TopicDraftView> {

    /**
     * Loads one page for a first load or a pull-to-refresh. The query runs synchronously on the
     * calling thread, so the data is delivered within this call. A failure goes to showError with
     * the same pullToRefresh flag.
     */
    public void getDraftList(boolean pullToRefresh, int pageIndex, int pageSize) {
        if (getView() != null) getView().showRefreshing(pullToRefresh);
        try {
            List<DraftInfo> drafts = queryDrafts(pageIndex, pageSize);
            if (getView() != null) {
                getView().setData(drafts);
                getView().onFinishLoading();
            }
        } catch (Exception e) {
            if (getView() != null) getView().showError(e, pullToRefresh);
        }
    }

    /**
     * Uses the same query as getDraftList, but appends the rows. A failure only reports a failed
     * load-more and leaves the list already shown.
     */
    public void loadMoreDrafts(int pageIndex, int pageSize) {
        try {
            List<DraftInfo> drafts = queryDrafts(pageIndex, pageSize);
            if (getView() != null) getView().appendDrafts(drafts);
        } catch (Exception e) {
            if (getView() != null) getView().showLoadMoreFail();
        }
    }

    /**
     * The current user's drafts, newest first; pictures are stored comma-joined (see PostActivity's saveDraft).
     */
    private List<DraftInfo> queryDrafts(int pageIndex, int pageSize) {
        // pageIndex is 1-based: pageIndex 3 with pageSize 10 skips 20 rows and returns rows 21 to
        // 30 of the user's drafts.
        List<ImageRecord> records = DaoManager.getInstance().getDaoSession().getTopicDraftDao().queryBuilder()
                .where(TopicDraftDao.Properties.userId.eq((long) UserManager.getUser().getUserId()))
                .orderDesc(TopicDraftDao.Properties.rowId)
                .offset((pageIndex - 1) * pageSize).limit(pageSize).list();
        List<DraftInfo> drafts = new ArrayList<>();
        for (ImageRecord record : records) {
            DraftInfo draft = new DraftInfo();
            // ImageRecord columns carry draft fields: title holds the time, author the topic
            // title, createdAt the topic content, updatedAt the tag id and remark the tag name.
            // The Long record id is narrowed to int.
            draft.setId(record.getRecordId().intValue());
            draft.setTime(record.getTitle());
            // "a.jpg,b.jpg" becomes a two-item list. Arrays.asList gives a fixed-size list over
            // the split array, so adding to it throws. A null column gives null pictures.
            draft.setPictures(record.getContent() == null ? null : Arrays.asList(record.getContent().split(",")));
            draft.setTopicTitle(record.getAuthor());
            draft.setTopicContent(record.getCreatedAt());
            draft.setTagId(record.getUpdatedAt());
            draft.setTagName(record.getRemark());
            drafts.add(draft);
        }
        return drafts;
    }

    public void uploadPictures(ArrayList<String> paths) {
        if (getView() != null) getView().showLoadingView();
        // On success nothing here hides the loading view; it stays up after publishWithPictures,
        // and only the error path takes it down.
        MediaHelper.uploadPictures(paths, false).subscribe(new Observer<UploadPictureModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(UploadPictureModel model) {
                // Runs once for each model the upload emits.
                if (getView() != null) getView().publishWithPictures(model);
            }

            @Override
            public void onError(Throwable e) {
                if (getView() != null) {
                    getView().hideLoadingView();
                    getView().showPostError(e, ApiHandlerKt.isNetError(e));
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void postTopic(String title, int section, String content, String pictureUrls, int tagId) {
        if (getView() != null) getView().showLoadingView();
        // The three trailing arguments are null for a draft post.
        NetApiWrapper.postTopic(title, section, content, pictureUrls, tagId, null, null, null)
                .subscribe(new ZmTeacherObserver<Void>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(Void result) {
                        if (getView() != null) getView().onPostSuccess();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetworkError) {
                        // The loading view is hidden on failure as well as on completion, so
                        // either ending takes it down.
                        if (getView() != null) {
                            getView().hideLoadingView();
                            getView().showPostError(e, isNetworkError);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (getView() != null) getView().hideLoadingView();
                    }
                });
    }

    public void checkTagExist(int tagId) {
        // This check shows no loading view. The tag id is sent under the key "tagId", and a
        // failure reports only whether it was a network error.
        Map<String, Integer> params = new HashMap<>();
        params.put("tagId", tagId);
        NetApiWrapper.checkTag(params).subscribe(new ZmTeacherObserver<ExistTagModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(ExistTagModel result) {
                if (getView() != null) getView().onTagExistChecked(result);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetworkError) {
                if (getView() != null) getView().showTagCheckError(isNetworkError);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void addPoints(String type, int amount) {
        // Failures are ignored; the view hears only of points actually earned.
        NetApiWrapper.getPoints(type, amount).subscribe(new ZmTeacherObserver<AddPointsModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            protected void onSuccess(AddPointsModel result) {
                if (getView() != null) getView().showPointsEarned(result);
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
