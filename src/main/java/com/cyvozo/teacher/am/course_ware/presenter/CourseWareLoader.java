/*
 * Starts the network requests that load courseware for preview, slide galleries and lesson plans,
 * and sends rename and remove requests, reporting each outcome to a view. The public entry points
 * pick an endpoint from the courseware's owner type, its test and ILA flags, the caller's
 * one-by-one flag or the teacher's role, then hand off to a loader that subscribes to a
 * NetApiWrapper observable. Every subscription shows progress on subscribe, passes its Disposable
 * to the presenter through addDisposable, and hides progress on completion or failure. Private
 * courseware takes an extra lookup that either shows its document content directly or rebuilds a
 * public model and re-enters loadZmgOrTestDetail. Slide previews turn a hash and a list of slide
 * keys into image URLs.
 */
package com.cyvozo.teacher.am.course_ware.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lzy.ninegrid.ImageInfo;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.course_ware.view.CoursewarePreviewView;
import com.cyvozo.teacher.am.course_ware.view.CourseWareActionView;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.LessonPlanModel;
import com.cyvozo.teacher.am.course_ware.model.ZmgCourseWareDetailModel;
import com.cyvozo.teacher.am.course_ware.model.ZmgCourseWareDetailRequestBody;
import com.cyvozo.teacher.am.homepage.model.CoursePhotoInfo;
import com.cyvozo.teacher.am.homepage.model.CourseWareDetailModel;
import com.cyvozo.teacher.am.homepage.model.CourseWareJsonUrlInfo;
import com.cyvozo.teacher.am.homepage.model.PrivateCourseWareModel;
import com.cyvozo.teacher.common.util.UserRoleUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载预览课件
 */
public class CourseWareLoader {

    /**
     * Picks one loader by testing in order: private owner type, a JSON URL already on the model,
     * ILA with a prepared lesson id, then test versus regular courseware. The first match wins, so
     * a private courseware is never shown from its own JSON URL.
     */
    public static void openCourseWare(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                      @NonNull CourseWareModel courseWare, @NonNull boolean isOneByOne) {
        if (courseWare.getOwnerType() == CourseWareModel.PRIVATE_COURSE_WARE) {
            loadPrivateCourseWare(true, presenter, view, courseWare);
            return;
        }
        // A known JSON URL is shown without any request, so no progress is shown, and the skin is
        // applied only when the model has one.
        if (courseWare.getJsonUrl() != null) {
            view.showUrl(courseWare.getJsonUrl());
            if (courseWare.getSkin() != null) {
                view.showCourseWareSkin(courseWare.getSkin());
            }
            return;
        }
        // A prepared lesson id of 0 counts as absent, so an ILA courseware without one falls
        // through to the test or regular branches below.
        if (courseWare.isIla() && courseWare.getPreparedLessonId() != 0) {
            loadPreparedZmlJson(presenter, view, courseWare.getPreparedLessonId());
        } else if (courseWare.isTestCourseWare()) {
            // True selects the children endpoints, which show getChildrenUrl; false selects the
            // ZML endpoints, which show getOneByOneUrl.
            if (isOneByOne) {
                loadChildrenTestJson(presenter, view, courseWare.getEncryptCoursewareId());
            } else {
                loadTestZmlJson(presenter, view, courseWare.getEncryptCoursewareId());
            }
        } else {
            if (isOneByOne) {
                loadRegularChildrenJson(presenter, view, courseWare.getEncryptCoursewareId());
            } else {
                loadPublicZmlJson(presenter, view, courseWare.getEncryptCoursewareId());
            }
        }
    }

    /**
     * Private courseware is shown as photo slides looked up by its numeric id; any other owner
     * type goes through the document info request, which takes the whole model.
     */
    public static void openCourseWareDetail(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                            @NonNull CourseWareModel courseWare) {
        if (courseWare.getOwnerType() == CourseWareModel.PRIVATE_COURSE_WARE) {
            loadPhotoSlides(presenter, view, courseWare.getCoursewareId());
        } else {
            loadNormalDocSlides(presenter, view, courseWare);
        }
    }

    /**
     * Requests the JSON URL of public courseware by its encrypted id and shows the one-by-one URL
     * from the response.
     */
    private static void loadPublicZmlJson(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                          @NonNull String encryptCourseWareId) {
        NetApiWrapper.getPublicZmlJsonUrl(encryptCourseWareId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareJsonUrlInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the Disposable to the presenter through addDisposable, as every
                        // observer in this class does.
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseWareJsonUrlInfo data) {
                        // A null body still reaches the view as a null URL, and the loading flag
                        // then falls back to false, so the view is told something in both cases.
                        view.showUrl(data != null ? data.getOneByOneUrl() : null);
                        view.setLoading(data != null && data.isIlaPrototype());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        // Progress is hidden before the error is shown, the same order the other
                        // JSON loaders use.
                        view.hideProgress();
                        view.showLoadError(e, businessExp);
                    }
                });
    }

    /**
     * Fetches the detail for ZMG or test courseware and passes the renderer URL to showTitle.
     * Private courseware first goes through loadPrivateCourseWare with wantDocContent false, which
     * calls back here with a public model.
     */
    public static void loadZmgOrTestDetail(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                           @NonNull CourseWareModel courseWare) {
        if (courseWare.getOwnerType() == CourseWareModel.PRIVATE_COURSE_WARE) {
            loadPrivateCourseWare(false, presenter, view, courseWare);
            return;
        }
        // One observer serves both endpoints below, so success and failure handling are the same
        // whichever role branch runs.
        ZmTeacherObserver<ZmgCourseWareDetailModel> zmgObserver = new ZmTeacherObserver<ZmgCourseWareDetailModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                presenter.addDisposable(d);
            }

            @Override
            protected void onSuccess(ZmgCourseWareDetailModel data) {
                view.showTitle(data.getZmgDetail().getRendererInfo().getUrl());
            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }

            @Override
            protected void onFailure(Throwable e, boolean businessExp) {
                view.hideProgress();
                view.showDownloadError(e, businessExp);
            }
        };
        // The teacher's role picks the endpoint: children-BU teachers send a request body whose
        // type is 2 for test courseware and 1 otherwise, while other teachers pass the test flag
        // as a boolean.
        boolean isChildrenBu = UserRoleUtils.isChildrenBuTeacher();
        if (isChildrenBu) {
            NetApiWrapper.getZmgCourseWareDetail(new ZmgCourseWareDetailRequestBody(
                    courseWare.isTestCourseWare() ? 2 : 1, courseWare.getCoursewareId()))
                    .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                        view.showProgress();
                    })
                    .subscribe(zmgObserver);
        } else {
            NetApiWrapper.getZmgCourseWareByOneByOneBU(courseWare.isTestCourseWare(), courseWare.getCoursewareId())
                    .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                        view.showProgress();
                    })
                    .subscribe(zmgObserver);
        }
    }

    /**
     * Builds one image per entry of the document content array, with each URL made from the lesson
     * hash and the entry; for hash h and entries 1 and 2 the images end in /h/slide-1.png and
     * /h/slide-2.png.
     */
    private static void loadNormalDocSlides(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                            @NonNull CourseWareModel courseWare) {
        NetApiWrapper.getNormalDocInfo(courseWare)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareDetailModel>() {
                    @Override
                    protected void onSuccess(CourseWareDetailModel model) {
                        // Nothing is rendered once the view is detached or when the body is null;
                        // progress is still hidden by onComplete.
                        if (!presenter.isViewAttached() || model == null) {
                            return;
                        }
                        // url keeps its trailing slide- prefix; it is both the base of each image
                        // URL and a value passed to the view.
                        String url = "http://slides.example/" + model.getLesHash() + "/slide-";
                        List<ImageInfo> imageInfos = new ArrayList<>();
                        List<String> ppts = model.getDocContentArray();
                        for (int i = 0; i < ppts.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            // Thumbnail and full image share one URL per slide.
                            imageInfo.setThumbnailUrl(url + ppts.get(i) + ".png");
                            imageInfo.setBigImageUrl(url + ppts.get(i) + ".png");
                            imageInfos.add(imageInfo);
                        }
                        // An empty content array still reaches the view, as an empty image list.
                        view.showImagePreview(url, imageInfos, courseWare.getCoursewareId());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        // Failure hides progress and reports a save error.
                        view.hideProgress();
                        view.showSaveError(e, businessExp);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Children-BU endpoint for test courseware; shows getChildrenUrl, or null when the body is
     * null.
     */
    private static void loadChildrenTestJson(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                             @NonNull String encryptCourseWareId) {
        NetApiWrapper.getChildrenBUTestCourseWareDetails(encryptCourseWareId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareJsonUrlInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseWareJsonUrlInfo data) {
                        view.showUrl(data != null ? data.getChildrenUrl() : null);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        view.hideProgress();
                        view.showLoadError(e, businessExp);
                    }
                });
    }

    /**
     * Loads the JSON URL for a prepared lesson by its id and, unlike the public and test loaders,
     * also applies the skin returned with it.
     */
    public static void loadPreparedZmlJson(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                           @NonNull int preparedLessonId) {
        NetApiWrapper.getPreparedCourseWareZmlJsonUrl(preparedLessonId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareJsonUrlInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseWareJsonUrlInfo data) {
                        view.showUrl(data != null ? data.getOneByOneUrl() : null);
                        // showCourseWareSkin is called only when both the body and its skin are
                        // non-null; otherwise only the URL is sent.
                        if (data != null && data.getSkin() != null) {
                            view.showCourseWareSkin(data.getSkin());
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        view.hideProgress();
                        view.showLoadError(e, businessExp);
                    }
                });
    }

    /**
     * ZML endpoint for test courseware, used when isOneByOne is false; it shows getOneByOneUrl
     * and, unlike loadPublicZmlJson, never calls setLoading.
     */
    private static void loadTestZmlJson(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                        @NonNull String encryptCourseWareId) {
        NetApiWrapper.getTestZmlJsonUrl(encryptCourseWareId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareJsonUrlInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseWareJsonUrlInfo data) {
                        view.showUrl(data != null ? data.getOneByOneUrl() : null);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        view.hideProgress();
                        view.showLoadError(e, businessExp);
                    }
                });
    }

    /**
     * Looks up a private courseware by id, then either shows its document content as the URL
     * (wantDocContent true, from openCourseWare) or resolves it to a ZMG or test detail (false,
     * from loadZmgOrTestDetail). The flag also picks which error the view gets.
     */
    private static void loadPrivateCourseWare(boolean wantDocContent, @NonNull DisposablePresenter presenter,
                                              @NonNull CoursewarePreviewView view, @NonNull CourseWareModel courseWare) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent under docIds as a string, so the request names a single courseware, and
        // only the first item of the returned list is used.
        params.put("docIds", String.valueOf(courseWare.getCoursewareId()));
        NetApiWrapper.getMyZMLOrZmgCourseWare(params)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<List<PrivateCourseWareModel>>() {
                    @Override
                    protected void onSuccess(List<PrivateCourseWareModel> data) {
                        // A null or empty list makes detail null, and the method returns with no
                        // view call beyond the progress hidden in onComplete.
                        PrivateCourseWareModel detail = data != null && data.size() > 0 ? data.get(0) : null;
                        if (detail == null) {
                            return;
                        }
                        if (wantDocContent) {
                            view.showUrl(detail.getDocContent());
                        } else {
                            // The rebuilt model is marked public so that loadZmgOrTestDetail takes
                            // its network branch instead of coming back here. A doc type of 2 sets
                            // the test flag, which that method turns into request type 2 or its
                            // boolean test flag.
                            CourseWareModel temp = new CourseWareModel();
                            temp.setCoursewareId(detail.getCoursewareId());
                            temp.setOwnerType(CourseWareModel.PUBLIC_COURSE_WARE);
                            temp.setTestCourseWare(detail.getCoursewareDocType() == 2);
                            loadZmgOrTestDetail(presenter, view, temp);
                        }
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        view.hideProgress();
                        // The preview path reports showLoadError and the detail path
                        // showDownloadError, the same error loadZmgOrTestDetail itself reports.
                        if (wantDocContent) {
                            view.showLoadError(e, businessExp);
                        } else {
                            view.showDownloadError(e, businessExp);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Fetches photo info for private courseware and builds its slides from getPhotoIndexList the
     * same way loadNormalDocSlides does, keyed by the numeric id passed in.
     */
    static void loadPhotoSlides(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                        @NonNull int coursewareId) {
        NetApiWrapper.getPhotoInfo(coursewareId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CoursePhotoInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CoursePhotoInfo model) {
                        // For hash h and index list [0, 4] the images end in /h/slide-0.png and
                        // /h/slide-4.png.
                        String url = "http://slides.example/" + model.getLesHash() + "/slide-";
                        List<ImageInfo> imageInfos = new ArrayList<>();
                        List<String> ppts = model.getPhotoIndexList();
                        for (int i = 0; i < ppts.size(); i++) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(url + ppts.get(i) + ".png");
                            imageInfo.setBigImageUrl(url + ppts.get(i) + ".png");
                            imageInfos.add(imageInfo);
                        }
                        view.showImagePreview(url, imageInfos, coursewareId);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        // Failure hides progress and reports a save error.
                        view.hideProgress();
                        view.showSaveError(e, businessExp);
                    }
                });
    }

    /**
     * Sends the remove request for one courseware and reports to the action view, calling
     * enableActions on success.
     */
    public static void removeCourseWare(@NonNull DisposablePresenter presenter, @NonNull CourseWareActionView view,
                                        int coursewareId) {
        // The remove request takes a list of ids, so the single id is wrapped in a one-element
        // list.
        List<Integer> ids = new ArrayList<>();
        ids.add(coursewareId);
        NetApiWrapper.removeMyCourseWare(ids)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer data) {
                        view.enableActions();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        // The business-exception flag from the failure is passed to setEditable
                        // before progress is hidden.
                        view.setEditable(businessExp);
                        view.hideProgress();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Sends newName for the given id; the Integer in the response is not read, and success only
     * calls showDeleteConfirm.
     */
    public static void renameCourseWare(@NonNull DisposablePresenter presenter, @NonNull CourseWareActionView view,
                                        int coursewareId, String newName) {
        NetApiWrapper.renameMyCourseWare(coursewareId, newName)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<Integer>() {
                    @Override
                    protected void onSuccess(Integer data) {
                        view.showDeleteConfirm();
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        // The business-exception flag from the failure is passed to
                        // setSelectionMode before progress is hidden.
                        view.setSelectionMode(businessExp);
                        view.hideProgress();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

    /**
     * Children-BU endpoint for regular, non-test courseware when isOneByOne is true; shows
     * getChildrenUrl, or null for a null body.
     */
    private static void loadRegularChildrenJson(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                                @NonNull String encryptCourseWareId) {
        NetApiWrapper.getChildrenBURegularCourseWareDetails(encryptCourseWareId)
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<CourseWareJsonUrlInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        presenter.addDisposable(d);
                    }

                    @Override
                    protected void onSuccess(CourseWareJsonUrlInfo data) {
                        view.showUrl(data != null ? data.getChildrenUrl() : null);
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) {
                        view.hideProgress();
                        view.showLoadError(e, businessExp);
                    }
                });
    }

    /**
     * Builds a gallery from the lesson plan's comma-separated slide list, asking for the test or
     * regular lesson plan according to the courseware's test flag.
     */
    public static void loadLessonPlanSlides(@NonNull DisposablePresenter presenter, @NonNull CoursewarePreviewView view,
                                            @NonNull CourseWareModel courseWare) {
        NetApiWrapper.getLessonPlan(courseWare.isTestCourseWare(), courseWare.getCoursewareId())
                .doOnSubscribe((Consumer<Disposable>) (disposable) -> {
                    view.showProgress();
                })
                .subscribe(new ZmTeacherObserver<LessonPlanModel>() {
                    @Override
                    protected void onSuccess(LessonPlanModel model) throws Exception {
                        // Same detached-view and null-body guard as loadNormalDocSlides.
                        if (!presenter.isViewAttached() || model == null) {
                            return;
                        }
                        String url = "http://slides.example/" + model.getLessonPlanLeshash() + "/slide-";
                        List<ImageInfo> imageInfos = new ArrayList<>();
                        String textArray = model.getLessonPlanDocContent();
                        // Null or empty content returns before the view is touched, leaving
                        // progress to onComplete.
                        if (TextUtils.isEmpty(textArray)) {
                            return;
                        }
                        // For content "1,2,5" the split gives three keys, so the slides end in
                        // slide-1.png, slide-2.png and slide-5.png.
                        String[] ppts = textArray.split(",");
                        // split drops trailing empty strings, so content made only of commas, such
                        // as ",", yields a zero-length array and returns here.
                        if (ppts.length == 0) {
                            return;
                        }
                        for (String ppt : ppts) {
                            ImageInfo imageInfo = new ImageInfo();
                            imageInfo.setThumbnailUrl(url + ppt + ".png");
                            imageInfo.setBigImageUrl(url + ppt + ".png");
                            imageInfos.add(imageInfo);
                        }
                        // The courseware id comes from the model captured by the observer, not
                        // from the response.
                        view.showImagePreview(url, imageInfos, courseWare.getCoursewareId());
                    }

                    @Override
                    public void onComplete() {
                        view.hideProgress();
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean businessExp) throws Exception {
                        // Failure hides progress but shows no error.
                        view.hideProgress();
                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        presenter.addDisposable(d);
                    }
                });
    }

}
