/*
 * Turns several backend requests into one ordered list of display items for the teaching home
 * screen. A public entry point picks a staff or non-staff path from the stored user and zips that
 * path's requests into one combined model. It then clears tempMap and lets the process functions
 * fill it, one key per section. loadDataFromTempMap flattens the map in insertion order and puts
 * dividers between chosen sections. The phase and exam type for the certificate section are read
 * back from the last built list, so a later refresh keeps the current selection.
 */
package com.cyvozo.teacher.am.teaching_hospital.model

import android.text.TextUtils
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.app.App
import com.cyvozo.lib.common.extension.hasIndex
import com.cyvozo.lib.common.extension.ifTrue
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.ZmTeacherApplication
import com.cyvozo.teacher.am.apiservices.apiClient
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.CollegeDailyAndTopicAndNews
import com.cyvozo.teacher.am.model.CollegeNotStaffData
import com.cyvozo.teacher.am.model.CollegeStaffData
import com.cyvozo.teacher.am.model.EduInfo
import com.cyvozo.teacher.am.model.InterviewPageParam
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.model.PeriodStateData
import com.cyvozo.teacher.am.model.Phase
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel
import com.cyvozo.teacher.am.model.WrittenAndInterview
import com.cyvozo.teacher.am.model.WrittenPageParam
import com.cyvozo.teacher.am.model.ZmTopicListBean
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeHomeData
import com.cyvozo.teacher.am.teaching_hospital.utils.ExamTypeUtils
import com.cyvozo.teacher.am.teaching_hospital.utils.PhaseUtils
import com.cyvozo.teacher.am.user.model.User
import com.cyvozo.teacher.common.util.GlobalValue
import com.cyvozo.teacher.common.util.UserRoleUtils
import io.reactivex.Observable
import io.reactivex.functions.Function5
import java.util.ArrayList
import java.util.LinkedHashMap

class ZmCollegeRepo {

    /**
     * Maps a section key to its display items. LinkedHashMap iteration follows first insertion, so
     * the order in which process functions run is the order on screen; re-putting a key already
     * present keeps its old position. Both training-centre paths clear it before refilling it, and
     * currentPhaseId and currentType read the certificate section back from it.
     */
    private val tempMap: MutableMap<String, List<HolderData>> = LinkedHashMap()

    /**
     * Children-BU users get the child training centre endpoint and all others the regular one;
     * both return the same response type.
     */
    private fun apiTrainingCentreByBU(): Observable<BaseResponse<TeachingHospitalModel>> {
        return if (UserRoleUtils.isNotChildrenBU()) {
            apiClient.getTrainingCentre()
        } else {
            apiClient.getChildTrainingCentre()
        }
    }

    /**
     * Builds the staff list. Daily practice and local teaching bank go first, then rank, teacher
     * share and news entrance, then the sections named in centreModel.sorts in that array's order.
     * For example, sorts [3, 1, 4] gives thematic videos, then excellent videos, then the
     * certificate section. Codes other than 1 to 4 are skipped, and a code absent from sorts
     * leaves its key out of the map. As side effects it writes the certificate flag into the saved
     * user and sets the teacher OA value.
     */
    private fun assemblyData(data: CollegeStaffData, phaseId: Int, type: Int): MutableList<HolderData> {
        processDailyPracticeHomeData(data.dailyPracticeHomeData)
        processLocalTeachingData(data.localTeachingBankModel)

        val centreModel = data.teachingHospitalModel
        // Only a value of exactly 1 counts; a null model or any other value gives false.
        val hasTC = centreModel?.hasTeacherCertificate == 1

        // The flag is written into the global user and saved before any section is built.
        val user: User = GlobalValue.getUser()
        user.isHasTeacherCertificate = hasTC
        GlobalValue.saveUser(App.getInstance())

        UserRoleUtils.setTeacherOA(centreModel?.teaOA)

        // rankStats may be null, in which case processCollegeRank adds no rank key at all.
        processCollegeRank(centreModel?.rankStats)

        processTeacherShareData(centreModel?.teaShareInfoTopic)

        processNewsEntrance(data.eduInfos)

        centreModel?.sorts?.let {
            for (i in it.indices) {
                when (it[i]) {
                    1 -> {
                        processExcellentVideo(centreModel.excellentVideos)
                    }
                    2 -> {
                        processEntryVideo(centreModel.newcomerLearning)
                    }
                    3 -> {
                        val level = centreModel.teachingSkill
                        processThematicVideo(level)
                    }
                    // the guide on the certificate entrance only shows when it is the first section
                    4 -> if (hasTC) {
                        // With a certificate only the entrance card is built, under
                        // KEY_TC_ENTRANCE, a key that needDivide does not list, so no divider
                        // follows it.
                        processTCEntrance(hasTC, i == 0)
                    } else {
                        // Without a certificate the same detail section as the non-staff path is
                        // built from the zipped written or interview page.
                        processTCDetail(phaseId, type, data.writtenAndInterview?.writtenModel, data.writtenAndInterview?.interviewModel)
                    }
                }
            }
        }
        return loadDataFromTempMap()
    }

    /**
     * Prefers the phase stored in the CollegeTCSwitch of the last built certificate section, so a
     * phase set through processTCDetail survives a refresh. Before any list exists, or when that
     * section was never built, it falls back to PhaseUtils.
     */
    fun currentPhaseId(): Int {
        val tcSwitch = tempMap[KEY_TC_DETAIL]?.firstOrNull { it is CollegeTCSwitch } as? CollegeTCSwitch
        return if (tcSwitch != null) {
            tcSwitch.phaseId
        } else {
            PhaseUtils.getPhaseId()
        }
    }

    /**
     * Same lookup as currentPhaseId, but for the exam type, falling back to ExamTypeUtils.
     */
    fun currentType(): Int {
        val tcSwitch = tempMap[KEY_TC_DETAIL]?.firstOrNull { it is CollegeTCSwitch } as? CollegeTCSwitch
        return if (tcSwitch != null) {
            tcSwitch.type
        } else {
            ExamTypeUtils.getExamType()
        }
    }

    /**
     * Requests the summary only for non-children users whose original teacher period is 2 to 6
     * inclusive. For example, period 1 or 7 gets an empty item at once with no request. Request
     * errors become the same empty item, so this source never fails the zip it feeds. An empty
     * history makes processDailyPracticeHomeData add nothing.
     */
    fun getDailyPractice(): Observable<DailyPracticeHomeData> {
        val originalTeacherPeriod = GlobalValue.getUser().originalTeacherPeriod
        return if (UserRoleUtils.isChildrenBU() || originalTeacherPeriod < 2 || originalTeacherPeriod > 6) {
            // The created observable emits one item and never calls onComplete; zip needs only one
            // item from each source to emit one combined result.
            Observable.create<DailyPracticeHomeData> {
                it.onNext(DailyPracticeHomeData(emptyList(), "", false))
            }
        } else {
            // it.data!! throws on a null payload, and onErrorReturn below turns that into the
            // empty item too.
            apiClient.dailyPracticeSummary()
                    .map { it.data!!.toDailyPracticeHomeData() }
                    .onErrorReturn {
                        DailyPracticeHomeData(emptyList(), "", false)
                    }
        }
    }

    /**
     * Uses the same gate as getDailyPractice. The request runs only for non-children users with
     * period 2 to 6, and any error becomes an empty list. All other users get one empty list
     * emitted directly.
     */
    private fun getLocalTeachingBank(): Observable<List<LocalTeachingBankCityData>> {
        val originalTeacherPeriod: Int = GlobalValue.getUser().originalTeacherPeriod

        return if (UserRoleUtils.isNotChildrenBU()
                && originalTeacherPeriod >= 2
                && originalTeacherPeriod <= 6) {
            apiClient.getLocalTeachingBank()
                    .map { it.data }
                    .onErrorReturn {
                        emptyList()
                    }
        } else {
            Observable.create<List<LocalTeachingBankCityData>> {
                it.onNext(emptyList())
            }
        }
    }

    /**
     * A stored period of 0 or more is reused, and the training centre loads straight away. A
     * negative stored period triggers the period request first. Its periodState, or 0 when the
     * payload is null, is written to the user and saved before loading, so the period gates in
     * getDailyPractice and getLocalTeachingBank see it.
     */
    fun getOriginalTeacherPeriod(): Observable<List<HolderData>> {
        return if (GlobalValue.getUser().originalTeacherPeriod >= 0) {
            getTrainingCentreInObservable()
        } else {
            apiClient.getOriginalTeacherPeriod().flatMap { response ->
                val state: PeriodStateData? = response.data
                val originalTeacherPeriod = state?.periodState ?: 0
                GlobalValue.getUser().originalTeacherPeriod = originalTeacherPeriod
                GlobalValue.saveUser(ZmTeacherApplication.getAppContext())
                getTrainingCentreInObservable()
            }
        }
    }

    /**
     * For non-children users the library is fetched only when the induction-period check returns
     * true; false or null gives an empty model with a zero count. Errors from either request,
     * including a null library payload hitting !!, become that empty model.
     */
    private fun getTeachingQuestionLib(): Observable<TeachingQuestionLibModel> {
        return if (UserRoleUtils.isChildrenBU()) {
            Observable.create<TeachingQuestionLibModel> {
                it.onNext(TeachingQuestionLibModel(emptyList(), 0))
            }
        } else {
            apiClient.judgeTrainingInductionPeriod()
                    .flatMap { response ->
                        if (response.data == true) {
                            apiClient.teachingQuestionLib().map { it.data!! }
                        } else {
                            Observable.just(TeachingQuestionLibModel(emptyList(), 0))
                        }
                    }
                    .onErrorReturn {
                        TeachingQuestionLibModel(emptyList(), 0)
                    }
        }
    }

    /**
     * Entry state 3 always takes the staff path. State 4 takes it only outside the children BU,
     * and every other state takes the non-staff path.
     */
    private fun getTrainingCentreInObservable(): Observable<List<HolderData>> {
        return when (GlobalValue.getUser().teacherEntryState) {
            3 -> {
                getTrainingCentreForStaff()
            }
            4 -> {
                if (UserRoleUtils.isNotChildrenBU()) {
                    getTrainingCentreForStaff()
                } else {
                    getTrainingCentreForNotStaff()
                }
            }
            else -> {
                getTrainingCentreForNotStaff()
            }
        }
    }

    /**
     * Phase and type are read once, when the observable is built, and are used for both the
     * request and the switch item. Every source either handles its own errors or is wrapped here,
     * so one failed request leaves sections empty instead of failing the stream. Sections are put
     * in this order: daily practice, question bank, local teaching, certificate detail, daily and
     * topic, news.
     */
    fun getTrainingCentreForNotStaff(): Observable<List<HolderData>> {
        val phaseId = currentPhaseId()
        val type = currentType()

        return Observable.zip(
                getDailyPractice(),
                getTeachingQuestionLib(),
                getLocalTeachingBank(),
                apiClient.collegeDailyAndTopicAndNews()
                        .onErrorReturn { BaseResponse<CollegeDailyAndTopicAndNews>() },
                getWrittenOrInterview(phaseId, type)
                        .onErrorReturn { WrittenAndInterview(null, null) },
                Function5 { dailyPractice: DailyPracticeHomeData,
                            questionLib: TeachingQuestionLibModel,
                            localTeachingBank: List<LocalTeachingBankCityData>,
                            response: BaseResponse<CollegeDailyAndTopicAndNews>,
                            writtenAndInterview: WrittenAndInterview ->
                    CollegeNotStaffData(dailyPractice, questionLib, localTeachingBank, response.data, writtenAndInterview)
                }
        ).map { model: CollegeNotStaffData ->
            tempMap.clear()
            // 每日一练
            processDailyPracticeHomeData(model.dailyPracticeHomeData)
            // 教学题库
            processTeachingQuestionBank(model.teachingQuestionLibModel)
            // 本地教案
            processLocalTeachingData(model.localTeachingBankModel)
            // 日报、话题、资讯
            val collegeDailyAndTopicAndNews = model.collegeDailyAndTopicAndNews
            // 教师资格证笔试/面试
            processTCDetail(phaseId, type, model.writtenAndInterview?.writtenModel, model.writtenAndInterview?.interviewModel)
            // A null combined payload reaches processDaily and processNews as nulls, and both then
            // set their sections to empty lists.
            processDaily(collegeDailyAndTopicAndNews?.teacherDailys, collegeDailyAndTopicAndNews?.topicCollections)
            processNews(collegeDailyAndTopicAndNews?.eduInfos)
            // Dividers follow the certificate and daily sections when they are non-empty; question
            // bank, local teaching and news get none.
            loadDataFromTempMap()
        }
    }

    /**
     * Uses the same zip pattern for staff users. The written or interview page and the news list
     * replace their errors, and a null training centre payload becomes a default
     * TeachingHospitalModel. An error from the training centre request itself is not replaced, and
     * it ends the stream with that error.
     */
    fun getTrainingCentreForStaff(): Observable<List<HolderData>> {
        val phaseId = currentPhaseId()
        val type = currentType()

        return Observable.zip(
                getDailyPractice(),
                getLocalTeachingBank(),
                apiTrainingCentreByBU().map { it.data ?: TeachingHospitalModel() },
                getWrittenOrInterview(phaseId, type).onErrorReturn { WrittenAndInterview(null, null) },
                apiClient.eduInfos().map { it.data }.onErrorReturn { emptyList() },
                Function5 { dailyPractice: DailyPracticeHomeData,
                            localTeachingBank: List<LocalTeachingBankCityData>,
                            teachingHospitalModel: TeachingHospitalModel?,
                            writtenAndInterview: WrittenAndInterview,
                            eduInfos: List<EduInfo>? ->
                    CollegeStaffData(dailyPractice, localTeachingBank, teachingHospitalModel, writtenAndInterview, eduInfos)
                }
        ).map { model: CollegeStaffData ->
            tempMap.clear()
            // Clearing just above keeps sections from an earlier load, such as the non-staff
            // question bank, out of this list.
            assemblyData(model, phaseId, type)
        }
    }

    /**
     * Type 0 loads the written page and any other type loads the interview page. The unused half
     * of WrittenAndInterview is null, which processTCDetail treats as no content.
     */
    fun getWrittenOrInterview(phaseId: Int, type: Int): Observable<WrittenAndInterview> {
        return if (type == 0) {
            apiClient.writtenPage(WrittenPageParam(phaseId))
                    .map { WrittenAndInterview(it.data, null) }
        } else {
            apiClient.interviewPage(InterviewPageParam(phaseId))
                    .map { WrittenAndInterview(null, it.data) }
        }
    }

    /**
     * Flattens sections in map order and appends a divider after each non-empty section that
     * needDivide accepts; empty sections add nothing. A trailing divider is dropped. For example,
     * daily practice, TC detail and daily, all non-empty, give practice items, TC items, a
     * divider, then daily items.
     */
    fun loadDataFromTempMap(): MutableList<HolderData> {
        val dataList = arrayListOf<HolderData>()
        for ((key, value) in tempMap) {
            dataList.addAll(value)
            if (needDivide(key, value)) {
                dataList.add(CollegeDivideData())
            }
        }
        if (dataList.isNotEmpty() && dataList.last() is CollegeDivideData) {
            dataList.removeAt(dataList.size - 1)
        }
        return dataList
    }

    /**
     * True only for a non-empty list under one of these six keys; rank, teacher share, certificate
     * entrance, news, question bank, local teaching and daily practice never get a divider.
     */
    private fun needDivide(key: String, value: List<HolderData?>?): Boolean {
        return (value != null && value.isNotEmpty())
                && (TextUtils.equals(key, KEY_NEWS_ENTRANCE)
                || TextUtils.equals(key, KEY_ENTRY)
                || TextUtils.equals(key, KEY_TC_DETAIL)
                || TextUtils.equals(key, KEY_THEMATIC)
                || TextUtils.equals(key, KEY_EXCELLENT)
                || TextUtils.equals(key, KEY_DAILY))
    }

    /**
     * Adds one rank card for each ranking list where hasIndex(0) holds, each paired with its own
     * rank value, and wraps them all into a single CollegeRank item. When no list qualifies, the
     * key is still set to an empty list; a null model sets nothing.
     */
    private fun processCollegeRank(rankingModel: TeachingHospitalRankingModel?) {
        rankingModel?.let { model ->
            val rankList = arrayListOf<HolderData>()
            ifTrue(model.hourRanks.hasIndex(0)) {
                rankList.add(RankHour(model.hourRank, model.hourRanks))
            }
            ifTrue(model.growUpRanks.hasIndex(0)) {
                rankList.add(RankGrowUp(model.shengzhangRank, model.growUpRanks))
            }
            ifTrue(model.progressRateRanks.hasIndex(0)) {
                rankList.add(RankProgress(model.xuexijinduRank, model.progressRateRanks))
            }
            ifTrue(model.teachingStudentDayRanks.hasIndex(0)) {
                rankList.add(RankStudentDay(model.shangkeshuRank, model.teachingStudentDayRanks))
            }
            if (rankList.hasIndex(0)) {
                tempMap[KEY_RANK] = arrayListOf(CollegeRank(rankList))
            } else {
                tempMap[KEY_RANK] = emptyList()
            }
        }
    }

    /**
     * Converts dailies and topics, and adds one combined item when either converted list has
     * entries; a null input list stays null inside that item. For example, 0 dailies and 2 topics
     * still give one item. The key is always set, even when empty.
     */
    private fun processDaily(teacherDailys: List<EduInfo>?, topicCollections: List<ZmTopicListBean>?) {
        val list = arrayListOf<HolderData>()
        var newTeacherDailys: ArrayList<CollegeDaily>? = null
        var newTopicCollections: ArrayList<ZmHotTopic>? = null
        if (teacherDailys != null) {
            newTeacherDailys = arrayListOf()
            for (teacherDaily in teacherDailys) {
                newTeacherDailys.add(teacherDaily.toCollegeDaily())
            }
        }
        if (topicCollections != null) {
            newTopicCollections = arrayListOf()
            for (topicCollection in topicCollections) {
                newTopicCollections.add(topicCollection.toZmHotTopic())
            }
        }
        if ((newTeacherDailys != null && newTeacherDailys.isNotEmpty())
                || (newTopicCollections != null) && newTopicCollections.isNotEmpty()) {
            list.add(CollegeDailyAndTopic(newTeacherDailys, newTopicCollections))
        }
        tempMap[KEY_DAILY] = list
    }

    /**
     * The learning data is itself the display item, and it is added only when its thematic info
     * list has entries.
     */
    private fun processEntryVideo(newcomerLearning: MustLearnData?) {
        val list = arrayListOf<HolderData>()
        if (newcomerLearning != null) {
            if (!newcomerLearning.thematicInfoList.isNullOrEmpty()) {
                list.add(newcomerLearning)
            }
        }
        tempMap[KEY_ENTRY] = list
    }

    /**
     * Non-children users get the videos as one demo item. Children-BU users get the same videos
     * converted to topic data, under the excellent demo label and detail text. A list failing
     * hasIndex(0) sets an empty section.
     */
    private fun processExcellentVideo(videoList: List<VideoDetailModel>?) {
        if (videoList.hasIndex(0)) {
            val list = arrayListOf<HolderData>()
            if (UserRoleUtils.isNotChildrenBU()) {
                list.add(ExcellentDemoData(videoList!!))
            } else {
                list.add(VideoTopicListData(THEMATIC_LABEL_EXCELLENT_DEMO, THEMATIC_DETAIL_EXCELLENT_DEMO, videoList!!.map {
                    it.toVideoTopicData(1)
                }))
            }
            tempMap[KEY_EXCELLENT] = list
        } else {
            tempMap[KEY_EXCELLENT] = emptyList()
        }
    }

    /**
     * Wraps all cities in one model item; a null list is treated as empty and yields no item.
     */
    private fun processLocalTeachingData(list: List<LocalTeachingBankCityData>?) {
        val dataList: MutableList<HolderData> = arrayListOf()
        val cityDataList: List<LocalTeachingBankCityData> = list ?: emptyList()
        if (cityDataList.hasIndex(0)) {
            dataList.add(LocalTeachingBankModel(cityDataList))
        }
        tempMap[KEY_LOCAL_TEACHING_BOOK] = dataList
    }

    /**
     * Unlike processNewsEntrance, each entry becomes its own row, preceded by a title item. The
     * title is added only when at least one entry exists.
     */
    private fun processNews(eduInfos: List<EduInfo>?) {
        val list = arrayListOf<HolderData>()
        var newsList: ArrayList<HolderData>? = null
        if (eduInfos != null) {
            newsList = arrayListOf()
            for (eduInfo in eduInfos) {
                newsList.add(eduInfo.toZmNews())
            }
        }
        if (newsList != null && newsList.isNotEmpty()) {
            list.add(CollegeTitle("教育资讯"))
            list.addAll(newsList)
        }
        tempMap[KEY_NEWS] = list
    }

    /**
     * Wraps all converted news into one entrance item, added only when hasIndex(0) holds for the
     * converted list.
     */
    private fun processNewsEntrance(eduInfos: List<EduInfo>?) {
        val list = arrayListOf<HolderData>()
        var newsList: ArrayList<CollegeNews> = arrayListOf()
        if (eduInfos != null) {
            for (eduInfo in eduInfos) {
                newsList.add(eduInfo.toCollegeNews())
            }
        }
        if (newsList.hasIndex(0)) {
            list.add(CollegeNewsEntrance(newsList))
        }
        tempMap[KEY_NEWS_ENTRANCE] = list
    }

    /**
     * Public, so the certificate section can be rebuilt alone; KEY_TC_DETAIL keeps its map
     * position when re-put. The list always starts with a CollegeTCSwitch holding two phases, each
     * selected when its id equals phaseId. So phaseId 2 selects the second, and any value other
     * than 1 or 2 selects neither. The switch also stores phaseId and type for currentPhaseId and
     * currentType.
     */
    fun processTCDetail(phaseId: Int, type: Int, writtenModel: WrittenExaminationModel?, interviewModel: InterviewModel?) {
        val list = arrayListOf<HolderData>()
        var phase: Phase
        val phaseList = mutableListOf<Phase>()
        phase = Phase(1, "小学", phaseId == 1)
        phaseList.add(phase)
        phase = Phase(2, "中学", phaseId == 2)
        phaseList.add(phase)

        list.add(CollegeTCSwitch(phaseId, phaseList, type))
        when (type) {
            0 -> {
                // basicsLearn is added when it has course videos, or when it has none but has
                // chapters; with neither it is skipped.
                if (writtenModel?.basicsLearn != null) {
                    if (writtenModel.basicsLearn.courseVideoList.isNullOrEmpty()) {
                        if (!writtenModel.basicsLearn.learnChapterList.isNullOrEmpty()) {
                            list.add(writtenModel.basicsLearn)
                        }
                    } else {
                        list.add(writtenModel.basicsLearn)
                    }
                }
                // 刷题
                if (writtenModel?.examination?.examinationPage?.list != null) {
                    // Each part from here on is added only when hasIndex(0) holds for its inner
                    // list, and phaseId is passed along with it.
                    ifTrue(writtenModel.examination.examinationPage.list.hasIndex(0)) {
                        list.add(TCDetailWrittenExaminationData(phaseId, writtenModel.examination))
                    }
                }
                // 专题突破
                if (writtenModel?.specialPromotion?.specialPromotionList != null) {
                    ifTrue(writtenModel.specialPromotion.specialPromotionList.hasIndex(0)) {
                        list.add(TCDetailWrittenSpecialData(phaseId, writtenModel.specialPromotion))
                    }
                }
                // 考试冲刺
                if (writtenModel?.examSprint?.examSprintPage?.elements != null) {
                    ifTrue(writtenModel.examSprint.examSprintPage.elements.hasIndex(0)) {
                        list.add(TCDetailWrittenExamSprintData(phaseId, writtenModel.examSprint))
                    }
                }
            }
            1 -> {
                // 基础讲解
                if (interviewModel?.basicsLearn?.basicsLearnList != null) {
                    ifTrue(interviewModel.basicsLearn.basicsLearnList.hasIndex(0)) {
                        list.add(TCInterviewDetailBasicsData(phaseId, interviewModel.basicsLearn))
                    }
                }
                // 专题突破
                if (interviewModel?.specialPromotion?.specialPromotionList != null) {
                    ifTrue(interviewModel.specialPromotion.specialPromotionList.hasIndex(0)) {
                        list.add(TCInterviewDetailSpecialData(phaseId, interviewModel.specialPromotion))
                    }
                }
                // 考试冲刺
                if (interviewModel?.examSprint?.examSprintPage?.elements != null) {
                    ifTrue(interviewModel.examSprint.examSprintPage.elements.hasIndex(0)) {
                        list.add(TCInterviewDetailExamSprintData(phaseId, interviewModel.examSprint))
                    }
                }
            }
            else -> {
            }
        }
        // Size 1 means only the switch was added, because nothing for this phase and type had
        // content, so the empty-state item is appended. A type other than 0 or 1 always lands
        // here.
        if (list.size == 1) {
            list.add(EmptyData(R.mipmap.icon_topic_list_empty, "资源紧张制作中,切换其他学段看看～"))
        }
        tempMap[KEY_TC_DETAIL] = list
    }

    /**
     * The guide shows only when this is the first sorted section and the saved flag is false; the
     * flag defaults to false when never written. For example, isShow true with a stored true flag
     * gives no guide.
     */
    private fun processTCEntrance(hasTC: Boolean, isShow: Boolean) {
        val isEntranceShow = SpHelper.getBoolean(App.getInstance(), "is_show_teacher_certification_guide", false)
        val list = arrayListOf<HolderData>()
        list.add(CollegeTCEntrance(hasTC, isShow && !isEntranceShow))
        tempMap[KEY_TC_ENTRANCE] = list
    }

    /**
     * The share data is itself a display item, and null leaves the section empty.
     */
    private fun processTeacherShareData(teaShareInfoTopic: TeacherShareData?) {
        val list = arrayListOf<HolderData>()
        if (teaShareInfoTopic != null) {
            list.add(teaShareInfoTopic)
        }
        tempMap[KEY_TEACHER_SHARE] = list
    }

    /**
     * Keeps at most three knowledge entries. With five, a new model holds the first three, as a
     * subList view of the original, plus the original update count. With one to three the model is
     * used as is; with none or a null list nothing is added.
     */
    private fun processTeachingQuestionBank(model: TeachingQuestionLibModel?) {
        val list = arrayListOf<HolderData>()
        if (model != null) {
            val size = model.knowledgeList?.size ?: 0
            if (size > 3) {
                list.add(TeachingQuestionLibModel(model.knowledgeList?.subList(0, 3), model.recentUpdateAmount))
            } else if (size > 0) {
                list.add(model)
            }
        }
        tempMap[KEY_TEACHING_QUESTION_BANK] = list
    }

    /**
     * The skill topics become one list item under the teaching skill label; a list failing
     * hasIndex(0) sets an empty section.
     */
    private fun processThematicVideo(teachingSkill: List<VideoTopicData>?) {
        if (teachingSkill.hasIndex(0)) {
            val list = arrayListOf<HolderData>()
            list.add(VideoTopicListData(THEMATIC_LABEL_TEACHING_SKILL, THEMATIC_DETAIL_TEACHING_SKILL, teachingSkill!!))
            tempMap[KEY_THEMATIC] = list
        } else {
            tempMap[KEY_THEMATIC] = emptyList()
        }
    }

    /**
     * Public like processTCDetail, so the practice section can be rebuilt alone. The item is added
     * only when hasIndex(0) holds for its history list, and the key is always set.
     */
    fun processDailyPracticeHomeData(data: DailyPracticeHomeData?) {
        val list = arrayListOf<HolderData>()
        if (data != null) {
            ifTrue(data.historyList.hasIndex(0)) {
                list.add(data)
            }
        }
        tempMap[KEY_DAILY_PRACTICE] = list
    }

    /**
     * The KEY values are tempMap keys, and each label pair is the title and subtitle of a video
     * topic list built in this class.
     */
    companion object {
        const val KEY_ENTRY = "entry"
        const val KEY_EXCELLENT = "excellent"
        const val KEY_DAILY = "daily"
        const val KEY_NEWS_ENTRANCE = "news_entrance"
        const val KEY_NEWS = "news"
        const val KEY_TC_DETAIL = "tc_detail"
        const val KEY_RANK = "rank"
        const val KEY_TC_ENTRANCE = "tc_entrance"
        const val KEY_THEMATIC = "thematic"
        const val KEY_TEACHER_SHARE = "teacher_share"
        const val KEY_TEACHING_QUESTION_BANK = "key_teaching_question_bank"
        const val KEY_LOCAL_TEACHING_BOOK = "key_local_teaching_book"
        const val KEY_DAILY_PRACTICE = "key_daily_practice"
        const val THEMATIC_LABEL_EXCELLENT_DEMO = "好课示范"
        const val THEMATIC_DETAIL_EXCELLENT_DEMO = "一起学习其他老师是如何上课的吧"
        const val THEMATIC_LABEL_TEACHING_SKILL = "教学技能"
        const val THEMATIC_DETAIL_TEACHING_SKILL = "在星途你必须学会的那些技能"
    }
}
