package com.cyvozo.teacher.am.apiservices

import com.cyvozo.teacher.am.apiservices.body.ChildLessonDetailBody
import com.cyvozo.teacher.am.apiservices.body.checkupdate.CheckUpdateBody
import com.cyvozo.teacher.am.apiservices.body.course_ware.PrepareCourseWareBody
import com.cyvozo.teacher.am.apiservices.body.course_ware.SearchOneByOneTestLessonKnowledgeBody
import com.cyvozo.teacher.am.apiservices.body.homepage.HomeWorkCenterBody
import com.cyvozo.teacher.am.apiservices.body.homepage.IntelligentLessonListBody
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody
import com.cyvozo.teacher.am.apiservices.body.personal.EditCoverBody
import com.cyvozo.teacher.am.apiservices.body.personal.MySalaryBody
import com.cyvozo.teacher.am.apiservices.body.personal.PersonalPageBody
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldTopicBody
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldUserBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.LikeTheTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReportTopicBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchAllBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchKindBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchSchoolMateBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.TopicDetailsBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmFollowListBody
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmNewListBody
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeBody
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel
import com.cyvozo.teacher.am.course_ware.model.GetTestCourseWareParam
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel
import com.cyvozo.teacher.am.course_ware.model.TestCourseWareBean
import com.cyvozo.teacher.am.course_ware.model.TestPrepareCourseWareParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainOthersParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainSellerParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailModel
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailParam
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketSubmitParam
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel
import com.cyvozo.teacher.am.homepage.model.ApplyRelieveTeaStuRelationParam
import com.cyvozo.teacher.am.homepage.model.BeforeAfterClassCountModel
import com.cyvozo.teacher.am.homepage.model.CancelTaskParams
import com.cyvozo.teacher.am.homepage.model.CheckApplyConditionParam
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel
import com.cyvozo.teacher.am.homepage.model.CommentParams
import com.cyvozo.teacher.am.homepage.model.CourseSystemInfoFirst
import com.cyvozo.teacher.am.homepage.model.GetStudentDetailInfoParam
import com.cyvozo.teacher.am.homepage.model.GradeInfoBean
import com.cyvozo.teacher.am.homepage.model.HomeCourseManageModel
import com.cyvozo.teacher.am.homepage.model.HomeExcellentVideoBean
import com.cyvozo.teacher.am.homepage.model.HomePageModel
import com.cyvozo.teacher.am.homepage.model.HomeSummaryBean
import com.cyvozo.teacher.am.homepage.model.HomeTaskItem
import com.cyvozo.teacher.am.homepage.model.KidTeachingWorkbench
import com.cyvozo.teacher.am.homepage.model.LikeParams
import com.cyvozo.teacher.am.homepage.model.NewStudentDetailModel
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailInfo
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailParam
import com.cyvozo.teacher.am.homepage.model.RevokeRelieveTeaStuRelationParam
import com.cyvozo.teacher.am.homepage.model.StuHistoryClassModel
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailParams
import com.cyvozo.teacher.am.homepage.model.StudyClockInStatus
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel
import com.cyvozo.teacher.am.homepage.model.UpdateModel
import com.cyvozo.teacher.am.homework.model.CommonList
import com.cyvozo.teacher.am.homework.model.PracticeLastAnswerQuestionIdModel
import com.cyvozo.teacher.am.model.AddLearningReportPictureUrl
import com.cyvozo.teacher.am.model.AfterClassReviewBean
import com.cyvozo.teacher.am.model.AllLearningReportPictureUrlParam
import com.cyvozo.teacher.am.model.AppUserInfo
import com.cyvozo.teacher.am.model.ArrangeLesson
import com.cyvozo.teacher.am.model.BaseResponse
import com.cyvozo.teacher.am.model.BeforeClassPrepareBean
import com.cyvozo.teacher.am.model.BeforeClassPrepareParam
import com.cyvozo.teacher.am.model.CheckSetHomeworkParam
import com.cyvozo.teacher.am.model.ChildBUClassData
import com.cyvozo.teacher.am.model.ChildBUClassDetailPageParam
import com.cyvozo.teacher.am.model.ChildBUClassListPageParam
import com.cyvozo.teacher.am.model.ClockInStudentData
import com.cyvozo.teacher.am.model.ClockInStudentsParams
import com.cyvozo.teacher.am.model.CollegeDailyAndTopicAndNews
import com.cyvozo.teacher.am.model.ComplaintParam
import com.cyvozo.teacher.am.model.EduInfo
import com.cyvozo.teacher.am.model.EncryptStrParam
import com.cyvozo.teacher.am.model.ExamInfo
import com.cyvozo.teacher.am.model.GetBeforeClassPrepareCountParam
import com.cyvozo.teacher.am.model.GetChapterExercisesListParam
import com.cyvozo.teacher.am.model.GetChargeTeacherMobileByStuIdParam
import com.cyvozo.teacher.am.model.GetClassListParam
import com.cyvozo.teacher.am.model.GetExamInfoProfileParam
import com.cyvozo.teacher.am.model.GetOneBean
import com.cyvozo.teacher.am.model.GetOneParam
import com.cyvozo.teacher.am.model.GetStuHistoryClassListParam
import com.cyvozo.teacher.am.model.GetStudentSummaryListParam
import com.cyvozo.teacher.am.model.HomeWorkListModel
import com.cyvozo.teacher.am.model.IlaFlagModel
import com.cyvozo.teacher.am.model.InterviewPageParam
import com.cyvozo.teacher.am.model.LastAnswerParam
import com.cyvozo.teacher.am.model.LessonIds
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData
import com.cyvozo.teacher.am.model.LocalTeachingModuleData
import com.cyvozo.teacher.am.model.LocalTeachingModuleParams
import com.cyvozo.teacher.am.model.ManageTopicParam
import com.cyvozo.teacher.am.model.PageBean
import com.cyvozo.teacher.am.model.PageParam
import com.cyvozo.teacher.am.model.PaperDescribeData
import com.cyvozo.teacher.am.model.PeriodStateData
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo
import com.cyvozo.teacher.am.model.QueryExamInfoDetailData
import com.cyvozo.teacher.am.model.QueryExamInfoDetailParam
import com.cyvozo.teacher.am.model.QueryExamInfoListParam
import com.cyvozo.teacher.am.model.ReducePushConfigParam
import com.cyvozo.teacher.am.model.RegularCourseWareParam
import com.cyvozo.teacher.am.model.RevokeSalaryComplainParam
import com.cyvozo.teacher.am.model.SalaryComplainDetail
import com.cyvozo.teacher.am.model.SalaryComplainDetailParam
import com.cyvozo.teacher.am.model.SilentUserParam
import com.cyvozo.teacher.am.model.StateModel
import com.cyvozo.teacher.am.model.StudentClockInData
import com.cyvozo.teacher.am.model.StudentClockInListData
import com.cyvozo.teacher.am.model.StudentClockInListParams
import com.cyvozo.teacher.am.model.StudentClockInTaskCommentParams
import com.cyvozo.teacher.am.model.TeacherCertificateOptions
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel
import com.cyvozo.teacher.am.model.TestLessonDetailBody
import com.cyvozo.teacher.am.model.TestLessonSquareListParam
import com.cyvozo.teacher.am.model.TestLessonSquareVersion
import com.cyvozo.teacher.am.model.UpdateTeachingAgeParams
import com.cyvozo.teacher.am.model.WrittenPageParam
import com.cyvozo.teacher.am.model.ZmCircleHotTagTopicListParam
import com.cyvozo.teacher.am.model.ZmCircleNewTagTopicListParam
import com.cyvozo.teacher.am.model.ZmCircleRecommendTopic
import com.cyvozo.teacher.am.model.ZmTopicDetail
import com.cyvozo.teacher.am.model.ZmTopicListBean
import com.cyvozo.teacher.am.model.ZmTopicSetBean
import com.cyvozo.teacher.am.model.ZmTopicSetParam
import com.cyvozo.teacher.am.personal.model.ChildSalaryComplainParam
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryModel
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryParam
import com.cyvozo.teacher.am.personal.model.CollectionModel
import com.cyvozo.teacher.am.personal.model.HomeMedalModel
import com.cyvozo.teacher.am.personal.model.MySalaryModel
import com.cyvozo.teacher.am.personal.model.PersonalHomePageTopicInfo
import com.cyvozo.teacher.am.personal.model.TopicListInfo
import com.cyvozo.teacher.am.prepare_lesson.model.GetTestLessonSelectedCourseWareListParam
import com.cyvozo.teacher.am.prepare_lesson.model.IsVScreenLessonParam
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonCourseWareListItem
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonDetailBean
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonDetailParam
import com.cyvozo.teacher.am.study_report.StudentPaperBean
import com.cyvozo.teacher.am.study_report.StudentPaperListParam
import com.cyvozo.teacher.am.teacherscircle.model.AnswerCakeParam
import com.cyvozo.teacher.am.teacherscircle.model.ChangeGroupParam
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel
import com.cyvozo.teacher.am.teacherscircle.model.GetGroupParam
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel
import com.cyvozo.teacher.am.teacherscircle.model.SearchKindModel
import com.cyvozo.teacher.am.teacherscircle.model.SectionBean
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeParam
import com.cyvozo.teacher.am.teacherscircle.model.TagTopicModel
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo
import com.cyvozo.teacher.am.teaching_data.model.BankKnowledge
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordBean
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordDetailBean
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordDetailParam
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordSummaryParam
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeSummaryBean
import com.cyvozo.teacher.am.teaching_data.model.TeachResourceBean
import com.cyvozo.teacher.am.teaching_hospital.model.ExamPointChapter
import com.cyvozo.teacher.am.teaching_hospital.model.GetExamPointChapterParam
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel
import com.cyvozo.teacher.am.video_square.teacher.model.ChildVideoTopicsBean
import com.cyvozo.teacher.am.video_square.teacher.model.GetChildVideoTopicsParam
import com.cyvozo.teacher.am.video_square.teacher.model.GetUnReadChildVideoTopicsParam
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.KnowledgePointParam
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.TextBookEditionParam
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/** The teacher app's API through apiClient/apiImpl; every path follows ZmTeacherApiService's style. */
interface IApi {

    @POST("v1/teacherApp/addLearningReportPictureUrl")
    fun addLearningReportPictureUrl(@Body param: AddLearningReportPictureUrl): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/addTestPaper")
    fun addTestPaper(@Body param: SubmitTestPaperBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/answerCake")
    fun answerCake(@Body param: AnswerCakeParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/applyRelieveTeaStuRelation")
    fun applyRelieveTeaStuRelation(@Body param: ApplyRelieveTeaStuRelationParam): Observable<BaseResponse<String>>

    @POST("v1/teacherApp/arrangeLessonList")
    fun arrangeLessonList(@Body param: LessonIds): Observable<BaseResponse<List<ArrangeLesson>>>

    @POST("v1/teacherApp/cancelComplainTicket")
    fun cancelComplainTicket(@Body param: ComplainTicketCancelParam): Observable<BaseResponse<ComplainTicketCancelModel>>

    @POST("v1/teacherApp/cancelTask")
    fun cancelTask(@Body param: CancelTaskParams): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/changeGroup")
    fun changeGroup(@Body param: ChangeGroupParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/checkApplyCondition")
    fun checkApplyCondition(@Body param: CheckApplyConditionParam): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/checkGroup")
    fun checkGroup(): Observable<BaseResponse<CheckGroupInfo>>

    @POST("v1/teacherApp/checkSetHomework")
    fun checkSetHomework(@Body param: CheckSetHomeworkParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/checkTopic")
    fun checkTopic(@Body param: CheckTopicBody): Observable<BaseResponse<CheckTopicModel>>

    @POST("v1/teacherApp/checkUpdate")
    fun checkUpdate(@Body param: CheckUpdateBody): Observable<BaseResponse<UpdateModel>>

    @POST("v1/teacherApp/clickReward")
    fun clickReward(@Body param: Map<String, Int>): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/collegeDailyAndTopicAndNews")
    fun collegeDailyAndTopicAndNews(): Observable<BaseResponse<CollegeDailyAndTopicAndNews>>

    @POST("v1/teacherApp/dailyPracticeRecordDetail")
    fun dailyPracticeRecordDetail(@Body param: DailyPracticeRecordDetailParam): Observable<BaseResponse<DailyPracticeRecordDetailBean>>

    @POST("v1/teacherApp/dailyPracticeRecordSummary")
    fun dailyPracticeRecordSummary(@Body param: DailyPracticeRecordSummaryParam): Observable<BaseResponse<DailyPracticeRecordBean>>

    @POST("v1/teacherApp/dailyPracticeSummary")
    fun dailyPracticeSummary(): Observable<BaseResponse<DailyPracticeSummaryBean>>

    @POST("v1/teacherApp/daySign")
    fun daySign(): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/deleteTopic")
    fun deleteTopic(@Body param: DeleteTopicBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/editCover")
    fun editCover(@Body param: EditCoverBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/editStudentPaper")
    fun editStudentPaper(@Body param: SubmitTestPaperBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/eduInfos")
    fun eduInfos(): Observable<BaseResponse<List<EduInfo>>>

    @POST("v1/teacherApp/eduInfosPage")
    fun eduInfosPage(@Body param: PageParam): Observable<BaseResponse<PageBean<EduInfo>>>

    @POST("v1/teacherApp/encryptMobile")
    fun encryptMobile(): Observable<BaseResponse<String>>

    @POST("v1/teacherApp/encryptStr")
    fun encryptStr(@Body param: EncryptStrParam): Observable<BaseResponse<String>>

    @POST("v1/teacherApp/get3RandomAvatar")
    fun get3RandomAvatar(): Observable<BaseResponse<List<String>>>

    @POST("v1/teacherApp/getAfterClassReviewCount")
    fun getAfterClassReviewCount(@Body param: GetBeforeClassPrepareCountParam): Observable<BaseResponse<BeforeAfterClassCountModel>>

    @POST("v1/teacherApp/getAfterClassReviewList")
    fun getAfterClassReviewList(@Body param: BeforeClassPrepareParam): Observable<BaseResponse<AfterClassReviewBean>>

    @POST("v1/teacherApp/getAllGrade")
    fun getAllGrade(): Observable<BaseResponse<List<GradeInfoBean>>>

    @POST("v1/teacherApp/getAllLearningReportPictureUrl")
    fun getAllLearningReportPictureUrl(@Body param: AllLearningReportPictureUrlParam): Observable<BaseResponse<List<String>>>

    @POST("v1/teacherApp/getArrangeConfig")
    fun getArrangeConfig(): Observable<BaseResponse<StateModel>>

    @POST("v1/teacherApp/getBeforeClassPrepareCount")
    fun getBeforeClassPrepareCount(@Body param: GetBeforeClassPrepareCountParam): Observable<BaseResponse<BeforeAfterClassCountModel>>

    @POST("v1/teacherApp/getBeforeClassPrepareList")
    fun getBeforeClassPrepareList(@Body param: BeforeClassPrepareParam): Observable<BaseResponse<BeforeClassPrepareBean>>

    @POST("v1/teacherApp/getChapterExercisesList")
    fun getChapterExercisesList(@Body param: GetChapterExercisesListParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/getChargeTeacherMobileByStuId")
    fun getChargeTeacherMobileByStuId(@Body param: GetChargeTeacherMobileByStuIdParam): Observable<BaseResponse<String>>

    @POST("v1/teacherApp/getChildBUClassDetail")
    fun getChildBUClassDetail(@Body param: ChildBUClassDetailPageParam): Observable<BaseResponse<ChildBUClassData>>

    @POST("v1/teacherApp/getChildBUClassList")
    fun getChildBUClassList(@Body param: ChildBUClassListPageParam): Observable<BaseResponse<CommonList<ChildBUClassData>>>

    @POST("v1/teacherApp/getChildClassList")
    fun getChildClassList(@Body param: GetClassListParam): Observable<BaseResponse<HomeCourseManageModel>>

    @POST("v1/teacherApp/getChildRegularLessonDetail")
    fun getChildRegularLessonDetail(@Body param: ChildLessonDetailBody): Observable<BaseResponse<ChildLessonDetailModel>>

    @POST("v1/teacherApp/getChildSalarySummary")
    fun getChildSalarySummary(@Body param: ChildSalarySummaryParam): Observable<BaseResponse<ChildSalarySummaryModel>>

    @POST("v1/teacherApp/getChildTrainingCentre")
    fun getChildTrainingCentre(): Observable<BaseResponse<CollegeDailyAndTopicAndNews>>

    @POST("v1/teacherApp/getChildVideoTopics")
    fun getChildVideoTopics(@Body param: GetChildVideoTopicsParam): Observable<BaseResponse<ChildVideoTopicsBean>>

    @POST("v1/teacherApp/getCircleContract")
    fun getCircleContract(): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/getCirclesForPostTopic")
    fun getCirclesForPostTopic(): Observable<BaseResponse<List<SelectCircleInfo>>>

    @POST("v1/teacherApp/getClassList")
    fun getClassList(@Body param: GetClassListParam): Observable<BaseResponse<HomeCourseManageModel>>

    @POST("v1/teacherApp/getClockInStudents")
    fun getClockInStudents(@Body param: ClockInStudentsParams): Observable<BaseResponse<List<ClockInStudentData>>>

    @POST("v1/teacherApp/getComplainCategory")
    fun getComplainCategory(): Observable<BaseResponse<List<CommonSelectInfo>>>

    @POST("v1/teacherApp/getComplainStudent")
    fun getComplainStudent(): Observable<BaseResponse<List<CommonSelectInfo>>>

    @POST("v1/teacherApp/getComplainTicketDetail")
    fun getComplainTicketDetail(@Body param: ComplainTicketDetailParam): Observable<BaseResponse<ComplainTicketDetailModel>>

    @POST("v1/teacherApp/getCourseSystem")
    fun getCourseSystem(@Body param: KnowledgePointParam): Observable<BaseResponse<List<CourseSystemInfoFirst>>>

    @POST("v1/teacherApp/getCourseSystemForTeacher")
    fun getCourseSystemForTeacher(@Body param: KnowledgePointParam): Observable<BaseResponse<List<CourseSystemInfoFirst>>>

    @POST("v1/teacherApp/getCurrentGrades")
    fun getCurrentGrades(): Observable<BaseResponse<List<String>>>

    @POST("v1/teacherApp/getEncryptTeacherId")
    fun getEncryptTeacherId(): Observable<BaseResponse<String>>

    @POST("v1/teacherApp/getExamInfoProfile")
    fun getExamInfoProfile(@Body param: GetExamInfoProfileParam): Observable<BaseResponse<ExamInfo>>

    @POST("v1/teacherApp/getExamPointChapter")
    fun getExamPointChapter(@Body param: GetExamPointChapterParam): Observable<BaseResponse<List<ExamPointChapter>>>

    @POST("v1/teacherApp/getFullTimeCourseArrangeList")
    fun getFullTimeCourseArrangeList(@Body param: IntelligentLessonListBody): Observable<BaseResponse<SmartTestLessonFullTimeListModel>>

    @POST("v1/teacherApp/getGrabbedLessons")
    fun getGrabbedLessons(@Body param: PageParam): Observable<BaseResponse<TestLessonSquareListModel>>

    @POST("v1/teacherApp/getGroups")
    fun getGroups(@Body param: GetGroupParam): Observable<BaseResponse<List<TeacherClassifyInfo>>>

    @POST("v1/teacherApp/getHomeWorkList")
    fun getHomeWorkList(@Body param: HomeWorkCenterBody): Observable<BaseResponse<HomeWorkListModel>>

    @POST("v1/teacherApp/getKidTeachingWorkbench")
    fun getKidTeachingWorkbench(): Observable<BaseResponse<KidTeachingWorkbench>>

    @POST("v1/teacherApp/getLocalTeachingBank")
    fun getLocalTeachingBank(): Observable<BaseResponse<List<LocalTeachingBankCityData>>>

    @POST("v1/teacherApp/getLocalTeachingModuleList")
    fun getLocalTeachingModuleList(@Body param: LocalTeachingModuleParams): Observable<BaseResponse<List<LocalTeachingModuleData>>>

    @POST("v1/teacherApp/getOne")
    fun getOne(@Body param: GetOneParam): Observable<BaseResponse<GetOneBean>>

    @POST("v1/teacherApp/getOriginalTeacherPeriod")
    fun getOriginalTeacherPeriod(): Observable<BaseResponse<PeriodStateData>>

    @POST("v1/teacherApp/getOthers")
    fun getOthers(@Body param: ComplainOthersParam): Observable<BaseResponse<List<ComplainPeopleModel>>>

    @POST("v1/teacherApp/getPartTimeCourseArrangeList")
    fun getPartTimeCourseArrangeList(@Body param: SmartTestLessonPartTimeBody): Observable<BaseResponse<SmartTestLessonPartTimeListModel>>

    @POST("v1/teacherApp/getPersonalIntroductionInfoState")
    fun getPersonalIntroductionInfoState(): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/getPersonalPageDetail")
    fun getPersonalPageDetail(@Body param: PersonalPageBody): Observable<BaseResponse<PersonalHomePageTopicInfo>>

    @POST("v1/teacherApp/getPhaseWithTextbookVersion")
    fun getPhaseWithTextbookVersion(): Observable<BaseResponse<List<TestLessonSquareVersion>>>

    @POST("v1/teacherApp/getPracticeLastAnswerQuestionId")
    fun getPracticeLastAnswerQuestionId(@Body param: LastAnswerParam): Observable<BaseResponse<PracticeLastAnswerQuestionIdModel>>

    @POST("v1/teacherApp/getReducePushConfig")
    fun getReducePushConfig(): Observable<BaseResponse<StateModel>>

    @POST("v1/teacherApp/getRegularCourseWare")
    fun getRegularCourseWare(@Body param: RegularCourseWareParam): Observable<BaseResponse<PageBean<PublicCourseWareModel>>>

    @POST("v1/teacherApp/getReportList")
    fun getReportList(): Observable<BaseResponse<List<ReportModel>>>

    @POST("v1/teacherApp/getSalaryByMonthDate")
    fun getSalaryByMonthDate(@Body param: MySalaryBody): Observable<BaseResponse<MySalaryModel>>

    @POST("v1/teacherApp/getSalaryComplainDetail")
    fun getSalaryComplainDetail(@Body param: SalaryComplainDetailParam): Observable<BaseResponse<SalaryComplainDetail>>

    @POST("v1/teacherApp/getSelectedCourseWareList")
    fun getSelectedCourseWareList(@Body param: PrepareCourseWareBody): Observable<BaseResponse<List<CourseWareModel>>>

    @POST("v1/teacherApp/getSellers")
    fun getSellers(@Body param: ComplainSellerParam): Observable<BaseResponse<List<CommonSelectInfo>>>

    @POST("v1/teacherApp/getStuHistoryClassList")
    fun getStuHistoryClassList(@Body param: GetStuHistoryClassListParam): Observable<BaseResponse<StuHistoryClassModel>>

    @POST("v1/teacherApp/getStudentClockInTaskList")
    fun getStudentClockInTaskList(@Body param: StudentClockInListParams): Observable<BaseResponse<List<StudentClockInListData>>>

    @POST("v1/teacherApp/getStudentDetailInfo")
    fun getStudentDetailInfo(@Body param: GetStudentDetailInfoParam): Observable<BaseResponse<NewStudentDetailModel>>

    @POST("v1/teacherApp/getStudentPaperList")
    fun getStudentPaperList(@Body param: StudentPaperListParam): Observable<BaseResponse<List<StudentPaperBean>>>

    @POST("v1/teacherApp/getStudentSummaryList")
    fun getStudentSummaryList(@Body param: GetStudentSummaryListParam): Observable<BaseResponse<ClassSummaryModel>>

    @POST("v1/teacherApp/getStudyCheckInTaskDetail")
    fun getStudyCheckInTaskDetail(@Body param: StudyCheckInTaskDetailParams): Observable<BaseResponse<StudyCheckInTaskDetailBean>>

    @POST("v1/teacherApp/getStudyClockInStatus")
    fun getStudyClockInStatus(): Observable<BaseResponse<StudyClockInStatus>>

    @POST("v1/teacherApp/getSwitchRoleType")
    fun getSwitchRoleType(): Observable<BaseResponse<VirtualRoleTypeModel>>

    @POST("v1/teacherApp/getTeacherCertificateOptions")
    fun getTeacherCertificateOptions(): Observable<BaseResponse<TeacherCertificateOptions>>

    @POST("v1/teacherApp/getTeacherShareInfoList")
    fun getTeacherShareInfoList(@Body param: PageParam): Observable<BaseResponse<PageBean<TeacherShareData>>>

    @POST("v1/teacherApp/getTeachingAgeItemsAndTeachingExp")
    fun getTeachingAgeItemsAndTeachingExp(): Observable<BaseResponse<PersonalIntroductionInfo>>

    @POST("v1/teacherApp/getTeachingQuestionLib")
    fun getTeachingQuestionLib(): Observable<BaseResponse<TeachingQuestionLibModel>>

    @POST("v1/teacherApp/getTeachingStyles")
    fun getTeachingStyles(): Observable<BaseResponse<List<String>>>

    @POST("v1/teacherApp/getTestCourseWare")
    fun getTestCourseWare(@Body param: GetTestCourseWareParam): Observable<BaseResponse<PageBean<TestCourseWareBean>>>

    @POST("v1/teacherApp/getTestLessonDetail")
    fun getTestLessonDetail(@Body param: TestLessonDetailBody): Observable<BaseResponse<LibertyTestLessonModel>>

    @POST("v1/teacherApp/getTestLessonList")
    fun getTestLessonList(@Body param: TestLessonSquareListParam): Observable<BaseResponse<TestLessonSquareListModel>>

    @POST("v1/teacherApp/getTestLessonSelectedCourseWareList")
    fun getTestLessonSelectedCourseWareList(@Body param: GetTestLessonSelectedCourseWareListParam): Observable<BaseResponse<List<TestLessonCourseWareListItem>>>

    @POST("v1/teacherApp/getTextBookEdition")
    fun getTextBookEdition(@Body param: TextBookEditionParam): Observable<BaseResponse<TextBookEditionInfo>>

    @POST("v1/teacherApp/getTrainingCentre")
    fun getTrainingCentre(): Observable<BaseResponse<CollegeDailyAndTopicAndNews>>

    @POST("v1/teacherApp/getUnReadChildVideoTopics")
    fun getUnReadChildVideoTopics(@Body param: GetUnReadChildVideoTopicsParam): Observable<BaseResponse<List<TopicListInfo>>>

    @POST("v1/teacherApp/getUserInfo4Tmall")
    fun getUserInfo4Tmall(): Observable<BaseResponse<AppUserInfo>>

    @POST("v1/teacherApp/getZmCircleFollowTopicList")
    fun getZmCircleFollowTopicList(@Body param: ZmFollowListBody): Observable<BaseResponse<CollectionModel>>

    @POST("v1/teacherApp/getZmCircleHotTagTopicList")
    fun getZmCircleHotTagTopicList(@Body param: ZmCircleHotTagTopicListParam): Observable<BaseResponse<TagTopicModel>>

    @POST("v1/teacherApp/getZmCircleNewTagTopicList")
    fun getZmCircleNewTagTopicList(@Body param: ZmCircleNewTagTopicListParam): Observable<BaseResponse<TagTopicModel>>

    @POST("v1/teacherApp/getZmCircleRecommendTopicList")
    fun getZmCircleRecommendTopicList(@Body param: PageParam): Observable<BaseResponse<ZmCircleRecommendTopic>>

    @POST("v1/teacherApp/getZmCircleTopicList")
    fun getZmCircleTopicList(@Body param: ZmNewListBody): Observable<BaseResponse<CollectionModel>>

    @POST("v1/teacherApp/getZmTopicDetails")
    fun getZmTopicDetails(@Body param: TopicDetailsBody): Observable<BaseResponse<ZmTopicDetail>>

    @POST("v1/teacherApp/getZmTopicList")
    fun getZmTopicList(): Observable<BaseResponse<List<ZmTopicListBean>>>

    @POST("v1/teacherApp/getZmTopicSet")
    fun getZmTopicSet(@Body param: ZmTopicSetParam): Observable<BaseResponse<ZmTopicSetBean>>

    @POST("v1/teacherApp/homeMedal")
    fun homeMedal(): Observable<BaseResponse<List<HomeMedalModel>>>

    @POST("v1/teacherApp/homePageInfo")
    fun homePageInfo(): Observable<BaseResponse<HomePageModel>>

    @POST("v1/teacherApp/homeSummary")
    fun homeSummary(): Observable<BaseResponse<HomeSummaryBean>>

    @POST("v1/teacherApp/homeTaskZone")
    fun homeTaskZone(): Observable<BaseResponse<List<HomeTaskItem>>>

    @POST("v1/teacherApp/homeTodo")
    fun homeTodo(): Observable<BaseResponse<ToDoItemModel>>

    @POST("v1/teacherApp/homeUnReadMessage")
    fun homeUnReadMessage(): Observable<BaseResponse<CheckHomePageMessageModel>>

    @POST("v1/teacherApp/homeVideo")
    fun homeVideo(): Observable<BaseResponse<HomeExcellentVideoBean>>

    @POST("v1/teacherApp/interviewPage")
    fun interviewPage(@Body param: InterviewPageParam): Observable<BaseResponse<InterviewModel>>

    @POST("v1/teacherApp/isBirthday")
    fun isBirthday(): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/isVScreenLesson")
    fun isVScreenLesson(@Body param: IsVScreenLessonParam): Observable<BaseResponse<Boolean>>

    @POST("v1/teacherApp/judgeCourseIsIla")
    fun judgeCourseIsIla(@Body param: Map<String, Int>): Observable<BaseResponse<IlaFlagModel>>

    @POST("v1/teacherApp/judgeTrainingInductionPeriod")
    fun judgeTrainingInductionPeriod(): Observable<BaseResponse<Boolean>>

    @POST("v1/teacherApp/likeTheTopic")
    fun likeTheTopic(@Body param: LikeTheTopicBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/manageTopic")
    fun manageTopic(@Body param: ManageTopicParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/personalIntroductionCanEnter")
    fun personalIntroductionCanEnter(): Observable<BaseResponse<PersonalIntroductionInfo>>

    @POST("v1/teacherApp/publishStudentClockInTask")
    fun publishStudentClockInTask(@Body param: StudentClockInData): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/queryExamInfoDetail")
    fun queryExamInfoDetail(@Body param: QueryExamInfoDetailParam): Observable<BaseResponse<QueryExamInfoDetailData>>

    @POST("v1/teacherApp/queryExamInfoList")
    fun queryExamInfoList(@Body param: QueryExamInfoListParam): Observable<BaseResponse<PaperDescribeData>>

    @POST("v1/teacherApp/queryRelieveTeaStuRelationDetail")
    fun queryRelieveTeaStuRelationDetail(@Body param: QueryTeaStuRelationApplyDetailParam): Observable<BaseResponse<QueryTeaStuRelationApplyDetailInfo>>

    @POST("v1/teacherApp/querySectionsV3")
    fun querySectionsV3(): Observable<BaseResponse<List<SectionBean>>>

    @POST("v1/teacherApp/refreshZmCircleRecommendTopicList")
    fun refreshZmCircleRecommendTopicList(): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/reportTopic")
    fun reportTopic(@Body param: ReportTopicBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/revokeRelieveTeaStuRelationApply")
    fun revokeRelieveTeaStuRelationApply(@Body param: RevokeRelieveTeaStuRelationParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/revokeSalaryComplain")
    fun revokeSalaryComplain(@Body param: RevokeSalaryComplainParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/saveTeachingAge")
    fun saveTeachingAge(@Body param: UpdateTeachingAgeParams): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/searchAll")
    fun searchAll(@Body param: SearchAllBody): Observable<BaseResponse<SearchKindModel>>

    @POST("v1/teacherApp/searchKind")
    fun searchKind(@Body param: SearchKindBody): Observable<BaseResponse<SearchKindModel>>

    @POST("v1/teacherApp/searchSchoolMate")
    fun searchSchoolMate(@Body param: SearchSchoolMateBody): Observable<BaseResponse<SearchKindModel>>

    @POST("v1/teacherApp/searchTags")
    fun searchTags(@Body param: SearchKindBody): Observable<BaseResponse<SearchKindModel>>

    @POST("v1/teacherApp/sendCake")
    fun sendCake(@Body param: SendCakeParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/sendStudentClockInTaskComment")
    fun sendStudentClockInTaskComment(@Body param: StudentClockInTaskCommentParams): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/setReducePushConfig")
    fun setReducePushConfig(@Body param: ReducePushConfigParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/shieldTopic")
    fun shieldTopic(@Body param: ShieldTopicBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/shieldUser")
    fun shieldUser(@Body param: ShieldUserBody): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/silentUser")
    fun silentUser(@Body param: SilentUserParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/studentCheckInLike")
    fun studentCheckInLike(@Body param: Map<String, Int>): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/studyCheckInComment")
    fun studyCheckInComment(@Body param: CommentParams): Observable<BaseResponse<Unit>>

    @POST("v1/teacherApp/studyCheckInLike")
    fun studyCheckInLike(@Body param: LikeParams): Observable<BaseResponse<Unit>>

    @POST("v1/teacherApp/submitChildSalaryComplain")
    fun submitChildSalaryComplain(@Body param: ChildSalaryComplainParam): Observable<BaseResponse<Int>>

    @POST("v1/teacherApp/submitComplainTicket")
    fun submitComplainTicket(@Body param: ComplainTicketSubmitParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/submitSalaryComplain")
    fun submitSalaryComplain(@Body param: ComplaintParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/teachResource")
    fun teachResource(@Query("type") type: String): Observable<BaseResponse<TeachResourceBean>>

    @POST("v1/teacherApp/teachingQuestionLib")
    fun teachingQuestionLib(): Observable<BaseResponse<TeachingQuestionLibModel>>

    @POST("v1/teacherApp/testLessonDetail")
    fun testLessonDetail(@Body param: TestLessonDetailParam): Observable<BaseResponse<TestLessonDetailBean>>

    @POST("v1/teacherApp/testLessonKnowledgeList")
    fun testLessonKnowledgeList(@Body param: SearchOneByOneTestLessonKnowledgeBody): Observable<BaseResponse<List<BankKnowledge>>>

    @POST("v1/teacherApp/testPrepareCourseWare")
    fun testPrepareCourseWare(@Body param: TestPrepareCourseWareParam): Observable<BaseResponse<Any>>

    @POST("v1/teacherApp/writtenPage")
    fun writtenPage(@Body param: WrittenPageParam): Observable<BaseResponse<WrittenExaminationModel>>
}
