/*
 * Drives a cascading question-bank filter of grade, subject, edition and textbook, then loads the
 * chapter tree for the chosen pair. Control runs loadFilterCache first, then loadGradeAndSubject,
 * then restoreSelection, then loadEditions, then selectEditionAndTextbook, and finally either
 * loadChapters or the edition filter panel. The four selected ChildModel fields, phaseId,
 * gradeList, editionList and the isGradeSelection flag form state shared by every step, so each
 * step reads what the previous one left. Selections are written to SharedPreferences on each
 * chapter load. The key depends on isMyQuestionBank, so the normal and "my" banks keep separate
 * caches. Every subscription is registered through addDisposable, and responses are dropped once
 * the view is detached.
 */
package com.cyvozo.teacher.am.teaching_data.questionbank;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.teaching_data.model.EditionAndLevelOneModel;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterBody;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.GradeAndSubjectModel;
import com.cyvozo.teacher.am.teaching_data.model.MyAllQuestionNumModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel.ChildModel;
import com.cyvozo.teacher.am.teaching_data.view.ChapterListView;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.MedalDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBankPresenter extends DisposablePresenter<ChapterListView> {

    /**
     * Every chapter request asks for page 0 of up to 1000 items, so in practice one call returns
     * the whole level.
     */
    public static final int PAGE_SIZE = 1000;

    /**
     * The current choices. Grade and subject pick the editions, and edition plus textbook pick the
     * chapters; any of them may be null until a list has loaded.
     */
    private ChildModel selectedGrade;
    private ChildModel selectedSubject;
    private ChildModel selectedEdition;
    private ChildModel selectedTextbook;

    /**
     * Phase of the selected grade, copied from its gradeList entry and sent with the edition
     * request.
     */
    private int phaseId;
    /**
     * Grades, each with its subjects, from the last grade request. Entries carry their own
     * selected flags for the filter view.
     */
    private List<QuestionBankFilterModel> gradeList;

    /**
     * Editions, each with its textbooks, for the current grade and subject. It is cleared and
     * refilled on each edition load.
     */
    private List<QuestionBankFilterModel> editionList;

    /**
     * Handle to the in-flight edition request, kept so a newer loadEditions call can cancel it.
     */
    private Disposable editionDisposable;

    /**
     * True while the filter panel shows grades, set by showGradeList; it tells onFilterSelected
     * whether its two arguments are grade and subject or edition and textbook.
     */
    private boolean isGradeSelection;
    private boolean isMyQuestionBank;

    /**
     * Set only in loadFilterCache, so that method must run before saveFilters is reached through
     * loadChapters.
     */
    private Context context;

    /**
     * forceSelection is passed straight to showLoading, so the caller decides which loading style
     * the view uses.
     */
    public void loadChapters(final boolean forceSelection) {
        if (!isViewAttached()) {
            return;
        }
        // Without grade, edition and textbook no chapter query can be built, so the view is
        // cleared to an empty tree instead of making a request.
        if (selectedGrade == null || selectedEdition == null || selectedTextbook == null) {
            getView().showEmptyView();
            getView().setData(null);
            getView().showContent();
            return;
        }
        getView().showChapterTree();
        // The selection is persisted before the request, so it is saved even if the request fails.
        saveFilters();
        // The arguments are grade id, edition id, textbook id, page 0 and PAGE_SIZE; the subject
        // is not part of the chapter query.
        FindChapterBody body = new FindChapterBody(selectedGrade.getId(), selectedEdition.getId(), selectedTextbook
                .getId(), 0, PAGE_SIZE);
        NetApiWrapper.findChapters(isMyQuestionBank, body).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                if (getView() != null) {
                    getView().showLoading(forceSelection);
                }
            }
        }).subscribe(new ZmTeacherObserver<FindChapterModel>() {
            @Override
            protected void onSuccess(FindChapterModel response) throws Exception {
                // The empty view is set up before the data, so a response with no chapters still
                // shows the empty state once content is displayed.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().setData(response);
                    getView().showContent();
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean failureHandled) throws Exception {
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().showError(t, false);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each choice is stored as its own Gson JSON string inside one JSONObject. A null choice
     * serialises as "null", which Gson reads back as null.
     */
    private void saveFilters() {
        try {
            Gson gson = new Gson();
            JSONObject json = new JSONObject();
            json.put("grade", gson.toJson(selectedGrade));
            json.put("subject", gson.toJson(selectedSubject));
            json.put("edition", gson.toJson(selectedEdition));
            json.put("levelOne", gson.toJson(selectedTextbook));
            // The key differs by bank, so the "my" bank and the normal bank never overwrite each
            // other's filters.
            SpHelper.putString(context, isMyQuestionBank ? "my_question_bank_filters" : "question_bank_filters",
                    json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be the first call. Besides reading the cache, it fixes the bank mode and the context
     * that later requests and saveFilters rely on.
     */
    public void loadFilterCache(Context context, boolean isMyQuestionBank) {
        this.isMyQuestionBank = isMyQuestionBank;
        this.context = context;
        String savedFilters = SpHelper.getString(context, isMyQuestionBank ? "my_question_bank_filters"
                : "question_bank_filters");
        // With no cache, all four selections stay null, and restoreSelection later falls back to
        // the first usable grade.
        if (TextUtils.isEmpty(savedFilters)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(savedFilters);
            Gson gson = new Gson();
            // optString gives "" for a missing key, and Gson returns null for empty input, so an
            // absent entry leaves that selection null.
            selectedGrade = gson.fromJson(json.optString("grade"), ChildModel.class);
            selectedSubject = gson.fromJson(json.optString("subject"), ChildModel.class);
            selectedEdition = gson.fromJson(json.optString("edition"), ChildModel.class);
            selectedTextbook = gson.fromJson(json.optString("levelOne"), ChildModel.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 根据缓存得到的筛选项重新设置选择列表，优先顺序：grade -> subject
    // 在gradeList中找到和当前选择年级相同的，以及该年级相匹配的学科
    private void restoreSelection() {
        // Only grades with at least one subject count as a match, because the fallback needs
        // subject 0 to exist.
        boolean hasGrade = false;
        if (selectedGrade != null) {
            for (QuestionBankFilterModel gradeModel : gradeList) {
                // Grades are matched by id, not by object, because the cached ChildModel is a
                // separate object from the one Gson built from the grade list.
                if (gradeModel.getId() == selectedGrade.getId()) {
                    if (gradeModel.getSubjectList() != null && gradeModel.getSubjectList().size
                            () > 0) {
                        hasGrade = true;
                        gradeModel.setSelected(true);
                        phaseId = gradeModel.getPhaseId();
                        boolean hasSubject = false;
                        // If the cached subject is still offered, the cached object is kept as
                        // selectedSubject and only the list entry is flagged.
                        if (selectedSubject != null) {
                            for (ChildModel subject : gradeModel.getSubjectList()) {
                                if (subject.getId() == selectedSubject.getId()) {
                                    hasSubject = true;
                                    subject.setSelected(true);
                                    break;
                                }
                            }
                        }
                        // Example: the cached grade still exists but its cached subject was
                        // removed. Then the first subject of that grade is flagged and becomes
                        // selectedSubject.
                        if (!hasSubject) {
                            gradeModel.getSubjectList().get(0).setSelected(true);
                            selectedSubject = gradeModel.getSubjectList().get(0);
                        }
                        break;
                    }
                }
            }
        }

        // Fallback when the cached grade is absent or has no subjects. The first grade with
        // subjects and its first subject are chosen. If no grade has subjects, both stay null.
        if (!hasGrade) {
            selectedGrade = null;
            selectedSubject = null;
            for (QuestionBankFilterModel gradeModel : gradeList) {
                if (gradeModel.getSubjectList() != null && gradeModel.getSubjectList().size() > 0) {
                    gradeModel.setSelected(true);
                    // A fresh ChildModel is built from the grade's id and name, because gradeList
                    // holds QuestionBankFilterModel, not ChildModel.
                    selectedGrade = new ChildModel(gradeModel.getId(), gradeModel.getName());
                    phaseId = gradeModel.getPhaseId();
                    gradeModel.getSubjectList().get(0).setSelected(true);
                    selectedSubject = new ChildModel(gradeModel.getSubjectList().get(0).getId(), gradeModel.getSubjectList()
                            .get(0).getName());
                    break;
                }
            }
        }
    }

    /**
     * Lazily creates both lists so that restoreSelection and loadEditions never iterate or clear a
     * null list, even when the view is already detached.
     */
    public void loadGradeAndSubject(final boolean forceSelection) {
        if (gradeList == null) {
            gradeList = new ArrayList<>();
        }
        if (editionList == null) {
            editionList = new ArrayList<>();
        }
        if (!isViewAttached()) {
            return;
        }
        NetApiWrapper.findGradeAndSubject(isMyQuestionBank).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(@NonNull Disposable disposable) throws Exception {
                if (getView() != null) {
                    getView().showLoading(false);
                }
            }
        }).subscribe(new ZmTeacherObserver<GradeAndSubjectModel>() {
            @Override
            protected void onSuccess(GradeAndSubjectModel response) throws Exception {
                if (getView() != null) {
                    // The list is cleared before being refilled, so a null response leaves it
                    // empty rather than stale.
                    gradeList.clear();
                    if (response != null && response.getGradeList() != null) {
                        gradeList.addAll(response.getGradeList());
                    }
                    // The selection must be restored before loading editions, because the edition
                    // request needs the grade, subject and phaseId it sets.
                    restoreSelection();
                    loadEditions(forceSelection);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean failureHandled) throws Exception {
                if (getView() != null) {
                    getView().showError(t, false);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Chooses between two paths. With a grade and a subject it fetches editions and then decides
     * what to show; otherwise it goes straight to loadChapters, which shows the empty state
     * because edition and textbook are unset.
     */
    public void loadEditions(final boolean forceSelection) {
        if (!isViewAttached()) {
            return;
        }
        // Cancels any edition request still running, so an older response cannot refill
        // editionList after it has been cleared for the new grade or subject.
        if (editionDisposable != null) {
            editionDisposable.dispose();
        }
        editionList.clear();
        if (selectedSubject != null && selectedGrade != null) {
            NetApiWrapper.findEditionAndLevelOne(isMyQuestionBank, selectedGrade.getId(), selectedSubject.getId(),
                    phaseId).doOnSubscribe(
                    new Consumer<Disposable>() {
                        @Override
                        public void accept(@NonNull Disposable disposable) throws Exception {
                            if (getView() != null) {
                                getView().showLoading(false);
                            }
                        }
                    }).subscribe(new ZmTeacherObserver<EditionAndLevelOneModel>() {
                @Override
                protected void onSuccess(EditionAndLevelOneModel response) throws Exception {
                    if (getView() != null) {
                        if (response != null && response.getEditionList() != null) {
                            editionList.addAll(response.getEditionList());
                        }
                        // selectEditionAndTextbook must run before the titles are built, because
                        // it may replace or clear selectedEdition and selectedTextbook.
                        selectEditionAndTextbook(forceSelection);
                        // Null selections become empty strings, so the title joins only the names
                        // that exist, for example grade plus subject for the first line.
                        final String selectedGradeString = (selectedGrade == null ? "" : selectedGrade
                                .getName());
                        final String selectedSubjectString = (selectedSubject == null ? "" : selectedSubject
                                .getName());
                        final String selectedEditionString = (selectedEdition == null ? "" : selectedEdition
                                .getName());
                        final String selectedTextbookString = (selectedTextbook == null ? "" : selectedTextbook
                                .getName());
                        getView().showTitle(selectedGradeString + selectedSubjectString, selectedEditionString + selectedTextbookString);
                        // While the view reports an open selection, the edition filter is shown
                        // for the user to choose from, instead of loading chapters right away.
                        if (getView().hasSelection()) {
                            getView().showEmptyView();
                            //显示当前选中的学科版本等
                            getView().showFilters(editionList, false);
                        } else {
                            // The forceSelection flag is inverted on the way to loadChapters,
                            // where it only chooses the loading style.
                            loadChapters(!forceSelection);
                        }
                    }
                }

                @Override
                protected void onFailure(Throwable t, boolean failureHandled) throws Exception {
                    if (getView() != null) {
                        getView().showError(t, false);
                    }
                }

                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // The handle is stored separately from addDisposable so that the next
                    // loadEditions call can cancel exactly this request.
                    editionDisposable = d;
                    addDisposable(d);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            loadChapters(!forceSelection);
        }
    }

    /**
     * A forceSelection of true keeps the cached edition and textbook if they still exist. A false
     * value, used after a grade or subject change, always starts over from the first usable
     * edition.
     */
    private void selectEditionAndTextbook(boolean forceSelection) {
        boolean hasEdition = false;
        if (!forceSelection) {
            selectedEdition = null;
            selectedTextbook = null;
        }
        if (selectedEdition != null) {
            for (QuestionBankFilterModel editionModel : editionList) {
                if (editionModel.getId() == selectedEdition.getId()) {
                    if (editionModel.getTextbook() != null && editionModel.getTextbook().size() > 0) {
                        hasEdition = true;
                        editionModel.setSelected(true);
                        boolean hasTextbook = false;
                        if (selectedTextbook != null) {
                            // This loop has no break, so every textbook whose id matches is
                            // flagged.
                            for (ChildModel textbook : editionModel.getTextbook()) {
                                if (textbook.getId() == selectedTextbook.getId()) {
                                    hasTextbook = true;
                                    textbook.setSelected(true);
                                }
                            }
                        }
                        // If the cached textbook is gone from this edition, its first textbook is
                        // selected instead. The list entry itself becomes selectedTextbook.
                        if (!hasTextbook) {
                            editionModel.getTextbook().get(0).setSelected(true);
                            selectedTextbook = editionModel.getTextbook().get(0);
                        }
                    }
                }
            }
        }

        // Fallback: picks the first edition that has textbooks, together with its first textbook.
        if (!hasEdition) {
            selectedEdition = null;
            selectedTextbook = null;
            for (QuestionBankFilterModel editionModel : editionList) {
                // selectedEdition is set before the textbook check. If no edition has textbooks,
                // the last edition stays selected with a null textbook, and loadChapters then
                // shows the empty state.
                selectedEdition = new ChildModel(editionModel.getId(), editionModel.getName());
                if (editionModel.getTextbook() != null && editionModel.getTextbook().size() > 0) {
                    editionModel.setSelected(true);
                    editionModel.getTextbook().get(0).setSelected(true);
                    selectedTextbook = new ChildModel(editionModel.getTextbook().get(0).getId(),
                            editionModel.getTextbook().get(0).getName());
                    break;
                }
            }
        }
    }

    // 确定年级学科后切换到教材版本的选择，年级学科有变化时重新加载版本
    public void selectGradeAndSubject(ChildModel grade, ChildModel subject) {
        // A null grade or subject is ignored. Otherwise the panel leaves grade mode and moves on
        // to edition selection.
        if (grade != null && subject != null) {
            if (!isViewAttached()) {
                return;
            }
            isGradeSelection = false;
            // Only a changed grade or subject needs new editions. Reselecting the current pair
            // just reopens the existing edition list.
            if (grade.getId() != selectedGrade.getId() || subject.getId() != selectedSubject.getId()) {
                selectedGrade = grade;
                // phaseId is looked up from gradeList by grade id. If nothing matches, the
                // previous phaseId is kept.
                for (QuestionBankFilterModel model : gradeList) {
                    if (model.getId() == selectedGrade.getId()) {
                        phaseId = model.getPhaseId();
                        break;
                    }
                }
                selectedSubject = subject;
                // Clears the view's selection before loadEditions(false), which drops the old
                // edition and textbook and picks the first usable ones.
                getView().clearSelection();
                loadEditions(false);
                return;
            }
            getView().showFilters(editionList, false);
        }
    }

    public void onFilterSelected(ChildModel first, ChildModel second) {
        if (!isViewAttached()) {
            return;
        }
        // An incomplete pair cannot identify a chapter tree, so the view is cleared in the same
        // way loadChapters does.
        if (first == null || second == null) {
            getView().showEmptyView();
            getView().setData(null);
            getView().showContent();
            return;
        }
        boolean needLoadEdition;
        // The same two arguments are read through isGradeSelection, as grade and subject in grade
        // mode and as edition and textbook otherwise.
        if (isGradeSelection) {
            //如果选中的就是已经选中的年级学科就不会重新进行数据加载
            if (selectedGrade != null && selectedGrade.getId() == first.getId()
                    && selectedSubject != null && selectedSubject.getId() == second.getId()) {
                return;
            }
            // A new grade or subject makes the current editions invalid, so editions are fetched
            // again before chapters.
            needLoadEdition = true;
            selectedGrade = first;
            for (QuestionBankFilterModel model : gradeList) {
                if (model.getId() == selectedGrade.getId()) {
                    phaseId = model.getPhaseId();
                    break;
                }
            }
            selectedSubject = second;
        } else {
            // A new edition or textbook needs only the chapters. Choosing the pair already
            // selected returns early and makes no request.
            needLoadEdition = false;
            if (selectedEdition != null && selectedEdition.getId() == first.getId()
                    && selectedTextbook != null && selectedTextbook.getId() == second.getId()) {
                return;
            }
            selectedEdition = first;
            selectedTextbook = second;
        }
        if (needLoadEdition) {
            loadEditions(false);
        } else {
            loadChapters(false);
        }
    }

    /**
     * Fetches the children of one chapter for the node at position in the view's tree. Failures
     * are ignored.
     */
    public void loadChapterChildren(int chapterId, int position) {
        if (!isViewAttached()) {
            return;
        }
        // The chapter id takes the slot that holds the textbook id in loadChapters; the other
        // arguments match.
        FindChapterBody body = new FindChapterBody(selectedGrade.getId(), selectedEdition.getId(),
                chapterId, 0, PAGE_SIZE);

        NetApiWrapper.findChapterChildren(isMyQuestionBank, body).subscribe(new ZmTeacherObserver<FindChapterModel>() {
            @Override
            protected void onSuccess(FindChapterModel response) throws Exception {
                if (getView() != null) {
                    getView().showChapter(response, position);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean failureHandled) throws Exception {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same as loadChapterChildren, but requests page pageNo, which updateChapter appends.
     */
    public void loadChapterChildrenPaged(int chapterId, int pageNo, int position) {
        if (!isViewAttached()) {
            return;
        }
        // Same request as in loadChapterChildren, except that the page number comes from the
        // caller.
        FindChapterBody body = new FindChapterBody(selectedGrade.getId(), selectedEdition.getId(),
                chapterId, pageNo, PAGE_SIZE);
        NetApiWrapper.findChapterChildren(isMyQuestionBank, body).subscribe(new ZmTeacherObserver<FindChapterModel>() {
            @Override
            protected void onSuccess(FindChapterModel response) throws Exception {
                if (getView() != null) {
                    // The view's updateChapter receives the page, while loadChapterChildren's
                    // result goes to showChapter.
                    getView().updateChapter(response, position);
                }
            }

            @Override
            protected void onFailure(Throwable t, boolean failureHandled) throws Exception {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Opens the grade and subject list. The flag makes the next onFilterSelected treat its
     * arguments as grade and subject.
     */
    public void showGradeList() {
        if (!isViewAttached()) {
            return;
        }
        isGradeSelection = true;
        getView().showFilters(gradeList, true);
    }

    /**
     * Fetches the total question count and passes it to the view's selectTab. Failures are
     * ignored.
     */
    public void loadAllQuestionNum() {
        NetApiWrapper.countAllQuestionNum().subscribe(new ZmTeacherObserver<MyAllQuestionNumModel>() {

            @Override
            protected void onSuccess(MyAllQuestionNumModel response) throws Exception {
                // The count is read before the attach check, so it is taken even if the view has
                // since detached.
                int allQuestionNum = response.getAllQuestionNum();
                if (isViewAttached()) {
                    getView().selectTab(allQuestionNum);
                }
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected void onFailure(Throwable t, boolean raised) throws Exception {

            }
        });

    }

    public ChildModel getSelectedGrade() {
        return selectedGrade;
    }

    public ChildModel getSelectedSubject() {
        return selectedSubject;
    }

    /**
     * Shows one MedalDialog for each medal of type 5 that the server returns, but only for users
     * whose entry state equals User.ENTRY.
     */
    public void showMedalDialogs(final Context context) {//弹出勋章框
        Map<String, Object> map = new HashMap<>();

        map.put("type", 5);
        if (isViewAttached()) {
            if (UserSession.getCurrentUser().getTeacherEntryState() == User.ENTRY) {
                NetApiWrapper.getMyMedalByType(map).subscribe(new ZmTeacherObserver<List<MedalByTypeModel>>() {
                    @Override
                    protected void onSuccess(List<MedalByTypeModel> response) throws Exception {
                        if (getView() != null && context != null && response != null) {
                            // Each medal gets its own dialog, and show is called in list order, so
                            // several medals open several dialogs.
                            for (int index = 0; index < response.size(); index++) {
                                MedalDialog dialog = new MedalDialog(context, R.style.customDialog);
                                dialog.setMedalName(response.get(index).getMedalName());
                                dialog.setMedalUrl(response.get(index).getMedalUrl());
                                dialog.show();

                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable t, boolean failureHandled) throws Exception {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                });


            }

        }
    }


}
