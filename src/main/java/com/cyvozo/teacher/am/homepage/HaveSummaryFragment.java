/*
 * Lists the lessons already summarised for one student in pages of ten, and plays each lesson's
 * voice remark inside its row. loadData resets paging and asks the presenter for page 1. That
 * reply arrives in setData and replaces the list. Load-more then asks for later pages, which
 * showClassSummary appends; a failed later page goes to clearSummary. Tapping a row asks the
 * presenter for that lesson's summaries, which showLessonSummaries opens as a report web page. The
 * paging callbacks share pageIndex, pageNo and pageCount, and voice playback is reset whenever the
 * page pauses, is hidden or is destroyed.
 */
package com.cyvozo.teacher.am.homepage;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvozo.lib.common.base.BaseMvpLceFragment;
import com.cyvozo.lib.common.base.TransitionType;
import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.homepage.adapter.HaveSummaryAdapter;
import com.cyvozo.teacher.am.homepage.presenter.StudentSummaryPresenter;
import com.cyvozo.teacher.am.homepage.view.ClassSummaryView;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.common.util.EventStatisticUtils;
import com.cyvozo.teacher.am.webview.CourseWebViewActivity;
import com.cyvozo.teacher.am.widget.CommonEmptyView;
import com.cyvozo.teacher.am.widget.RefreshLayout;

import media.voice.player.VoicePlayListener;
import media.voice.player.VoicePlayer;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 首页 课程总结 - 已总结
 */
public class HaveSummaryFragment extends BaseMvpLceFragment<RefreshLayout, ClassSummaryModel, ClassSummaryView, StudentSummaryPresenter> implements ClassSummaryView, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, VoicePlayListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private HaveSummaryAdapter adapter;
    /**
     * Next page number to request. loadData sets it to 1, and each successful page adds one, so it
     * is 2 after the first page and 3 after the second.
     */
    private int pageIndex = 1;
    private final int pageSize = 10;
    /**
     * Passed with every load-more request; loadData sets it to 1 before any page is requested.
     */
    private int requestType;
    /**
     * Page number reported by the latest successful response; load-more compares it with pageCount
     * to decide whether another page exists.
     */
    private int pageNo;
    /**
     * Total page count as reported with the first page; only showSummaryPage updates it.
     */
    private int pageCount;
    private AnimationDrawable voiceAnimation;
    /**
     * Icon of the last tapped voice row; getLifecycleDelegate resets this icon, not
     * playingVoiceIcon.
     */
    private ImageView clickedVoiceIcon = null;
    /**
     * Icon currently animating for playback, or null; compared by identity with the tapped icon so
     * a second tap can stop playback.
     */
    private ImageView playingVoiceIcon = null;

    /**
     * Read from the "stuId" argument in initData and sent with every summary request; stays 0 when
     * the fragment has no arguments.
     */
    private int studentId;
    private String defaultAudioUrl = "http://boscdn.bpc.baidu.com/v1/developer/cafccd41-9b32-4ef3-a3e5-5ccaa5b78880.mp3";

    /**
     * Stops the shared player and any running animation, then puts the last tapped icon back to
     * its still image. Called on pause, when the fragment stops being visible, and on destroy, so
     * audio does not keep playing once the page is left.
     */
    private void getLifecycleDelegate() {
        VoicePlayer.getInstance().stop();
        if (voiceAnimation != null && voiceAnimation.isRunning()) {
            voiceAnimation.stop();
        }
        if (clickedVoiceIcon != null) {
            clickedVoiceIcon.setImageResource(R.drawable.audio_icon_c);
        }
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            studentId = getArguments().getInt("stuId");
        }
        loadData(false);
    }

    @Override
    public void initListener() {
        contentView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Load-more is switched off while the first page reloads; showError switches it
                // back on after a failed load.
                adapter.setEnableLoadMore(false);
                loadData(true);
            }
        });


        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (contentView != null) {
                    // Pull-to-refresh is disabled while a later page is fetched; showClassSummary
                    // and clearSummary enable it again.
                    contentView.setEnabled(false);
                }
                // Fewer than ten rows means the first page was not full, so there is no next page;
                // with 7 rows loading ends at once.
                if (adapter.getData().size() < pageSize) {
                    adapter.loadMoreEnd();
                    contentView.setEnabled(true);
                } else {
                    // After page 3 of 3, pageNo 3 >= pageCount 3 ends the list; with pageCount 5,
                    // page pageIndex (4) is requested instead.
                    if (pageNo >= pageCount) {
                        contentView.setEnabled(true);
                        adapter.loadMoreEnd();
                    } else {
                        presenter.loadStudentSummaryOnly(requestType, pageIndex, pageSize, studentId);
                    }
                }
            }
        }, recyclerView);

        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Registers with the shared VoicePlayer instance; onDestroy removes the listener again.
        VoicePlayer.getInstance().addListener(this);
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts with no data; rows arrive later through setNewData and addData.
        adapter = new HaveSummaryAdapter(getActivity(), R.layout.item_have_summary, null);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        // The adapter shows this view whenever its list is empty, for example after a first page
        // with no rows.
        CommonEmptyView emptyView = new CommonEmptyView(appContext);
        emptyView.setEmptyViewImage(R.mipmap.icon_common_list_empty);
        emptyView.setEmptyViewContent("暂无已总结的课程哦");
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showContent() {
        super.showContent();
        // Ends the refresh spinner once content is shown, whether or not the load was a pull.
        contentView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in initListener; playback is then stopped and the last tapped
        // icon reset.
        VoicePlayer.getInstance().removeListener(this);
        getLifecycleDelegate();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position from the adapter callback is range-checked before getItem is called.
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ClassSummaryModel.LessonSummaryPageBean.DataBean bean = this.adapter.getItem(position);
        if (bean == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.rl_voice:
                // Rows without a voice remark URL ignore taps on the voice area.
                if (TextUtils.isEmpty(bean.getVoiceRemarkUrl())) {
                    return;
                }
                // The icon is looked up in the row currently bound at this position; if none is
                // found, nothing plays.
                clickedVoiceIcon = (ImageView) this.adapter.getViewByPosition(recyclerView, position, R.id.img_voice);
                if (clickedVoiceIcon == null) {
                    return;
                }
                // Tapping the icon that is currently playing stops playback
                if (playingVoiceIcon != null && playingVoiceIcon == clickedVoiceIcon) {
                    int status = VoicePlayer.getInstance().getStatus();
                    // Only status 1202 counts as playing here; in any other status the tap falls
                    // through and starts the clip again.
                    if (status == 1202) {
                        VoicePlayer.getInstance().stop();
                        playingVoiceIcon.setImageResource(R.drawable.audio_icon_c);
                        playingVoiceIcon = null;
                        return;
                    }
                }

                // Stops whatever was animating before and restores its icon, so at most one row
                // animates at a time.
                if (voiceAnimation != null && voiceAnimation.isRunning()) {
                    voiceAnimation.stop();
                    voiceAnimation = null;
                }
                if (playingVoiceIcon != null) {
                    playingVoiceIcon.setImageResource(R.drawable.audio_icon_c);
                    playingVoiceIcon = null;
                }

                playingVoiceIcon = clickedVoiceIcon;
                playingVoiceIcon.setImageDrawable(getResources().getDrawable(R.drawable.voice_animation));
                // The cast requires R.drawable.voice_animation to be an AnimationDrawable.
                // setOneShot(false) loops it until onVoiceCompleted or getLifecycleDelegate stops
                // it.
                voiceAnimation = (AnimationDrawable) playingVoiceIcon.getDrawable();
                voiceAnimation.setOneShot(false);
                voiceAnimation.start();
                Uri uri = Uri.parse(bean.getVoiceRemarkUrl());
                // reset is called before every play, including when another clip was loaded.
                VoicePlayer.getInstance().reset();
                VoicePlayer.getInstance().play(getActivity(), uri);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        ClassSummaryModel.LessonSummaryPageBean.DataBean bean = this.adapter.getItem(position);
        if (bean == null) {
            return;
        }
        // The summaries come back asynchronously in showLessonSummaries; the second argument is
        // always 0 from this screen.
        presenter.loadLessonSummary(bean.getLessonId(), 0);
        if (!TextUtils.isEmpty(bean.getLessonType())) {
            String label = "";
            // "regular-lesson" or "正式课" is tagged 正式课, and any other non-empty type is tagged 测评课.
            // An empty type sends no event.
            if (bean.getLessonType().equals("regular-lesson") || bean.getLessonType().equals("正式课")) {
                label = "正式课";
            } else {
                label = "测评课";
            }
            EventStatisticUtils.onEventWithLabel(getActivity(), "教学工作台-课程总结-已总结-查看报告", label);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getLifecycleDelegate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden as a tab stops any playing remark; becoming visible does nothing extra.
        if (!isVisibleToUser) {
            getLifecycleDelegate();
        }
    }

    @NonNull
    @Override
    public StudentSummaryPresenter createPresenter() {
        return new StudentSummaryPresenter();
    }

    @Override
    public void setData(ClassSummaryModel model) {
        showSummaryPage(model);
    }

    public void showSummaryPage(ClassSummaryModel data) {
        if (data != null && data.getLessonSummaryPage() != null && data.getLessonSummaryPage().getData() != null) {
            // The first page now counts as fetched, so load-more asks for page 2 next. A null page
            // or null data leaves the list and the counters unchanged.
            pageIndex = pageIndex + 1;
            pageNo = data.getLessonSummaryPage().getPageNo();
            pageCount = data.getLessonSummaryPage().getPageCount();
            adapter.setNewData(data.getLessonSummaryPage().getData());
            // Turns load-more off when the first page's rows do not fill the list.
            adapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void showSummaryError(Throwable e, boolean pullToRefresh) {
        // After a pull the user sees a fixed network message; otherwise the exception's own
        // message is shown.
        showToast(pullToRefresh ? "网络异常" : e.getMessage());
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        super.showLoading(pullToRefresh);
        // The refresh spinner is shown only for a pull-to-refresh load.
        contentView.setRefreshing(pullToRefresh);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_have_summary;
    }

    @Override
    public void loadData(boolean pullToRefresh) {
        // Every load, pulled or not, restarts at page 1 with requestType 1. The first page uses
        // the separate loadStudentSummary call, which also carries the pull flag.
        pageIndex = 1;
        requestType = 1;
        presenter.loadStudentSummary(pullToRefresh, 1, 1, pageSize, studentId);
    }

    @Override
    public void showClassSummary(ClassSummaryModel model) {
        pageIndex = pageIndex + 1;
        contentView.setEnabled(true);
        adapter.loadMoreComplete();
        // Rows are appended after the existing ones; pageCount keeps the value from the first
        // page.
        adapter.addData(model.getLessonSummaryPage().getData());
        pageNo = model.getLessonSummaryPage().getPageNo();
    }

    @Override
    public void clearSummary() {
        // A later page failed: refresh is turned back on and the footer offers a retry.
        contentView.setEnabled(true);
        adapter.loadMoreFail();
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void onVoicePrepared(Uri uri) {

    }

    @Override
    public void onVoiceCompleted(Uri uri) {
        // playingVoiceIcon stays set after completion, so a later tap on the same icon is checked
        // against the player status before it replays.
        if (voiceAnimation != null) {
            voiceAnimation.stop();
        }
        if (playingVoiceIcon != null) {
            playingVoiceIcon.setImageResource(R.drawable.audio_icon_c);
        }
    }

    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        super.showError(e, pullToRefresh);
        contentView.setRefreshing(false);
        // Only a first-page load ends here, and its flag tells a network error, not a refresh. A
        // failed refresh leaves the existing list, which keeps paging from where it was.
        if (adapter != null) {
            // With pageNo 3 from the last successful response, the next load-more asks for page 4;
            // before any success pageNo is 0 and page 1 is asked for.
            pageIndex = pageNo + 1;
            // Turns back on the load-more that onRefresh switched off.
            adapter.setEnableLoadMore(true);
        }

    }

    @Override
    public void showLessonSummaries(List<LessonSummaryModel> lessonSummaryModels) {
        // Only the first model's URLs and student name go to the web page. The whole list is
        // passed as a Serializable extra, so the cast needs the presenter's list type to be
        // Serializable.
        if (lessonSummaryModels != null && lessonSummaryModels.size() != 0 && lessonSummaryModels.get(0) != null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", lessonSummaryModels.get(0).getLessonSummaryUrl());
            bundle.putString("share_url", lessonSummaryModels.get(0).getLessonSummaryShareUrl());
            bundle.putString("title", "课程报告");
            bundle.putString("stu_name", lessonSummaryModels.get(0).getStudentName());
            bundle.putString("fromWhich", "summary");
            bundle.putSerializable("lesson_summary_list", (Serializable) lessonSummaryModels);
            launchActivity(CourseWebViewActivity.class, TransitionType.CAN_BACK.setExtras(bundle));
        }
    }

    @Override
    public void onVoiceError(Uri uri) {

    }

    @Override
    public void onVoiceStopped(Uri uri) {

    }

    @Override
    public void onVoiceReleased() {

    }

}
