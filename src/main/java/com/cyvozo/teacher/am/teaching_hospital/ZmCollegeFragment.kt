/*
 * Shows the college list built from ZmCollegeRepo.getOriginalTeacherPeriod, with a floating box at
 * the bottom for the last watched video. The LCE base class takes its holder types from
 * onAdapterCreate and its rows from loadHolderData. The presenter loads the last video separately.
 * On a phase or exam-type change, only the certificate section is reloaded. The box is inflated in
 * onCreateFixedFloating, which also creates lastVideoManager, so if initView runs before that the
 * list binding is skipped. The repo instance feeds the list, the certificate reload and getHeight.
 */
package com.cyvozo.teacher.am.teaching_hospital

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseView
import com.cyvozo.lib.common.base.lce.BaseLceFragment
import com.cyvozo.lib.common.event.postEvent
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.teacherscircle.IScrollable
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewBaseStudyHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSpecialPromotionHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.InterviewSprintCourseHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenBaseStudyHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenExamPaperHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSpecialPromotionHolder
import com.cyvozo.teacher.am.teaching_hospital.adapter.WrittenSprintCourseHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeDailyAndTopicHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeDivideHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeNewsEntranceHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeRankHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeTCEntranceHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeTCSwitchHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.CollegeTitleHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.DailyPracticeCollegeHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.EmptyDataHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.ExcellentDemoHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.LocalTeachingBankHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.MustLearnHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCDetailWrittenExamSprintHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCDetailWrittenExaminationHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCDetailWrittenSpecialHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCInterviewDetailBasicsHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCInterviewDetailExamSprintHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TCInterviewDetailSpecialHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TeacherShareHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.TeachingQuestionLibHolder
import com.cyvozo.teacher.am.teaching_hospital.holder.VideoTopicListHolder
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeDestroyEvent
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCEntrance
import com.cyvozo.teacher.am.teaching_hospital.model.CollegeTCSwitch
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel
import com.cyvozo.teacher.am.teaching_hospital.model.ZmCollegeRepo
import com.cyvozo.teacher.am.teaching_hospital.presenter.ZmCollegePresenter
import com.cyvozo.teacher.am.teaching_hospital.utils.ExamTypeUtils
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils
import com.cyvozo.teacher.common.util.AppNavigator
import io.reactivex.Observable

/**
 * 学院 tab: sections built by ZmCollegeRepo, plus the "continue learning" box of the last video.
 */
class ZmCollegeFragment : BaseLceFragment<IZmCollege, ZmCollegePresenter>(), IZmCollege, HeightSupplier,
    IScrollable, LastVideoManager.LastVideoCallBack {

    /**
     * One instance for the fragment's lifetime, so loadHolderData, the certificate reload and
     * getHeight all see the same current phase and type.
     */
    private val repo = ZmCollegeRepo()
    /**
     * Null until onCreateFixedFloating runs, and every use goes through ?., so calls made before
     * then do nothing.
     */
    private var lastVideoManager: LastVideoManager? = null
    /**
     * The latest model passed to renderingLastVideoInfo. A tap on the box reads it, and while it
     * is null a tap does nothing.
     */
    private var lastVideo: VideoDetailModel? = null

    /**
     * Registers the holders this list draws its rows with, including the six certificate-detail
     * wrappers and the two news holders.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.register<DailyPracticeCollegeHolder>()
        adapter.register<TeachingQuestionLibHolder>()
        adapter.register<LocalTeachingBankHolder>()
        adapter.register<CollegeRankHolder>()
        adapter.register<TeacherShareHolder>()
        adapter.register<CollegeNewsEntranceHolder>()
        adapter.register<ExcellentDemoHolder>()
        adapter.register<MustLearnHolder>()
        adapter.register<VideoTopicListHolder>()
        adapter.register<CollegeTCEntranceHolder>()
        adapter.register<CollegeTCSwitchHolder>()
        adapter.register<WrittenBaseStudyHolder>()
        adapter.register<WrittenExamPaperHolder>()
        adapter.register<WrittenSprintCourseHolder>()
        adapter.register<WrittenSpecialPromotionHolder>()
        adapter.register<InterviewBaseStudyHolder>()
        adapter.register<InterviewSprintCourseHolder>()
        adapter.register<InterviewSpecialPromotionHolder>()
        adapter.register<TCDetailWrittenExaminationHolder>()
        adapter.register<TCDetailWrittenSpecialHolder>()
        adapter.register<TCDetailWrittenExamSprintHolder>()
        adapter.register<TCInterviewDetailBasicsHolder>()
        adapter.register<TCInterviewDetailSpecialHolder>()
        adapter.register<TCInterviewDetailExamSprintHolder>()
        adapter.register<EmptyDataHolder>()
        adapter.register<CollegeDailyAndTopicHolder>()
        adapter.register<CollegeTitleHolder>()
        adapter.register<ZmNewsSinglePicHolder>()
        adapter.register<ZmNewsMultiPicHolder>()
        adapter.register<CollegeDivideHolder>()
    }

    /**
     * The qualified super picks IZmCollege's implementation of initView. The decoration and the
     * last-video binding then both act on the one recycler view the LCE delegate owns.
     */
    override fun initView() {
        super<IZmCollege>.initView()
        getLceDelegate().getRecyclerView().addItemDecoration(CollegeDecoration())
        // Skipped when the floating box has not been created yet.
        lastVideoManager?.bindToRecyclerView(getLceDelegate().getRecyclerView())
    }

    override fun initData() {
        // Calls the interface's data setup before the presenter is asked for the last video.
        super<IZmCollege>.initData()
        presenter.loadLastVideo()
    }

    /**
     * pageNo and pageSize are ignored, so every page request gets the same repo call.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> = repo.getOriginalTeacherPeriod()

    override fun onCreateFixedFloating(): View? {
        // The view is inflated with no parent, so its layout params are set by hand below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_college_last_video, null)
        // The box itself is the root: it sits at the bottom, and LastVideoManager slides it from there.
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        // Each call builds a new manager around the newly inflated box. The fragment is passed as
        // the manager's callback.
        lastVideoManager = LastVideoManager(view, this)
        return view
    }

    /**
     * The id is stored through PhaseUtils first, and the reload then reads repo.currentPhaseId()
     * rather than phase.id.
     */
    override fun switchPhase(phase: Phase) {
        PhaseUtils.setPhaseId(phase.id)
        reloadTCDetail(repo.currentPhaseId(), repo.currentType())
    }

    /**
     * Unlike switchPhase, the new type is passed straight through, while the phase still comes
     * from the repo.
     */
    override fun switchType(type: Int) {
        ExamTypeUtils.setExamType(type)
        reloadTCDetail(repo.currentPhaseId(), type)
    }

    /**
     * Only the certificate section is fetched again; the other sections stay as they are.
     */
    private fun reloadTCDetail(phaseId: Int, type: Int) {
        // Hands the fragment's own repo instance to the presenter together with the phase and
        // type.
        presenter.loadTCDetail(repo, phaseId, type)
    }

    /**
     * Keeps the model for later taps and forwards it to the manager, null included, to redraw the
     * box.
     */
    override fun renderingLastVideoInfo(videoDetailModel: VideoDetailModel?) {
        lastVideo = videoDetailModel
        lastVideoManager?.renderingLastVideoInfo(videoDetailModel)
    }

    /**
     * Scrolls the first certificate row, a switch or an entrance, to the top of the list.
     */
    override fun locateToTC() {
        val data = getLceDelegate().getAdapter().data
        // Example: for rows [title, rank, CollegeTCEntrance, …] the index is 2. If neither type is
        // present the index is -1 and nothing scrolls.
        val index = data.indexOfFirst { it is CollegeTCSwitch || it is CollegeTCEntrance }
        // The scroll only happens with a LinearLayoutManager. For any other manager the safe cast
        // gives null and the call is skipped.
        if (index >= 0) {
            (getLceDelegate().getRecyclerView().layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
        }
    }

    /**
     * The holders of the written exam read the current phase through HeightSupplier.
     */
    override fun getHeight(): Int = repo.currentPhaseId()

    /**
     * The check on view keeps a call made after the view is gone from reaching the delegate's
     * recycler view.
     */
    override fun scrollToTop() {
        if (view != null) getLceDelegate().getRecyclerView().scrollToPosition(0)
    }

    /**
     * Showing and hiding the box need no extra work here.
     */
    override fun onShowLastVideo() = Unit

    override fun onHideLastVideo() = Unit

    /**
     * Tapping the box continues the last video.
     */
    override fun onCloseClicked() {
        // Opens the last video by its id and thematic id. The activity is passed only if it is a
        // BaseView, otherwise null.
        lastVideo?.let {
            AppNavigator.openVideoPlayByVideoId(activity as? BaseView, it.id, it.thematicId, null, false)
        }
    }

    override fun onDestroyView() {
        // The destroy event is posted before the base class tears the view down.
        postEvent(CollegeDestroyEvent())
        super.onDestroyView()
    }
}
