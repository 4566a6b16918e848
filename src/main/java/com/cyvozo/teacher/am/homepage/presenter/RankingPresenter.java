/*
 * Loads ranking lists for three tabs (overall, personal and group) and keeps the last list of
 * each, so that a tab switch can show it without a new request. setRankParams stores the title and
 * groupId and fixes year and month to the current date. switchRankType then picks the tab, sets
 * isGroupMode and courseType, and either shows the cached list or calls loadRank. loadRank sends
 * group mode to loadGroupRank and the other tabs to loadPersonalRank, which files each response
 * under the tab that was current when it was requested. reportRankType sends a statistics event
 * named by the title for the current tab.
 */
package com.cyvozo.teacher.am.homepage.presenter;

import android.content.Context;

import com.cyvozo.lib.common.base.DisposablePresenter;
import com.cyvozo.teacher.am.apiservices.NetApiWrapper;
import com.cyvozo.teacher.am.apiservices.ZmTeacherObserver;
import com.cyvozo.teacher.am.homepage.view.TimeListPageView;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.HashMap;

public class RankingPresenter extends DisposablePresenter<TimeListPageView> {

    /**
     * Tab ids matched by switchRankType and reportRankType; other values reach the default branch
     * or send no event.
     */
    public static final int TYPE_OVERALL = 0;
    public static final int TYPE_PERSONAL = 1;
    public static final int TYPE_GROUP = 2;

    /**
     * Current tab; an int field starts at 0, which is TYPE_OVERALL, before any switchRankType
     * call.
     */
    private int rankType;

    /**
     * Set by setRankParams and sent with personal-rank requests; month is 1-based.
     */
    private int year;
    private int month;
    /**
     * groupId is sent by both rank requests, and title is the statistics event name.
     */
    private int groupId;
    private String title;

    /**
     * Decides which endpoint loadRank uses; only switchRankType changes it, setting true for
     * TYPE_GROUP and false for the other two tabs.
     */
    private boolean isGroupMode;

    /**
     * Sent with personal-rank requests: 11 for TYPE_OVERALL and 12 for TYPE_PERSONAL; TYPE_GROUP
     * keeps the previous value.
     */
    private int courseType = 11;

    /**
     * Last loaded list per tab. A non-null entry makes switchRankType show it without reloading,
     * and a null response leaves the slot null, so the next switch reloads.
     */
    private TimeListModel<RankingPersonalListInfo> overallRank;
    private TimeListModel<RankingPersonalListInfo> personalRank;
    private TimeListModel<RankingGroupListInfo> groupRank;


    private void loadPersonalRank(final boolean showLoading) {
        // Captured now because the tab may change before the response arrives; the response is
        // then cached under the tab that asked for it.
        final int requestType = rankType;
        NetApiWrapper.getCourseHourPersonalRankList(year, month, courseType, groupId).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(getView() != null)
                    getView().showLoading(showLoading);
            }
        }).subscribe(new ZmTeacherObserver<TimeListModel<RankingPersonalListInfo>>() {
            @Override
            protected void onSuccess(TimeListModel<RankingPersonalListInfo> rankingModel) throws Exception {
                // Sets isOneSelf to 1 on the selfDto only when both the model and its selfDto
                // exist.
                if(rankingModel != null)
                    if(rankingModel.getSelfDto() != null)
                        rankingModel.getSelfDto().setIsOneSelf(1);
                // The cache slot follows rankType when the request was made, and the list is shown
                // only if that tab is still current. TYPE_GROUP never lands here because group mode uses loadGroupRank.
                switch (requestType){
                    case TYPE_OVERALL:
                        overallRank = rankingModel;
                        break;
                    case TYPE_PERSONAL:
                        personalRank = rankingModel;
                        break;
                }
                if(getView() != null && requestType == rankType)
                    getView().setData(rankingModel);
            }

            @Override
            public void onComplete() {
                // showContent runs on every completion, even when the list was cached but not
                // shown because the tab changed.
                if(getView() != null)
                    getView().showContent();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null)
                    getView().showError(e, showLoading);
            }
        });
    }

    private void loadGroupRank(final boolean showLoading) {
        NetApiWrapper.getCourseHourGroupRankList(groupId).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if(getView() != null)
                    getView().showLoading(showLoading);
            }
        }).subscribe(new ZmTeacherObserver<TimeListModel<RankingGroupListInfo>>() {
            @Override
            protected void onSuccess(TimeListModel<RankingGroupListInfo> rankingModel) throws Exception {
                // A selfDto with a null orgName is removed from the model, so the view gets no
                // self entry; otherwise it is flagged with isOneSelf = 1.
                if(rankingModel != null)
                    if(rankingModel.getSelfDto() != null)
                        if(rankingModel.getSelfDto().getOrgName() == null)
                            rankingModel.setSelfDto(null);
                        else
                            rankingModel.getSelfDto().setIsOneSelf(1);
                // Cached whatever the current tab, but shown only while group mode is still on.
                groupRank = rankingModel;
                if(getView() != null && isGroupMode)
                    getView().setData(rankingModel);
            }

            @Override
            public void onComplete() {
                if(getView() != null)
                    getView().showContent();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                if (getView() != null)
                    getView().showError(e, showLoading);
            }
        });
    }

    /**
     * Picks the request by isGroupMode, not by rankType. Makes no request when isViewAttached() is false.
     */
    public void loadRank(boolean showLoading){
        if(!isViewAttached())
            return;
        if(isGroupMode)
            loadGroupRank(showLoading);
        else
            loadPersonalRank(showLoading);
    }

    public void setRankParams(String title, int groupId){
        this.title = title;
        this.groupId = groupId;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so the +1 gives 1 to 12: March is 2 in Calendar and is
        // sent as 3.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * Choosing the current type does nothing. The event is reported before rankType changes, so it
     * carries the tab being left, and it is sent even when isViewAttached() then returns false.
     */
    public void switchRankType(Context context, int rankType){
        if(this.rankType == rankType)
            return;
        reportRankType(context);
        if(!isViewAttached())
            return;
        // The view switches pages to the new type before rankType is updated.
        getView().showTimeListPage(rankType);
        this.rankType = rankType;
        new HashMap<>();
        // For an id outside the three constants, rankType still changes but isGroupMode and
        // courseType keep their old values before loadRank.
        switch (rankType){
            case TYPE_OVERALL:
                isGroupMode = false;
                courseType = 11;
                if(overallRank != null)
                    getView().setData(overallRank);
                else
                    loadRank(false);
                break;
            case TYPE_PERSONAL:
                isGroupMode = false;
                courseType = 12;
                if(personalRank != null)
                    getView().setData(personalRank);
                else
                    loadRank(false);
                break;
            case TYPE_GROUP:
                // courseType is left alone here because loadGroupRank sends only groupId.
                isGroupMode = true;
                if(groupRank != null)
                    getView().setData(groupRank);
                else
                    loadRank(false);
                break;
            default:
                loadRank(false);
                break;
        }
    }

    public void reportRankType(Context context){
        HashMap<String, String> map = new HashMap<>();
        // Types outside the three constants send no event; the event name is title, which is null
        // until setRankParams runs.
        switch (rankType){
            case TYPE_OVERALL:
                map.put("type", "总榜");
                EventStatisticUtils.onEventWithMap(context, title, map);
                break;
            case TYPE_PERSONAL:
                map.put("type", "学科个人榜");
                EventStatisticUtils.onEventWithMap(context, title, map);
                break;
            case TYPE_GROUP:
                map.put("type", "学科小组榜");
                EventStatisticUtils.onEventWithMap(context, title, map);
                break;
        }
    }
}
