/*
 * Shows a course-hour ranking screen with four period tabs (day, week, month, total). The fragment
 * arguments pick the ranking group type and the tab that opens first. A tab click stores the
 * period, asks the presenter to load, and restyles the tabs. The presenter hands the result to
 * setData, which fills three fixed podium slots from the first three entries, gives the rest to
 * the RecyclerView adapter, and fills a bottom bar from the caller's own entry. Like taps on the
 * podium or on list rows go to presenter.submitThumbUp and log a statistics event. Share opens a
 * popup built from the own entry and stores flags that decide whether the tip bubble shows again.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aries.ui.view.radius.RadiusTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.glide.GlideImageLoader;
import com.cyvozo.lib.common.util.SpHelper;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.CourseHourRankAdapter;
import com.cyvozo.teacher.am.homepage.presenter.CourseHourRankPresenter;
import com.cyvozo.teacher.am.homepage.view.TimeListView;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.common.util.TopicHelper;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.common.util.UserSession;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.CourseHourRankPopupWindow;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Acts as the view for CourseHourRankPresenter, with RefreshLayout as the content view and
 * TimeListModel as the bound data. It is also the child-click listener for the list adapter, so
 * likes on rows beyond the podium arrive in onItemChildClick.
 */
public class CourseHourRankListFragment extends BaseMvpLceFragment<RefreshLayout, TimeListModel, TimeListView, CourseHourRankPresenter> implements TimeListView, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.textViewDay)                    TextView           textViewDay;
    @BindView(R.id.textViewWeek)                   TextView           textViewWeek;
    @BindView(R.id.textViewMonth)                  TextView           textViewMonth;
    @BindView(R.id.textViewTotal)                  TextView           textViewTotal;
    @BindView(R.id.textViewUpdateTime)             TextView           textViewUpdateTime;
    @BindView(R.id.imageViewDecorationOne)         ImageView          imageViewDecorationOne;
    @BindView(R.id.imageViewAvatarOne)             CircleImageView    imageViewAvatarOne;
    @BindView(R.id.imageViewLevelOne)              ImageView          imageViewLevelOne;
    @BindView(R.id.textViewNameOne)                TextView           textViewNameOne;
    @BindView(R.id.textViewTotalCourseHourOne)     TextView           textViewTotalCourseHourOne;
    @BindView(R.id.imageViewDecorationSecond)      ImageView          imageViewDecorationSecond;
    @BindView(R.id.imageViewAvatarTwo)             CircleImageView    imageViewAvatarTwo;
    @BindView(R.id.imageViewLevelTwo)              ImageView          imageViewLevelTwo;
    @BindView(R.id.textViewNameTwo)                TextView           textViewNameTwo;
    @BindView(R.id.textViewTotalCourseHourTwo)     TextView           textViewTotalCourseHourTwo;
    @BindView(R.id.imageViewDecorationThree)       ImageView          imageViewDecorationThree;
    @BindView(R.id.imageViewAvatarThree)           CircleImageView    imageViewAvatarThree;
    @BindView(R.id.imageViewLevelThree)            ImageView          imageViewLevelThree;
    @BindView(R.id.textViewNameThree)              TextView           textViewNameThree;
    @BindView(R.id.textViewTotalCourseHourThree)   TextView           textViewTotalCourseHourThree;
    @BindView(R.id.imageViewLevel)                 ImageView          imageViewLevel;
    @BindView(R.id.textViewName)                   TextView           textViewName;
    @BindView(R.id.textViewTime)                   TextView           textViewTime;
    @BindView(R.id.textViewLike)                   TextView           textViewLike;
    @BindView(R.id.textViewShare)                  RadiusTextView     textViewShare;
    @BindView(R.id.recyclerView)                   RecyclerView       recyclerView;
    @BindView(R.id.textViewLikeOne)                TextView           textViewLikeOne;
    @BindView(R.id.textViewLikeTwo)                TextView           textViewLikeTwo;
    @BindView(R.id.textViewLikeThree)              TextView           textViewLikeThree;
    @BindView(R.id.viewTip)                        RelativeLayout     viewTip;
    @BindView(R.id.textViewTip)                    TextView           textViewTip;
    @BindView(R.id.imageViewAvatar)                CircleImageView     imageViewAvatar;
    @BindView(R.id.textViewRank)                   TextView           textViewRank;
    @BindView(R.id.bottomView)                     LinearLayout bottomView;


    /**
     * Read from the "currentFragment" argument and used only as the prefix of the share popup's
     * label.
     */
    private String             currentFragmentName;
    /**
     * Title of the selected tab, set together with rankPeriod on every tab change; the share popup
     * appends it after currentFragmentName and a dash.
     */
    private String             rankTitle;
    /**
     * Taken from the first ranking entry in setData. It is shown in the header and passed to the
     * share popup. It is not reset when a later load returns no entries.
     */
    private String             updateTime   = "";
    /**
     * Org code of the caller's own group entry, copied in bindSelfRank. Like handlers compare a
     * group's org code with it to tag the event role "own". Until group self data arrives it stays
     * empty, so group likes are tagged "others".
     */
    private String             selectedOrgCode    = "";
    /**
     * Comes from the "rankGroupType" argument. The value 13 switches loading to
     * loadGroupCourseHourRank, hides the total tab, and selects the group podium artwork. Any
     * other value takes the personal path.
     */
    private int                rankGroupType;
    /**
     * Period code sent to the presenter: 1, 2, 3 or 4 for the day, week, month and total tabs. It
     * is set both in initData and in the tab click cases.
     */
    private int                rankPeriod;
    /**
     * Last model passed to setData. The three podium like buttons and the share button read their
     * entries from it rather than from the adapter.
     */
    private TimeListModel      rankListData;
    /**
     * Created in initView and holds only ranking entries after the third. Positions in the adapter
     * are therefore offset by three from positions in rankListData.
     */
    private CourseHourRankAdapter rankAdapter;

    /**
     * Shows the loading state and syncs the refresh indicator.
     *
     * @param refreshing whether or not the refresher should show
     */
    @Override
    public void showLoading(boolean refreshing) {
        // Besides the base loading state, mirrors the flag onto the pull-to-refresh spinner so a
        // programmatic reload also shows it.
        super.showLoading(refreshing);
          refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Called by the presenter when the time list is empty. It answers with a fresh load of the
     * current group type and period.
     */
    @Override
    public void showEmptyTimeList() {
        loadData(true);
    }

    /**
     * Loads the rank list for the current group type and period.
     *
     * @param pullToRefresh allow pull to refresh gesture
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        // Group rankings are requested by period only. Personal rankings also carry the current
        // year and month from the device clock, read fresh on each call.
        if (rankGroupType == 13) {
            presenter.loadGroupCourseHourRank(rankPeriod, pullToRefresh);
        } else {
            Calendar calendar = Calendar.getInstance();
            int     year     = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so one is added; in March get returns 2 and 3 is sent.
            int     month    = calendar.get(Calendar.MONTH) + 1;
            presenter.loadPersonalCourseHourRank(year, month, rankGroupType, rankPeriod, pullToRefresh);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        // Falls back to 0 when there are no arguments. Bundle.getInt also returns 0 for a missing
        // key, so both cases open on the day tab.
        int whichRank = 0;

        if (getArguments() != null) {
            currentFragmentName = getArguments().getString("currentFragment");
            rankGroupType = getArguments().getInt("rankGroupType");
            whichRank = getArguments().getInt("key_which_rank");
        }

        // Needs rankAdapter, so initView must already have run. The adapter learns the group type
        // before any data reaches it.
        rankAdapter.setRankType(rankGroupType);
        // The total tab is hidden for group type 13, but case 3 below still calls performClick on
        // it.
        textViewTotal.setVisibility(rankGroupType == 13 ? View.GONE : View.VISIBLE);

        // performClick fires the listener set in initListener, so that method must have run first.
        // processClick then sets the period again, calls loadData and highlights the tab. The
        // assignments here only matter if that listener is missing. Any value outside 0 to 3
        // matches no case: no tab is highlighted and no load starts from here.
        switch (whichRank) {
            case 0:
                rankPeriod = 1;
                rankTitle = "日榜";
                textViewDay.performClick();
                break;
            case 1:
                rankPeriod = 2;
                rankTitle = "周榜";
                textViewWeek.performClick();
                break;
            case 2:
                rankPeriod = 3;
                rankTitle = "月榜";
                textViewMonth.performClick();
                break;
            case 3:
                rankPeriod = 4;
                rankTitle = "累积";
                textViewTotal.performClick();
                break;
        }

        // Skipped for group type 13 and when no user is signed in. Otherwise the presenter's
        // cancelThumbUp is called with the teacher id as a string.
        if (UserSession.getCurrentUser() != null && rankGroupType != 13) {
            presenter.cancelThumbUp(String.valueOf(UserSession.getCurrentUser().getTeaId()));
        }
    }

    /**
     * 初始化监听器
     */
    @Override
    public void initListener() {
        // A pull-to-refresh reloads with the period and group type already stored, without
        // changing the tab.
        refreshLayout.setOnRefreshListener(() -> loadData(true));
        textViewDay.setOnClickListener(this);
        textViewWeek.setOnClickListener(this);
        textViewMonth.setOnClickListener(this);
        textViewTotal.setOnClickListener(this);
        // All of these views route to processClick through this fragment as the listener,
        // including the share button and the three podium like counters.
        textViewShare.setOnClickListener(this);

        textViewLikeOne.setOnClickListener(this);
        textViewLikeTwo.setOnClickListener(this);
        textViewLikeThree.setOnClickListener(this);

        // Row child clicks go to onItemChildClick. The clicked child's id is never checked there,
        // so every reported child click counts as a like tap.
        rankAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initView() {
        // initData and initListener use rankAdapter, so this method must run before both.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(appContext);
        // Starts with no data; setData later replaces it through setNewData.
        rankAdapter = new CourseHourRankAdapter(appContext, R.layout.item_course_hour_rank, null);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(rankAdapter);
    }

    /**
     * 方法用于获取布局文件layoutId
     *
     * @return id 布局文件ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_rank_list;
    }

    @Override
    public void showContent() {
        // Stops the refresh spinner once content is shown, whether the load came from a pull, a
        // tab or initData.
        super.showContent();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Rejects positions outside the adapter's current data. A row can be tapped while new data
        // is replacing the list.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }

        // Adapter position 0 is the fourth entry of the full ranking, because setData drops the
        // first three before calling setNewData.
        Object  itemData    = rankAdapter.getItem(position);
        User currentUser = UserSession.getCurrentUser();

        if (itemData == null || currentUser == null) {
            return;
        }

        HashMap<String, String> eventParams = new HashMap<>();

        if (itemData instanceof RankingPersonalListInfo) {
            RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;

            // The statistics event is logged only while the entry is not yet liked (isThumbUp 0).
            // The thumb-up request below is sent either way.
            if (personData.getIsThumbUp() == 0) {

                // The role is "own" when the row's teacher id equals the signed-in user's teacher
                // id, and "others" otherwise.
                eventParams.put("role", personData.getTeacherId() == currentUser.getTeaId() ? "own" : "others");
                EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
            }
            // Type 1 marks a personal like and targets the teacher id as a string. The group
            // branch sends type 2 with the org code.
            presenter.submitThumbUp(currentUser.getTeaId(), 1, String.valueOf(personData.getTeacherId()));
        } else if (itemData instanceof RankingGroupListInfo) {
            RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;

            if (groupData.getIsThumbUp() == 0) {

                // Compared with selectedOrgCode from the last bindSelfRank, so the role depends on
                // self data having been bound first.
                eventParams.put("role", groupData.getOrgCode().equals(selectedOrgCode) ? "own" : "others");
                EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
            }
            presenter.submitThumbUp(currentUser.getTeaId(), 2, groupData.getOrgCode());
        }

    }

    /**
     * 点击事件处理方法
     *
     * @param v 控件view
     */
    @Override
    public void processClick(View v) {
        // Dispatches on the clicked view's id. The three like cases repeat onItemChildClick's
        // logic for rank list indexes 0, 1 and 2. The tab cases reload data, and the share case
        // builds the popup.
        switch (v.getId()) {
            case R.id.textViewLikeOne:
                User currentUser = UserSession.getCurrentUser();

                if (currentUser == null) {
                    return;
                }

                // Reads the podium entry from rankListData, not from the adapter. The chained
                // checks stop an empty or short list, or a null first entry, from reaching the
                // cast.
                if (rankListData != null && rankListData.getRankList() != null && rankListData.getRankList().size() > 0 && rankListData.getRankList().get(0) != null) {
                    Object         itemData = rankListData.getRankList().get(0);
                    HashMap<String, String> eventParams = new HashMap<>();

                    if (itemData instanceof RankingPersonalListInfo) {
                        RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;

                        if (personData.getIsThumbUp() == 0) {

                            eventParams.put("role", personData.getTeacherId() == currentUser.getTeaId() ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(currentUser.getTeaId(), 1, String.valueOf(personData.getTeacherId()));
                    } else if (itemData instanceof RankingGroupListInfo) {
                        RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;

                        if (groupData.getIsThumbUp() == 0) {

                            eventParams.put("role", groupData.getOrgCode().equals(selectedOrgCode) ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(currentUser.getTeaId(), 2, groupData.getOrgCode());
                    }
                }
                break;
            case R.id.textViewLikeTwo:
                User mCurUser = UserSession.getCurrentUser();

                if (mCurUser == null) {
                    return;
                }

                // Needs at least two entries. A list of one leaves the second podium slot as the
                // placeholder, and a tap does nothing.
                if (rankListData != null && rankListData.getRankList() != null && rankListData.getRankList().size() > 1 && rankListData.getRankList().get(1) != null) {
                    Object         itemData = rankListData.getRankList().get(1);
                    HashMap<String, String> eventParams = new HashMap<>();

                    if (itemData instanceof RankingPersonalListInfo) {
                        RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;

                        if (personData.getIsThumbUp() == 0) {

                            eventParams.put("role", personData.getTeacherId() == mCurUser.getTeaId() ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(mCurUser.getTeaId(), 1, String.valueOf(personData.getTeacherId()));
                    } else if (itemData instanceof RankingGroupListInfo) {
                        RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;

                        if (groupData.getIsThumbUp() == 0) {

                            eventParams.put("role", groupData.getOrgCode().equals(selectedOrgCode) ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(mCurUser.getTeaId(), 2, groupData.getOrgCode());
                    }
                }
                break;
            case R.id.textViewLikeThree:
                User mCurrentUser = UserSession.getCurrentUser();

                if (mCurrentUser == null) {
                    return;
                }

                // Needs at least three entries; index 2 is the last podium slot.
                if (rankListData != null && rankListData.getRankList() != null && rankListData.getRankList().size() > 2 && rankListData.getRankList().get(2) != null) {
                    Object         itemData = rankListData.getRankList().get(2);
                    HashMap<String, String> eventParams = new HashMap<>();

                    if (itemData instanceof RankingPersonalListInfo) {
                        RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;

                        if (personData.getIsThumbUp() == 0) {

                            eventParams.put("role", personData.getTeacherId() == mCurrentUser.getTeaId() ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(mCurrentUser.getTeaId(), 1, String.valueOf(personData.getTeacherId()));
                    } else if (itemData instanceof RankingGroupListInfo) {
                        RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;

                        if (groupData.getIsThumbUp() == 0) {

                            eventParams.put("role", groupData.getOrgCode().equals(selectedOrgCode) ? "own" : "others");
                            EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clicklike", eventParams);
                        }
                        presenter.submitThumbUp(mCurrentUser.getTeaId(), 2, groupData.getOrgCode());
                    }
                }

                break;
            // Each tab case sets the period and title before loadData, because loadData reads
            // rankPeriod. It then marks only its own tab as selected.
            case R.id.textViewDay:
                rankPeriod = 1;
                rankTitle = "日榜";
                loadData(true);
                updateTabBackground(true, false, false, false);
                break;
            case R.id.textViewWeek:
                rankPeriod = 2;
                rankTitle = "周榜";
                loadData(true);
                updateTabBackground(false, true, false, false);
                break;
            case R.id.textViewMonth:
                rankPeriod = 3;
                rankTitle = "月榜";
                loadData(true);
                updateTabBackground(false, false, true, false);
                break;
            case R.id.textViewTotal:
                rankPeriod = 4;
                rankTitle = "累积";
                loadData(true);
                updateTabBackground(false, false, false, true);
                break;
            case R.id.textViewShare:
                // The popup is shown before its fields are set, so its content fills in while it
                // is already on screen.
                CourseHourRankPopupWindow rankPopupWindow = new CourseHourRankPopupWindow(appContext);
                rankPopupWindow.showAtLocation(findViewById(R.id.rootView), Gravity.BOTTOM, 0, 0);
                // Joins the fragment name argument and the current tab title with a dash. For
                // example, a name "X" on the week tab gives "X-" plus that tab's title.
                rankPopupWindow.setHourValue(currentFragmentName + "-" + rankTitle);
                rankPopupWindow.setHourTitle(updateTime);
                rankPopupWindow.setGroupType(rankGroupType);

                // Without an own entry the popup shows only the label, update time and group type
                // set above, and no flag or event is written.
                if (rankListData != null && rankListData.getSelfDto() != null) {
                    Object selfDto = rankListData.getSelfDto();

                    HashMap<String, String> eventParams = new HashMap<>();

                    if (selfDto instanceof RankingPersonalListInfo) {
                        RankingPersonalListInfo personData = (RankingPersonalListInfo) selfDto;
                        rankPopupWindow.setName(personData.getNickName());
                        rankPopupWindow.loadAvatar(personData.getHeadImage());
                        rankPopupWindow.loadLevelIcon(personData.getTeacherLevel());
                        rankPopupWindow.setHourDesc(personData.getCurseHours() + "h");
                        rankPopupWindow.setCourseHours(personData.getHourNumDifference());
                        rankPopupWindow.setLikeCount(personData.getThumbUpNum());
                        rankPopupWindow.setMonth(personData.getMonth());
                        rankPopupWindow.setRank(personData.getRanking());

                        // Writes "ranked" for a ranking above 0 and "no_rank" otherwise, through
                        // SpHelper. bindSelfRank reads these flags to decide whether to show the
                        // tip. Both branches hide the tip for personal data.
                        if (personData.getRanking() > 0) {
                            SpHelper.putBoolean(appContext, "ranked", true);
                            viewTip.setVisibility(View.GONE);
                        } else {
                            SpHelper.putBoolean(appContext, "no_rank", true);
                            viewTip.setVisibility(View.GONE);
                        }
                        // The event uses ranking >= 0 while the flag above uses > 0. A ranking of
                        // exactly 0 therefore stores "no_rank" but reports "onthelist".
                        eventParams.put("list", personData.getRanking() >= 0 ? "onthelist" : "notonthelist");
                        EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clickshare", eventParams);
                    } else if (selfDto instanceof RankingGroupListInfo) {
                        // The group popup gets no avatar or level icon. Its hour text comes from
                        // getHourNum, and the tip's visibility is left unchanged.
                        RankingGroupListInfo groupData    = (RankingGroupListInfo) selfDto;
                        rankPopupWindow.setName(groupData.getOrgName());
                        rankPopupWindow.setCourseHours(groupData.getHourNumDifference());
                        rankPopupWindow.setHourDesc(groupData.getHourNum() + "h");
                        rankPopupWindow.setLikeCount(groupData.getThumbUpNum());
                        rankPopupWindow.setMonth(groupData.getMonth());
                        rankPopupWindow.setRank(groupData.getRank());

                        // Same threshold as the personal branch: rank above 0 stores "ranked", and
                        // 0 or below stores "no_rank".
                        if (groupData.getRank() > 0) {
                            SpHelper.putBoolean(appContext, "ranked", true);
                        } else {
                            SpHelper.putBoolean(appContext, "no_rank", true);
                        }

                        // As in the personal branch, a rank of 0 counts as "onthelist" here.
                        eventParams.put("list", groupData.getRank() >= 0 ? "onthelist" : "notonthelist");
                        EventStatisticUtils.onEventWithMap(appContext, "classhourlist_clickshare", eventParams);
                    }
                }

                break;

        }
    }

    @Override
    @NotNull
    public CourseHourRankPresenter createPresenter() {
        return new CourseHourRankPresenter();
    }

    /**
     * 绑定数据并显示
     *
     * @param model 待显示的实体对象
     */
    @Override
    public void setData(TimeListModel model) {
        // Stored before any check, so a null model also replaces the previous data. The like
        // buttons then find no entries.
        rankListData = model;
        // The update time is read only from the first entry. With no usable first entry the label
        // is hidden, and updateTime keeps the value it had before.
        if (model != null && model.getRankList() != null && model.getRankList().size() > 0 && model.getRankList().get(0) != null) {
            Object itemData = model.getRankList().get(0);

            if (itemData instanceof RankingPersonalListInfo) {
                updateTime = ((RankingPersonalListInfo) itemData).getUpdateTime();
            } else if (itemData instanceof RankingGroupListInfo) {
                updateTime = ((RankingGroupListInfo) itemData).getUpdateTime();
            }

            // Hidden when the text is empty or null, so the label never shows a bare prefix.
            textViewUpdateTime.setVisibility(!TextUtils.isEmpty(updateTime) ? View.VISIBLE : View.GONE);
            // MessageFormat inserts the update time string as it is. If it is null, the label is
            // hidden and the text is never seen.
            textViewUpdateTime.setText(MessageFormat.format("数据更新时间: {0}", updateTime));
        } else {
            textViewUpdateTime.setVisibility(View.GONE);
        }

        // Each podium binder checks the list size on its own. A list of two entries binds slots
        // one and two and shows the placeholder in slot three.
        bindFirstRank(model);
        bindSecondRank(model);
        bindThirdRank(model);
        bindSelfRank(model);

        // The list is split by position: indexes 0 to 2 go to the podium above and everything from
        // index 3 goes to the adapter. With 5 entries the adapter receives the entries at indexes
        // 3 and 4.
        if (model != null && model.getRankList() != null && model.getRankList().size() > 0) {
            if (model.getRankList().size() > 3) {
                List<Object> list = new ArrayList<>();
                // Copies into a new list so the adapter does not hold the model's own list.
                for (int i = 3; i < model.getRankList().size(); i++) {
                list.add(model.getRankList().get(i));
                }
                rankAdapter.setNewData(list);
            } else {
                // One to three entries fill only the podium. The list is cleared and given an
                // empty view with no image and no text, so the area below the podium stays blank.
                rankAdapter.setNewData(null);
                CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
                commonEmptyView.setEmptyViewImage(R.mipmap.icon_comment_list_empty);
                commonEmptyView.setEmptyViewImageVisible(false);
                commonEmptyView.setEmptyViewContent("");
                rankAdapter.setEmptyView(commonEmptyView);
            }
        } else {
            // No model, or no entries at all: the empty view shows its image and a prompt text.
            // The podium binders show their placeholders in this case too.
            rankAdapter.setNewData(null);
            CommonEmptyView commonEmptyView = new CommonEmptyView(appContext);
            commonEmptyView.setEmptyViewImage(R.mipmap.icon_comment_list_empty);
            commonEmptyView.setEmptyViewImageVisible(true);
            commonEmptyView.setEmptyViewContent("暂无课时排名\n快来参与比拼吧～");
            rankAdapter.setEmptyView(commonEmptyView);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        // Stops the refresh spinner when a load fails, so the spinner does not keep running after
        // the error state.
        refreshLayout.setRefreshing(false);
    }

    /**
     * 绑定第一名
     *
     * @param model 待显示的实体对象
     */
    private void bindFirstRank(TimeListModel model) {
        // A missing or null first entry falls through to the placeholder branch. The defaults
        // below stay in place for any entry that is neither known type.
        if (model != null && model.getRankList() != null && model.getRankList().size() > 0 && model.getRankList().get(0) != null) {
            Object itemData = model.getRankList().get(0);

            String headImage    = "";
            String name         = "";
            String level        = "";
            double courseHour   = 0.0;
            int    thumbUpCount = 0;
            int    isThumbUp    = 0;

            // Personal entries supply avatar, nickname, level, hours and like state. Group entries
            // supply only name, hours and like state, so headImage and level stay empty for them.
            if (itemData instanceof RankingPersonalListInfo) {
                RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;
                headImage = personData.getHeadImage();
                name = personData.getNickName();
                level = personData.getTeacherLevel();
                thumbUpCount = personData.getThumbUpNum();
                courseHour = personData.getCurseHours();
                isThumbUp = personData.getIsThumbUp();
            } else if (itemData instanceof RankingGroupListInfo) {
                RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;
                name         = groupData.getOrgName();
                courseHour   = groupData.getHourNum();
                thumbUpCount = groupData.getThumbUpNum();
                isThumbUp    = groupData.getIsThumbUp();
            }

            // Only non-empty values starting with "http" go to Glide. Anything else, including the
            // empty group value, uses the fallback resource.
            if (!TextUtils.isEmpty(headImage) && headImage.startsWith("http")) {
                GlideImageLoader.loadCropped(appContext, headImage, imageViewAvatarOne);
            } else {
                // For group type 13 the resource id is 0, which leaves the avatar without an
                // image. Other types get the default round avatar.
                imageViewAvatarOne.setImageResource(rankGroupType == 13 ? 0 : R.mipmap.circle_default_avatar);
            }

            // The decoration is set in both branches, so the slot keeps its artwork even when
            // nobody holds the first place.
            imageViewDecorationOne.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_one : R.mipmap.decorate_course_hour_rank_one);

            imageViewLevelOne.setVisibility(View.VISIBLE);
            TopicHelper.setRatingIcon(level, imageViewLevelOne, false);


            // Turns a null name into an empty string before setText.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            textViewNameOne.setText(name);
            textViewNameOne.setVisibility(View.VISIBLE);
            textViewNameOne.setTextColor(getResources().getColor(R.color.title_text_color));

            // Plain string concatenation of a double, so 12 hours shows as "12.0h" and 12.5 as
            // "12.5h".
            textViewTotalCourseHourOne.setText(courseHour + "h");
            textViewTotalCourseHourOne.setVisibility(View.VISIBLE);

            // A count of 0 or less leaves the text empty, so only the like icon is visible.
            String likeCount = "";
            if (thumbUpCount > 0) {
                likeCount = thumbUpCount + "";
            }

            textViewLikeOne.setText(likeCount);
            // Only isThumbUp equal to 1 gets the liked color and icon; every other value is drawn
            // as not liked.
            textViewLikeOne.setTextColor(appContext.getResources().getColor(isThumbUp == 1 ? R.color.color_F6503E : R.color.common_text_dark_gray_color));
            Drawable drawable = appContext.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like : R.mipmap.course_hour_rank_unlike);
            // setCompoundDrawables uses the drawable's current bounds as they are, so bounds are
            // set to its minimum size first. Without them the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textViewLikeOne.setCompoundDrawables(null, null, drawable, null);
            textViewLikeOne.setVisibility(View.VISIBLE);
        } else {
            // Placeholder for an empty first place. It keeps the decoration, uses the rank-one
            // circle (no image for group type 13), hides level, hours and like, and shows the
            // placeholder name in the border color.
            imageViewDecorationOne.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_one : R.mipmap.decorate_course_hour_rank_one);
            imageViewAvatarOne.setImageResource(rankGroupType == 13 ? 0 : R.drawable.circle_course_hour_rank_one);

            imageViewLevelOne.setVisibility(View.GONE);
            textViewNameOne.setText("无人上榜");
            textViewNameOne.setVisibility(View.VISIBLE);
            textViewNameOne.setTextColor(getResources().getColor(R.color.custom_border_color));
            textViewTotalCourseHourOne.setVisibility(View.GONE);
            textViewLikeOne.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定第二名
     *
     * @param model 待显示的实体对象
     */
    private void bindSecondRank(TimeListModel model) {
        // Same steps as bindFirstRank, applied to index 1 and the second-place views. Slot two is
        // bound only when the list holds at least two entries.
        if (model != null && model.getRankList() != null && model.getRankList().size() > 1 && model.getRankList().get(1) != null) {
            Object itemData = model.getRankList().get(1);

            String headImage    = "";
            String name         = "";
            String level        = "";
            double courseHour   = 0.0;
            int    thumbUpCount = 0;
            int    isThumbUp    = 0;

            if (itemData instanceof RankingPersonalListInfo) {
                RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;
                headImage = personData.getHeadImage();
                name = personData.getNickName();
                level = personData.getTeacherLevel();
                thumbUpCount = personData.getThumbUpNum();
                courseHour = personData.getCurseHours();
                isThumbUp = personData.getIsThumbUp();
            } else if (itemData instanceof RankingGroupListInfo) {
                RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;
                name         = groupData.getOrgName();
                courseHour   = groupData.getHourNum();
                thumbUpCount = groupData.getThumbUpNum();
                isThumbUp    = groupData.getIsThumbUp();
            }

            // Same avatar rule as the first slot: only "http" URLs are loaded, and group type 13
            // falls back to no image.
            if (!TextUtils.isEmpty(headImage) && headImage.startsWith("http")) {
                GlideImageLoader.loadCropped(appContext, headImage, imageViewAvatarTwo);
            } else {
                imageViewAvatarTwo.setImageResource(rankGroupType == 13 ? 0 : R.mipmap.circle_default_avatar);
            }

            imageViewDecorationSecond.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_two : R.mipmap.decorate_course_hour_rank_two);

            imageViewLevelTwo.setVisibility(View.VISIBLE);
            TopicHelper.setRatingIcon(level, imageViewLevelTwo, false);

            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            textViewNameTwo.setText(name);
            textViewNameTwo.setVisibility(View.VISIBLE);
            textViewNameTwo.setTextColor(getResources().getColor(R.color.title_text_color));
            // Shows the hours by concatenation, like the first slot; 8.0 becomes "8.0h".
            textViewTotalCourseHourTwo.setText(courseHour + "h");
            textViewTotalCourseHourTwo.setVisibility(View.VISIBLE);

            String likeCount = "";
            if (thumbUpCount > 0) {
                likeCount = thumbUpCount + "";
            }

            textViewLikeTwo.setText(likeCount);

            textViewLikeTwo.setTextColor(appContext.getResources().getColor(isThumbUp == 1 ? R.color.color_F6503E : R.color.common_text_dark_gray_color));
            Drawable drawable = appContext.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like : R.mipmap.course_hour_rank_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textViewLikeTwo.setCompoundDrawables(null, null, drawable, null);
            textViewLikeTwo.setVisibility(View.VISIBLE);

        } else {
            imageViewDecorationSecond.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_two : R.mipmap.decorate_course_hour_rank_two);
            imageViewAvatarTwo.setImageResource(rankGroupType == 13 ? 0 : R.drawable.circle_course_hour_rank_two);

            imageViewLevelTwo.setVisibility(View.GONE);
            textViewNameTwo.setText("无人上榜");
            textViewNameTwo.setVisibility(View.VISIBLE);
            textViewNameTwo.setTextColor(getResources().getColor(R.color.custom_border_color));
            textViewTotalCourseHourTwo.setVisibility(View.GONE);
            textViewLikeTwo.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定第三名
     *
     * @param model 待显示的实体对象
     */
    private void bindThirdRank(TimeListModel model) {
        // Same steps as bindFirstRank, applied to index 2. Slot three is bound only when the list
        // holds at least three entries.
        if (model != null && model.getRankList() != null && model.getRankList().size() > 2 && model.getRankList().get(2) != null) {
            Object itemData = model.getRankList().get(2);

            String headImage    = "";
            String name         = "";
            String level        = "";
            double courseHour   = 0.0;
            int    thumbUpCount = 0;
            int    isThumbUp    = 0;

            if (itemData instanceof RankingPersonalListInfo) {
                RankingPersonalListInfo personData = (RankingPersonalListInfo) itemData;
                headImage = personData.getHeadImage();
                name = personData.getNickName();
                level = personData.getTeacherLevel();
                thumbUpCount = personData.getThumbUpNum();
                courseHour = personData.getCurseHours();
                isThumbUp = personData.getIsThumbUp();
            } else if (itemData instanceof RankingGroupListInfo) {
                RankingGroupListInfo groupData    = (RankingGroupListInfo) itemData;
                name         = groupData.getOrgName();
                courseHour   = groupData.getHourNum();
                thumbUpCount = groupData.getThumbUpNum();
                isThumbUp    = groupData.getIsThumbUp();
            }

            if (!TextUtils.isEmpty(headImage) && headImage.startsWith("http")) {
                GlideImageLoader.loadCropped(appContext, headImage, imageViewAvatarThree);
            } else {
                imageViewAvatarThree.setImageResource(rankGroupType == 13 ? 0 : R.mipmap.circle_default_avatar);
            }

            imageViewDecorationThree.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_three : R.mipmap.decorate_course_hour_rank_three);

            imageViewLevelThree.setVisibility(View.VISIBLE);
            TopicHelper.setRatingIcon(level, imageViewLevelThree, false);

            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            textViewNameThree.setText(name);
            textViewNameThree.setVisibility(View.VISIBLE);
            textViewNameThree.setTextColor(getResources().getColor(R.color.title_text_color));

            // Uses the same concatenated hour format and the same like rules as the other two
            // podium slots.
            textViewTotalCourseHourThree.setText(courseHour + "h");
            textViewTotalCourseHourThree.setVisibility(View.VISIBLE);

            String likeCount = "";
            if (thumbUpCount > 0) {
                likeCount = thumbUpCount + "";
            }

            textViewLikeThree.setText(likeCount);
            textViewLikeThree.setTextColor(appContext.getResources().getColor(isThumbUp == 1 ? R.color.color_F6503E : R.color.common_text_dark_gray_color));
            Drawable drawable = appContext.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like : R.mipmap.course_hour_rank_unlike);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textViewLikeThree.setCompoundDrawables(null, null, drawable, null);
            textViewLikeThree.setVisibility(View.VISIBLE);

        } else {
            imageViewDecorationThree.setImageResource(rankGroupType == 13 ? R.mipmap.decoration_course_hour_group_three : R.mipmap.decorate_course_hour_rank_three);
            imageViewAvatarThree.setImageResource(rankGroupType == 13 ? 0 : R.drawable.circle_course_hour_rank_three);

            imageViewLevelThree.setVisibility(View.GONE);
            textViewNameThree.setText("无人上榜");
            textViewNameThree.setVisibility(View.VISIBLE);
            textViewNameThree.setTextColor(getResources().getColor(R.color.custom_border_color));
            textViewTotalCourseHourThree.setVisibility(View.GONE);
            textViewLikeThree.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定自己的名次
     *
     * @param model 待显示的实体对象
     */
    private void bindSelfRank(TimeListModel model) {
        // The bottom bar is shown only when the model carries an own entry. Without one it is
        // hidden and the tip is left unchanged.
        if (model != null && model.getSelfDto() != null) {
            bottomView.setVisibility(View.VISIBLE);
            Object selfDto = model.getSelfDto();
            String headImage    = "";
            String level        = "";
            String courseHour   = "";
            // Boxed so a missing gap value can stay null. The gap text's visibility checks for
            // null below.
            Double courseHours  = null;
            int    thumbUpCount = 0;
            int    isThumbUp    = 0;
            int    ranking      = 0;
            Drawable drawable     = null;

            // Personal self data drives the avatar and level icon. The group branch hides both and
            // records the org code used by the like handlers.
            if (selfDto instanceof RankingPersonalListInfo) {
                RankingPersonalListInfo personData = (RankingPersonalListInfo) selfDto;
                headImage = personData.getHeadImage();
                level = personData.getTeacherLevel();
                ranking = personData.getRanking();
                courseHours = personData.getHourNumDifference();
                courseHour = personData.getCurseHours() + "h";
                thumbUpCount = personData.getThumbUpNum();
                isThumbUp = personData.getIsThumbUp();

                // Same URL rule as the podium: only "http" addresses are loaded, and anything else
                // shows the default avatar.
                if (!TextUtils.isEmpty(headImage) && headImage.startsWith("http")) {
                    GlideImageLoader.loadCropped(appContext, headImage, imageViewAvatar);
                } else {
                    imageViewAvatar.setImageResource(R.mipmap.circle_default_avatar);
                }
                imageViewAvatar.setVisibility(View.VISIBLE);


                // The level icon is hidden when no level is given. The podium slots, by contrast,
                // always call setRatingIcon.
                if (!TextUtils.isEmpty(level)) {
                    imageViewLevel.setVisibility(View.VISIBLE);
                    TopicHelper.setRatingIcon(level, imageViewLevel, false);
                } else {
                    imageViewLevel.setVisibility(View.GONE);
                }

                drawable = appContext.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like : R.mipmap.course_hour_rank_unlike);

            } else if (selfDto instanceof RankingGroupListInfo) {
                RankingGroupListInfo groupData    = (RankingGroupListInfo) selfDto;
                // Updated on every bind with group self data, so the like handlers compare against
                // the latest own group.
                selectedOrgCode = groupData.getOrgCode();
                imageViewAvatar.setVisibility(View.GONE);
                imageViewLevel.setVisibility(View.GONE);
                ranking = groupData.getRank();
                courseHours = groupData.getHourNumDifference();
                // MessageFormat formats the number with the locale's NumberFormat, so 12.0 shows
                // as "12" and 1.23456 as "1.235". The podium, by contrast, shows "12.0h".
                courseHour = MessageFormat.format("人均课时: {0}h", groupData.getHourNum());
                thumbUpCount = groupData.getThumbUpNum();
                isThumbUp = groupData.getIsThumbUp();

                drawable = appContext.getResources().getDrawable(isThumbUp == 1 ? R.mipmap.course_hour_rank_like : R.mipmap.course_hour_rank_unlike);
            }

            // Three cases: a negative ranking means not listed, 1 means first place, and any other
            // value, including 0, shows the gap to the entry above.
            if (ranking < 0) {
                textViewRank.setText("未上榜");
                textViewRank.setGravity(Gravity.END);
                textViewRank.setTextColor(getResources().getColor(R.color.common_text_dark_gray_color));
                textViewRank.setTextSize(12f);

                // When the gap is null the text would read "null", but the next line hides the
                // view in that case.
                textViewName.setText(MessageFormat.format("距上榜差{0}h", courseHours));
                // The gap is formatted by MessageFormat, so a gap of 2.5 shows as "2.5" and a gap
                // of 1500 gets the locale's grouping separator.
                textViewName.setVisibility(courseHours != null ? View.VISIBLE : View.GONE);
            } else if (ranking == 1) {
                textViewRank.setText(MessageFormat.format("{0}", ranking));
                textViewRank.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewRank.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewRank.setTextSize(20f);

                textViewName.setText("恭喜, 已在榜首!");
                textViewName.setVisibility(View.VISIBLE);
            } else {
                // The rank is formatted as a number, so a rank of 1234 shows with a grouping
                // separator in locales that use one.
                textViewRank.setText(MessageFormat.format("{0}", ranking));
                textViewRank.setGravity(Gravity.CENTER_HORIZONTAL);
                textViewRank.setTextColor(getResources().getColor(R.color.title_text_color));
                textViewRank.setTextSize(20f);

                textViewName.setText(MessageFormat.format("距上一名差{0}h", courseHours));
                textViewName.setVisibility(courseHours != null ? View.VISIBLE : View.GONE);
            }


            // Holds either the concatenated personal hours, such as "12.0h", or the group average
            // text built above.
            textViewTime.setText(courseHour);

            String likeCount = "";
            if (thumbUpCount > 0) {
                likeCount = thumbUpCount + "";
            }

            textViewLike.setText(likeCount);

            // The drawable stays null only when the own entry is neither known type. In that case
            // the previous icon stays in place.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textViewLike.setCompoundDrawables(null, null, drawable, null);
            }

            textViewLike.setVisibility(View.VISIBLE);
            // The share button appears only when all three UserRoleUtils checks pass: not the
            // children business unit, entry state three, and not the global flag.
            textViewShare.setVisibility(UserRoleUtils.isNotChildrenBU() && UserRoleUtils.isEntryStateThree() && !UserRoleUtils.isGlobalFlag() ? View.VISIBLE : View.GONE);
            textViewShare.setText("分享");

            // Shows the tip until the matching flag has been stored. The share handler writes
            // "no_rank" or "ranked", so the tip keeps appearing on every bind until the user
            // shares. This method only ever makes the tip visible.
            if (ranking < 0) {// 未上榜
                if (!SpHelper.getBoolean(appContext, "no_rank", false)) {
                    viewTip.setVisibility(View.VISIBLE);
                    viewTip.setBackgroundResource(R.mipmap.course_hour_rank_down);
                    textViewTip.setText("再接再厉哦，你离上榜\n很近啦！快去晒一晒～");
                }
            } else {
                // The ranked branch covers a ranking of 0 or above, while the share handler stores
                // "ranked" only for rankings above 0. A user at 0 who shares stores "no_rank" and
                // still sees this tip.
                if (!SpHelper.getBoolean(appContext, "ranked", false)) {
                    viewTip.setVisibility(View.VISIBLE);
                    viewTip.setBackgroundResource(R.mipmap.course_hour_rank_up);
                    textViewTip.setText("哇～上榜啦！快去晒一晒～");
                }
            }

        } else {

            // With no own entry the whole bottom bar, including the share button, is hidden.
            bottomView.setVisibility(View.GONE);
        }

    }

    /**
     * 刷新tab背景样式
     *
     * @param isDay  是否日榜
     * @param isWeek 是否周榜
     * @param isMon  是否月榜
     * @param isTot  是否总榜
     */
    private void updateTabBackground(boolean isDay, boolean isWeek, boolean isMon, boolean isTot) {
        // Resource id 0 removes the background, so exactly the tabs passed true show the selected
        // artwork. The tab cases pass one true value each.
        textViewDay.setBackgroundResource(isDay ? R.mipmap.course_hour_rank_tab_bg : 0);
        textViewWeek.setBackgroundResource(isWeek ? R.mipmap.course_hour_rank_tab_bg : 0);
        textViewMonth.setBackgroundResource(isMon ? R.mipmap.course_hour_rank_tab_bg : 0);
        textViewTotal.setBackgroundResource(isTot ? R.mipmap.course_hour_rank_tab_bg : 0);
    }
}
