/*
 * Declares the teacher app's HTTP calls for Retrofit. Each method maps to one POST path, and where
 * it has an @Body, Retrofit sends that object after the Retrofit instance's converter has
 * serialized it. Every method returns an RxJava Observable of BaseResponse wrapping the typed
 * data, and no request leaves until that Observable is subscribed. Methods without a parameter
 * post an empty body, and one call passes its argument as a query string instead. Several calls
 * share the same body or result types, so changing such a model changes more than one request.
 */
package com.cyvozo.teacher.am.apiservices;

import com.cyvozo.teacher.am.apiservices.body.ChildLessonDetailBody;
import com.cyvozo.teacher.am.apiservices.body.checkupdate.CheckUpdateBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.PrepareCourseWareBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.SearchOneByOneTestLessonKnowledgeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.HomeWorkCenterBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.IntelligentLessonListBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody;
import com.cyvozo.teacher.am.apiservices.body.personal.EditCoverBody;
import com.cyvozo.teacher.am.apiservices.body.personal.MySalaryBody;
import com.cyvozo.teacher.am.apiservices.body.personal.PersonalPageBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldTopicBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldUserBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.LikeTheTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReportTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchAllBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchKindBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchSchoolMateBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.TopicDetailsBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmFollowListBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ZmNewListBody;
import com.cyvozo.teacher.am.course_arranging.model.LibertyTestLessonModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeBody;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.GetTestCourseWareParam;
import com.cyvozo.teacher.am.course_ware.model.PublicCourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.TestCourseWareBean;
import com.cyvozo.teacher.am.course_ware.model.TestPrepareCourseWareParam;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.CommonSelectInfo;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainOthersParam;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainPeopleModel;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainSellerParam;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelModel;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketCancelParam;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailModel;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketDetailParam;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ComplainTicketSubmitParam;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel;
import com.cyvozo.teacher.am.homepage.model.ApplyRelieveTeaStuRelationParam;
import com.cyvozo.teacher.am.homepage.model.BeforeAfterClassCountModel;
import com.cyvozo.teacher.am.homepage.model.CancelTaskParams;
import com.cyvozo.teacher.am.homepage.model.CheckApplyConditionParam;
import com.cyvozo.teacher.am.homepage.model.ChildLessonDetailModel;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.CommentParams;
import com.cyvozo.teacher.am.homepage.model.CourseSystemModel;
import com.cyvozo.teacher.am.homepage.model.GetStudentDetailInfoParam;
import com.cyvozo.teacher.am.homepage.model.GradeInfoBean;
import com.cyvozo.teacher.am.homepage.model.HomeCourseManageModel;
import com.cyvozo.teacher.am.homepage.model.HomeExcellentVideoBean;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.HomeSummaryBean;
import com.cyvozo.teacher.am.homepage.model.HomeTaskBean;
import com.cyvozo.teacher.am.homepage.model.KidTeachingWorkbench;
import com.cyvozo.teacher.am.homepage.model.LikeParams;
import com.cyvozo.teacher.am.homepage.model.NewStudentDetailModel;
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailInfo;
import com.cyvozo.teacher.am.homepage.model.QueryTeaStuRelationApplyDetailParam;
import com.cyvozo.teacher.am.homepage.model.RevokeRelieveTeaStuRelationParam;
import com.cyvozo.teacher.am.homepage.model.StuHistoryClassModel;
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailBean;
import com.cyvozo.teacher.am.homepage.model.StudyCheckInTaskDetailParams;
import com.cyvozo.teacher.am.homepage.model.StudyClockInStatus;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.PracticeLastAnswerQuestionIdModel;
import com.cyvozo.teacher.am.model.AddLearningReportPictureUrl;
import com.cyvozo.teacher.am.model.AfterClassReviewBean;
import com.cyvozo.teacher.am.model.AllLearningReportPictureUrlParam;
import com.cyvozo.teacher.am.model.AppUserInfo;
import com.cyvozo.teacher.am.model.ArrangeLesson;
import com.cyvozo.teacher.am.model.BaseResponse;
import com.cyvozo.teacher.am.model.BeforeClassPrepareBean;
import com.cyvozo.teacher.am.model.BeforeClassPrepareParam;
import com.cyvozo.teacher.am.model.CheckSetHomeworkParam;
import com.cyvozo.teacher.am.model.ChildBUClassData;
import com.cyvozo.teacher.am.model.ChildBUClassDetailPageParam;
import com.cyvozo.teacher.am.model.ChildBUClassListPageParam;
import com.cyvozo.teacher.am.model.ClockInStudentData;
import com.cyvozo.teacher.am.model.ClockInStudentsParams;
import com.cyvozo.teacher.am.model.CollegeDailyAndTopicAndNews;
import com.cyvozo.teacher.am.model.ComplaintParam;
import com.cyvozo.teacher.am.model.EduInfo;
import com.cyvozo.teacher.am.model.EncryptStrParam;
import com.cyvozo.teacher.am.model.ExamInfo;
import com.cyvozo.teacher.am.model.ExamInfoListData;
import com.cyvozo.teacher.am.model.GetBeforeClassPrepareCountParam;
import com.cyvozo.teacher.am.model.GetChapterExercisesListParam;
import com.cyvozo.teacher.am.model.GetChargeTeacherMobileByStuIdParam;
import com.cyvozo.teacher.am.model.GetClassListParam;
import com.cyvozo.teacher.am.model.GetExamInfoProfileParam;
import com.cyvozo.teacher.am.model.GetOneBean;
import com.cyvozo.teacher.am.model.GetOneParam;
import com.cyvozo.teacher.am.model.GetStuHistoryClassListParam;
import com.cyvozo.teacher.am.model.GetStudentSummaryListParam;
import com.cyvozo.teacher.am.model.HomeWorkListModel;
import com.cyvozo.teacher.am.model.IlaFlagModel;
import com.cyvozo.teacher.am.model.InterviewPageParam;
import com.cyvozo.teacher.am.model.LastAnswerParam;
import com.cyvozo.teacher.am.model.LessonIds;
import com.cyvozo.teacher.am.model.LocalTeachingBankCityData;
import com.cyvozo.teacher.am.model.LocalTeachingModuleData;
import com.cyvozo.teacher.am.model.LocalTeachingModuleParams;
import com.cyvozo.teacher.am.teaching_hospital.model.LocalTeachingPhaseData;
import com.cyvozo.teacher.am.model.ManageTopicParam;
import com.cyvozo.teacher.am.model.PageBean;
import com.cyvozo.teacher.am.model.PageParam;
import com.cyvozo.teacher.am.model.WrongQuestionKnowledgeParam;
import com.cyvozo.teacher.am.model.GoodsListParam;
import com.cyvozo.teacher.am.model.ExchangeGoodsParam;
import com.cyvozo.teacher.am.model.PartTimeLeaveParam;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.WrongQuestionsModel;
import com.cyvozo.teacher.am.homepage.model.GoodsModel;
import com.cyvozo.teacher.am.homepage.model.BuyModel;
import com.cyvozo.teacher.am.homepage.model.PurchaseInfo;
import com.cyvozo.teacher.am.homepage.model.TeacherWorkbenchModel;
import com.cyvozo.teacher.am.homepage.model.EvaluationClassReportModel;
import com.cyvozo.teacher.am.model.PeriodStateData;
import com.cyvozo.teacher.am.model.PersonalIntroductionInfo;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;
import com.cyvozo.teacher.am.personal.model.PersonalModel;
import com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel;
import com.cyvozo.teacher.am.homepage.model.MyTokenModel;
import com.cyvozo.teacher.am.model.ExpirePoint;
import com.cyvozo.teacher.am.apiservices.body.personal.PersonalInfoBody;
import com.cyvozo.teacher.am.model.QueryExamInfoDetailData;
import com.cyvozo.teacher.am.model.QueryExamInfoDetailParam;
import com.cyvozo.teacher.am.model.QueryExamInfoListParam;
import com.cyvozo.teacher.am.model.ReducePushConfigParam;
import com.cyvozo.teacher.am.model.RegularCourseWareParam;
import com.cyvozo.teacher.am.model.RevokeSalaryComplainParam;
import com.cyvozo.teacher.am.model.SalaryComplainDetail;
import com.cyvozo.teacher.am.model.SalaryComplainDetailParam;
import com.cyvozo.teacher.am.model.SilentUserParam;
import com.cyvozo.teacher.am.model.StateModel;
import com.cyvozo.teacher.am.model.StudentClockInData;
import com.cyvozo.teacher.am.model.StudentClockInListData;
import com.cyvozo.teacher.am.model.StudentClockInListParams;
import com.cyvozo.teacher.am.model.StudentClockInTaskCommentParams;
import com.cyvozo.teacher.am.model.TagTopicList;
import com.cyvozo.teacher.am.model.TeacherCertificateOptions;
import com.cyvozo.teacher.am.model.TeacherInfoTypeModel;
import com.cyvozo.teacher.am.model.TeachingQuestionLibModel;
import com.cyvozo.teacher.am.model.TestLessonDetailBody;
import com.cyvozo.teacher.am.model.TestLessonSquareListParam;
import com.cyvozo.teacher.am.model.TestLessonSquareVersion;
import com.cyvozo.teacher.am.model.UpdateTeachingAgeParams;
import com.cyvozo.teacher.am.model.WrittenPageParam;
import com.cyvozo.teacher.am.model.ZmCircleHotTagTopicListParam;
import com.cyvozo.teacher.am.model.ZmCircleNewTagTopicListParam;
import com.cyvozo.teacher.am.model.ZmCircleRecommendTopic;
import com.cyvozo.teacher.am.model.ZmTopicDetail;
import com.cyvozo.teacher.am.model.ZmTopicListBean;
import com.cyvozo.teacher.am.model.ZmTopicSetBean;
import com.cyvozo.teacher.am.model.ZmTopicSetParam;
import com.cyvozo.teacher.am.personal.model.ChildSalaryComplainParam;
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryModel;
import com.cyvozo.teacher.am.personal.model.ChildSalarySummaryParam;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.personal.model.MySalaryModel;
import com.cyvozo.teacher.am.personal.model.PersonalHomePageTopicInfo;
import com.cyvozo.teacher.am.personal.model.TopicListInfo;
import com.cyvozo.teacher.am.prepare_lesson.model.GetTestLessonSelectedCourseWareListParam;
import com.cyvozo.teacher.am.prepare_lesson.model.IsVScreenLessonParam;
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonCourseWareListItem;
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonDetailBean;
import com.cyvozo.teacher.am.prepare_lesson.model.TestLessonDetailParam;
import com.cyvozo.teacher.am.study_report.StudentPaperBean;
import com.cyvozo.teacher.am.study_report.StudentPaperListParam;
import com.cyvozo.teacher.am.teacherscircle.model.AnswerCakeParam;
import com.cyvozo.teacher.am.teacherscircle.model.ChangeGroupParam;
import com.cyvozo.teacher.am.teacherscircle.model.CheckGroupInfo;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.GetGroupParam;
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel;
import com.cyvozo.teacher.am.teacherscircle.model.SearchAllModel;
import com.cyvozo.teacher.am.teacherscircle.model.SearchKindModel;
import com.cyvozo.teacher.am.teacherscircle.model.SectionBean;
import com.cyvozo.teacher.am.teacherscircle.model.SelectCircleInfo;
import com.cyvozo.teacher.am.teacherscircle.model.SendCakeParam;
import com.cyvozo.teacher.am.teacherscircle.model.TeacherClassifyInfo;
import com.cyvozo.teacher.am.teacherscircle.model.ZmCircleTopicModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordBean;
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordDetailBean;
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordDetailParam;
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeRecordSummaryParam;
import com.cyvozo.teacher.am.teaching_data.model.DailyPracticeSummaryBean;
import com.cyvozo.teacher.am.teaching_data.model.TeachResourceBean;
import com.cyvozo.teacher.am.teaching_hospital.ChapterExercisesBean;
import com.cyvozo.teacher.am.teaching_hospital.model.ExamPointChapter;
import com.cyvozo.teacher.am.teaching_hospital.model.GetExamPointChapterParam;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;
import com.cyvozo.teacher.am.teaching_hospital.model.TeacherShareData;
import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalModel;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.am.video_square.teacher.model.ChildVideoTopicsBean;
import com.cyvozo.teacher.am.video_square.teacher.model.GetChildVideoTopicsParam;
import com.cyvozo.teacher.am.video_square.teacher.model.GetUnReadChildVideoTopicsParam;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.KnowledgePointParam;
import com.cyvozo.teacher.am.widget.label_filter.prepare_regular.TextBookEditionParam;
import io.reactivex.Observable;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The teacher app's API through apiClient/apiImpl; paths as ZmTeacherApiService and ApiEndpoints name them, else v1/teacherApp/<call>. */
public interface IApi {

    /**
     * The path is relative, so Retrofit appends it to the base URL's path: a base ending in /gw/
     * gives /gw/v1/teacherApp/addLearningReportPictureUrl. Only encryptMobile further down starts
     * with a slash and leaves that base path.
     */
    @POST("v1/teacherApp/addLearningReportPictureUrl")
    Observable<BaseResponse<Object>> addLearningReportPictureUrl(@Body AddLearningReportPictureUrl param);

    /**
     * Posts the same SubmitTestPaperBody type as editStudentPaper. A field added to that body
     * therefore goes out in both the add and the edit request.
     */
    @POST("v1/teacherApp/app/schoolReport/addStudentPaper")
    Observable<BaseResponse<Object>> addTestPaper(@Body SubmitTestPaperBody param);

    /**
     * The result is declared as Object, so the data field is not mapped to any model. Callers go
     * by the BaseResponse envelope rather than by its contents.
     */
    @POST("v1/teacherApp/answerCake")
    Observable<BaseResponse<Object>> answerCake(@Body AnswerCakeParam param);

    /**
     * The method names in this group say Relieve while their paths say Remove. Match a call to its
     * endpoint by the path string, not by the method name.
     */
    @POST("v1/teacherApp/app/lesson/applyRemoveTeaStuRelation")
    Observable<BaseResponse<String>> applyRelieveTeaStuRelation(@Body ApplyRelieveTeaStuRelationParam param);

    /**
     * The body is a LessonIds object rather than a bare list, so the ids travel inside that
     * object's fields. The data comes back as a list of ArrangeLesson.
     */
    @POST("v1/teacherApp/arrangeLessonList")
    Observable<BaseResponse<List<ArrangeLesson>>> arrangeLessonList(@Body LessonIds param);

    /**
     * Cancelling, submitting and fetching a ticket share the app/commonTicket prefix, but each
     * uses its own param type.
     */
    @POST("v1/teacherApp/app/commonTicket/cancel")
    Observable<BaseResponse<ComplainTicketCancelModel>> cancelComplainTicket(@Body ComplainTicketCancelParam param);

    /**
     * data is a boxed Integer, which the type allows to be null. Unboxing it without a check can
     * throw NullPointerException.
     */
    @POST("v1/teacherApp/app/studyCheckIn/cancelTask")
    Observable<BaseResponse<Integer>> cancelTask(@Body CancelTaskParams param);

    @POST("v1/teacherApp/teachBbsFront/user/changeGroup")
    Observable<BaseResponse<Object>> changeGroup(@Body ChangeGroupParam param);

    @POST("v1/teacherApp/app/lesson/checkApplyCondition")
    Observable<BaseResponse<Integer>> checkApplyCondition(@Body CheckApplyConditionParam param);

    /**
     * There is no parameter, so Retrofit still issues a POST, but with an empty request body.
     */
    @POST("v1/teacherApp/teachBbsFront/user/checkGroup")
    Observable<BaseResponse<CheckGroupInfo>> checkGroup();

    @POST("v1/teacherApp/app/homework/checkAssign")
    Observable<BaseResponse<Object>> checkSetHomework(@Body CheckSetHomeworkParam param);

    /**
     * The body type lives in apiservices.body and the result type in teacherscircle.model. Editing
     * one of them leaves the other unchanged.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/checkTopic")
    Observable<BaseResponse<CheckTopicModel>> checkTopic(@Body CheckTopicBody param);

    @POST("v1/teacherApp/app/autoupdate/checkUpdate")
    Observable<BaseResponse<UpdateModel>> checkUpdate(@Body CheckUpdateBody param);

    /**
     * The body is a raw Map<String, Integer>. The converter writes each entry as one field, so the
     * key names are set at each call site, not here.
     */
    @POST("v1/teacherApp/clickReward")
    Observable<BaseResponse<Integer>> clickReward(@Body Map<String, Integer> param);

    @POST("v1/teacherApp/collegeDailyAndTopicAndNews")
    Observable<BaseResponse<CollegeDailyAndTopicAndNews>> collegeDailyAndTopicAndNews();

    /**
     * The detail and summary record calls each take their own param type. dailyPracticeSummary
     * below takes no body at all.
     */
    @POST("v1/teacherApp/dailyPracticeRecordDetail")
    Observable<BaseResponse<DailyPracticeRecordDetailBean>> dailyPracticeRecordDetail(@Body DailyPracticeRecordDetailParam param);

    @POST("v1/teacherApp/dailyPracticeRecordSummary")
    Observable<BaseResponse<DailyPracticeRecordBean>> dailyPracticeRecordSummary(@Body DailyPracticeRecordSummaryParam param);

    @POST("v1/teacherApp/dailyPracticeSummary")
    Observable<BaseResponse<DailyPracticeSummaryBean>> dailyPracticeSummary();

    @POST("v1/teacherApp/app/points/sign")
    Observable<BaseResponse<Object>> daySign();

    @POST("v1/teacherApp/teachBbsFront/topic/delTopic")
    Observable<BaseResponse<Object>> deleteTopic(@Body DeleteTopicBody param);

    @POST("v1/teacherApp/teachBbsFront/person/editUserCover")
    Observable<BaseResponse<Object>> editCover(@Body EditCoverBody param);

    /**
     * Its path sits directly under v1/teacherApp, while addTestPaper, which posts the same body
     * type, sits under app/schoolReport.
     */
    @POST("v1/teacherApp/editStudentPaper")
    Observable<BaseResponse<Object>> editStudentPaper(@Body SubmitTestPaperBody param);

    /**
     * Returns the whole list in one answer. eduInfosPage returns the same EduInfo rows wrapped in
     * a PageBean and driven by PageParam.
     */
    @POST("v1/teacherApp/eduInfos")
    Observable<BaseResponse<List<EduInfo>>> eduInfos();

    @POST("v1/teacherApp/eduInfosPage")
    Observable<BaseResponse<PageBean<EduInfo>>> eduInfosPage(@Body PageParam param);

    /**
     * This is the only path with a leading slash. Retrofit resolves it against the base URL's host
     * and drops any path the base carries: a base ending in /gw/ still yields
     * /v1/teacherApp/app/encrypt/encryptMobile.
     */
    @POST("/v1/teacherApp/app/encrypt/encryptMobile")
    Observable<BaseResponse<String>> encryptMobile();

    /**
     * getEncryptTeacherId further down also uses the app/encrypt prefix, but without a leading
     * slash, so it stays under the base path.
     */
    @POST("v1/teacherApp/encryptStr")
    Observable<BaseResponse<String>> encryptStr(@Body EncryptStrParam param);

    /**
     * The data is a plain list of strings, and its length is whatever the answer holds; the type
     * does not fix it.
     */
    @POST("v1/teacherApp/training/video/get3RandomAvatar")
    Observable<BaseResponse<List<String>>> get3RandomAvatar();

    /**
     * The after-class and before-class counts share GetBeforeClassPrepareCountParam and
     * BeforeAfterClassCountModel. Only the path differs, so one model change affects both calls.
     */
    @POST("v1/teacherApp/app/lesson/afterClassReviewCount")
    Observable<BaseResponse<BeforeAfterClassCountModel>> getAfterClassReviewCount(@Body GetBeforeClassPrepareCountParam param);

    /**
     * The before and after list calls both take BeforeClassPrepareParam, but each parses its own
     * result type.
     */
    @POST("v1/teacherApp/app/lesson/afterClassReviewList")
    Observable<BaseResponse<AfterClassReviewBean>> getAfterClassReviewList(@Body BeforeClassPrepareParam param);

    @POST("v1/teacherApp/app/grade/getAll")
    Observable<BaseResponse<List<GradeInfoBean>>> getAllGrade();

    @POST("v1/teacherApp/getAllLearningReportPictureUrl")
    Observable<BaseResponse<List<String>>> getAllLearningReportPictureUrl(@Body AllLearningReportPictureUrlParam param);

    @POST("v1/teacherApp/getArrangeConfig")
    Observable<BaseResponse<StateModel>> getArrangeConfig();

    @POST("v1/teacherApp/app/lesson/beforeClassPrepareCount")
    Observable<BaseResponse<BeforeAfterClassCountModel>> getBeforeClassPrepareCount(@Body GetBeforeClassPrepareCountParam param);

    @POST("v1/teacherApp/app/lesson/beforeClassPrepareList")
    Observable<BaseResponse<BeforeClassPrepareBean>> getBeforeClassPrepareList(@Body BeforeClassPrepareParam param);

    @POST("v1/teacherApp/training/practice/chapters")
    Observable<BaseResponse<ChapterExercisesBean>> getChapterExercisesList(@Body GetChapterExercisesListParam param);

    @POST("v1/teacherApp/app/teachingWorkbench/getChargeTeacherMobileByStuId")
    Observable<BaseResponse<String>> getChargeTeacherMobileByStuId(@Body GetChargeTeacherMobileByStuIdParam param);

    /**
     * The detail call returns one ChildBUClassData. The list call below wraps the same type in
     * CommonList, so both share one row model.
     */
    @POST("v1/teacherApp/getChildBUClassDetail")
    Observable<BaseResponse<ChildBUClassData>> getChildBUClassDetail(@Body ChildBUClassDetailPageParam param);

    @POST("v1/teacherApp/getChildBUClassList")
    Observable<BaseResponse<CommonList<ChildBUClassData>>> getChildBUClassList(@Body ChildBUClassListPageParam param);

    /**
     * getChildClassList and getClassList post the same GetClassListParam and parse
     * HomeCourseManageModel. Only the childLesson versus lesson path segment differs.
     */
    @POST("v1/teacherApp/app/childLesson/classList")
    Observable<BaseResponse<HomeCourseManageModel>> getChildClassList(@Body GetClassListParam param);

    @POST("v1/teacherApp/app/childLesson/o2mLessonDetail")
    Observable<BaseResponse<ChildLessonDetailModel>> getChildRegularLessonDetail(@Body ChildLessonDetailBody param);

    @POST("v1/teacherApp/app/kidTeaSalary/summary")
    Observable<BaseResponse<ChildSalarySummaryModel>> getChildSalarySummary(@Body ChildSalarySummaryParam param);

    /**
     * getChildTrainingCentre and getTrainingCentre both parse TeachingHospitalModel with no body,
     * so one model has to hold both answers.
     */
    @POST("v1/teacherApp/getChildTrainingCentre")
    Observable<BaseResponse<TeachingHospitalModel>> getChildTrainingCentre();

    /**
     * Returns a ChildVideoTopicsBean, while getUnReadChildVideoTopics returns a list of
     * TopicListInfo from the personal package.
     */
    @POST("v1/teacherApp/getChildVideoTopics")
    Observable<BaseResponse<ChildVideoTopicsBean>> getChildVideoTopics(@Body GetChildVideoTopicsParam param);

    /**
     * The method name says Contract while the path ends in queryState. The Integer state is boxed
     * and may be null.
     */
    @POST("v1/teacherApp/teachBbsFront/bbsContractRecord/queryState")
    Observable<BaseResponse<Integer>> getCircleContract();

    @POST("v1/teacherApp/teachBbsFront/section/getCirclesForPostTopic")
    Observable<BaseResponse<List<SelectCircleInfo>>> getCirclesForPostTopic();

    @POST("v1/teacherApp/app/lesson/classList")
    Observable<BaseResponse<HomeCourseManageModel>> getClassList(@Body GetClassListParam param);

    @POST("v1/teacherApp/getClockInStudents")
    Observable<BaseResponse<List<ClockInStudentData>>> getClockInStudents(@Body ClockInStudentsParams param);

    /**
     * The category and student pickers take no body and parse CommonSelectInfo lists. getSellers
     * parses the same type but needs a ComplainSellerParam.
     */
    @POST("v1/teacherApp/app/commonTicket/respondent/getCategory")
    Observable<BaseResponse<List<CommonSelectInfo>>> getComplainCategory();

    @POST("v1/teacherApp/app/commonTicket/respondent/getStudent")
    Observable<BaseResponse<List<CommonSelectInfo>>> getComplainStudent();

    @POST("v1/teacherApp/app/commonTicket/getOne")
    Observable<BaseResponse<ComplainTicketDetailModel>> getComplainTicketDetail(@Body ComplainTicketDetailParam param);

    /**
     * getCourseSystem and getCourseSystemForTeacher both send KnowledgePointParam and parse
     * CourseSystemModel, from different paths.
     */
    @POST("v1/teacherApp/app/course/getCourseSystem")
    Observable<BaseResponse<CourseSystemModel>> getCourseSystem(@Body KnowledgePointParam param);

    @POST("v1/teacherApp/getCourseSystemForTeacher")
    Observable<BaseResponse<CourseSystemModel>> getCourseSystemForTeacher(@Body KnowledgePointParam param);

    @POST("v1/teacherApp/getCurrentGrades")
    Observable<BaseResponse<List<String>>> getCurrentGrades();

    @POST("v1/teacherApp/app/encrypt/encryptTeacherId")
    Observable<BaseResponse<String>> getEncryptTeacherId();

    @POST("v1/teacherApp/getExamInfoProfile")
    Observable<BaseResponse<ExamInfo>> getExamInfoProfile(@Body GetExamInfoProfileParam param);

    @POST("v1/teacherApp/getExamPointChapter")
    Observable<BaseResponse<List<ExamPointChapter>>> getExamPointChapter(@Body GetExamPointChapterParam param);

    /**
     * The full-time list posts to intelligentCourse/list and the part-time list to
     * intelligentCourse/getList. The two detail calls near the end keep the same detail versus
     * getDetail split.
     */
    @POST("v1/teacherApp/app/intelligentCourse/list")
    Observable<BaseResponse<SmartTestLessonFullTimeListModel>> getFullTimeCourseArrangeList(@Body IntelligentLessonListBody param);

    /**
     * Takes only a PageParam, yet parses the same TestLessonSquareListModel as getTestLessonList,
     * which sends a TestLessonSquareListParam.
     */
    @POST("v1/teacherApp/getGrabbedLessons")
    Observable<BaseResponse<TestLessonSquareListModel>> getGrabbedLessons(@Body PageParam param);

    @POST("v1/teacherApp/teachBbsFront/group/getGroups")
    Observable<BaseResponse<List<TeacherClassifyInfo>>> getGroups(@Body GetGroupParam param);

    @POST("v1/teacherApp/app/homework/center/findTeacherHwList")
    Observable<BaseResponse<HomeWorkListModel>> getHomeWorkList(@Body HomeWorkCenterBody param);

    @POST("v1/teacherApp/getKidTeachingWorkbench")
    Observable<BaseResponse<KidTeachingWorkbench>> getKidTeachingWorkbench();

    @POST("v1/teacherApp/getLocalTeachingBank")
    Observable<BaseResponse<List<LocalTeachingBankCityData>>> getLocalTeachingBank();

    /**
     * The module and phase lists post the same LocalTeachingModuleParams. The phase result type
     * comes from teaching_hospital.model, not from the shared model package.
     */
    @POST("v1/teacherApp/getLocalTeachingModuleList")
    Observable<BaseResponse<List<LocalTeachingModuleData>>> getLocalTeachingModuleList(@Body LocalTeachingModuleParams param);

    @POST("v1/teacherApp/getLocalTeachingPhaseList")
    Observable<BaseResponse<List<LocalTeachingPhaseData>>> getLocalTeachingPhaseList(@Body LocalTeachingModuleParams param);

    /**
     * GetOneParam is also the body of getPurchaseInfo, getEvaluationClassReport and
     * getGoodsDetail, so a change to it reaches all four requests.
     */
    @POST("v1/teacherApp/getOne")
    Observable<BaseResponse<GetOneBean>> getOne(@Body GetOneParam param);

    @POST("v1/teacherApp/app/user/getOriginalTeacherPeriod")
    Observable<BaseResponse<PeriodStateData>> getOriginalTeacherPeriod();

    @POST("v1/teacherApp/app/commonTicket/respondent/getOthers")
    Observable<BaseResponse<List<ComplainPeopleModel>>> getOthers(@Body ComplainOthersParam param);

    @POST("v1/teacherApp/app/intelligentCourse/getList")
    Observable<BaseResponse<SmartTestLessonPartTimeListModel>> getPartTimeCourseArrangeList(@Body SmartTestLessonPartTimeBody param);

    /**
     * This call and getTeachingAgeItemsAndTeachingExp both parse PersonalIntroductionInfo, so one
     * model holds both answers.
     */
    @POST("v1/teacherApp/app/introduce/getIntroduceInfo")
    Observable<BaseResponse<PersonalIntroductionInfo>> getPersonalIntroductionInfo();

    /**
     * The introduction state comes back as a boxed Integer and may be null.
     */
    @POST("v1/teacherApp/app/introduce/getIntroduceInfoState")
    Observable<BaseResponse<Integer>> getPersonalIntroductionInfoState();

    @POST("v1/teacherApp/teachBbsFront/personcenter/person/page")
    Observable<BaseResponse<PersonalHomePageTopicInfo>> getPersonalPageDetail(@Body PersonalPageBody param);

    @POST("v1/teacherApp/getPhaseWithTextbookVersion")
    Observable<BaseResponse<List<TestLessonSquareVersion>>> getPhaseWithTextbookVersion();

    /**
     * The method name says LastAnswerQuestionId while the path ends in practice/startAnswer.
     */
    @POST("v1/teacherApp/training/practice/startAnswer")
    Observable<BaseResponse<PracticeLastAnswerQuestionIdModel>> getPracticeLastAnswerQuestionId(@Body LastAnswerParam param);

    /**
     * Reads a StateModel with no body. setReducePushConfig writes the setting with a
     * ReducePushConfigParam, and getArrangeConfig reuses StateModel for another setting.
     */
    @POST("v1/teacherApp/getReducePushConfig")
    Observable<BaseResponse<StateModel>> getReducePushConfig();

    /**
     * The regular and test courseware searches both return a PageBean, but each has its own row
     * type and param type.
     */
    @POST("v1/teacherApp/app/teacherDoc/searchRegularCourseware")
    Observable<BaseResponse<PageBean<PublicCourseWareModel>>> getRegularCourseWare(@Body RegularCourseWareParam param);

    @POST("v1/teacherApp/teachBbsFront/inform/getInformList")
    Observable<BaseResponse<List<ReportModel>>> getReportList();

    /**
     * The method name says ByMonthDate while the path ends in salary/mySalary. The body is
     * MySalaryBody.
     */
    @POST("v1/teacherApp/app/salary/mySalary")
    Observable<BaseResponse<MySalaryModel>> getSalaryByMonthDate(@Body MySalaryBody param);

    @POST("v1/teacherApp/app/salary/salaryComplainDetail")
    Observable<BaseResponse<SalaryComplainDetail>> getSalaryComplainDetail(@Body SalaryComplainDetailParam param);

    @POST("v1/teacherApp/app/prepareCourseware/find")
    Observable<BaseResponse<List<CourseWareModel>>> getSelectedCourseWareList(@Body PrepareCourseWareBody param);

    @POST("v1/teacherApp/app/commonTicket/respondent/getSellers")
    Observable<BaseResponse<List<CommonSelectInfo>>> getSellers(@Body ComplainSellerParam param);

    @POST("v1/teacherApp/app/lesson/historyClassList")
    Observable<BaseResponse<StuHistoryClassModel>> getStuHistoryClassList(@Body GetStuHistoryClassListParam param);

    /**
     * Reads the clock-in tasks as a list. publishStudentClockInTask creates one from a
     * StudentClockInData and returns a boxed Integer.
     */
    @POST("v1/teacherApp/getStudentClockInTaskList")
    Observable<BaseResponse<List<StudentClockInListData>>> getStudentClockInTaskList(@Body StudentClockInListParams param);

    @POST("v1/teacherApp/app/teachingWorkbench/getStudentDetail")
    Observable<BaseResponse<NewStudentDetailModel>> getStudentDetailInfo(@Body GetStudentDetailInfoParam param);

    @POST("v1/teacherApp/getStudentPaperList")
    Observable<BaseResponse<List<StudentPaperBean>>> getStudentPaperList(@Body StudentPaperListParam param);

    /**
     * The method is named getStudentSummaryList, but the path returns a lesson summary page,
     * parsed as ClassSummaryModel.
     */
    @POST("v1/teacherApp/app/lessonSummary/getLessonSummaryPage")
    Observable<BaseResponse<ClassSummaryModel>> getStudentSummaryList(@Body GetStudentSummaryListParam param);

    @POST("v1/teacherApp/app/studyCheckIn/taskDetail")
    Observable<BaseResponse<StudyCheckInTaskDetailBean>> getStudyCheckInTaskDetail(@Body StudyCheckInTaskDetailParams param);

    @POST("v1/teacherApp/getStudyClockInStatus")
    Observable<BaseResponse<StudyClockInStatus>> getStudyClockInStatus();

    /**
     * getSwitchRoleType maps to the getBbsRoleType path, and its result type comes from
     * frame.model.
     */
    @POST("v1/teacherApp/teachBbsFront/userInfo/getBbsRoleType")
    Observable<BaseResponse<VirtualRoleTypeModel>> getSwitchRoleType();

    @POST("v1/teacherApp/getTeacherCertificateOptions")
    Observable<BaseResponse<TeacherCertificateOptions>> getTeacherCertificateOptions();

    @POST("v1/teacherApp/getTeacherInfoType")
    Observable<BaseResponse<TeacherInfoTypeModel>> getTeacherInfoType();

    /**
     * The teacher share list is paged through the shared PageParam and returns a PageBean of
     * TeacherShareData.
     */
    @POST("v1/teacherApp/teachBbsFront/infoTopic/teacherShareInfoList")
    Observable<BaseResponse<PageBean<TeacherShareData>>> getTeacherShareInfoList(@Body PageParam param);

    @POST("v1/teacherApp/app/introduce/getTeachingAgeItemsAndTeachingExperience")
    Observable<BaseResponse<PersonalIntroductionInfo>> getTeachingAgeItemsAndTeachingExp();

    /**
     * getTeachingQuestionLib and teachingQuestionLib both parse TeachingQuestionLibModel with no
     * body, but post to different paths.
     */
    @POST("v1/teacherApp/getTeachingQuestionLib")
    Observable<BaseResponse<TeachingQuestionLibModel>> getTeachingQuestionLib();

    @POST("v1/teacherApp/app/introduce/getTeachingStyleItems")
    Observable<BaseResponse<List<String>>> getTeachingStyles();

    @POST("v1/teacherApp/app/teacherDoc/searchTestCoursewareEx")
    Observable<BaseResponse<PageBean<TestCourseWareBean>>> getTestCourseWare(@Body GetTestCourseWareParam param);

    /**
     * getTestLessonDetail and grabTestLesson send the same TestLessonDetailBody, so an object
     * built for one can be sent to the other.
     */
    @POST("v1/teacherApp/getTestLessonDetail")
    Observable<BaseResponse<LibertyTestLessonModel>> getTestLessonDetail(@Body TestLessonDetailBody param);

    @POST("v1/teacherApp/app/lessonArrangePool/list")
    Observable<BaseResponse<TestLessonSquareListModel>> getTestLessonList(@Body TestLessonSquareListParam param);

    @POST("v1/teacherApp/getTestLessonSelectedCourseWareList")
    Observable<BaseResponse<List<TestLessonCourseWareListItem>>> getTestLessonSelectedCourseWareList(@Body GetTestLessonSelectedCourseWareListParam param);

    @POST("v1/teacherApp/getTextBookEdition")
    Observable<BaseResponse<TextBookEditionInfo>> getTextBookEdition(@Body TextBookEditionParam param);

    @POST("v1/teacherApp/training/video/trainingCentre")
    Observable<BaseResponse<TeachingHospitalModel>> getTrainingCentre();

    @POST("v1/teacherApp/getUnReadChildVideoTopics")
    Observable<BaseResponse<List<TopicListInfo>>> getUnReadChildVideoTopics(@Body GetUnReadChildVideoTopicsParam param);

    @POST("v1/teacherApp/getUserInfo4Tmall")
    Observable<BaseResponse<AppUserInfo>> getUserInfo4Tmall();

    /**
     * The follow and new topic lists both parse ZmCircleTopicModel, but take ZmFollowListBody and
     * ZmNewListBody respectively.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/getFollowTopics")
    Observable<BaseResponse<ZmCircleTopicModel>> getZmCircleFollowTopicList(@Body ZmFollowListBody param);

    /**
     * The hot and new tag lists differ only in path and param type; both parse TagTopicList.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/tag/getTagHotTopics")
    Observable<BaseResponse<TagTopicList>> getZmCircleHotTagTopicList(@Body ZmCircleHotTagTopicListParam param);

    @POST("v1/teacherApp/teachBbsFront/topic/tag/getTagNewTopics")
    Observable<BaseResponse<TagTopicList>> getZmCircleNewTagTopicList(@Body ZmCircleNewTagTopicListParam param);

    @POST("v1/teacherApp/getZmCircleRecommendTopicList")
    Observable<BaseResponse<ZmCircleRecommendTopic>> getZmCircleRecommendTopicList(@Body PageParam param);

    @POST("v1/teacherApp/getZmCircleTopicList")
    Observable<BaseResponse<ZmCircleTopicModel>> getZmCircleTopicList(@Body ZmNewListBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/detail/queryTopicInfoV2")
    Observable<BaseResponse<ZmTopicDetail>> getZmTopicDetails(@Body TopicDetailsBody param);

    @POST("v1/teacherApp/getZmTopicList")
    Observable<BaseResponse<List<ZmTopicListBean>>> getZmTopicList();

    @POST("v1/teacherApp/getZmTopicSet")
    Observable<BaseResponse<ZmTopicSetBean>> getZmTopicSet(@Body ZmTopicSetParam param);

    /**
     * The home calls from here to homeVideo send no body, so each POST goes out empty and every
     * answer comes only from the path.
     */
    @POST("v1/teacherApp/app/medal/getMedals")
    Observable<BaseResponse<List<HomeMedalModel>>> homeMedal();

    @POST("v1/teacherApp/app/index/showIndex")
    Observable<BaseResponse<HomePageModel>> homePageInfo();

    @POST("v1/teacherApp/homeSummary")
    Observable<BaseResponse<HomeSummaryBean>> homeSummary();

    @POST("v1/teacherApp/homeTaskZone")
    Observable<BaseResponse<List<HomeTaskBean>>> homeTaskZone();

    @POST("v1/teacherApp/app/index/toDoItems")
    Observable<BaseResponse<ToDoItemModel>> homeTodo();

    @POST("v1/teacherApp/app/message/unReadCount")
    Observable<BaseResponse<CheckHomePageMessageModel>> homeUnReadMessage();

    @POST("v1/teacherApp/homeVideo")
    Observable<BaseResponse<HomeExcellentVideoBean>> homeVideo();

    @POST("v1/teacherApp/training/teacherCertification/interviewPage")
    Observable<BaseResponse<InterviewModel>> interviewPage(@Body InterviewPageParam param);

    /**
     * The birthday flag comes back as a boxed Integer rather than a Boolean, and may be null.
     */
    @POST("v1/teacherApp/isBirthday")
    Observable<BaseResponse<Integer>> isBirthday();

    /**
     * The data is a boxed Boolean and may be null, so testing it directly in a condition can throw
     * NullPointerException.
     */
    @POST("v1/teacherApp/app/vScreen/isVScreenLesson")
    Observable<BaseResponse<Boolean>> isVScreenLesson(@Body IsVScreenLessonParam param);

    /**
     * Like the other map-bodied calls, the key names sent here are chosen by the caller.
     */
    @POST("v1/teacherApp/app/courseSystem/getOne")
    Observable<BaseResponse<IlaFlagModel>> judgeCourseIsIla(@Body Map<String, Integer> param);

    @POST("v1/teacherApp/judgeTrainingInductionPeriod")
    Observable<BaseResponse<Boolean>> judgeTrainingInductionPeriod();

    /**
     * BaseResponse<Void>: Void has no usable value, so callers read only the envelope to learn the
     * outcome.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/likeTopic")
    Observable<BaseResponse<Void>> likeTheTopic(@Body LikeTheTopicBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/manage")
    Observable<BaseResponse<Object>> manageTopic(@Body ManageTopicParam param);

    @POST("v1/teacherApp/app/introduce/canEnter")
    Observable<BaseResponse<PersonalIntroductionCanEnterModel>> personalIntroductionCanEnter();

    @POST("v1/teacherApp/publishStudentClockInTask")
    Observable<BaseResponse<Integer>> publishStudentClockInTask(@Body StudentClockInData param);

    @POST("v1/teacherApp/queryExamInfoDetail")
    Observable<BaseResponse<QueryExamInfoDetailData>> queryExamInfoDetail(@Body QueryExamInfoDetailParam param);

    @POST("v1/teacherApp/queryExamInfoList")
    Observable<BaseResponse<ExamInfoListData>> queryExamInfoList(@Body QueryExamInfoListParam param);

    @POST("v1/teacherApp/app/lesson/queryTeaStuRelationApplyAuditDetail")
    Observable<BaseResponse<QueryTeaStuRelationApplyDetailInfo>> queryRelieveTeaStuRelationDetail(@Body QueryTeaStuRelationApplyDetailParam param);

    @POST("v1/teacherApp/querySectionsV3")
    Observable<BaseResponse<List<SectionBean>>> querySectionsV3();

    /**
     * Posted with no body and an Object result, so it is called for its effect on the server
     * rather than for returned data.
     */
    @POST("v1/teacherApp/refreshZmCircleRecommendTopicList")
    Observable<BaseResponse<Object>> refreshZmCircleRecommendTopicList();

    @POST("v1/teacherApp/teachBbsFront/inform/informTopic")
    Observable<BaseResponse<Object>> reportTopic(@Body ReportTopicBody param);

    @POST("v1/teacherApp/app/lesson/revokeRemoveTeaStuRelationApply")
    Observable<BaseResponse<Object>> revokeRelieveTeaStuRelationApply(@Body RevokeRelieveTeaStuRelationParam param);

    @POST("v1/teacherApp/app/salary/revokeSalaryComplain")
    Observable<BaseResponse<Object>> revokeSalaryComplain(@Body RevokeSalaryComplainParam param);

    /**
     * save and submit post the same PersonalIntroductionInfo to different paths. It is also the
     * read type of getPersonalIntroductionInfo, so a loaded object can be posted back.
     */
    @POST("v1/teacherApp/app/introduce/saveIntroduceInfo")
    Observable<BaseResponse<Object>> savePersonalIntroductionInfo(@Body PersonalIntroductionInfo param);

    @POST("v1/teacherApp/app/introduce/saveTeachingAge")
    Observable<BaseResponse<Object>> saveTeachingAge(@Body UpdateTeachingAgeParams param);

    /**
     * searchKind and searchTags send the same SearchKindBody and parse SearchKindModel.
     * searchSchoolMate reuses the result type with its own body.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/searchAll")
    Observable<BaseResponse<SearchAllModel>> searchAll(@Body SearchAllBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/searchPageByType")
    Observable<BaseResponse<SearchKindModel>> searchKind(@Body SearchKindBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/searchSchoolFellowByPage")
    Observable<BaseResponse<SearchKindModel>> searchSchoolMate(@Body SearchSchoolMateBody param);

    @POST("v1/teacherApp/teachBbsFront/search/searchTags")
    Observable<BaseResponse<SearchKindModel>> searchTags(@Body SearchKindBody param);

    @POST("v1/teacherApp/sendCake")
    Observable<BaseResponse<Object>> sendCake(@Body SendCakeParam param);

    @POST("v1/teacherApp/sendStudentClockInTaskComment")
    Observable<BaseResponse<Object>> sendStudentClockInTaskComment(@Body StudentClockInTaskCommentParams param);

    @POST("v1/teacherApp/setReducePushConfig")
    Observable<BaseResponse<Object>> setReducePushConfig(@Body ReducePushConfigParam param);

    @POST("v1/teacherApp/teachBbsFront/topic/hideOneTopic")
    Observable<BaseResponse<Object>> shieldTopic(@Body ShieldTopicBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/hideUserTopic")
    Observable<BaseResponse<Object>> shieldUser(@Body ShieldUserBody param);

    @POST("v1/teacherApp/teachBbsFront/topic/silentUser")
    Observable<BaseResponse<Object>> silentUser(@Body SilentUserParam param);

    /**
     * Posts a raw Integer map, while studyCheckInLike under app/studyCheckIn posts LikeParams and
     * returns Unit.
     */
    @POST("v1/teacherApp/studentCheckInLike")
    Observable<BaseResponse<Object>> studentCheckInLike(@Body Map<String, Integer> param);

    /**
     * BaseResponse<Unit> uses Kotlin's Unit type from Java. data holds no information, and only
     * the envelope matters.
     */
    @POST("v1/teacherApp/app/studyCheckIn/comment")
    Observable<BaseResponse<Unit>> studyCheckInComment(@Body CommentParams param);

    @POST("v1/teacherApp/app/studyCheckIn/like")
    Observable<BaseResponse<Unit>> studyCheckInLike(@Body LikeParams param);

    /**
     * Both salary complaint submits return a boxed Integer, but take different param types:
     * ChildSalaryComplainParam and ComplaintParam.
     */
    @POST("v1/teacherApp/submitChildSalaryComplain")
    Observable<BaseResponse<Integer>> submitChildSalaryComplain(@Body ChildSalaryComplainParam param);

    @POST("v1/teacherApp/app/commonTicket/submit")
    Observable<BaseResponse<Object>> submitComplainTicket(@Body ComplainTicketSubmitParam param);

    @POST("v1/teacherApp/app/introduce/submitIntroduceInfo")
    Observable<BaseResponse<Object>> submitPersonalIntroductionInfo(@Body PersonalIntroductionInfo param);

    @POST("v1/teacherApp/app/salary/submitSalaryComplain")
    Observable<BaseResponse<Integer>> submitSalaryComplain(@Body ComplaintParam param);

    @POST("v1/teacherApp/teachResource")
    Observable<BaseResponse<TeachResourceBean>> teachResource(@Query("type") String type);

    @POST("v1/teacherApp/teachingQuestionLib")
    Observable<BaseResponse<TeachingQuestionLibModel>> teachingQuestionLib();

    /**
     * testLessonDetail under app/lesson parses TestLessonDetailBean, unlike getTestLessonDetail,
     * which parses LibertyTestLessonModel.
     */
    @POST("v1/teacherApp/app/lesson/testLessonDetail")
    Observable<BaseResponse<TestLessonDetailBean>> testLessonDetail(@Body TestLessonDetailParam param);

    /**
     * Returns FilterLabelValueBean rows from the course_ware package as the knowledge list for a
     * test lesson.
     */
    @POST("v1/teacherApp/app/knowledge/testLessonKnowledgeList")
    Observable<BaseResponse<List<FilterLabelValueBean>>> testLessonKnowledgeList(@Body SearchOneByOneTestLessonKnowledgeBody param);

    @POST("v1/teacherApp/testPrepareCourseWare")
    Observable<BaseResponse<Object>> testPrepareCourseWare(@Body TestPrepareCourseWareParam param);

    /**
     * writtenPage and interviewPage each take their own page param and sit under
     * training/teacherCertification.
     */
    @POST("v1/teacherApp/training/teacherCertification/writtenPage")
    Observable<BaseResponse<WrittenExaminationModel>> writtenPage(@Body WrittenPageParam param);

    @POST("v1/teacherApp/teachBbsFront/topic/getSchoolFellowRecommend")
    Observable<BaseResponse<AlumnusModel>> getAlumnus();

    @POST("v1/teacherApp/teachBbsFront/personcenter/person/userInfo")
    Observable<BaseResponse<PersonalModel>> getPersonalInfo(@Body PersonalInfoBody param);

    /**
     * Shares the app/points prefix with daySign and takes no body.
     */
    @POST("v1/teacherApp/app/points/getExpirePoints")
    Observable<BaseResponse<ExpirePoint>> getExpirePoints();

    @POST("v1/teacherApp/getMyToken")
    Observable<BaseResponse<MyTokenModel>> getMyToken();

    @POST("v1/teacherApp/grabTestLesson")
    Observable<BaseResponse<Object>> grabTestLesson(@Body TestLessonDetailBody param);

    @POST("v1/teacherApp/getWrongQuestionKnowledgeList")
    Observable<BaseResponse<List<WrongQuestionsModel>>> getWrongQuestionKnowledgeList(@Body WrongQuestionKnowledgeParam param);

    /**
     * The goods list uses GoodsListParam, and exchangeGoods returns a BuyModel. The goods detail
     * and purchase info calls both take GetOneParam.
     */
    @POST("v1/teacherApp/getGoodsList")
    Observable<BaseResponse<GoodsModel>> getGoodsList(@Body GoodsListParam param);

    @POST("v1/teacherApp/getPurchaseInfo")
    Observable<BaseResponse<PurchaseInfo>> getPurchaseInfo(@Body GetOneParam param);

    @POST("v1/teacherApp/exchangeGoods")
    Observable<BaseResponse<BuyModel>> exchangeGoods(@Body ExchangeGoodsParam param);

    @POST("v1/teacherApp/getEvaluationClassReport")
    Observable<BaseResponse<EvaluationClassReportModel>> getEvaluationClassReport(@Body GetOneParam param);

    @POST("v1/teacherApp/getTeacherWorkbench")
    Observable<BaseResponse<TeacherWorkbenchModel>> getTeacherWorkbench();

    /**
     * Part-time leave is submitted under app/freeCancel. The result is Object, so only the
     * envelope tells success.
     */
    @POST("v1/teacherApp/app/freeCancel/partTimeTeaSubmitVacate")
    Observable<BaseResponse<Object>> partTimeLeave(@Body PartTimeLeaveParam param);

    /**
     * The part-time and full-time lesson calls both send an Integer map and parse
     * PartTimeLeaveModel. Their prefixes differ: freeCancel versus fullCancel.
     */
    @POST("v1/teacherApp/app/freeCancel/getPartTimeTeaLesson")
    Observable<BaseResponse<com.cyvozo.teacher.am.homepage.model.PartTimeLeaveModel>> getPartTimeTeaLesson(@Body Map<String, Integer> param);

    @POST("v1/teacherApp/app/fullCancel/getFullTimeVacateTeaLesson")
    Observable<BaseResponse<com.cyvozo.teacher.am.homepage.model.PartTimeLeaveModel>> getFullTimeVacateTeaLesson(@Body Map<String, Integer> param);

    /**
     * A Map<String, Object> body allows mixed value types, unlike the Integer-only maps. The
     * Boolean result is boxed and may be null.
     */
    @POST("v1/teacherApp/shareChildrenVideo")
    Observable<BaseResponse<Boolean>> shareChildrenVideo(@Body Map<String, Object> param);

    @POST("v1/teacherApp/getCourseDetail")
    Observable<BaseResponse<com.cyvozo.teacher.am.course_arranging.model.CourseDetailModel>> getCourseDetail(@Body Map<String, Object> param);

    /**
     * The full-time detail posts FullTimeDetailCourseBody to intelligentCourse/detail. The
     * part-time detail posts its own body to intelligentCourse/getDetail.
     */
    @POST("v1/teacherApp/app/intelligentCourse/detail")
    Observable<BaseResponse<com.cyvozo.teacher.am.course_arranging.model.FullTimeCourseArrangeDetailModel>> getFullTimeCourseArrangeDetail(@Body com.cyvozo.teacher.am.apiservices.body.homepage.FullTimeDetailCourseBody param);

    @POST("v1/teacherApp/app/intelligentCourse/getDetail")
    Observable<BaseResponse<com.cyvozo.teacher.am.course_arranging.model.PartTimeCourseArrangeDetailModel>> getPartTimeCourseArrangeDetail(@Body com.cyvozo.teacher.am.course_arranging.model.PartTimeCanRobCourseDetailBody param);

    /**
     * Reuses PageParam to page through the teacher's own topics under personcenter.
     */
    @POST("v1/teacherApp/teachBbsFront/personcenter/person/getUserTopics")
    Observable<BaseResponse<com.cyvozo.teacher.am.personal.model.TopicModel>> getMyTopicList(@Body PageParam param);

    @POST("v1/teacherApp/getGoodsDetail")
    Observable<BaseResponse<com.cyvozo.teacher.am.homepage.model.GoodsDetailModel>> getGoodsDetail(@Body GetOneParam param);

    /**
     * The video list also takes a mixed-type Map, so the field names and value types are fixed
     * only by the caller.
     */
    @POST("v1/teacherApp/getVideoList")
    Observable<BaseResponse<com.cyvozo.teacher.am.teaching_hospital.model.VideoListModel>> getVideoList(@Body Map<String, Object> param);

    @POST("v1/teacherApp/app/video/examine/summary")
    Observable<BaseResponse<com.cyvozo.teacher.am.teaching_hospital.model.ExamineSummaryModel>> getExamineSummary(@Body Map<String, Integer> param);

    /**
     * The watch-duration and watch-record calls each post an Integer map and return Object, so
     * only the envelope signals success.
     */
    @POST("v1/teacherApp/reportWatchDuration")
    Observable<BaseResponse<Object>> reportWatchDuration(@Body Map<String, Integer> param);

    @POST("v1/teacherApp/addWatchRecord")
    Observable<BaseResponse<Object>> addWatchRecord(@Body Map<String, Integer> param);
}
