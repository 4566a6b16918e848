/*
 * Declares the teacher app's HTTP endpoints as one Retrofit service interface. Each abstract
 * method pairs a URL with a request shape, and Retrofit builds the implementation at runtime from
 * the annotations when the interface is passed to Retrofit.create. Requests are mostly POSTs whose
 * JSON body comes from a typed body class or a loose map; a few use query, path or multipart
 * parameters, and two are GETs. Responses arrive inside ZmTeacherBaseResponseBean, parameterised
 * by the payload model. Nearly every method returns a cold RxJava Observable, so nothing is sent
 * until a caller subscribes, and each subscription issues its own request. The interface holds no
 * state of its own.
 */
package com.cyvozo.teacher.am.apiservices;

import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourBody;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LimitAndSwitchModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.OpenRegularLessonModel;
import com.cyvozo.teacher.am.apiservices.body.SubjectInfoBody;
import com.cyvozo.teacher.am.apiservices.body.VersionsBody;
import com.cyvozo.teacher.am.apiservices.body.checkupdate.CheckUpdateBody;
import com.cyvozo.teacher.am.apiservices.body.course_arranging.NewCourseNumBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.PrepareCourseWareBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.RenameBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.SavePrepareCourseWareBody;
import com.cyvozo.teacher.am.apiservices.body.course_ware.SearchOneByOneTestLessonKnowledgeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.AcceptCourseBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.ActivityBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.AddAddressBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.BatchArrangeCoursesBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.BookTypeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.BookVersionBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.ClassifyMessageBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CommonBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CorrectFinishHomeworkBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseCalendarBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseEvaluateBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseReportBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseSystemBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseViewPhotoBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseWareBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseWareDetailBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.CourseWareOuterBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.DeclineCourseCourseBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.FullTimeDetailCourseBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.FullTimeLeaveSubmitBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.GetCourseSummaryBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.GetPublicCourseWareZmlDataBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.GetStudentRemainTimeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.HomePageBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.HomeWorkCenterBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.IntelligentLessonListBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.LikeVideoBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.ModifyAddressBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.NoticeListBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.OccupiedTimeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.OpenRegularLessonBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.OrderCodeBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.OrderIdBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.OrderTrackBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.PauseArrangementLessonBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.PointBillBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.QueryNewVideoNumber;
import com.cyvozo.teacher.am.apiservices.body.homepage.RankListBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.ReadMessageBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.StudentCourseBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.StudentSubjectBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitCourseSummaryBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.SubmitTestPaperBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.TeachingStudentDayRankBody;
import com.cyvozo.teacher.am.apiservices.body.homepage.UpdateLessonKnowledgeBody;
import com.cyvozo.teacher.am.apiservices.body.homework.PrepareHomeworkBody;
import com.cyvozo.teacher.am.apiservices.body.homework.ReplaceHomeworkBody;
import com.cyvozo.teacher.am.apiservices.body.homework.WorkArrangeBody;
import com.cyvozo.teacher.am.apiservices.body.knowledge.SearchKnowledgeBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ApplySubsidyBody;
import com.cyvozo.teacher.am.apiservices.body.personal.BindAlipayBody;
import com.cyvozo.teacher.am.apiservices.body.personal.CheckVerifyCodeBody;
import com.cyvozo.teacher.am.apiservices.body.personal.CollectionListBody;
import com.cyvozo.teacher.am.apiservices.body.personal.DeleteSubsidyBody;
import com.cyvozo.teacher.am.apiservices.body.personal.EditCoverBody;
import com.cyvozo.teacher.am.apiservices.body.personal.FansListBody;
import com.cyvozo.teacher.am.apiservices.body.personal.FollowListBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ForgetWithdrawalsPwdBody;
import com.cyvozo.teacher.am.apiservices.body.personal.IncomeCostListBody;
import com.cyvozo.teacher.am.apiservices.body.personal.KnowledgePointEditionBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ModifyNickNameBody;
import com.cyvozo.teacher.am.apiservices.body.personal.MyMedalDetailBody;
import com.cyvozo.teacher.am.apiservices.body.personal.MySalaryBody;
import com.cyvozo.teacher.am.apiservices.body.personal.NewMessageBody;
import com.cyvozo.teacher.am.apiservices.body.personal.PrivateLetterBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ResetWithdrawalsPwdBody;
import com.cyvozo.teacher.am.apiservices.body.personal.RewardSubsidyBody;
import com.cyvozo.teacher.am.apiservices.body.personal.SendMessageBody;
import com.cyvozo.teacher.am.apiservices.body.personal.SetMessageStatusBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldListBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldTopicBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ShieldUserBody;
import com.cyvozo.teacher.am.apiservices.body.personal.ThumbUpSignBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.AddPointBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CheckTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.CollectTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteAuthModel;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteReplyBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.DeleteTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.FollowUserBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.GetNotifyListBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.LikeTheReplyBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.LikeTheTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.PlateListBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.PostTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.RecordShareBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReplyAuthorBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReplyCommentBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReplyDetailBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.ReportTopicBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchAllBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchKindBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.SearchSchoolMateBody;
import com.cyvozo.teacher.am.apiservices.body.teacherscircle.TopicDetailsBody;
import com.cyvozo.teacher.am.apiservices.body.user.AccountLoginBody;
import com.cyvozo.teacher.am.apiservices.body.user.ForgetPasswordBody;
import com.cyvozo.teacher.am.apiservices.body.user.ModifyPasswordBody;
import com.cyvozo.teacher.am.apiservices.body.user.SMSCodeBody;
import com.cyvozo.teacher.am.apiservices.body.user.SMSCodeLoginBody;
import com.cyvozo.teacher.am.apiservices.body.welcome.StartPageBody;
import com.cyvozo.teacher.am.course_arranging.model.RefuseListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonFullTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeBody;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeCanRobBody;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeGrabCourseBody;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeListModel;
import com.cyvozo.teacher.am.course_arranging.model.SmartTestLessonPartTimeModel;
import com.cyvozo.teacher.am.course_arranging.model.TestLessonSquareListModel;
import com.cyvozo.teacher.am.course_ware.model.CommonCourseWareSearchModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareConditionModel;
import com.cyvozo.teacher.am.course_ware.model.CourseWareModel;
import com.cyvozo.teacher.am.course_ware.model.FilterLabelValueBean;
import com.cyvozo.teacher.am.course_ware.model.LessonPlanModel;
import com.cyvozo.teacher.am.course_ware.model.MyCourseWareNumModel;
import com.cyvozo.teacher.am.course_ware.model.ZmgCourseWareDetailModel;
import com.cyvozo.teacher.am.course_ware.model.ZmgCourseWareDetailRequestBody;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.HelpProblemModel;
import com.cyvozo.teacher.am.customer_service_and_feedback.model.ProblemFaqBody;
import com.cyvozo.teacher.am.frame.model.CheckCommunityMessageModel;
import com.cyvozo.teacher.am.frame.model.CheckHomePageMessageModel;
import com.cyvozo.teacher.am.frame.model.VirtualRoleTypeModel;
import com.cyvozo.teacher.am.homepage.model.AddressManagementInfo;
import com.cyvozo.teacher.am.homepage.model.AnnouncementModel;
import com.cyvozo.teacher.am.homepage.model.BeforeAfterClassCountModel;
import com.cyvozo.teacher.am.homepage.model.BirthdayDayUsersModel;
import com.cyvozo.teacher.am.homepage.model.ChangeClassParamModel;
import com.cyvozo.teacher.am.homepage.model.ClassSummaryModel;
import com.cyvozo.teacher.am.homepage.model.CourseEvaluateModel;
import com.cyvozo.teacher.am.homepage.model.CourseModel;
import com.cyvozo.teacher.am.homepage.model.CoursePhotoInfo;
import com.cyvozo.teacher.am.homepage.model.CourseReportModel;
import com.cyvozo.teacher.am.homepage.model.CourseSummaryModel;
import com.cyvozo.teacher.am.homepage.model.CourseSystemLevelTwo;
import com.cyvozo.teacher.am.homepage.model.CourseSystemModel;
import com.cyvozo.teacher.am.homepage.model.CourseWareDetailModel;
import com.cyvozo.teacher.am.homepage.model.CourseWareJsonUrlInfo;
import com.cyvozo.teacher.am.homepage.model.CoursesCalendarModel;
import com.cyvozo.teacher.am.homepage.model.DaySignModel;
import com.cyvozo.teacher.am.homepage.model.EntryInfoPercentModel;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRResultModel;
import com.cyvozo.teacher.am.homepage.model.EvaluateCRTagModel;
import com.cyvozo.teacher.am.homepage.model.FreeTimeStatusModel;
import com.cyvozo.teacher.am.homepage.model.GradeInfoBean;
import com.cyvozo.teacher.am.homepage.model.HomeCourseManageModel;
import com.cyvozo.teacher.am.homepage.model.HomePageModel;
import com.cyvozo.teacher.am.homepage.model.HomeworkArrangeCount;
import com.cyvozo.teacher.am.homepage.model.JudgeIlaCourseModel;
import com.cyvozo.teacher.am.homepage.model.LessonDetailModel;
import com.cyvozo.teacher.am.homepage.model.LessonReviewModel;
import com.cyvozo.teacher.am.homepage.model.LessonSummaryModel;
import com.cyvozo.teacher.am.homepage.model.MessageCenterItem;
import com.cyvozo.teacher.am.homepage.model.MyOrderModel;
import com.cyvozo.teacher.am.homepage.model.MyStudentModel;
import com.cyvozo.teacher.am.homepage.model.MyWarnModel;
import com.cyvozo.teacher.am.homepage.model.NewStudentDetailModel;
import com.cyvozo.teacher.am.homepage.model.OccupiedTimeModel;
import com.cyvozo.teacher.am.homepage.model.OrderDetailModel;
import com.cyvozo.teacher.am.homepage.model.OrderTrackModel;
import com.cyvozo.teacher.am.homepage.model.ProgressRateModel;
import com.cyvozo.teacher.am.homepage.model.RankingGroupListInfo;
import com.cyvozo.teacher.am.homepage.model.RankingPersonalListInfo;
import com.cyvozo.teacher.am.homepage.model.RegularLessonDetailEvaluationModel;
import com.cyvozo.teacher.am.homepage.model.RemainingLeaveModel;
import com.cyvozo.teacher.am.homepage.model.ReportTemplateModel;
import com.cyvozo.teacher.am.homepage.model.SectionModels;
import com.cyvozo.teacher.am.homepage.model.SimpleCourseCalendarModel;
import com.cyvozo.teacher.am.homepage.model.StuHistoryClassModel;
import com.cyvozo.teacher.am.homepage.model.StudentEvaluationModel;
import com.cyvozo.teacher.am.homepage.model.StudentSubjectModel;
import com.cyvozo.teacher.am.homepage.model.SubjectInfoBean;
import com.cyvozo.teacher.am.homepage.model.TakeStudentModel;
import com.cyvozo.teacher.am.homepage.model.TeachRecordModel;
import com.cyvozo.teacher.am.homepage.model.TeacherSummaryModel;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionInfo;
import com.cyvozo.teacher.am.homepage.model.TextBookEditionModel;
import com.cyvozo.teacher.am.homepage.model.TimeListModel;
import com.cyvozo.teacher.am.homepage.model.ToDoItemModel;
import com.cyvozo.teacher.am.homepage.model.UpdateModel;
import com.cyvozo.teacher.am.homepage.model.CyvozoEventModel;
import com.cyvozo.teacher.am.homepage.personal_info_lib.model.MyQuestionBankLibModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.KnowledgePointModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.PhaseModel;
import com.cyvozo.teacher.am.homepage.questions_bank_lib.model.SubjectAndPhaseModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperCityModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.ExamPaperProvinceModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.PaperTypeModel;
import com.cyvozo.teacher.am.homepage.test_paper_lib.model.TestPaperModel;
import com.cyvozo.teacher.am.homework.model.CommonList;
import com.cyvozo.teacher.am.homework.model.CourseVideoModel;
import com.cyvozo.teacher.am.homework.model.HomeworkByLessonIdModel;
import com.cyvozo.teacher.am.homework.model.HomeworkCenterBean;
import com.cyvozo.teacher.am.homework.model.PracticeLastAnswerQuestionIdModel;
import com.cyvozo.teacher.am.homework.model.SubjectGradeCodeModel;
import com.cyvozo.teacher.am.homework.model.WorkArrangeBean;
import com.cyvozo.teacher.am.knowledge.model.SearchKnowledgeModel;
import com.cyvozo.teacher.am.model.AddPointsModel;
import com.cyvozo.teacher.am.model.AppConfigModel;
import com.cyvozo.teacher.am.model.CommonUserDataModel;
import com.cyvozo.teacher.am.model.InterviewPageParam;
import com.cyvozo.teacher.am.model.LessonIds;
import com.cyvozo.teacher.am.model.PeriodStateData;
import com.cyvozo.teacher.am.model.TestLessonSquareListParam;
import com.cyvozo.teacher.am.model.WrittenPageParam;
import com.cyvozo.teacher.am.personal.model.AttentionFansListModel;
import com.cyvozo.teacher.am.personal.model.CollectionModel;
import com.cyvozo.teacher.am.personal.model.EntryStateModel;
import com.cyvozo.teacher.am.personal.model.HomeMedalModel;
import com.cyvozo.teacher.am.personal.model.IncomeCostModel;
import com.cyvozo.teacher.am.personal.model.InformationModel;
import com.cyvozo.teacher.am.personal.model.IntegralDetailModel;
import com.cyvozo.teacher.am.personal.model.LeaveStateModel;
import com.cyvozo.teacher.am.personal.model.MedalByTypeModel;
import com.cyvozo.teacher.am.personal.model.MedalDetailModel;
import com.cyvozo.teacher.am.personal.model.MedalListModel;
import com.cyvozo.teacher.am.personal.model.MyInfoModel;
import com.cyvozo.teacher.am.personal.model.MySalaryModel;
import com.cyvozo.teacher.am.personal.model.NewMessageModel;
import com.cyvozo.teacher.am.personal.model.PersonalIntroductionCanEnterModel;
import com.cyvozo.teacher.am.personal.model.PersonalModel;
import com.cyvozo.teacher.am.personal.model.PrivateLetterModel;
import com.cyvozo.teacher.am.personal.model.PushSwitchModel;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyInfo;
import com.cyvozo.teacher.am.personal.model.RewardSubsidyModel;
import com.cyvozo.teacher.am.personal.model.SendPrivateModel;
import com.cyvozo.teacher.am.personal.model.ShieldListModel;
import com.cyvozo.teacher.am.personal.model.TaskCenterModel;
import com.cyvozo.teacher.am.teacherscircle.model.AlumnusModel;
import com.cyvozo.teacher.am.teacherscircle.model.CheckTopicModel;
import com.cyvozo.teacher.am.teacherscircle.model.ExistTagModel;
import com.cyvozo.teacher.am.teacherscircle.model.FirstLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.LabelModel;
import com.cyvozo.teacher.am.teacherscircle.model.NotifyModel;
import com.cyvozo.teacher.am.teacherscircle.model.ReportModel;
import com.cyvozo.teacher.am.teacherscircle.model.SearchAllModel;
import com.cyvozo.teacher.am.teacherscircle.model.SearchKindModel;
import com.cyvozo.teacher.am.teacherscircle.model.SecondLevelReplyListBean;
import com.cyvozo.teacher.am.teacherscircle.model.SilentTimeModel;
import com.cyvozo.teacher.am.teacherscircle.model.TopicDetailsBean;
import com.cyvozo.teacher.am.teacherscircle.model.UploadPictureModel;
import com.cyvozo.teacher.am.teaching_data.model.EditionAndLevelOneModel;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterBody;
import com.cyvozo.teacher.am.teaching_data.model.FindChapterModel;
import com.cyvozo.teacher.am.teaching_data.model.GradeAndSubjectModel;
import com.cyvozo.teacher.am.teaching_data.model.MyAllQuestionNumModel;
import com.cyvozo.teacher.am.teaching_data.model.PersonalCourseWareSearchModel;
import com.cyvozo.teacher.am.teaching_data.model.PrivateCourseWareModel;
import com.cyvozo.teacher.am.teaching_data.model.QuestionBankFilterModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ChildBUPhase;
import com.cyvozo.teacher.am.teaching_hospital.model.ChildSubjectBean;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoFilterModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GoodLessonVideoModel;
import com.cyvozo.teacher.am.teaching_hospital.model.GrowUpRankModel;
import com.cyvozo.teacher.am.teaching_hospital.model.InterviewModel;
import com.cyvozo.teacher.am.teaching_hospital.model.MidExamineListModel;
import com.cyvozo.teacher.am.teaching_hospital.model.NewMustLearnModel;
import com.cyvozo.teacher.am.teaching_hospital.model.TeachingHospitalModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicListBody;
import com.cyvozo.teacher.am.teaching_hospital.model.ThematicModel;
import com.cyvozo.teacher.am.teaching_hospital.model.UploadRecordBody;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoDetailModel;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoLikeBody;
import com.cyvozo.teacher.am.teaching_hospital.model.VideoListBody;
import com.cyvozo.teacher.am.teaching_hospital.model.WrittenExaminationModel;
import com.cyvozo.teacher.am.user.model.GeeTestModel;
import com.cyvozo.teacher.am.user.model.InputPhoneModel;
import com.cyvozo.teacher.am.user.model.IntroduceBannerModel;
import com.cyvozo.teacher.am.user.model.LoginCodeModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.am.welcome.model.StartPageModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit requires a plain interface here. Each method is resolved from its own annotations, so
 * overloads and duplicate URLs are legal: two methods may hit one path and differ only in body or
 * result type. Paths without a leading slash resolve against the base URL given to the Retrofit
 * builder. A path that begins with a slash resolves from the host root and drops any path part of
 * that base URL.
 */
public interface ZmTeacherApiService {

    /**
     * Looks up one order by id. The overload below hits the same endpoint with a code instead, and
     * Java picks the overload from the static type of the argument. A bare null argument therefore
     * does not compile, because it matches both.
     */
    @POST("v1/teacherApp/app/orders/detail")
    Observable<ZmTeacherBaseResponseBean<OrderDetailModel>> getOrderDetail(@Body OrderIdBody body);

    /**
     * Same endpoint and result type as the id overload above. Only the JSON produced from
     * OrderCodeBody differs, so the server sees a different set of fields for the same lookup.
     */
    @POST("v1/teacherApp/app/orders/detail")
    Observable<ZmTeacherBaseResponseBean<OrderDetailModel>> getOrderDetail(@Body OrderCodeBody body);

    /**
     * Returns tracking details for one order as a single OrderTrackModel in the wrapper. It takes
     * its own OrderTrackBody, not the id or code bodies used by the detail overloads, so those
     * bodies cannot be passed here.
     */
    @POST("v1/teacherApp/app/orders/getExpressInfo")
    Observable<ZmTeacherBaseResponseBean<OrderTrackModel>> getOrderTrack(@Body OrderTrackBody body);


    /**
     * 账户登录
     */

    @POST("v1/teacherApp/app/user/v2/login")
    Observable<ZmTeacherBaseResponseBean<User>> accountLogin(@Body AccountLoginBody body);

    /**
     * Sits under the needauth path, as do the password updates and changeAccountRole. The body is
     * a free-form string map, so key names are checked only where the map is built. The Void
     * payload leaves the wrapper as the sole outcome.
     */
    @POST("v1/teacherApp/app/needauth/user/logout")
    Observable<ZmTeacherBaseResponseBean<Void>> accountLogout(@Body Map<String, String> requestBody);

    /**
     * 获取Api配置
     */

    @POST("v1/teacherApp/teachBbsFront/sys/config/getAppConfigs")
    Observable<ZmTeacherBaseResponseBean<AppConfigModel>> getAppConfigs();


    /**
     * 获取登录方式(根据手机号来确定展示哪一个)
     */
    @POST("v1/teacherApp/app/user/judgeLoginWay")
    Observable<ZmTeacherBaseResponseBean<InputPhoneModel>> getLoginWay(@Body Map<String, String> requestBody);

    /**
     * 课程详情接口
     */
    @POST("v1/teacherApp/app/lesson/details")
    Observable<ZmTeacherBaseResponseBean<CourseModel>> getClassDetails(@Body Map<String, Object> requestBody);


    /**
     * 消息列表
     */
    @POST("v1/teacherApp/api/index/message/list")
    Observable<ZmTeacherBaseResponseBean<MyWarnModel>> getMessageList(@Body CommonBody body);

    /**
     * 获取年级信息
     */
    @POST("v1/teacherApp/api/course/getGrade")
    Observable<ZmTeacherBaseResponseBean<List<GradeInfoBean>>> getGradeInfo();

    /**
     * 获取教材版本
     */
    @POST("v1/teacherApp/app/course/getEdition")
    Observable<ZmTeacherBaseResponseBean<TextBookEditionModel>> getCourseWareVersion(@Body VersionsBody body);

    /**
     * 课程体系
     */
    @POST("v1/teacherApp/app/course/getCourseSystem")
    Observable<ZmTeacherBaseResponseBean<CourseSystemModel>> getCourseSystemTerms(@Body CourseSystemBody body);

    /**
     * 老师上课列表
     */
    @POST("v1/teacherApp/app/courseCalendar/list")
    Observable<ZmTeacherBaseResponseBean<CoursesCalendarModel>> getCalendarList(@Body CourseCalendarBody body);


    /**
     * 信息分类列表
     */
    @POST("v1/teacherApp/app/message/singleList")
    Observable<ZmTeacherBaseResponseBean<MyWarnModel>> getClassifyMessageList(@Body ClassifyMessageBody body);

    /**
     * 课程评价
     */
    @POST("v1/teacherApp/api/course/getLessonEvaluate")
    Observable<ZmTeacherBaseResponseBean<CourseEvaluateModel>> getCourseEvaluate(@Body CourseEvaluateBody body);

    /**
     * 获取课程总结
     */
    @POST("v1/teacherApp/api/course/getLessonSummary")
    Observable<ZmTeacherBaseResponseBean<CourseSummaryModel>> getCourseSummary(@Body GetCourseSummaryBody body);

    /**
     * 老师端首页接口
     */
    @POST("v1/teacherApp/app/index/showIndex")
    Observable<ZmTeacherBaseResponseBean<HomePageModel>> getHomePageInfo(@Body HomePageBody body);

    /**
     * app签到
     */
    @POST("v1/teacherApp/app/points/sign")
    Observable<ZmTeacherBaseResponseBean<DaySignModel>> daySign();

    /**
     * 获取主页未读消息数
     */
    @POST("v1/teacherApp/app/message/unReadCount")
    Observable<ZmTeacherBaseResponseBean<CheckHomePageMessageModel>> checkHomePageMessage();

    /**
     * 作业是否布置
     */
    @POST("v1/teacherApp/app/homework/checkAssign")
    Observable<ZmTeacherBaseResponseBean<Void>> checkSetHomework(@Body Map<String, Long> requestBody);

    /**
     * 布置作业
     */
    @POST("v1/teacherApp/app/homework/center/assignHomeworkV2")
    Observable<ZmTeacherBaseResponseBean<Void>> assignHomework(@Body Map<String, Object> requestBody);

    /**
     * app版本更新接口
     */
    @POST("v1/teacherApp/app/autoupdate/checkUpdate")
    Observable<ZmTeacherBaseResponseBean<UpdateModel>> checkUpdate(@Body CheckUpdateBody body);

    /**
     * 获取用户信息
     */
    @POST("v1/teacherApp/app/myInfo/getMyInfo")
    Observable<ZmTeacherBaseResponseBean<MyInfoModel>> getMyInfo();

    /**
     * Returns the same MyInfoModel type as getMyInfo, but from a separate endpoint under the
     * course path. The two are independent requests, and nothing here keeps their results in step.
     */
    @POST("v1/teacherApp/app/course/myInfoNoApply")
    Observable<ZmTeacherBaseResponseBean<MyInfoModel>> getMyInfoNoApply();

    /**
     * 编辑用户昵称
     */
    @POST("v1/teacherApp/app/myInfo/nickName/edit")
    Observable<ZmTeacherBaseResponseBean<Void>> editNickName(@Body ModifyNickNameBody body);

    /**
     * 保存用户头像
     */
    @POST("v1/teacherApp/app/myInfo/avatar/edit")
    Observable<ZmTeacherBaseResponseBean<Void>> saveUserHead(@Query("saveUrl") String url);

    /**
     * 获取用户信息
     */
    @POST("v1/teacherApp/app/myInfo/detail")
    Observable<ZmTeacherBaseResponseBean<InformationModel>> getUserInfo();

    /**
     * 编辑用户封面
     */
    @POST("v1/teacherApp/teachBbsFront/person/editUserCover")
    Observable<ZmTeacherBaseResponseBean<Object>> editCover(@Body EditCoverBody body);

    /**
     * 获取个人信息
     */
    @POST("v1/teacherApp/teachBbsFront/personcenter/person/userInfo")
    Observable<ZmTeacherBaseResponseBean<PersonalModel>> getPersonalInfo();

    /**
     * 获取用户收藏列表
     */
    @POST("v1/teacherApp/teachBbsFront/personcenter/person/getUserCollectList")
    Observable<ZmTeacherBaseResponseBean<CollectionModel>> getCollectionList(@Body CollectionListBody body);

    /**
     * 获取用户薪资
     */
    @POST("v1/teacherApp/app/salary/mySalary")
    Observable<ZmTeacherBaseResponseBean<MySalaryModel>> getMySalary(@Body MySalaryBody body);

    /**
     * 发送短信验证码
     */
    @POST("v1/teacherApp/app/user/getForgetPassCode")
    Observable<ZmTeacherBaseResponseBean<Object>> getForgetSMSCode(@Body SMSCodeBody body);

    /**
     * 校验验证码
     */
    @POST("v1/teachApp/app/account/validCode")
    Observable<ZmTeacherBaseResponseBean<Object>> checkVerifyCode(@Body CheckVerifyCodeBody body);

    /**
     * 更新忘记密码
     */
    @POST("v1/teacherApp/app/user/updateForgetPassword")
    Observable<ZmTeacherBaseResponseBean<Object>> forgetPasswordUpdate(@Body ForgetPasswordBody body);

    /**
     * 修改登录密码
     */
    @POST("v1/teacherApp/app/needauth/user/updatePassword")
    Observable<ZmTeacherBaseResponseBean<Object>> modifyLoginPassword(@Body ModifyPasswordBody body);

    /**
     * 修改登录密码--获取新的参数
     */
    @POST("v1/teacherApp/app/needauth/user/updatePasswordV2")
    Observable<ZmTeacherBaseResponseBean<Object>> modifyLowerPassword(@Body Map<String, String> requestBody);

    /**
     * 上传图片
     */
    @Multipart
    @POST("v1/teacherApp/teachBbsUpload/topic/uploadImg")
    Observable<ZmTeacherBaseResponseBean<UploadPictureModel>> uploadPicture(@PartMap Map<String, RequestBody> params);

    /**
     * 回复某条评论
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/replyTopic")
    Observable<ZmTeacherBaseResponseBean<SecondLevelReplyListBean>> replyComment(@Body ReplyCommentBody body);

    /**
     * 回复某个主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/replyTopic")
    Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> replyAuthor(@Body ReplyAuthorBody body);

    /**
     * 删除主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/delTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> deleteTopic(@Body DeleteTopicBody body);

    /**
     * 点赞主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/likeTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> likeTheTopic(@Body LikeTheTopicBody body);

    /**
     * 收藏主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/collectTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> collectTopic(@Body CollectTopicBody body);

    /**
     * 点赞评论
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/likeReply")
    Observable<ZmTeacherBaseResponseBean<Void>> likeTheReply(@Body LikeTheReplyBody body);

    /**
     * 删除回复
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/delReply")
    Observable<ZmTeacherBaseResponseBean<Void>> deleteReply(@Body DeleteReplyBody body);

    /**
     * Bumps a news view counter. The map is typed with Integer values, so a long id must be
     * narrowed by the caller before it fits in the body; a value above Integer.MAX_VALUE cannot be
     * sent as is.
     */
    @POST("v1/teacherApp/teachBbsFront/newInfoDetail/addViewCount")
    Observable<ZmTeacherBaseResponseBean<Void>> newsAddViewCount(@Body Map<String, Integer> requestBody);

    /**
     * 搜索全部-全部、主题、答疑、话题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/searchAll")
    Observable<ZmTeacherBaseResponseBean<SearchAllModel>> searchAll(@Body SearchAllBody body);

    /**
     * 收到的评论列表
     */
    @POST("v1/teacherApp/teachBbsFront/notify/getNotifyList")
    Observable<ZmTeacherBaseResponseBean<NotifyModel>> getNotifyList(@Body GetNotifyListBody body);

    /**
     * 同校好友推荐
     */
    @POST("v1/teacherApp/teachBbsFront/topic/getSchoolFellowRecommend")
    Observable<ZmTeacherBaseResponseBean<AlumnusModel>> getAlumnus();

    /**
     * 发布主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/add")
    Observable<ZmTeacherBaseResponseBean<Void>> postTopic(@Body PostTopicBody body);

    /**
     * Reads the circle contract state as a boxed Integer, which can be null inside the wrapper. It
     * takes no parameters, so the server must identify the teacher from something other than
     * arguments of this method.
     */
    @POST("v1/teacherApp/teachBbsFront/bbsContractRecord/queryState")
    Observable<ZmTeacherBaseResponseBean<Integer>> getCircleContract();

    /**
     * Records the contract with no parameters. Retrofit still sends a POST, with an empty request
     * body, and the reply carries the same Integer payload type as the query above.
     */
    @POST("v1/teacherApp/teachBbsFront/bbsContractRecord/save")
    Observable<ZmTeacherBaseResponseBean<Integer>> saveCircleContract();

    /**
     * 搜索分类-主题、答疑、同校好友、话题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/searchPageByType")
    Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchKind(@Body SearchKindBody body);

    /**
     * 话题搜索
     */
    @POST("v1/teacherApp/teachBbsFront/search/searchTags")
    Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchTags(@Body SearchKindBody body);

    /**
     * 搜索同校好友
     */
    @POST("v1/teacherApp/teachBbsFront/topic/searchSchoolFellowByPage")
    Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchSchoolMate(@Body SearchSchoolMateBody body);

    /**
     * 个人中心-获取用户已屏蔽的分页列表
     */
    @POST("v1/teacherApp/teachBbsFront/topic/getHiddenUserList")
    Observable<ZmTeacherBaseResponseBean<ShieldListModel>> getShieldList(@Body ShieldListBody body);

    /**
     * 个人中心-获取用户静默时长列表
     */
    @POST("v1/teacherApp/teachBbsFront/topic/getUserSilentTimeItems")
    Observable<ZmTeacherBaseResponseBean<List<SilentTimeModel>>> getSilentTime();

    /**
     * 个人中心-获取用户关注的分页列表
     */
    @POST("v1/teacherApp/teachBbsFront/person/followList")
    Observable<ZmTeacherBaseResponseBean<AttentionFansListModel>> getFollowList(@Body FollowListBody body);

    /**
     * 个人中心-查询登录用户的粉丝列表（分页）
     */
    @POST("v1/teacherApp/teachBbsFront/person/myFans")
    Observable<ZmTeacherBaseResponseBean<AttentionFansListModel>> getFansList(@Body FansListBody body);

    /**
     * 个人中心-关注用户
     */
    @POST("v1/teacherApp/teachBbsFront/person/followUser")
    Observable<ZmTeacherBaseResponseBean<Void>> followUser(@Body FollowUserBody body);

    /**
     * 个人中心-屏蔽用户
     */
    @POST("v1/teacherApp/teachBbsFront/topic/hideUserTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> shieldUser(@Body ShieldUserBody body);

    /**
     * 个人中心-屏蔽话题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/hideOneTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> shieldTopic(@Body ShieldTopicBody body);

    /**
     * 个人中心-反馈举报
     */
    @POST("v1/teacherApp/teachBbsFront/inform/informTopic")
    Observable<ZmTeacherBaseResponseBean<Void>> reportTopic(@Body ReportTopicBody body);

    /**
     * 提交通知信息-设置是否开启通知
     */
    @POST("v1/teacherApp/api/sys/message/setOnOff")
    Observable<ZmTeacherBaseResponseBean<Void>> setMessageStatus(@Body SetMessageStatusBody body);

    /**
     * 忘记提现密码
     */
    @POST("v1/teachApp/app/account/forgetPassword")
    Observable<ZmTeacherBaseResponseBean<Object>> forgetWithdrawalsPwdSave(@Body ForgetWithdrawalsPwdBody body);

    /**
     * 重置提现密码
     */
    @POST("v1/teachApp/app/account/resetPassword")
    Observable<ZmTeacherBaseResponseBean<Object>> resetWithdrawalsPwd(@Body ResetWithdrawalsPwdBody body);

    /**
     * 私聊记录
     */
    @POST("v1/teacherApp/teachBbsFront/app/bbs/letter/findNewLetterList")
    Observable<ZmTeacherBaseResponseBean<NewMessageModel>> getNewMessage(@Body NewMessageBody body);

    /**
     * 指定用户的聊天记录
     */
    @POST("v1/teacherApp/teachBbsFront/app/bbs/letter/getChatList")
    Observable<ZmTeacherBaseResponseBean<PrivateLetterModel>> getPrivateLetterRecord(@Body PrivateLetterBody body);

    /**
     * 给目标用户发送消息
     */
    @POST("v1/teacherApp/teachBbsFront/app/bbs/letter/send")
    Observable<ZmTeacherBaseResponseBean<SendPrivateModel>> sendPrivateMessage(@Body SendMessageBody body);

    /**
     * 埋点上报
     */
    @POST("/log/teacherAppPresetData")
    Call<Void> buriedPoint(@Body RequestBody body);

    /**
     * 获取推送消息开关列表
     */
    @POST("v1/teacherApp/app/sys/push/settingList")
    Observable<ZmTeacherBaseResponseBean<PushSwitchModel>> getPushSwitchList();

    /**
     * 推送消息开关单个设置
     */
    @POST("v1/teacherApp/app/sys/push/setOnOff")
    Observable<ZmTeacherBaseResponseBean<Void>> pushSwitchSetOnOff(@Body PushSwitchModel.TeacherMsgSettingList body);

    /**
     * 获取老师在社区的身份
     */
    @POST("v1/teacherApp/teachBbsFront/userInfo/getBbsRoleType")
    Observable<ZmTeacherBaseResponseBean<VirtualRoleTypeModel>> getSwitchRoleType();

    /**
     * 通过电话号获取登录验证码--v2
     */
    @POST("v1/teacherApp/app/user/v2/getLoginCode")
    Observable<ZmTeacherBaseResponseBean<LoginCodeModel>> getLoginSMSCode(@Body SMSCodeBody body);

    /**
     * 通过电话号码和验证码登录
     */
    @POST("v1/teacherApp/app/user/loginByCodeV2")
    Observable<ZmTeacherBaseResponseBean<User>> sMSCodeLogin(@Body SMSCodeLoginBody body);

    /**
     * 加密电话号码
     */
    @POST("/v1/teacherApp/app/encrypt/encryptMobile")
    Observable<ZmTeacherBaseResponseBean<String>> encryptMobile();

    /**
     * 加密teacherId
     */
    @POST("v1/teacherApp/app/encrypt/encryptTeacherId")
    Observable<ZmTeacherBaseResponseBean<String>> getEncryptTeacherId();

    /**
     * 加密userId
     */
    @POST("v1/teacherApp/app/encrypt/encryptUserIdWithTimestamp")
    Observable<ZmTeacherBaseResponseBean<String>> encryptUserId();

    /**
     * 获取极验证码
     */
    @POST("v1/teacherApp/app/geetest/api")
    Observable<ZmTeacherBaseResponseBean<GeeTestModel>> getGeeTest();

    /**
     * 获取极验证码switch
     */
    @POST("v1/teacherApp/app/geetest/switch")
    Observable<ZmTeacherBaseResponseBean<String>> getGeeTestSwitch();

    /**
     * 获取首页活动
     */
    @POST("v1/teacherApp/app/index/activity")
    Observable<ZmTeacherBaseResponseBean<CyvozoEventModel>> getActivity(@Body ActivityBody body);

    /**
     * 获取重要公告
     */
    @POST("v1/teacherApp/app/notice/list")
    Observable<ZmTeacherBaseResponseBean<AnnouncementModel>> getNoticeList(@Body NoticeListBody body);

    /**
     * 获取首页待办事项
     */
    @POST("v1/teacherApp/app/index/toDoItems")
    Observable<ZmTeacherBaseResponseBean<ToDoItemModel>> getToDoItems();

    /**
     * 更新课程知识点
     */
    @POST("v1/teacherApp/app/lesson/updateLessonKnowledge")
    Observable<ZmTeacherBaseResponseBean<Boolean>> updateLessonKnowledge(@Body UpdateLessonKnowledgeBody body);


    /**
     * 判断是否是智能课相关课程
     */
    @POST("v1/teacherApp/app/courseSystem/getOne")
    Observable<ZmTeacherBaseResponseBean<JudgeIlaCourseModel>> judgeIsIlaCourse(@Body Map<String, Integer> requestBody);

    /**
     * 试听课课程详情
     */
    @POST("v1/teacherApp/app/lesson/testLessonDetail")
    Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getTestLessonDetail(@Body Map<String, Object> requestBody);

    /**
     * 获取课程类型
     */
    @POST("v1/teacherApp/app/lesson/getLessonType")
    Observable<ZmTeacherBaseResponseBean<String>> getLessonType(@Body Map<String, Object> requestBody);

    /**
     * 获取学生课程列表
     */
    @POST("v1/teacherApp/app/openLesson/getStudentLessons")
    Observable<ZmTeacherBaseResponseBean<OpenRegularLessonModel>> getStudentLessonList(@Body Map<String, Object> requestBody);

    /**
     * 课程回顾
     */
    @POST("v1/teacherApp/app/lesson/geLessonReview")
    Observable<ZmTeacherBaseResponseBean<LessonReviewModel>> getLessonReview(@Body Map<String, Object> requestBody);

    /**
     * 正式课课程详情
     */
    @POST("v1/teacherApp/app/lesson/regularLessonDetail")
    Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getRegularLessonDetail(@Body Map<String, Object> requestBody);

    /**
     * 课程评价
     */
    @POST("v1/teacherApp/app/lesson/regularLessonEvaluation")
    Observable<ZmTeacherBaseResponseBean<RegularLessonDetailEvaluationModel>> getRegularLessonDetailEvaluation(@Body Map<String, Object> requestBody);

    /**
     * 作业中心列表
     */
    @POST("v1/teacherApp/app/homework/center/findTeacherHwList")
    Observable<ZmTeacherBaseResponseBean<CommonList<HomeworkCenterBean>>> getHomeWorkList(@Body HomeWorkCenterBody body);

    /**
     * 通过知识点获取作业列表接口
     */
    @POST("v1/teacherApp/app/homework/getRecommendList")
    Observable<ZmTeacherBaseResponseBean<CommonList<WorkArrangeBean>>> getWorkListByKnowledge(@Body WorkArrangeBody body);

    /**
     * 准备课程获取推荐作业列表
     */
    @POST("v1/teacherApp/app/homework/center/getRecommendList")
    Observable<ZmTeacherBaseResponseBean<CommonList<WorkArrangeBean>>> getPrepareHomeworkList(@Body PrepareHomeworkBody body);

    /**
     * 替换作业
     */
    @POST("v1/teacherApp/app/homework/replaceHomework")
    Observable<ZmTeacherBaseResponseBean<Void>> replaceHomework(@Body ReplaceHomeworkBody body);

    /**
     * 拒绝智能课
     */
    @POST("v1/teacherApp/app/intelligentCourse/refuse")
    Observable<ZmTeacherBaseResponseBean<Void>> declineCourse(@Body DeclineCourseCourseBody body);

    /**
     * 已布置作业
     */
    @POST("v1/teacherApp/app/homework/center/getSimpleHwInfoByLessonId")
    Observable<ZmTeacherBaseResponseBean<HomeworkByLessonIdModel>> getHomeworkByLessonId(@Query("lessonId") Long lessonId);


    /**
     * 消息中心列表
     */
    @POST("v1/teacherApp/app/message/center")
    Observable<ZmTeacherBaseResponseBean<List<MessageCenterItem>>> getMessageCenterList();

    /**
     * 已读全部信息
     */
    @POST("v1/teacherApp/app/message/readAll")
    Observable<ZmTeacherBaseResponseBean<Void>> readAllMessage();

    /**
     * 已占用时间段
     */
    @POST("v1/teacherApp/app/course/getOccupiedRanges")
    Observable<ZmTeacherBaseResponseBean<OccupiedTimeModel>> getOccupiedTime(@Body OccupiedTimeBody body);

    /**
     * 取消课程
     */
    @POST("v1/teacherApp/app/lesson/cancelLesson")
    Observable<ZmTeacherBaseResponseBean<Void>> cancelLesson(@Body Map<String, Object> body);

    /**
     * 课程总结-提交总结
     */
    @POST("v1/teacherApp/api/course/saveLessonSummary")
    Observable<ZmTeacherBaseResponseBean<Void>> submitCourseSummary(@Body SubmitCourseSummaryBody body);

    /**
     * 生成课程总结
     */
    @POST("v1/teacherApp/api/course/getSummedUp")
    Observable<ZmTeacherBaseResponseBean<String>> generationNotes(@Body SubmitCourseSummaryBody body);

    /**
     * 视频点赞
     */
    @POST("v1/teacherApp/app/video/like")
    Observable<ZmTeacherBaseResponseBean<String>> videoLike(@Body VideoLikeBody body);

    /**
     * Excellent-video list whose filter and paging keys are whatever the caller puts in the open
     * map. The types do not tie these keys to the conditions returned by
     * getGoodLessonVideoFilterCondition.
     */
    @POST("v1/teacherApp/training/video/excellentList")
    Observable<ZmTeacherBaseResponseBean<GoodLessonVideoModel>> getGoodLessonVideoList(@Body Map<String, Object> body);

    /**
     * Filter conditions for the excellent video list, returned as a list. With no parameters,
     * Retrofit sends the POST with an empty body.
     */
    @POST("v1/teacherApp/training/video/filterCondition")
    Observable<ZmTeacherBaseResponseBean<List<GoodLessonVideoFilterModel>>> getGoodLessonVideoFilterCondition();

    /**
     * Most recent video detail with no parameters. It uses the same VideoDetailModel type as
     * getVideoDetails further down, so one parser or view binder can serve both.
     */
    @POST("v1/teacherApp/training/video/lastVideoInfo")
    Observable<ZmTeacherBaseResponseBean<VideoDetailModel>> getLastVideoInfo();

    /**
     * Returns CourseVideoModel items from the training path. getThematicList further down uses the
     * app path and returns ThematicModel, so the two results are not interchangeable despite their
     * similar names.
     */
    @POST("v1/teacherApp/training/video/thematicList")
    Observable<ZmTeacherBaseResponseBean<List<CourseVideoModel>>> getThematic(@Body Map<String, Object> body);

    /**
     * Recently used courseware for lesson preparation. It shares PrepareCourseWareBody with the
     * find call below, so one body instance can drive both requests.
     */
    @POST("v1/teacherApp/app/prepareCourseware/recentlyUsedList")
    Observable<ZmTeacherBaseResponseBean<List<CourseWareModel>>> getRecentlyUsedCourseWares(@Body PrepareCourseWareBody body);

    /**
     * Courseware already selected for the preparation described by the body. savePrepareCourseWare
     * below is the call that writes a selection.
     */
    @POST("v1/teacherApp/app/prepareCourseware/find")
    Observable<ZmTeacherBaseResponseBean<List<CourseWareModel>>> getSelectedCourseWares(@Body PrepareCourseWareBody body);

    /**
     * Saves the preparation selection from SavePrepareCourseWareBody. It answers with a boxed
     * Integer rather than Void, giving callers a numeric value to read beyond the wrapper's
     * status.
     */
    @POST("v1/teacherApp/app/prepareCourseware/save")
    Observable<ZmTeacherBaseResponseBean<Integer>> savePrepareCourseWare(@Body SavePrepareCourseWareBody body);

    /**
     * Single courseware detail from a fixed path. getZmgCourseWareByOneByOneBU returns the same
     * ZmgCourseWareDetailModel but picks its path segment at runtime.
     */
    @POST("v1/teacherApp/app/courseware/getOneWithSdk")
    Observable<ZmTeacherBaseResponseBean<ZmgCourseWareDetailModel>> getZmgCourseWare(@Body ZmgCourseWareDetailRequestBody body);

    /**
     * The route argument fills the {route} segment, so one method can reach several courseware
     * endpoints. Retrofit percent-encodes the value, so a slash becomes %2F rather than a new path
     * level. A null route makes Retrofit throw before any request is built.
     */
    @POST("v1/teacherApp/app/courseware/{route}")
    Observable<ZmTeacherBaseResponseBean<LessonPlanModel>> getCourseWareLessonPlan(@Path("route") String route,
            @Body Map<String, Integer> requestBody);

    /**
     * Detail for one part-time intelligent course. Its body type differs from both the list body
     * and the grab body below, so each step of the part-time flow builds its own request object.
     */
    @POST("v1/teacherApp/app/intelligentCourse/getDetail")
    Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeModel>> getPartTimeCourseDetail(@Body SmartTestLessonPartTimeCanRobBody body);

    /**
     * Part-time intelligent course list. getCourseArrangeListNewCourses below returns the same
     * SmartTestLessonPartTimeListModel, so results from both calls share one shape.
     */
    @POST("v1/teacherApp/app/intelligentCourse/getList")
    Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeListModel>> getPartTimeCourseArrangeList(@Body SmartTestLessonPartTimeBody body);

    /**
     * Full-time list with its own path, body and model. The full-time and part-time families share
     * no request or response types, so code written for one cannot be handed the other's objects.
     */
    @POST("v1/teacherApp/app/intelligentCourse/list")
    Observable<ZmTeacherBaseResponseBean<SmartTestLessonFullTimeListModel>> getFullTimeCourseArrangeList(@Body IntelligentLessonListBody body);

    /**
     * Full-time detail, the counterpart of getPartTimeCourseDetail. It takes
     * FullTimeDetailCourseBody and returns SmartTestLessonFullTimeModel.
     */
    @POST("v1/teacherApp/app/intelligentCourse/detail")
    Observable<ZmTeacherBaseResponseBean<SmartTestLessonFullTimeModel>> getFullTimeCourseDetail(@Body FullTimeDetailCourseBody body);

    /**
     * Takes lessons from the part-time pool. The Void payload carries no updated list, so any
     * change becomes visible only after a list call is made again.
     */
    @POST("v1/teacherApp/app/intelligentCourse/takeLessons")
    Observable<ZmTeacherBaseResponseBean<Void>> grabCourse(@Body SmartTestLessonPartTimeGrabCourseBody body);

    /**
     * Newly added lessons requested with NewCourseNumBody. They are returned in the same list
     * model as getPartTimeCourseArrangeList, so the two replies can be handled by the same code.
     */
    @POST("v1/teacherApp/app/intelligentCourse/getIncrLessons")
    Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeListModel>> getCourseArrangeListNewCourses(@Body NewCourseNumBody body);

    /**
     * Loads the refusal configuration with no parameters. declineCourse, earlier in the interface,
     * is the call that sends a refusal, using DeclineCourseCourseBody.
     */
    @POST("v1/teacherApp/app/intelligentCourse/getRefuseConf")
    Observable<ZmTeacherBaseResponseBean<RefuseListModel>> getRefuseReasonConfig();

    /**
     * 接受智能课
     */
    @POST(" v1/teacherApp/app/intelligentCourse/agree")
    Observable<ZmTeacherBaseResponseBean<Void>> acceptCourse(@Body AcceptCourseBody body);

    /**
     * 周课表上课记录列表
     */
    @POST("v1/teacherApp/app/lesson/classList")
    Observable<ZmTeacherBaseResponseBean<HomeCourseManageModel>> getClassList(@Body Map<String, Object> body);

    /**
     * 课件
     */
    @POST("v1/teacherApp/app/personCourseware/list")
    Observable<ZmTeacherBaseResponseBean<List<PrivateCourseWareModel>>> getCourseList(@Body CourseWareBody body);

    /**
     * 通过标签分类搜索课件
     */
    @POST("v1/teacherApp/app/personCourseware/search")
    Observable<ZmTeacherBaseResponseBean<List<PersonalCourseWareSearchModel>>> getPersonalCourseWare(@Body Map<String, String> body);

    /**
     * Despite the method name, this reads openLesson/getTeacherLessons and maps the reply to
     * TeacherSummaryModel. The body is an open map, so the expected keys are fixed only by
     * callers.
     */
    @POST("v1/teacherApp/app/openLesson/getTeacherLessons")
    Observable<ZmTeacherBaseResponseBean<TeacherSummaryModel>> getTeacherSummaryData(@Body Map<String, Object> body);

    /**
     * 批量排课（时间段内所有的排）
     */
    @POST("v1/teacherApp/app/lesson/batchArrangeLesson")
    Observable<ZmTeacherBaseResponseBean<LessonIds>> batchArrangeCourses(@Body BatchArrangeCoursesBody body);

    /**
     * 排课时拉取学生列表
     */
    @POST("v1/teacherApp/app/student/getMyStudents")
    Observable<ZmTeacherBaseResponseBean<MyStudentModel>> getStudentList(@Body Map<String,Object> body);

    /**
     * 检查排课时学生可用的课时数
     */
    @POST("v1/teacherApp/app/openLesson/checkStudentClassHour")
    Observable<ZmTeacherBaseResponseBean<CheckStudentClassHourModel>> checkStudentClassHour(@Body CheckStudentClassHourBody body);


    /**
     * 排课成功后发送的主题
     */
    @POST("v1/teacherApp/teachBbsFront/topic/multiGroup/add")
    Observable<ZmTeacherBaseResponseBean<Void>> multiGroupAdd(@Body Map<String, Object> body);

    /**
     * 获取手机短信验证码
     */
    @POST("v1/teachApp/app/account/getValidCode")
    Observable<ZmTeacherBaseResponseBean<Object>> getValidCode();


    /**
     * 学生历史课程详情
     */
    @POST("v1/teacherApp/app/lesson/historyClassDeatil")
    Observable<ZmTeacherBaseResponseBean<CourseModel>> getStuHistoryClassDetail(@Body Map<String, Long> requestBody);

    /**
     * 当前学生的课程安排列表
     */
    @POST("v1/teacherApp/app/lesson/historyClassList")
    Observable<ZmTeacherBaseResponseBean<StuHistoryClassModel>> getStuHistoryClassList(@Body Map<String,Object> requestBody);

    /**
     * 创建课程总结
     */
    @POST("v1/teacherApp/app/lessonSummary/createLessonSummary")
    Observable<ZmTeacherBaseResponseBean<Void>> createLessonSummary(@Body Map<String,Object> requestBody);

    /**
     * 课程总结参数
     */
    @POST("v1/teacherApp/app/lessonSummary/getLessonSummaryParam")
    Observable<ZmTeacherBaseResponseBean<List<LessonSummaryModel>>> getLessonSummaryParam(@Body Map<String,Object> requestBody);

    /**
     * 获取报告模板
     */
    @POST("v1/teacherApp/app/lessonSummary/getReportTemplate")
    Observable<ZmTeacherBaseResponseBean<ReportTemplateModel>> getReportTemplate(@Body Map<String,Object> requestBody);

    /**
     * Introduction banners as a list inside the wrapper. It takes no parameters, and an empty list
     * is a possible reply that callers must handle.
     */
    @POST("v1/teacherApp/app/index/introduceBanners")
    Observable<ZmTeacherBaseResponseBean<List<IntroduceBannerModel>>> getIntroduceBanner();

    /**
     * Count of homework waiting to be assigned, returned as a HomeworkArrangeCount model rather
     * than a bare number.
     */
    @POST("v1/teacherApp/app/homework/center/getTeacherWaitAssignAmount")
    Observable<ZmTeacherBaseResponseBean<HomeworkArrangeCount>> getTeacherWaitAssignAmount();

    /**
     * Lesson report from CourseReportBody. It sits under app/course, while the lesson evaluation
     * and summary reads earlier in the interface use api/course.
     */
    @POST("v1/teacherApp/app/course/getLessonReport")
    Observable<ZmTeacherBaseResponseBean<CourseReportModel>> getCourseReport(@Body CourseReportBody body);

    /**
     * Compact calendar entries as a list. The body is a string-to-string map, so numbers or dates
     * must be turned into strings before they are put in.
     */
    @POST("v1/teacherApp/app/courseCalendar/simple")
    Observable<ZmTeacherBaseResponseBean<List<SimpleCourseCalendarModel>>> getSimpleCourseCalendar(@Body Map<String, String> requestBody);

    /**
     * Daily student ranking. This call and the in-school and cross-school rank calls below all
     * take TeachingStudentDayRankBody and return TakeStudentModel; they differ in path alone.
     */
    @POST("v1/teacherApp/app/rank/teachingStudentDayRank")
    Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDayRankList(@Body TeachingStudentDayRankBody body);

    /**
     * Task centre data with no parameters. It lives under app/points beside daySign, getPoints and
     * getPointBill.
     */
    @POST("v1/teacherApp/app/points/taskCenter")
    Observable<ZmTeacherBaseResponseBean<TaskCenterModel>> getTaskList();

    /**
     * Points data requested with AddPointBody, a class from the teacherscircle body package,
     * although the endpoint sits under app/points.
     */
    @POST("v1/teacherApp/app/points/earnPointsData")
    Observable<ZmTeacherBaseResponseBean<AddPointsModel>> getPoints(@Body AddPointBody body);

    /**
     * Points bill as IntegralDetailModel; any filtering or paging is whatever PointBillBody
     * carries.
     */
    @POST("v1/teacherApp/app/points/pointsBill")
    Observable<ZmTeacherBaseResponseBean<IntegralDetailModel>> getPointBill(@Body PointBillBody body);

    /**
     * Subsidy list wrapped in RewardSubsidyModel. The child variant getChildSubsidyList returns a
     * bare list of RewardSubsidyInfo instead, so the two cannot share unwrapping code.
     */
    @POST("v1/teacherApp/app/salary/getSubsidyList")
    Observable<ZmTeacherBaseResponseBean<RewardSubsidyModel>> getSubsidyList(@Body RewardSubsidyBody body);

    /**
     * In-school variant of the daily student ranking, with the same body and result types as the
     * calls beside it.
     */
    @POST("v1/teacherApp/app/rank/teachingStudentDayInSchoolRank")
    Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDayInSchoolRankList(@Body TeachingStudentDayRankBody body);

    /**
     * Cross-school variant of the daily student ranking. Request and response types match the two
     * rank calls above.
     */
    @POST("v1/teacherApp/app/rank/teachingStudentDaySchoolRank")
    Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDaySchoolRankList(@Body TeachingStudentDayRankBody body);

    /**
     * Submits a subsidy application. deleteSubsidy below removes a submitted one, and neither call
     * returns data beyond the wrapper.
     */
    @POST("v1/teacherApp/app/salary/submitSubsidy")
    Observable<ZmTeacherBaseResponseBean<Void>> applySubsidy(@Body ApplySubsidyBody body);

    /**
     * Deletes an already submitted subsidy identified by DeleteSubsidyBody. The Void payload means
     * the list must be reloaded to see the removal.
     */
    @POST("v1/teacherApp/app/salary/deleteSubmittedSubsidy")
    Observable<ZmTeacherBaseResponseBean<Void>> deleteSubsidy(@Body DeleteSubsidyBody body);

    /**
     * Teacher period state with no parameters, returned as PeriodStateData from the shared model
     * package.
     */
    @POST("v1/teacherApp/app/user/getOriginalTeacherPeriod")
    Observable<ZmTeacherBaseResponseBean<PeriodStateData>> getOriginalTeacherPeriod();

    /**
     * Order list built from CommonBody, the same body type getMessageList uses, so whatever fields
     * CommonBody holds go to both endpoints.
     */
    @POST("v1/teacherApp/app/orders/list")
    Observable<ZmTeacherBaseResponseBean<MyOrderModel>> getOrderList(@Body CommonBody body);

    /**
     * Opens regular lessons and answers with OpenRegularLessonModel, the same type
     * getStudentLessonList returns for a student's lessons.
     */
    @POST("v1/teacherApp/app/openLesson/openRegularLesson")
    Observable<ZmTeacherBaseResponseBean<OpenRegularLessonModel>> openRegularLessons(@Body OpenRegularLessonBody body);

    /**
     * Adds an address and returns an AddressManagementInfo. That is the element type of
     * getAddressList, so the reply has the same shape as each listed entry.
     */
    @POST("v1/teacherApp/app/userAddress/add")
    Observable<ZmTeacherBaseResponseBean<AddressManagementInfo>> addAddress(@Body AddAddressBody body);

    /**
     * Boolean flag with no parameters. The payload is boxed, so it can be null and needs a check
     * before unboxing.
     */
    @POST("v1/teacherApp/app/openLesson/isSwitchNew")
    Observable<ZmTeacherBaseResponseBean<Boolean>> getSwitchNewAddLessonVersion();

    /**
     * Hour ranking typed as a raw TimeListModel. The personal and group rank calls below
     * parameterise the same class with their row types.
     */
    @POST("v1/teacherApp/api/course/getHourRank")
    Observable<ZmTeacherBaseResponseBean<TimeListModel>> getRanKingList();

    /**
     * Subject list filtered by SubjectInfoBody and returned as a list of SubjectInfoBean.
     */
    @POST("v1/teacherApp/api/course/getSubject")
    Observable<ZmTeacherBaseResponseBean<List<SubjectInfoBean>>> getSubjectInfo(@Body SubjectInfoBody body);

    /**
     * Progress-rate ranking under app/training. getNewProgressRateRankList uses training/rank with
     * the same body and model, so switching between the two changes the URL alone.
     */
    @POST("v1/teacherApp/app/training/progressRateRank")
    Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateRankList(@Body RankListBody body);

    /**
     * Personal hour ranking. Retrofit hands the full generic return type to the converter, so the
     * row class RankingPersonalListInfo is known when parsing.
     */
    @POST("v1/teacherApp/training/rank/teacherHourRank")
    Observable<ZmTeacherBaseResponseBean<TimeListModel<RankingPersonalListInfo>>> getCourseHourPersonalRankList(@Body Map<String,Object> requestBody);

    /**
     * Group hour ranking. It uses the same TimeListModel and open map body as the personal call,
     * with RankingGroupListInfo rows.
     */
    @POST("v1/teacherApp/training/rank/teaGroupHourRank")
    Observable<ZmTeacherBaseResponseBean<TimeListModel<RankingGroupListInfo>>> getCourseHourGroupRankList(@Body Map<String,Object> requestBody);

    /**
     * In-school progress-rate ranking under api/rank. Body and model match the other progress-rate
     * calls.
     */
    @POST("v1/teacherApp/api/rank/progressRateInSchoolRank")
    Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateInSchoolRank(@Body RankListBody body);

    /**
     * School influence ranking, reusing ProgressRateModel and RankListBody. All four progress-rate
     * calls share these two types, so one parser and one body builder serve every variant.
     */
    @POST("v1/teacherApp/training/rank/schoolInfluenceRank")
    Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateSchoolInfluenceRank(@Body RankListBody body);

    /**
     * All saved addresses with no parameters; the entries have the type returned by addAddress.
     */
    @POST("v1/teacherApp/app/userAddress/list")
    Observable<ZmTeacherBaseResponseBean<List<AddressManagementInfo>>> getAddressList();

    /**
     * Unlike add and edit, delete passes the id as a query parameter on a POST. The primitive int
     * can never be null, so Retrofit always appends id to the URL, including a value of zero.
     */
    @POST("v1/teacherApp/app/userAddress/delete")
    Observable<ZmTeacherBaseResponseBean<Void>> deleteAddress(@Query("id") int id);

    /**
     * Edits an address from ModifyAddressBody and returns no data, so the edited entry is seen
     * only after reloading getAddressList.
     */
    @POST("v1/teacherApp/app/userAddress/edit")
    Observable<ZmTeacherBaseResponseBean<Void>> modifyAddress(@Body ModifyAddressBody body);

    /**
     * Test lesson square list; its filters come from TestLessonSquareListParam in the shared model
     * package.
     */
    @POST("v1/teacherApp/app/lessonArrangePool/list")
    Observable<ZmTeacherBaseResponseBean<TestLessonSquareListModel>> testLessonSquareList(@Body TestLessonSquareListParam body);

    /**
     * Lesson adjustment on the V2 path. oldVersionAdjustLesson below reaches the earlier path with
     * the same map type, so the caller chooses the endpoint and must fill the keys that endpoint
     * reads.
     */
    @POST("v1/teacherApp/app/lesson/adjustLessonV2")
    Observable<ZmTeacherBaseResponseBean<Void>> adjustLesson(@Body Map<String, Object> requestBody);

    /**
     * Earlier adjustment endpoint beside the V2 call. Both take an open map and return Void, so
     * the compiler cannot catch a map built for the other version.
     */
    @POST("v1/teacherApp/app/lesson/adjustLesson")
    Observable<ZmTeacherBaseResponseBean<Void>> oldVersionAdjustLesson(@Body Map<String, Object> requestBody);

    /**
     * 智能课获取可请假数以及当前请假数
     */
    @POST(" v1/teacherApp/app/fullCancel/getFullTimeTeaCancelTime")
    Observable<ZmTeacherBaseResponseBean<RemainingLeaveModel>> getFullTimeTeaCancelTime();

    /**
     * Courseware detail looked up by public courseware id. It returns the same
     * CourseWareDetailModel as getTestDocInfo.
     */
    @POST("v1/teacherApp/app/teachDoc/getByCoursewarePublicId")
    Observable<ZmTeacherBaseResponseBean<CourseWareDetailModel>> getCourseWareDetail(@Body CourseWareDetailBody body);

    /**
     * Document info for the photo view, keyed by CourseViewPhotoBody and returned as
     * CoursePhotoInfo.
     */
    @POST("v1/teacherApp/app/teachDoc/docInfo")
    Observable<ZmTeacherBaseResponseBean<CoursePhotoInfo>> getPhotoInfo(@Body CourseViewPhotoBody body);

    /**
     * Teacher entry state. Its request fields are supplied as an open map with Object values.
     */
    @POST("v1/teacherApp/app/teacherInfo/getEntryState")
    Observable<ZmTeacherBaseResponseBean<EntryStateModel>> getEntryState(@Body Map<String, Object> requestBody);

    /**
     * 获取排课限制和开关
     */
    @POST("v1/teacherApp/app/openLesson/getLimitAndSwitch")
    Observable<ZmTeacherBaseResponseBean<LimitAndSwitchModel>> getLimitAndSwitch();

    /**
     * Leave state with no parameters. Full-time leave is submitted separately, through
     * commitFullTimeLeaveApply below.
     */
    @POST("v1/teacherApp/app/teacherLeave/getLeaveState")
    Observable<ZmTeacherBaseResponseBean<LeaveStateModel>> getLeaveState();

    /**
     * Submits a full-time leave request. The remaining allowance is read with
     * getFullTimeTeaCancelTime, and the reply here is an untyped Object.
     */
    @POST("v1/teacherApp/app/fullCancel/fullTimeTeaSubmitVacation")
    Observable<ZmTeacherBaseResponseBean<Object>> commitFullTimeLeaveApply(@Body FullTimeLeaveSubmitBody body);

    /**
     * Tag list for the CR assessment with no parameters. evaluateCR below submits an assessment,
     * and getEvaluationCRResult reads a result back.
     */
    @POST("v1/teacherApp/app/crAssessment/tagList")
    Observable<ZmTeacherBaseResponseBean<EvaluateCRTagModel>> getEvaluationCRTag();

    /**
     * Submits a CR assessment as an open map and returns no data.
     */
    @POST("v1/teacherApp/app/crAssessment/assess")
    Observable<ZmTeacherBaseResponseBean<Void>> evaluateCR(@Body Map<String, Object> requestBody);

    /**
     * Marks messages read by type. The map allows Integer values alone, so a type must be sent as
     * a number.
     */
    @POST("v1/teacherApp/app/message/readByType")
    Observable<ZmTeacherBaseResponseBean<Void>> readMessageByType(@Body Map<String, Integer> requestBody);

    /**
     * Paged FAQ list for help, with its page and filter fields in ProblemFaqBody.
     */
    @POST("v1/teacherApp/app/help/faq/page")
    Observable<ZmTeacherBaseResponseBean<HelpProblemModel>> getProblemFaqList(@Body ProblemFaqBody body);

    /**
     * Creates a feedback entry from an open map. The Void payload means no id comes back for the
     * new entry.
     */
    @POST("v1/teacherApp/app/help/feedBack/create")
    Observable<ZmTeacherBaseResponseBean<Void>> commitSuggestion(@Body Map<String, Object> requestBody);

    /**
     * After-class review count. It returns the same BeforeAfterClassCountModel as the before-class
     * count two calls below and takes the same Integer-valued map.
     */
    @POST("v1/teacherApp/app/lesson/afterClassReviewCount")
    Observable<ZmTeacherBaseResponseBean<BeforeAfterClassCountModel>> getAfterClassReviewCount(@Body Map<String, Integer> requestBody);

    /**
     * Birthday list data requested with an open map body.
     */
    @POST("v1/teacherApp/app/sameBirth/getBirthDayList")
    Observable<ZmTeacherBaseResponseBean<BirthdayDayUsersModel>> getBirthdayUsersData(@Body Map<String, Object> requestBody);

    /**
     * Before-class preparation count, the counterpart of the after-class count. It shares both the
     * model and the map body type with that call.
     */
    @POST("v1/teacherApp/app/lesson/beforeClassPrepareCount")
    Observable<ZmTeacherBaseResponseBean<BeforeAfterClassCountModel>> getBeforeClassPrepareCount(@Body Map<String, Integer> requestBody);

    /**
     * A student's remaining time as a boxed Integer. The value can be null inside the wrapper, so
     * unboxing needs a check.
     */
    @POST("v1/teacherApp/app/openLesson/getStudentRemainTime")
    Observable<ZmTeacherBaseResponseBean<Integer>> getStudentRemainTime(@Body GetStudentRemainTimeBody body);

    /**
     * Paged student evaluations requested with an open map.
     */
    @POST("v1/teacherApp/app/studentEvaluate/getEvaluatePage")
    Observable<ZmTeacherBaseResponseBean<StudentEvaluationModel>> getStudentEvaluationList(@Body Map<String, Object> requestBody);

    /**
     * Boolean flag for the current teacher with no parameters. judgeIsVScreenLesson below asks the
     * same kind of question for one lesson.
     */
    @POST("v1/teacherApp/app/vScreen/isVScreenTeacher")
    Observable<ZmTeacherBaseResponseBean<Boolean>> judgeIsVScreenTeacher();

    /**
     * Per-lesson check taking a string map, so any id placed in it must be converted to a String
     * first.
     */
    @POST("v1/teacherApp/app/vScreen/isVScreenLesson")
    Observable<ZmTeacherBaseResponseBean<Boolean>> judgeIsVScreenLesson(@Body Map<String, String> requestBody);

    /**
     * 获取消息评价状态
     */
    @POST("v1/teacherApp/app/sellerEvaluation/getMessageEvaluationStatus")
    Observable<ZmTeacherBaseResponseBean<Boolean>> getMessageEvaluationStatus(@Body Map<String, Integer> requestBody);

    /**** 题库 ****/
    @POST("v1/teacherApp/app/questionBank/user/getGrade")
    Observable<ZmTeacherBaseResponseBean<List<QuestionBankFilterModel>>> getGrade();

    /**
     * Grade and subject table for the question bank. findMyGradeAndSubject later returns the same
     * model from the user path.
     */
    @POST("v1/teacherApp/app/questionBank/table/findGradeAndSubject")
    Observable<ZmTeacherBaseResponseBean<GradeAndSubjectModel>> findGradeAndSubject();

    /**
     * Editions and first-level entries for Integer-keyed input. findMyEditionAndLevelOne is its
     * user-path twin, with the same body type and model.
     */
    @POST("v1/teacherApp/app/questionBank/table/findEditionAndLevelOne")
    Observable<ZmTeacherBaseResponseBean<EditionAndLevelOneModel>> findEditionAndLevelOne(@Body Map<String, Integer> requestBody);

    /**
     * Chapters from the table path. findMyChapters reaches user/getTextbookTwo with the same
     * FindChapterBody and FindChapterModel.
     */
    @POST("v1/teacherApp/app/questionBank/table/findChapter")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findChapters(@Body FindChapterBody body);

    /**
     * Third-level chapter children from the table path; findMyChapterChildren is the user-path
     * counterpart with the same types.
     */
    @POST("v1/teacherApp/app/questionBank/table/findChapterThree")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findChapterChildren(@Body FindChapterBody body);

    /**
     * Converts a phase code string into its id, returned as a boxed Integer that can be null.
     */
    @POST("v1/teacherApp/app/questionBank/user/getPhaseIdByCode")
    Observable<ZmTeacherBaseResponseBean<Integer>> getPhaseIdByCode(@Body Map<String, String> requestBody);

    /**
     * Knowledge points as a list, requested with an open map.
     */
    @POST("v1/teacherApp/app/questionBank/user/getKnowledge")
    Observable<ZmTeacherBaseResponseBean<List<KnowledgePointModel>>> getKnowledge(@Body Map<String, Object> requestBody);

    /**
     * Count of all the teacher's questions, with no parameters.
     */
    @POST("v1/teacherApp/app/questionBank/question/countAllQuestionNum")
    Observable<ZmTeacherBaseResponseBean<MyAllQuestionNumModel>> countAllQuestionNum();

    /**
     * Knowledge point search; SearchKnowledgeBody carries the input and SearchKnowledgeModel the
     * results.
     */
    @POST("v1/teacherApp/app/knowledge/search")
    Observable<ZmTeacherBaseResponseBean<SearchKnowledgeModel>> searchKnowledgePoint(@Body SearchKnowledgeBody body);

    /**
     * Same URL as findMyChapters, but this form sends an Integer map instead of FindChapterBody.
     * Either body has to produce the fields that endpoint reads.
     */
    @POST("v1/teacherApp/app/questionBank/user/getTextbookTwo")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> getQuestionBankLevelOne(@Body Map<String, Integer> requestBody);

    /**
     * Same URL as findMyChapterChildren, with an Integer map body in place of FindChapterBody.
     */
    @POST("v1/teacherApp/app/questionBank/user/getTextbookThree")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> getQuestionBankLevelTwo(@Body Map<String, Integer> requestBody);

    /**
     * Subject and phase ids for the current user, with no parameters.
     */
    @POST("v1/teacherApp/app/questionBank/user/getMySubjectIdAndPhaseId")
    Observable<ZmTeacherBaseResponseBean<SubjectAndPhaseModel>> getMySubjectIdAndPhaseId();

    /**
     * Shares user/getTextbookThree with getQuestionBankLevelTwo; this form sends the typed chapter
     * body.
     */
    @POST("v1/teacherApp/app/questionBank/user/getTextbookThree")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findMyChapterChildren(@Body FindChapterBody body);

    /**
     * Shares user/getTextbookTwo with getQuestionBankLevelOne; this form sends the typed chapter
     * body.
     */
    @POST("v1/teacherApp/app/questionBank/user/getTextbookTwo")
    Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findMyChapters(@Body FindChapterBody body);

    /**
     * All questions the user has collected, with no parameters.
     */
    @POST("v1/teacherApp/app/questionBank/user/queryAllCollect")
    Observable<ZmTeacherBaseResponseBean<MyQuestionBankLibModel>> queryAllQuestionsCollect();

    /**
     * User-scoped grade and subject, with the same model as findGradeAndSubject.
     */
    @POST("v1/teacherApp/app/questionBank/user/getMyGradeAndSubject")
    Observable<ZmTeacherBaseResponseBean<GradeAndSubjectModel>> findMyGradeAndSubject();

    /**
     * User-path twin of findEditionAndLevelOne, with the same Integer map body and
     * EditionAndLevelOneModel.
     */
    @POST("v1/teacherApp/app/questionBank/user/findEditionAndLevelOne")
    Observable<ZmTeacherBaseResponseBean<EditionAndLevelOneModel>> findMyEditionAndLevelOne(@Body Map<String, Integer> requestBody);

    /**** 题库 ****/
    @POST("v1/teacherApp/app/lesson/getLastLessonKnowledge")
    Observable<ZmTeacherBaseResponseBean<CourseSystemLevelTwo>> getLastLessonKnowledgePoint(@Body Map<String, Integer> requestBody);

    /**
     * Pauses open class arrangement under api/freeTimeV2. The payload is typed Object, so its
     * runtime shape is whatever the converter builds.
     */
    @POST("v1/teacherApp/api/freeTimeV2/pauseOpenArrangeClass")
    Observable<ZmTeacherBaseResponseBean<Object>> pauseArrangementLesson(@Body PauseArrangementLessonBody body);

    /**
     * The bu argument is spliced into the path. Retrofit percent-encodes it and throws before
     * sending if it is null.
     */
    @POST("v1/teacherApp/app/knowledge/{bu}/judgeChild")
    Observable<ZmTeacherBaseResponseBean<Boolean>> judgeChild(@Path("bu") String bu,@Body Map<String, Long> requestBody);

    /**
     * The leading slash makes this path resolve from the host root, replacing any path part of the
     * base URL. The sibling getThumbUpSign and clearThumbUpSign calls are relative.
     */
    @POST("/v1/teacherApp/training/hourRankLikeRecord/thumbUp")
    Observable<ZmTeacherBaseResponseBean<Void>> thumbUp(@Body Map<String, Object> requestBody);

    /**
     * Reads the thumb-up sign for a ThumbUpSignBody. clearThumbUpSign below takes the same body
     * type to reset it.
     */
    @POST("v1/teacherApp/training/hourRankLikeRecord/getThumbUpSign")
    Observable<ZmTeacherBaseResponseBean<Integer>> getThumbUpSign(@Body ThumbUpSignBody body);

    /**
     * Clears the sign read above; the reply has no payload.
     */
    @POST("v1/teacherApp/training/hourRankLikeRecord/clearThumbUpSign")
    Observable<ZmTeacherBaseResponseBean<Void>> clearThumbUpSign(@Body ThumbUpSignBody body);

    /********* 教研 *******/

    @POST("v1/teacherApp/app/dict/getChildPhaseForQB")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildPhase();

    /**
     * Phases for a given bu, passed in a string map body. Compare getAllGrades, which puts its BU
     * into the path instead.
     */
    @POST("v1/teacherApp/app/dict/getPhaseByBu")
    Observable<ZmTeacherBaseResponseBean<PhaseModel>> getPhaseByBu(@Body Map<String, String> requestMap);

    /**
     * All grades for the current user, with no parameters, returned as filter label values.
     */
    @POST("v1/teacherApp/app/grade/getAllOfCurrentUser")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getExamPaperGradeList();

    /**
     * The BU argument becomes a path segment, so one method serves each grade list. A null value
     * makes Retrofit throw before the request is built.
     */
    @POST("v1/teacherApp/app/grade/{BU}")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getAllGrades(@Path("BU") String bu);

    /**
     * Child test course system list, filtered by a string map and returned as filter labels.
     */
    @POST("v1/teacherApp/app/childTestCourseSystem/findAll")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildCourseSystemList(@Body Map<String, String> requestMap);

    /**
     * Searches child test courseware. CommonCourseWareSearchModel is also the result of the
     * regular, test and child regular searches elsewhere in the interface.
     */
    @POST("v1/teacherApp/app/childCourseware/searchTestCourseware")
    Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getChildrenBUTestCourseWareList(@Body Map<String, Object> requestMap);

    /**
     * Child test courseware detail. Like the other detail calls that take
     * GetPublicCourseWareZmlDataBody, it returns CourseWareJsonUrlInfo.
     */
    @POST("v1/teacherApp/app/childCourseware/getTestCoursewareDetail")
    Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getChildrenBUTestCourseWareDetails(@Body GetPublicCourseWareZmlDataBody body);

    /**
     * First-level course system entries as filter labels, requested with CourseWareOuterBody.
     */
    @POST("v1/teacherApp/app/courseSystem/findCourseSystemFirstLevel")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getFormalLessonCourseWareOuterData(@Body CourseWareOuterBody body);

    /**
     * Adds a push monitoring log entry from an open map; the answer is a boxed Integer.
     */
    @POST("v1/teacherApp/monitor/push/msg/addLog")
    Observable<ZmTeacherBaseResponseBean<Integer>> addLog(@Body Map<String, Object> requestBody);

    /**
     * Adds a student test paper from SubmitTestPaperBody and answers with a boxed Integer.
     */
    @POST("v1/teacherApp/app/schoolReport/addStudentPaper")
    Observable<ZmTeacherBaseResponseBean<Integer>> addTestPaper(@Body SubmitTestPaperBody body);

    /**
     * Counts one video click. The map holds Integer values alone, and the reply is a String.
     */
    @POST("v1/teacherApp/training/video/click")
    Observable<ZmTeacherBaseResponseBean<String>> addVideoWatchCount(@Body Map<String, Integer> requestBody);

    /**
     * Admin reply deletion through an open map. This is separate from deleteReply, which uses a
     * typed body and returns Void.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/adminDelReply")
    Observable<ZmTeacherBaseResponseBean<Object>> adminDelReply(@Body Map<String, Object> requestBody);

    /**
     * Agrees to a student's replacement lesson. refuseReplaceLesson takes the same
     * ChangeClassParamModel, so one parameter object can feed either answer.
     */
    @POST("v1/teacherApp/app/stuLesCancel/teaAgreeStuReplaceLes")
    Observable<ZmTeacherBaseResponseBean<Void>> agreeReplaceLesson(@Body ChangeClassParamModel body);

    /**
     * Binds a payout account from BindAlipayBody under the teachApp account path shared with the
     * withdrawal password calls.
     */
    @POST(" v1/teachApp/app/account/bindAccount")
    Observable<ZmTeacherBaseResponseBean<Object>> bindAlipay(@Body BindAlipayBody body);

    /**
     * Decrements the like count. likeVideo is the matching increment, and both reply with a boxed
     * Integer.
     */
    @POST("v1/teacherApp/api/goodVideo/likeCountMinus")
    Observable<ZmTeacherBaseResponseBean<Integer>> cancelLikeVideo(@Body LikeVideoBody body);

    /**
     * Switches the account role and returns a User, the type the login calls also return.
     */
    @POST("v1/teacherApp/app/needauth/user/changeAccountRole")
    Observable<ZmTeacherBaseResponseBean<User>> changeAccountRole(@Body Map<String, Integer> requestBody);

    /**
     * Checks whether a shelf tag exists, keyed by Integer values. getShelfTags further down lists
     * all the tags.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/tag/existShelfTag")
    Observable<ZmTeacherBaseResponseBean<ExistTagModel>> checkTag(@Body Map<String, Integer> requestBody);

    /**
     * Topic check built from CheckTopicBody, returning CheckTopicModel.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/checkTopic")
    Observable<ZmTeacherBaseResponseBean<CheckTopicModel>> checkTopic(@Body CheckTopicBody body);

    /**
     * Unread reply notifications in the community, with no parameters. The home page equivalent is
     * checkHomePageMessage, with a different model.
     */
    @POST("v1/teacherApp/teachBbsFront/notify/checkUnReadNotify")
    Observable<ZmTeacherBaseResponseBean<CheckCommunityMessageModel>> checkUnreadReply();

    /**
     * Buys a video with coins. The map holds Integer values, and the reply is a boxed Integer.
     */
    @POST("v1/teacherApp/training/video/buy")
    Observable<ZmTeacherBaseResponseBean<Integer>> coinConvert(@Body Map<String, Integer> requestBody);

    /**
     * Collects an exam paper. removeExamPaper undoes it with the same Integer map body type.
     */
    @POST("v1/teacherApp/app/examPaperPractice/collectExamPaper")
    Observable<ZmTeacherBaseResponseBean<Integer>> collectExamPaper(@Body Map<String, Integer> requestBody);

    /**
     * Submits the teacher's correction of finished homework; the reply is an untyped Object.
     */
    @POST("v1/teacherApp/api/homework/teaCorrect")
    Observable<ZmTeacherBaseResponseBean<Object>> correctFinishHomework(@Body CorrectFinishHomeworkBody body);

    /**
     * The name says three, but the type is an open List of String, so callers must not assume any
     * size.
     */
    @POST("v1/teacherApp/training/video/get3RandomAvatar")
    Observable<ZmTeacherBaseResponseBean<List<String>>> get3RandomAvatar();

    /**
     * Textbook types as plain strings, filtered by BookTypeBody. getBookVersion below returns
     * versions the same way.
     */
    @POST("v1/teacherApp/app/schoolReport/getTextbookListWithPhaseByMap")
    Observable<ZmTeacherBaseResponseBean<List<String>>> getBookType(@Body BookTypeBody body);

    /**
     * Textbook versions as plain strings, filtered by BookVersionBody.
     */
    @POST("v1/teacherApp/app/schoolReport/getTextbookVersionListWithPhaseByMap")
    Observable<ZmTeacherBaseResponseBean<List<String>>> getBookVersion(@Body BookVersionBody body);

    /**
     * Phone number of the teacher in charge for a student, keyed by an Integer value, returned as
     * a String.
     */
    @POST("v1/teacherApp/app/teachingWorkbench/getChargeTeacherMobileByStuId")
    Observable<ZmTeacherBaseResponseBean<String>> getChargeTeacherMobileByStuId(@Body Map<String, Integer> requestBody);

    /**
     * Child phases for the training video filters, with no parameters.
     */
    @POST("v1/teacherApp/training/video/childPhases")
    Observable<ZmTeacherBaseResponseBean<List<ChildBUPhase>>> getChildBUPhases();

    /**
     * Child lesson calendar. It takes the same CourseCalendarBody and returns the same
     * CoursesCalendarModel as getCalendarList, so one body can drive either call.
     */
    @POST("v1/teacherApp/app/childLesson/calendarList")
    Observable<ZmTeacherBaseResponseBean<CoursesCalendarModel>> getChildCalendarList(@Body CourseCalendarBody body);

    /**
     * Child subsidy list returned as a bare list of RewardSubsidyInfo rather than inside
     * RewardSubsidyModel.
     */
    @POST("v1/teacherApp/app/kidTeaSalary/getSubsidyList")
    Observable<ZmTeacherBaseResponseBean<List<RewardSubsidyInfo>>> getChildSubsidyList(@Body Map<String, Object> requestBody);

    /**
     * Child courseware editions, reusing the TextBookEditionModel returned by
     * getCourseWareVersion.
     */
    @POST("v1/teacherApp/app/childEdition/findAll")
    Observable<ZmTeacherBaseResponseBean<TextBookEditionModel>> getChildrenBUCourseWareEdition(@Body Map<String, Object> requestBody);

    /**
     * Child regular courseware detail, the counterpart of the child test detail call, with the
     * same body and result types.
     */
    @POST("v1/teacherApp/app/childCourseware/getRegularCoursewareDetail")
    Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getChildrenBURegularCourseWareDetails(@Body GetPublicCourseWareZmlDataBody body);

    /**
     * Same URL, body type and result type as searchChildrenBURegularCourseWare further down, so
     * the two methods produce identical requests.
     */
    @POST("v1/teacherApp/app/childCourseware/searchRegularCourseware")
    Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getChildrenBURegularCourseWareList(@Body Map<String, Object> requestBody);

    /**
     * Child regular course system list, returned as filter labels.
     */
    @POST("v1/teacherApp/app/childRegularCourseSystem/findAll")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildrenBUrEGULARLessonCourseSystem(@Body Map<String, Object> requestBody);

    /**
     * One of two GET calls here. provinceId goes into the query string, and because it is boxed
     * Retrofit leaves it out entirely when it is null.
     */
    @GET("v1/teacherApp/app/examPaperPractice/getCityList")
    Observable<ZmTeacherBaseResponseBean<List<ExamPaperCityModel>>> getCityList(@Query("provinceId") Integer provinceId);

    /**
     * Common user data for the community, with no parameters.
     */
    @POST("v1/teacherApp/teachBbsFront/user/getCommonDataOfUser")
    Observable<ZmTeacherBaseResponseBean<CommonUserDataModel>> getCommonUserData();

    /**
     * Entry info completion percent, with no parameters.
     */
    @POST("v1/teacherApp/training/teacherRegister/getEntryInfoPercent")
    Observable<ZmTeacherBaseResponseBean<EntryInfoPercentModel>> getEntryInfoPercent();

    /**
     * Reads a CR assessment result, with Long values in the body.
     */
    @POST("v1/teacherApp/app/crAssessment/getAssessResult")
    Observable<ZmTeacherBaseResponseBean<EvaluateCRResultModel>> getEvaluationCRResult(@Body Map<String, Long> requestBody);

    /**
     * Exam papers from an open map. queryAllExamPaperCollect returns the same TestPaperModel for
     * collected papers.
     */
    @POST("v1/teacherApp/app/examPaperPractice/getExamPaper")
    Observable<ZmTeacherBaseResponseBean<TestPaperModel>> getExamPaper(@Body Map<String, Object> requestBody);

    /**
     * Papers for homework, returned as a list of the inner ListBean rows rather than a whole
     * TestPaperModel.
     */
    @POST("v1/teacherApp/app/examPaperPractice/getExamPaperForHomework")
    Observable<ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>>> getExamPaperForHomeWork(@Body Map<String, Object> requestBody);

    /**
     * Exam paper types as a list, with no parameters.
     */
    @POST("v1/teacherApp/app/examPaperPractice/examPaperTypeList")
    Observable<ZmTeacherBaseResponseBean<List<PaperTypeModel>>> getExamPaperTypeList();

    /**
     * Textbook editions for a grade and subject, with both values sent as strings.
     */
    @POST("v1/teacherApp/app/examPaperPractice/findTextbookEditionByGradeSubject")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getExamPaperVersionList(@Body Map<String, String> requestBody);

    /**
     * Filter conditions for courseware queries, with no parameters.
     */
    @POST("v1/teacherApp/app/teachDoc/queryFilterCondition")
    Observable<ZmTeacherBaseResponseBean<CourseWareConditionModel>> getFilterCondition();

    /**
     * Free time status, queried with a string map.
     */
    @POST("v1/teacherApp/app/index/getFreeTimeStatus")
    Observable<ZmTeacherBaseResponseBean<FreeTimeStatusModel>> getFreeTimeStatus(@Body Map<String, String> requestBody);

    /**
     * Child subject filters for good lesson videos, the child counterpart of
     * getGoodLessonVideoFilterCondition.
     */
    @POST("v1/teacherApp/training/video/childSubjects")
    Observable<ZmTeacherBaseResponseBean<List<ChildSubjectBean>>> getGoodLessonVideoFilterConditionChild();

    /**
     * Growth ranking from the video rank path, keyed by Integer values.
     */
    @POST("v1/teacherApp/app/videoRank/getRankList")
    Observable<ZmTeacherBaseResponseBean<GrowUpRankModel>> getGrowUpRankList(@Body Map<String, Integer> requestBody);

    /**
     * History regular lesson detail, with the same LessonDetailModel as getRegularLessonDetail.
     */
    @POST("v1/teacherApp/app/lesson/historyRegularLessonDetail")
    Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getHistoryRegularLessonDetail(@Body Map<String, Object> requestBody);

    /**
     * History test lesson detail, with the same LessonDetailModel as getTestLessonDetail.
     */
    @POST("v1/teacherApp/app/lesson/historyTestLessonDetail")
    Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getHistoryTestLessonDetail(@Body Map<String, Object> requestBody);

    /**
     * Medals for the home view as a list, with no parameters.
     */
    @POST("v1/teacherApp/app/medal/getMedals")
    Observable<ZmTeacherBaseResponseBean<List<HomeMedalModel>>> getHomeMedal();

    /**
     * Income and cost bill list under the teachApp pay path, filtered by IncomeCostListBody.
     */
    @POST("v1/teachApp/app/pay/billList")
    Observable<ZmTeacherBaseResponseBean<IncomeCostModel>> getIncomeCostList(@Body IncomeCostListBody body);

    /**
     * Interview page data built from InterviewPageParam; getWrittenPage is the written
     * counterpart.
     */
    @POST("v1/teacherApp/training/teacherCertification/interviewPage")
    Observable<ZmTeacherBaseResponseBean<InterviewModel>> getInterviewPage(@Body InterviewPageParam body);

    /**
     * Edition for a course system id in KnowledgePointEditionBody, returned as a single
     * TextBookEditionInfo.
     */
    @POST("v1/teacherApp/app/course/getEditionByCsId")
    Observable<ZmTeacherBaseResponseBean<TextBookEditionInfo>> getKnowledgePointEdition(@Body KnowledgePointEditionBody body);

    /**
     * Detail for one medal from MyMedalDetailBody.
     */
    @POST("v1/teacherApp/app/medal/detail")
    Observable<ZmTeacherBaseResponseBean<MedalDetailModel>> getMedalDetail(@Body MyMedalDetailBody body);

    /**
     * Mid examine list keyed by Integer values. submitMidExamine posts to the sibling submit path.
     */
    @POST("v1/teacherApp/app/video/middleExamine/list")
    Observable<ZmTeacherBaseResponseBean<List<MidExamineListModel>>> getMidExamineList(@Body Map<String, Integer> requestBody);

    /**
     * Number of the teacher's courseware documents, with no parameters.
     */
    @POST("v1/teacherApp/app/personCourseware/countDocs")
    Observable<ZmTeacherBaseResponseBean<MyCourseWareNumModel>> getMyCourseWareNum();

    /**
     * Medals grouped by type, from an open map.
     */
    @POST("v1/teacherApp/app/medal/getMedalByType")
    Observable<ZmTeacherBaseResponseBean<List<MedalByTypeModel>>> getMyMedalByType(@Body Map<String, Object> requestBody);

    /**
     * Medal list, keyed by Integer values.
     */
    @POST("v1/teacherApp/app/medal/list")
    Observable<ZmTeacherBaseResponseBean<List<MedalListModel>>> getMyMedalList(@Body Map<String, Integer> requestBody);

    /**
     * Students for opening lessons, returned as the nested StudentInfo rows of
     * AddLessonsStudentModel.
     */
    @POST("v1/teacherApp/app/lesson/getOpenLessonStudentList")
    Observable<ZmTeacherBaseResponseBean<List<AddLessonsStudentModel.StudentInfo>>> getMyStudents();

    /**
     * The fully qualified PrivateCourseWareModel here is the homepage class. The imported
     * PrivateCourseWareModel used by getCourseList is a different class from teaching_data.
     */
    @POST("v1/teacherApp/app/personCourseware/getTeacherDocs")
    Observable<ZmTeacherBaseResponseBean<List<com.cyvozo.teacher.am.homepage.model.PrivateCourseWareModel>>> getMyZMLOrZmgCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Newcomer learning list, with no parameters.
     */
    @POST("v1/teacherApp/training/video/newcomerLearning")
    Observable<ZmTeacherBaseResponseBean<NewMustLearnModel>> getNewMustLearnList();

    /**
     * Progress-rate ranking on the training/rank path, with the same body and model as
     * getProgressRateRankList.
     */
    @POST("v1/teacherApp/training/rank/progressRateRank")
    Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getNewProgressRateRankList(@Body RankListBody body);

    /**
     * Part-time leave allowance, the counterpart of getFullTimeTeaCancelTime; both return
     * RemainingLeaveModel.
     */
    @POST("v1/teacherApp/app/freeCancel/getPartTimeTeaCancelTime")
    Observable<ZmTeacherBaseResponseBean<RemainingLeaveModel>> getPartTimeTeaCancelTime();

    /**
     * Community sections for PlateListBody, returned as SectionModels.
     */
    @POST("v1/teacherApp/teachBbsFront/section/querySections")
    Observable<ZmTeacherBaseResponseBean<SectionModels>> getPlateList(@Body PlateListBody body);

    /**
     * Starts a practice and returns the last answered question id model.
     */
    @POST("v1/teacherApp/training/practice/startAnswer")
    Observable<ZmTeacherBaseResponseBean<PracticeLastAnswerQuestionIdModel>> getPracticeLastAnswerQuestionId(@Body Map<String, Object> requestBody);

    /**
     * Prepared courseware info keyed by Integer values, returned as CourseWareJsonUrlInfo.
     */
    @POST("v1/teacherApp/app/teacherDoc/getPrepareCoursewareInfo")
    Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getPreparedCourseWare(@Body Map<String, Integer> requestBody);

    /**
     * The second GET call, with no parameters. getCityList takes a provinceId query value.
     */
    @GET("v1/teacherApp/app/examPaperPractice/provinceList")
    Observable<ZmTeacherBaseResponseBean<List<ExamPaperProvinceModel>>> getProvinceList();

    /**
     * Regular courseware content URL info from GetPublicCourseWareZmlDataBody.
     */
    @POST("v1/teacherApp/app/teacherDoc/getRegularCoursewareInfo")
    Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getPublicZmlJsonUrl(@Body GetPublicCourseWareZmlDataBody body);

    /**
     * Boxed Boolean flag from the calendar path; it can be null, so it needs a check before
     * unboxing.
     */
    @POST("v1/teacherApp/app/courseCalendar/refreshSwitch")
    Observable<ZmTeacherBaseResponseBean<Boolean>> getRefreshLessonSwitch();

    /**
     * Regular courseware search, with the same result model as the test and child searches.
     */
    @POST("v1/teacherApp/app/teacherDoc/searchRegularCourseware")
    Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getRegularCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Detail of one reply as a FirstLevelReplyListBean, the type replyAuthor and queryReplyInfo
     * also return.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/getReplyDetail")
    Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> getReplyDetail(@Body ReplyDetailBody body);

    /**
     * Report reasons as a list, with no parameters.
     */
    @POST("v1/teacherApp/teachBbsFront/inform/getInformList")
    Observable<ZmTeacherBaseResponseBean<List<ReportModel>>> getReportList();

    /**
     * Thematic series that leaves out the current item, keyed by Integer values.
     */
    @POST("v1/teacherApp/training/video/seriesThematicListWithOutCurrent")
    Observable<ZmTeacherBaseResponseBean<List<ThematicModel>>> getSeriesThematicListWithOurCurrent(@Body Map<String, Integer> requestBody);

    /**
     * Shelf tags, with no parameters; checkTag asks about a single tag.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/tag/getShelfTags")
    Observable<ZmTeacherBaseResponseBean<LabelModel>> getShelfTags();

    /**
     * Start page content for StartPageBody.
     */
    @POST("v1/teacherApp/teachBbsFront/startUpShow")
    Observable<ZmTeacherBaseResponseBean<StartPageModel>> getStartPage(@Body StartPageBody body);

    /**
     * Lesson records for a student, as nested AddLessonsTime rows.
     */
    @POST("v1/teacherApp/app/lesson/getStudentLessonRecords")
    Observable<ZmTeacherBaseResponseBean<List<AddLessonsStudentModel.AddLessonsTime>>> getStudentCourseTimes(@Body StudentCourseBody body);

    /**
     * Student detail, requested with an open map.
     */
    @POST("v1/teacherApp/app/teachingWorkbench/getStudentDetail")
    Observable<ZmTeacherBaseResponseBean<NewStudentDetailModel>> getStudentInfo(@Body Map<String, Object> requestBody);

    /**
     * Paper subjects for a student, returned as a list.
     */
    @POST("v1/teacherApp/app/schoolReport/getPaperSubjectsByStuId")
    Observable<ZmTeacherBaseResponseBean<List<StudentSubjectModel>>> getStudentSubject(@Body StudentSubjectBody body);

    /**
     * Paged lesson summaries for a student, from an open map.
     */
    @POST("v1/teacherApp/app/lessonSummary/getLessonSummaryPage")
    Observable<ZmTeacherBaseResponseBean<ClassSummaryModel>> getStudentSummaryList(@Body Map<String, Object> requestBody);

    /**
     * Temporary lesson active date, returned as a String, so any date parsing is left to the
     * caller.
     */
    @POST("v1/teacherApp/app/openLesson/getTempLessonActiveDate")
    Observable<ZmTeacherBaseResponseBean<String>> getStudentTempLessonActiveDate(@Body Map<String, Object> requestBody);

    /**
     * Subject and grade codes for a lesson or course system id given in the map.
     */
    @POST("v1/teacherApp/app/examPaperPractice/getSubjectGradeByLessonOrCsId")
    Observable<ZmTeacherBaseResponseBean<SubjectGradeCodeModel>> getSubjectGradeCode(@Body Map<String, Object> requestBody);

    /**
     * Teaching achievements, keyed by Integer values.
     */
    @POST("v1/teacherApp/app/teachingAchievements/getTeachingAchievements")
    Observable<ZmTeacherBaseResponseBean<TeachRecordModel>> getTeachRecord(@Body Map<String, Integer> requestBody);

    /**
     * Role info returned as a User, the same type as the login calls, from the training path.
     */
    @POST("v1/teacherApp/training/teacherInfo/getRoleInfo")
    Observable<ZmTeacherBaseResponseBean<User>> getTeacherInfo();

    /**
     * Test courseware search; its result model is shared with the other courseware searches.
     */
    @POST("v1/teacherApp/app/teacherDoc/searchTestCoursewareEx")
    Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getTestCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Test document info, with the same CourseWareDetailModel as getCourseWareDetail.
     */
    @POST("v1/teacherApp/app/teacherDoc/getPptTestDocInfo")
    Observable<ZmTeacherBaseResponseBean<CourseWareDetailModel>> getTestDocInfo(@Body Map<String, Integer> requestBody);

    /**
     * Knowledge entries for test lessons, returned as filter labels.
     */
    @POST("v1/teacherApp/app/knowledge/testLessonKnowledgeList")
    Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getTestLessonCourseWareOutData(@Body SearchOneByOneTestLessonKnowledgeBody body);

    /**
     * Test courseware content URL info, the counterpart of getPublicZmlJsonUrl.
     */
    @POST("v1/teacherApp/app/teacherDoc/getTestCoursewareInfo")
    Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getTestZmlUrl(@Body GetPublicCourseWareZmlDataBody body);

    /**
     * Thematic detail. getVideoList takes the same VideoListBody and returns the same
     * ThematicDetailModel from a different path.
     */
    @POST("v1/teacherApp/training/video/thematicDetail")
    Observable<ZmTeacherBaseResponseBean<ThematicDetailModel>> getThematicDetail(@Body VideoListBody body);

    /**
     * App-path thematic list filtered by ThematicListBody.
     */
    @POST("v1/teacherApp/app/video/thematicList")
    Observable<ZmTeacherBaseResponseBean<List<ThematicModel>>> getThematicList(@Body ThematicListBody body);

    /**
     * Topic detail as a TopicDetailsBean, the same bean queryTopicInfoFromNotify returns.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/queryTopicInfoV2")
    Observable<ZmTeacherBaseResponseBean<TopicDetailsBean>> getTopicDetailsInfo(@Body TopicDetailsBody body);

    /**
     * Training centre overview, with no parameters.
     */
    @POST("v1/teacherApp/training/video/trainingCentre")
    Observable<ZmTeacherBaseResponseBean<TeachingHospitalModel>> getTrainingCentre();

    /**
     * Subject and phase info returned as a User, from the training teacherInfo path.
     */
    @POST("v1/teacherApp/training/teacherInfo/getSubjectAndPhaseInfo")
    Observable<ZmTeacherBaseResponseBean<User>> getUserSubjectAndPhaseOfStudying();

    /**
     * More excellent videos, returned as a list of VideoDetailModel.
     */
    @POST("v1/teacherApp/training/video/moreEexcellentVideos")
    Observable<ZmTeacherBaseResponseBean<List<VideoDetailModel>>> getVideoDetailExcellent(@Body Map<String, Integer> requestBody);

    /**
     * One video's detail, keyed by Integer values.
     */
    @POST("v1/teacherApp/training/video/info")
    Observable<ZmTeacherBaseResponseBean<VideoDetailModel>> getVideoDetails(@Body Map<String, Integer> requestBody);

    /**
     * Video list that shares its body and model with getThematicDetail.
     */
    @POST("v1/teacherApp/training/video/list")
    Observable<ZmTeacherBaseResponseBean<ThematicDetailModel>> getVideoList(@Body VideoListBody body);

    /**
     * Written exam page data from WrittenPageParam.
     */
    @POST("v1/teacherApp/training/teacherCertification/writtenPage")
    Observable<ZmTeacherBaseResponseBean<WrittenExaminationModel>> getWrittenPage(@Body WrittenPageParam body);

    /**
     * Same {route} path pattern as getCourseWareLessonPlan, but parsed as
     * ZmgCourseWareDetailModel. The route passed must lead to an endpoint whose reply fits that
     * model.
     */
    @POST("v1/teacherApp/app/courseware/{route}")
    Observable<ZmTeacherBaseResponseBean<ZmgCourseWareDetailModel>> getZmgCourseWareByOneByOneBU(@Path("route") String route,
            @Body Map<String, Integer> requestBody);

    /**
     * Hides a reply through an open map; the payload is untyped.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/hideReply")
    Observable<ZmTeacherBaseResponseBean<Object>> hideReply(@Body Map<String, Object> requestBody);

    /**
     * Increments the like count; cancelLikeVideo is the matching decrement.
     */
    @POST("v1/teacherApp/api/goodVideo/likeCountPlus")
    Observable<ZmTeacherBaseResponseBean<Integer>> likeVideo(@Body LikeVideoBody body);

    /**
     * Topic management action sent as an open map; the payload is untyped.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/manage")
    Observable<ZmTeacherBaseResponseBean<Object>> manageTopic(@Body Map<String, Object> requestBody);

    /**
     * Whether the personal introduction can be entered, with no parameters.
     */
    @POST("v1/teacherApp/app/introduce/canEnter")
    Observable<ZmTeacherBaseResponseBean<PersonalIntroductionCanEnterModel>> personalIntroductionCanEnter();

    /**
     * Collected exam papers, with the same model as getExamPaper.
     */
    @POST("v1/teacherApp/app/examPaperPractice/queryCollectedResource")
    Observable<ZmTeacherBaseResponseBean<TestPaperModel>> queryAllExamPaperCollect(@Body Map<String, Object> requestBody);

    /**
     * Topic delete permission, with no parameters.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/hasDelTopicAuth")
    Observable<ZmTeacherBaseResponseBean<DeleteAuthModel>> queryDeleteAuth();

    /**
     * Number of new videos, as a boxed Integer.
     */
    @POST("v1/teacherApp/api/goodVideo/countNewedVideo")
    Observable<ZmTeacherBaseResponseBean<Integer>> queryNewVideo(@Body QueryNewVideoNumber body);

    /**
     * One reply's info, keyed by Integer values and returned as a first-level reply bean.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/queryReplyInfo")
    Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> queryReplyInfo(@Body Map<String, Integer> requestBody);

    /**
     * Topic detail reached from a notification, from an open map.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/queryTopicInfoFromNotify")
    Observable<ZmTeacherBaseResponseBean<TopicDetailsBean>> queryTopicInfoFromNotify(@Body Map<String, Object> requestBody);

    /**
     * Marks one message read. readAllMessage and readMessageByType cover all messages or one type.
     */
    @POST("v1/teacherApp/app/message/read")
    Observable<ZmTeacherBaseResponseBean<Void>> readMessage(@Body ReadMessageBody body);

    /**
     * Records a topic share from RecordShareBody.
     */
    @POST("v1/teacherApp/teachBbsFront/person/recordShareTopic")
    Observable<ZmTeacherBaseResponseBean<Object>> recordShare(@Body RecordShareBody body);

    /**
     * Refuses a student's replacement lesson with the same body type as agreeReplaceLesson.
     */
    @POST(" v1/teacherApp/app/stuLesCancel/teaRefuseStuReplaceLes")
    Observable<ZmTeacherBaseResponseBean<Void>> refuseReplaceLesson(@Body ChangeClassParamModel body);

    /**
     * Removes an exam paper from the collection with the same body type collectExamPaper uses.
     */
    @POST("v1/teacherApp/app/examPaperPractice/removeCollect")
    Observable<ZmTeacherBaseResponseBean<Integer>> removeExamPaper(@Body Map<String, Integer> requestBody);

    /**
     * Removes one of the teacher's courseware entries, answering with a boxed Integer.
     */
    @POST("v1/teacherApp/app/personCourseware/remove")
    Observable<ZmTeacherBaseResponseBean<Integer>> removeMyCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Removes a collected resource through an open map.
     */
    @POST("v1/teacherApp/app/examPaperPractice/removeResource")
    Observable<ZmTeacherBaseResponseBean<Integer>> removeResource(@Body Map<String, Object> requestBody);

    /**
     * Renames courseware with RenameBody, while renameResource below uses an open map for
     * resources.
     */
    @POST("v1/teacherApp/app/personCourseware/rename")
    Observable<ZmTeacherBaseResponseBean<Integer>> renameMyCourseWare(@Body RenameBody body);

    /**
     * Renames a resource, with an open map body.
     */
    @POST("v1/teacherApp/app/examPaperPractice/renameResourceNew")
    Observable<ZmTeacherBaseResponseBean<Integer>> renameResource(@Body Map<String, Object> requestBody);

    /**
     * Saves a child regular document to the teacher.
     */
    @POST("v1/teacherApp/app/childCourseware/saveRegularDocToTeacher")
    Observable<ZmTeacherBaseResponseBean<Integer>> saveChildrenBURegularCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Saves a child test document to the teacher.
     */
    @POST("v1/teacherApp/app/childCourseware/saveTestDocToTeacher")
    Observable<ZmTeacherBaseResponseBean<Integer>> saveChildrenBUTestCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Saves a regular document to the teacher, the non-child counterpart.
     */
    @POST("v1/teacherApp/app/teacherDoc/saveRegularDocToTeacher")
    Observable<ZmTeacherBaseResponseBean<Integer>> saveRegularDocToTeacher(@Body Map<String, Object> requestBody);

    /**
     * Saves a test document to the teacher, the non-child counterpart.
     */
    @POST("v1/teacherApp/app/teacherDoc/saveTestDocToTeacher")
    Observable<ZmTeacherBaseResponseBean<Integer>> saveTestDocToTeacher(@Body Map<String, Object> requestBody);

    /**
     * Same path and types as getChildrenBURegularCourseWareList.
     */
    @POST("v1/teacherApp/app/childCourseware/searchRegularCourseware")
    Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> searchChildrenBURegularCourseWare(@Body Map<String, Object> requestBody);

    /**
     * Silences a user through an open map. getSilentTime lists the silent time items.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/silentUser")
    Observable<ZmTeacherBaseResponseBean<Object>> silentUser(@Body Map<String, Object> requestBody);

    /**
     * Sticks a reply through an open map; the payload is untyped.
     */
    @POST("v1/teacherApp/teachBbsFront/topic/detail/stickyReply")
    Observable<ZmTeacherBaseResponseBean<Object>> stickyReply(@Body Map<String, Object> requestBody);

    /**
     * Submits the teacher's comment through an open map.
     */
    @POST("v1/teacherApp/api/homework/submitTeacherComment")
    Observable<ZmTeacherBaseResponseBean<Object>> submitCommentAfterWrite(@Body Map<String, Object> requestBody);

    /**
     * Submits a mid examine, with a String reply.
     */
    @POST("v1/teacherApp/app/video/middleExamine/submit")
    Observable<ZmTeacherBaseResponseBean<String>> submitMidExamine(@Body Map<String, Object> requestBody);

    /**
     * Uploads a training video record from UploadRecordBody.
     */
    @POST("v1/teacherApp/training/video/uploadRecord")
    Observable<ZmTeacherBaseResponseBean<String>> uploadRecord(@Body UploadRecordBody body);

    /**
     * Increments the watch count. It takes the same LikeVideoBody as likeVideo and
     * cancelLikeVideo.
     */
    @POST("v1/teacherApp/api/goodVideo/watchCountPlus")
    Observable<ZmTeacherBaseResponseBean<Integer>> watchVideo(@Body LikeVideoBody body);

}
