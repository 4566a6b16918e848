/*
 * Wraps the teacher app's server endpoints as static methods that each return an RxJava
 * Observable. Each method that returns an Observable builds its request (a body object, a small
 * map, or the caller's own map or body), asks RetrofitManager for a ZmTeacherApiService, calls the
 * matching service method and hands the Observable back for the caller to subscribe to. Most of
 * them compose RxTransformers.ioToAndroidMain; about ten use ioToMain instead, and
 * sendPictureSynchronous and uploadFile apply no transformer, so the caller picks the threads. The
 * class keeps no fields, so no call depends on an earlier one, and a few methods choose between
 * endpoints from a flag, a role check or a status code.
 */
package com.cyvozo.teacher.am.apiservices;

import com.cyvozo.lib.common.interceptor.RetrofitManager;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.AddLessonsStudentModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourBody;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.CheckStudentClassHourModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.LimitAndSwitchModel;
import com.cyvozo.teacher.am.add_and_change_time_lesson.model.OpenRegularLessonModel;
import com.cyvozo.teacher.am.apiservices.body.ProgressRequestBody;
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
import com.cyvozo.teacher.am.homework.model.AssignHomeworkModel;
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
import com.cyvozo.teacher.am.user.model.InputPhoneModel;
import com.cyvozo.teacher.am.user.model.IntroduceBannerModel;
import com.cyvozo.teacher.am.user.model.LoginCodeModel;
import com.cyvozo.teacher.am.user.model.User;
import com.cyvozo.teacher.common.util.RxTransformers;
import com.cyvozo.teacher.common.util.UserRoleUtils;
import com.cyvozo.teacher.am.welcome.model.StartPageModel;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Holds only static methods and no fields, so nothing here carries over between calls; what a
 * request sends depends only on its arguments and on whatever RetrofitManager and the service add
 * to it.
 */
public class NetApiWrapper {


    /**
     * 用户登录
     *
     * @param password 密码
     */
    public static Observable<ZmTeacherBaseResponseBean<User>> accountLogin(String loginName, String password, String challenge, String validate, String seccode, String loginType) {
        // The six arguments go into AccountLoginBody by position, and all six are Strings, so
        // swapping two of them at a call site still compiles but sends the values under the wrong
        // fields.
        AccountLoginBody body = new AccountLoginBody(loginName, password, challenge, validate, seccode, loginType);
        // The service is fetched from RetrofitManager on every call and not stored in this class;
        // compose attaches the schedulers chosen by RxTransformers.ioToAndroidMain before the
        // Observable is handed back.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .accountLogin(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 教师端切换角色
     *
     * @param changeRoleType 切换角色代码
     */
    public static Observable<ZmTeacherBaseResponseBean<User>> changeAccountRole(int changeRoleType) {
        // Sends a one-entry map instead of a body class, so the key "changeRoleType" must match
        // the field name the server reads; the int is boxed to an Integer.
        Map<String, Integer> params = new HashMap<>();
        params.put("changeRoleType", changeRoleType);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .changeAccountRole(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 短信登录
     *
     * @param phoneNumber 手机号
     * @param verifyCode  验证码
     */
    public static Observable<ZmTeacherBaseResponseBean<User>> sMSCodeLogin(String phoneNumber, String verifyCode) {
        // Phone number first and code second, the same order as the method's parameters; both are
        // Strings, so a swap would not be caught at compile time.
        SMSCodeLoginBody body = new SMSCodeLoginBody(phoneNumber, verifyCode);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .sMSCodeLogin(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取登录短信验证码
     *
     * @param phoneNumber 手机号码
     */
    public static Observable<ZmTeacherBaseResponseBean<LoginCodeModel>> getLoginSMSCode(String phoneNumber, String challenge, String validate, String seccode) {
        // Builds the same SMSCodeBody as getForgetSMSCode from the same four values; only the
        // endpoint and the response type differ, and this one is parsed into LoginCodeModel.
        SMSCodeBody body = new SMSCodeBody(phoneNumber, challenge, validate, seccode);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLoginSMSCode(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取验证码 忘记密码时用到
     *
     * @param phoneNumber 手机号码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> getForgetSMSCode(String phoneNumber, String challenge, String validate, String seccode) {
        // Shares its body layout with getLoginSMSCode, but the response data is typed as Object,
        // so callers read only the status part of the response.
        SMSCodeBody body = new SMSCodeBody(phoneNumber, challenge, validate, seccode);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getForgetSMSCode(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 退出登录
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> accountLogout(Map<String, String> map) {
        // Passes the caller's map on unchanged, so the keys sent at logout are set entirely by the
        // caller.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .accountLogout(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 上传头像
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> saveUserHead(String imgUrl) {
        // Passes the URL String to the service method as is, with no body class; how it is encoded
        // is set by that method's declaration in ZmTeacherApiService.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .saveUserHead(imgUrl)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取老师信息
     */
    public static Observable<ZmTeacherBaseResponseBean<User>> getTeacherInfo() {
        // Takes no arguments, so whichever teacher the result describes is not chosen by any
        // parameter of this method.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTeacherInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改下级密码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> modifyLowerPassword(String newPassword, String confirmPassword) {
        // Both values go into the map under "newPassword" and "confirmPassword"; nothing here
        // compares them, so both are sent as given.
        Map<String, String> body = new HashMap<>();
        body.put("newPassword", newPassword);
        body.put("confirmPassword", confirmPassword);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .modifyLowerPassword(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends the caller's UploadRecordBody unchanged, and unlike most methods here it composes
     * ioToMain instead of ioToAndroidMain, so it runs on that transformer's schedulers.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> uploadRecord(UploadRecordBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .uploadRecord(body)
                .compose(RxTransformers.ioToMain());
    }


    /**
     * Packs four values into a map under "lessonId", "gradeCode", "duration" and "startTime";
     * lesson_id is boxed to a Long and duration to an Integer, and startTimeStr is sent exactly as
     * the caller formatted it, with no parsing here.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> adjustLesson(long lesson_id, String gradeCode, int duration, String startTimeStr) {
        Map<String, Object> body = new HashMap<>();
        body.put("lessonId", lesson_id);
        body.put("gradeCode", gradeCode);
        body.put("duration", duration);
        body.put("startTime", startTimeStr);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .adjustLesson(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 老版本调整课时
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> oldVersionAdjustLesson(long lesson_id, int duration, String startTimeStr) {
        // Builds the same map as adjustLesson without the "gradeCode" entry, so it holds three
        // keys and goes to a separate service method.
        Map<String, Object> body = new HashMap<>();
        body.put("lessonId", lesson_id);
        body.put("duration", duration);
        body.put("startTime", startTimeStr);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .oldVersionAdjustLesson(body)
                .compose(RxTransformers.ioToAndroidMain());
    }


    /**
     * 取消课程
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> cancelLesson(Map<String, Object> bodyMap) {
        // The caller's map is sent as the whole request, so its key names and value types must
        // match what the cancel endpoint reads.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .cancelLesson(bodyMap)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取系统消息列表
     */
    public static Observable<ZmTeacherBaseResponseBean<MyWarnModel>> getMessage(int pageNo, int pageSize) {
        // Wraps the paging values in CommonBody, the same body class getOrderList uses, so a
        // change to CommonBody affects both requests.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMessageList(new CommonBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 消息分类列表
     */
    public static Observable<ZmTeacherBaseResponseBean<MyWarnModel>> getClassifyMessageList(int type, int pageNo, int pageSize) {
        // ClassifyMessageBody takes the message type first and then the paging values, the same
        // order as this method's parameters.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getClassifyMessageList(new ClassifyMessageBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改封面
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> editCover(String cover) {
        // The cover value is wrapped in EditCoverBody and sent as is, so callers pass whatever
        // form the server expects, for example a URL from an earlier upload.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .editCover(new EditCoverBody(cover))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改昵称
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> editNickName(String nickname) {
        // Wraps the new nickname in ModifyNickNameBody; the response carries no data, so success
        // is read from the base response only.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .editNickName(new ModifyNickNameBody(nickname))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取关注列表
     */
    public static Observable<ZmTeacherBaseResponseBean<AttentionFansListModel>> getFollowList(Integer pageNo, Integer pageSize, Integer userId) {
        // Takes boxed Integers and passes them to FollowListBody in the same order as getFansList,
        // paging first and the user id last; that id picks whose follow list is read.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFollowList(new FollowListBody(pageNo, pageSize, userId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取收藏列表
     */
    public static Observable<ZmTeacherBaseResponseBean<CollectionModel>> getCollectionList(Integer pageNo, Integer pageSize) {
        // Unlike the follow and fans lists, the collection list takes no user id, so only paging
        // values are sent.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCollectionList(new CollectionListBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取粉丝列表
     */
    public static Observable<ZmTeacherBaseResponseBean<AttentionFansListModel>> getFansList(Integer pageNo, Integer pageSize, Integer userId) {
        // Mirrors getFollowList with FansListBody and the same argument order, and both results
        // parse into AttentionFansListModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFansList(new FansListBody(pageNo, pageSize, userId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取屏蔽列表
     */
    public static Observable<ZmTeacherBaseResponseBean<ShieldListModel>> getShieldList(int pageNo, int pageSize) {
        // Paging values only; ShieldListBody takes plain ints, so no null can reach it from here.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getShieldList(new ShieldListBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取我的个人信息
     */
    public static Observable<ZmTeacherBaseResponseBean<PersonalModel>> getPersonalInfo() {
        // Takes no arguments and parses into PersonalModel, while getUserInfo calls a separate
        // endpoint whose result parses into InformationModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPersonalInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取用户信息
     */
    public static Observable<ZmTeacherBaseResponseBean<InformationModel>> getUserInfo() {
        // Parsed into InformationModel; this is a different endpoint from getPersonalInfo even
        // though both take no arguments.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getUserInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 发送私信
     */
    public static Observable<ZmTeacherBaseResponseBean<SendPrivateModel>> sendPrivateMessageAsynchronous(String content, int msgType, int userId) {
        // The method takes (content, msgType, userId), but SendMessageBody is built as (content,
        // userId, msgType); both trailing values are ints, so keep this reordering when changing
        // either signature.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .sendPrivateMessage(new SendMessageBody(content, userId, msgType))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 发送私信图片，不切换线程
     */
    public static Observable<ZmTeacherBaseResponseBean<SendPrivateModel>> sendPictureSynchronous(String content, int msgType, int userId) {
        // Uses the same endpoint and body layout as sendPrivateMessageAsynchronous but returns
        // before any compose, so the subscribing code decides where the request runs and where
        // results arrive.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .sendPrivateMessage(new SendMessageBody(content, userId, msgType));
    }

    /**
     * 查看私信
     */
    public static Observable<ZmTeacherBaseResponseBean<PrivateLetterModel>> getPrivateLetterRecord(int correspondentId, int pageNo, int pageSize) {
        // PrivateLetterBody takes the other party's id first, then the paging values, which
        // selects one conversation and one page of its records.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPrivateLetterRecord(new PrivateLetterBody(correspondentId, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 点赞
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> thumbUp(Map<String, Object> params) {
        // The thumb-up request is whatever the caller puts in the map; this method adds no keys of
        // its own.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .thumbUp(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 全部已读
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> readAllMessage() {
        // Sends no body, so the request carries no message ids; compare readMessage, which names
        // one message and its source.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .readAllMessage()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 标记消息已读
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> readMessage(int messageId, int source) {
        // ReadMessageBody carries the message id and a source code that is passed through
        // unchanged.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .readMessage(new ReadMessageBody(messageId, source))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 按类型标记已读
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> readMessageByType(Map<String, Integer> params) {
        // Sends the caller's Integer map as the request, so the type key and its values are set
        // entirely at the call site.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .readMessageByType(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改消息状态
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> setMessageStatus(Integer userId, Integer status) {
        // SetMessageStatusBody takes the user id and the status code in that order; both are boxed
        // Integers passed through.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .setMessageStatus(new SetMessageStatusBody(userId, status))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 收益支出列表
     */
    public static Observable<ZmTeacherBaseResponseBean<IncomeCostModel>> getIncomeCostList(Integer pageNo, Integer pageSize) {
        // Paging values only, as boxed Integers; the result parses into IncomeCostModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getIncomeCostList(new IncomeCostListBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 兑换
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> coinConvert(Map<String, Integer> body) {
        // Sends the caller's Integer map unchanged, and the response data is a single Integer.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .coinConvert(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 任务列表
     */
    public static Observable<ZmTeacherBaseResponseBean<TaskCenterModel>> getTaskList() {
        // No request body; the task list comes back parsed into TaskCenterModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTaskList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 排行榜
     */
    public static Observable<ZmTeacherBaseResponseBean<TimeListModel>> getRanKingList() {
        // Parsed into TimeListModel used as a raw type; the course-hour rank methods further down
        // use TimeListModel with a type argument.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRanKingList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 积分账单
     */
    public static Observable<ZmTeacherBaseResponseBean<IntegralDetailModel>> getPointBill(int type, int pageNo, int pageSize) {
        // PointBillBody takes a type code and then paging values, so one endpoint serves every
        // bill type.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPointBill(new PointBillBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 意见反馈
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> commitSuggestion(Map<String, Object> body) {
        // The feedback map is sent as is; this method neither adds nor checks any keys.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .commitSuggestion(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我的徽章列表
     */
    public static Observable<ZmTeacherBaseResponseBean<List<MedalListModel>>> getMyMedalList(Map<String, Integer> params) {
        // The response data is a List of MedalListModel, and the filter values come from the
        // caller's Integer map.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyMedalList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 举报类型列表
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ReportModel>>> getReportList() {
        // No request body; the list of report types parses into ReportModel items.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getReportList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 按类型获取徽章
     */
    public static Observable<ZmTeacherBaseResponseBean<List<MedalByTypeModel>>> getMyMedalByType(Map<String, Object> params) {
        // Unlike getMyMedalList, this takes an Object-valued map, so its values may be of any type
        // the serializer can write.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyMedalByType(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 个人主页徽章
     */
    public static Observable<ZmTeacherBaseResponseBean<List<HomeMedalModel>>> getHomeMedal() {
        // Takes no arguments; the medals for the personal home page come back as a List of
        // HomeMedalModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getHomeMedal()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 徽章详情
     */
    public static Observable<ZmTeacherBaseResponseBean<MedalDetailModel>> getMedalDetail(int medalId) {
        // The single medal id is wrapped in MyMedalDetailBody rather than sent as a bare value.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMedalDetail(new MyMedalDetailBody(medalId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 上课日历
     */
    public static Observable<ZmTeacherBaseResponseBean<CoursesCalendarModel>> getCalendarList(String startDate, String endDate) {
        // The role check runs when this method is called, not when the Observable is subscribed,
        // so the role in effect at call time picks the endpoint; both branches send an identical
        // CourseCalendarBody and parse into CoursesCalendarModel.
        if(UserRoleUtils.isNotChildrenBU()){

            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getCalendarList(new CourseCalendarBody(startDate, endDate))
                    .compose(RxTransformers.ioToAndroidMain());
        }else{
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getChildCalendarList(new CourseCalendarBody(startDate, endDate))
                    .compose(RxTransformers.ioToAndroidMain());

        }
    }

    /**
     * 每日签到
     */
    public static Observable<ZmTeacherBaseResponseBean<DaySignModel>> daySign() {
        // No request body; the sign-in result parses into DaySignModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .daySign()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 绑定支付宝
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> bindAlipay(String phone, String rabiPay, String rabiFirstPayName, String rabiSecondPayName, String verificationCode) {
        // The five Strings go into BindAlipayBody by position, so their order here must match the
        // constructor's; a swap would still compile.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .bindAlipay(new BindAlipayBody(phone, rabiPay, rabiFirstPayName, rabiSecondPayName, verificationCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我的工资
     */
    public static Observable<ZmTeacherBaseResponseBean<MySalaryModel>> getMySalary(String month) {
        // The month String is passed through unparsed, so its format is whatever the caller and
        // the server agree on.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMySalary(new MySalaryBody(month))
                .compose(RxTransformers.ioToAndroidMain());
    }


    /**
     * 获取年级
     */
    public static Observable<ZmTeacherBaseResponseBean<List<GradeInfoBean>>> getGradeInfo() {
        // No request body; the grade list parses into GradeInfoBean items, whose ids are what
        // getSubjectInfo takes.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGradeInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 根据年级获取科目
     */
    public static Observable<ZmTeacherBaseResponseBean<List<SubjectInfoBean>>> getSubjectInfo(int gradeId) {
        // The grade id is wrapped in SubjectInfoBody, so the subject list returned depends on the
        // grade chosen before.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSubjectInfo(new SubjectInfoBody(gradeId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取书的类型
     */
    public static Observable<ZmTeacherBaseResponseBean<List<String>>> getBookType(String phaseId, String subjectId, String gradeId) {
        // BookTypeBody takes phase, subject and grade ids as Strings in that order; getBookVersion
        // sends the same first two fields but no grade.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getBookType(new BookTypeBody(phaseId, subjectId, gradeId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取书的版本
     */
    public static Observable<ZmTeacherBaseResponseBean<List<String>>> getBookVersion(String phaseId, String subjectId) {
        // Only phase and subject ids are sent, so the versions returned do not depend on a grade.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getBookVersion(new BookVersionBody(phaseId, subjectId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取积分
     */
    public static Observable<ZmTeacherBaseResponseBean<AddPointsModel>> getPoints(String type, int amount) {
        // AddPointBody takes a type String and an int amount; the response data parses into
        // AddPointsModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPoints(new AddPointBody(type, amount))
                .compose(RxTransformers.ioToAndroidMain());

    }

    /**
     * 我的履历
     */
    public static Observable<ZmTeacherBaseResponseBean<MyInfoModel>> getMyInfo() {
        // Takes no arguments, as does getMyInfoNoApply; both parse into MyInfoModel from separate
        // endpoints.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我未通过的履历内容
     */
    public static Observable<ZmTeacherBaseResponseBean<MyInfoModel>> getMyInfoNoApply() {
        // Uses the same response model as getMyInfo, so callers can show both results with the
        // same code.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyInfoNoApply()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 个人介绍是否可进入
     */
    public static Observable<ZmTeacherBaseResponseBean<PersonalIntroductionCanEnterModel>> personalIntroductionCanEnter() {
        // No request body; the answer parses into PersonalIntroductionCanEnterModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .personalIntroductionCanEnter()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 课程体系
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseSystemModel>> getCourseSystemTerms(Integer phaseId, String gradeCode, String subjectDictCode) {
        // CourseSystemBody takes a boxed Integer phase id and two String codes, in the same order
        // as this method's parameters.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseSystemTerms(new CourseSystemBody(phaseId, gradeCode, subjectDictCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 版块列表
     */
    public static Observable<ZmTeacherBaseResponseBean<SectionModels>> getPlateList() {
        // Always sends PlateListBody built with 0, so callers cannot pass a different value
        // through this method.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPlateList(new PlateListBody(0))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改登录密码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> modifyLoginPassword(String oldPassword, String password, String confirmPassword) {
        // ModifyPasswordBody takes old, new and confirm values in that order; all three are
        // Strings, so the order is not checked by the compiler.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .modifyLoginPassword(new ModifyPasswordBody(oldPassword, password, confirmPassword))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 验证验证码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> checkVerifyCode(String verifyCode) {
        // Only the code is sent, with no phone number, so this method adds nothing that ties the
        // code to a phone.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkVerifyCode(new CheckVerifyCodeBody(verifyCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 忘记登录密码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> forgetPasswordUpdate(String phone, String verifyCode, String password, String confirmPassword) {
        // ForgetPasswordBody takes phone, code, new password and confirmation in that order,
        // matching this method's parameters.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .forgetPasswordUpdate(new ForgetPasswordBody(phone, verifyCode, password, confirmPassword))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取验证码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> getValidCode() {
        // Sends no body; the response data is typed as Object, so only the status part of the
        // response is read.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getValidCode()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 忘记提现密码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> forgetWithdrawalsPwdSave(String password, String verifyCode) {
        // Builds a body with password then code, as resetWithdrawalsPwd does, but with its own
        // body class and endpoint.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .forgetWithdrawalsPwdSave(new ForgetWithdrawalsPwdBody(password, verifyCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 重置提现密码
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> resetWithdrawalsPwd(String password, String verifyCode) {
        // Same argument order as forgetWithdrawalsPwdSave; only the body class and endpoint
        // differ.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .resetWithdrawalsPwd(new ResetWithdrawalsPwdBody(password, verifyCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 取消打卡
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> clearThumbUpSign(String token) {
        // Sends the same ThumbUpSignBody as getThumbUpSign to its own endpoint, and the response
        // carries no data.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .clearThumbUpSign(new ThumbUpSignBody(token))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 上课打卡
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> getThumbUpSign(String token) {
        // Shares its body with clearThumbUpSign, but the response data here is an Integer.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getThumbUpSign(new ThumbUpSignBody(token))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 申请提现
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> applySubsidy(String bankName, double amount, String bankNo, String subbranch) {
        // ApplySubsidyBody takes bank name, amount as a double, account number and branch in that
        // order; the amount is passed without rounding.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .applySubsidy(new ApplySubsidyBody(bankName, amount, bankNo, subbranch))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 删除提现
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> deleteSubsidy(int subsidyId) {
        // The id is wrapped in DeleteSubsidyBody and the response carries no data.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .deleteSubsidy(new DeleteSubsidyBody(subsidyId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 提现列表
     */
    public static Observable<ZmTeacherBaseResponseBean<RewardSubsidyModel>> getSubsidyList(int pageNo, int pageSize) {
        // RewardSubsidyBody carries paging only; results parse into RewardSubsidyModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSubsidyList(new RewardSubsidyBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 学生列表
     */
    public static Observable<ZmTeacherBaseResponseBean<MyStudentModel>> getStudentList(Map<String, Object> params) {
        // The filter and paging keys come entirely from the caller's map.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我的学生
     */
    public static Observable<ZmTeacherBaseResponseBean<List<AddLessonsStudentModel.StudentInfo>>> getMyStudents() {
        // No request body; the data is a list of AddLessonsStudentModel.StudentInfo.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyStudents()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 学生详情
     */
    public static Observable<ZmTeacherBaseResponseBean<NewStudentDetailModel>> getStudentInfo(Map<String, Object> params) {
        // The map sent decides which student is returned; no key is added here.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentInfo(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 发布社区内容
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> postTopic(
            String title, Integer section,
            String content, String coverUrl,
            Integer timeline, Integer topicType,
            String tagIds, Integer safeStatus) {
        // The eight values go into PostTopicBody by position; the Integer ones are boxed and may
        // be null when passed, and the body class decides how a null is written.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .postTopic(new PostTopicBody(
                        title,
                        section,
                        content,
                        coverUrl,
                        timeline,
                        topicType,
                        tagIds,
                        safeStatus
                ))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取社区通知列表
     */
    public static Observable<ZmTeacherBaseResponseBean<NotifyModel>> getNotifyList(int pageNo, int pageSize, int type) {
        // The body is filled through setters, and the type argument is stored in the body's
        // section field, not in a field named type.
        GetNotifyListBody body = new GetNotifyListBody();
        body.setPageNo(pageNo);
        body.setPageSize(pageSize);
        body.setSection(type);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getNotifyList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 上传单个文件，带进度回调，不切换线程
     *
     * @param path 文件路径
     */
    public static Observable<ZmTeacherBaseResponseBean<UploadPictureModel>> uploadFile(String path, ProgressRequestBody.ProgressChangeListener listener) {
        // A LinkedHashMap with one entry is built so that the same uploadPicture service method
        // used by uploadFiles can take a single file.
        Map<String, RequestBody> files = new LinkedHashMap<>();
        // The content type is fixed to multipart/form-data whatever the extension, unlike
        // createUploadFilesParam, which picks image/gif, audio/aac or video/mp4 by suffix; the
        // listener is passed to ProgressRequestBody.
        ProgressRequestBody fileBody = new ProgressRequestBody("multipart/form-data", new File(path), listener);
        // The key closes the part name after "files" and appends a filename attribute holding the
        // whole path, so a part header written as name="<key>" reads name="files";
        // filename="<path>".
        files.put("files\"; filename=\"" + path, fileBody);
        // No compose here, so the subscribing code must choose the schedulers, for example when it
        // chains several uploads itself.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .uploadPicture(files);
    }

    /**
     * 上传多个文件
     *
     * @param filesPath 文件路径
     */
    public static Observable<ZmTeacherBaseResponseBean<UploadPictureModel>> uploadFiles(ArrayList<String> filesPath) {
        // Builds the parts with createUploadFilesParam, so null paths are skipped and a path
        // listed twice becomes one part.
        LinkedHashMap<String, RequestBody> files = createUploadFilesParam(filesPath);

        // Posts to the same uploadPicture endpoint as uploadFile, but without progress callbacks
        // and with ioToAndroidMain applied.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .uploadPicture(files)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 创建上传文件请求参数
     */
    @NotNull
    public static LinkedHashMap<String, RequestBody> createUploadFilesParam(ArrayList<String> filesPath) {
        // A LinkedHashMap keeps the parts in the order of the input list; a plain HashMap would
        // send them in hash order.
        LinkedHashMap<String, RequestBody> files = new LinkedHashMap<>();
        // A null list throws here; an empty list skips the loop and returns an empty map.
        if (filesPath.size() != 0) {
            String fileName;
            // Runs once per path; since the map is keyed by the path, a repeated path replaces the
            // earlier entry but keeps its first position, so ["a.gif", "b.mp4", "a.gif"] yields
            // two parts in the order a.gif, b.mp4.
            for (String filePath : filesPath) {
                // Null entries are dropped silently, so [null, "x.aac"] gives a map with one
                // entry.
                if (filePath != null) {
                    RequestBody body;
                    // endsWith is case-sensitive, so "pic.GIF" does not match here and falls
                    // through to the multipart/form-data branch.
                    if (filePath.endsWith(".gif")) { //上传Gif图
                        // okhttp's file body reads the file when the body is written, so a missing
                        // or unreadable file surfaces when the request is sent, not here.
                        body = RequestBody.create(MediaType.parse("image/gif"), new File(filePath));
                    } else if (filePath.endsWith(".aac")) { //上传语音
                        body = RequestBody.create(MediaType.parse("audio/aac"), new File(filePath));
                    } else if (filePath.endsWith(".mp4")) {
                        body = RequestBody.create(MediaType.parse("video/mp4"), new File(filePath));
                    } else {
                        // Any suffix other than .gif, .aac or .mp4, including .jpg or .png, gets
                        // the generic multipart/form-data type.
                        body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePath));

                    }
                    // Same key layout as uploadFile: the part name "files" followed by a filename
                    // attribute that holds the full path.
                    fileName = "files\"; filename=\"" + filePath;
                    files.put(fileName, body);
                }
            }
        }
        // Never null; an empty map comes back when the list is empty or holds only nulls.
        return files;
    }

    /**
     * 回复帖子
     */
    public static Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> replyAuthor(int topicId, int toReplyId, int toUserId, String content, String toUserName) {
        // ReplyAuthorBody takes the topic, the reply being answered, the target user id, the text
        // and the target user's name, in the order of this method's parameters.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .replyAuthor(new ReplyAuthorBody(
                        topicId,
                        toReplyId,
                        toUserId,
                        content,
                        toUserName
                ))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 回复评论
     */
    public static Observable<ZmTeacherBaseResponseBean<SecondLevelReplyListBean>> replyComment(
            int level, int topicId, int topicAuthorId,
            String content, int parentReplyId,
            int toReplyId, int toUserId, String toUserName) {
        // The body is filled by eight setters, one per parameter; a setter left out would send
        // that field's default instead of the caller's value.
        ReplyCommentBody body = new ReplyCommentBody();
        body.setLevel(level);
        body.setTopicId(topicId);
        body.setTopicAuthorId(topicAuthorId);
        body.setContent(content);
        body.setParentReplyId(parentReplyId);
        body.setToReplyId(toReplyId);
        body.setToUserId(toUserId);
        body.setToUserName(toUserName);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .replyComment(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 回复点赞
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> likeTheReply(int replyId, int toReplyUserId, int action) {
        // The toReplyUserId parameter is stored through setReplyUserId, so the field name differs
        // from the parameter name.
        LikeTheReplyBody body = new LikeTheReplyBody();
        body.setReplyId(replyId);
        body.setReplyUserId(toReplyUserId);
        body.setAction(action);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .likeTheReply(body)
                .compose(RxTransformers.ioToAndroidMain());
    }


    /**
     * 管理话题
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> manageTopic(Map<String, Object> params) {
        // The map from the caller is the whole request; the response data is typed as Object.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .manageTopic(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 检测话题是否可以发表
     */
    public static Observable<ZmTeacherBaseResponseBean<CheckTopicModel>> checkTopic(Integer sectionId) {
        // Uses the one-argument CheckTopicBody constructor; checkTopic1 calls the same service
        // method with a topic type id added.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkTopic(new CheckTopicBody(sectionId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 检测话题是否可以发表
     */
    public static Observable<ZmTeacherBaseResponseBean<CheckTopicModel>> checkTopic1(Integer sectionId, Integer topicTypeId) {
        // Same endpoint and response model as checkTopic, but the body also carries topicTypeId,
        // so the two overloads differ only in that field.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkTopic(new CheckTopicBody(sectionId, topicTypeId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取帖子详情
     */
    public static Observable<ZmTeacherBaseResponseBean<TopicDetailsBean>> getTopicDetailsInfo(String pageNo, Integer pageSize, Integer topicId) {
        // pageNo is a String here while pageSize and topicId are Integers, all passed to
        // TopicDetailsBody unchanged.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTopicDetailsInfo(new TopicDetailsBody(pageNo, pageSize, topicId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 关注
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> followUser(int userId, int action) {
        // The userId parameter is stored with setToUserId, so it names the user being followed or
        // unfollowed; action is passed through as given.
        FollowUserBody body = new FollowUserBody();
        body.setToUserId(userId);
        body.setAction(action);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .followUser(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 检查是否有未读回复消息
     */
    public static Observable<ZmTeacherBaseResponseBean<CheckCommunityMessageModel>> checkUnreadReply() {
        // No request body; the unread-reply flag parses into CheckCommunityMessageModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkUnreadReply()
                .compose(RxTransformers.ioToAndroidMain());

    }

    /**
     * 检测更新
     */
    public static Observable<ZmTeacherBaseResponseBean<UpdateModel>> checkUpdate(Long appId, String version, Integer os) {
        // CheckUpdateBody takes the app id as a Long, the version String and the os code as an
        // Integer, in that order.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkUpdate(new CheckUpdateBody(appId, version, os))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取应用的配置
     */
    public static Observable<ZmTeacherBaseResponseBean<AppConfigModel>> getAppConfigs() {
        // No request body; the configuration parses into AppConfigModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getAppConfigs()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 举报
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> reportTopic(Integer topicId, Integer type, Integer userId) {
        // ReportTopicBody takes topic id, report type and user id in that order, all as boxed
        // Integers.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .reportTopic(new ReportTopicBody(topicId, type, userId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 拉黑用户
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> shieldUser(int userId) {
        // Sends ShieldUserBody with 1 as its second value; notShieldUser sends 0 to the same
        // endpoint, so the flag alone separates the two actions.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .shieldUser(new ShieldUserBody(userId, 1))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 取消拉黑
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> notShieldUser(int userId) {
        // Same endpoint and body as shieldUser with the flag set to 0.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .shieldUser(new ShieldUserBody(userId, 0))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 屏蔽话题
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> shieldTopic(int topicId) {
        // Only the topic id is sent, wrapped in ShieldTopicBody.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .shieldTopic(new ShieldTopicBody(topicId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 校友录
     */
    public static Observable<ZmTeacherBaseResponseBean<AlumnusModel>> getAlumnus() {
        // No request body; the directory parses into AlumnusModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getAlumnus()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 查询社区协议
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> getCircleContract() {
        // Reads an Integer from its own endpoint; savaCircleContract calls saveCircleContract,
        // which also returns an Integer.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCircleContract()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 保存签订社区协议
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> savaCircleContract() {
        // The wrapper is spelled sava while the service method is saveCircleContract, so a search
        // for one name will not find the other.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .saveCircleContract()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取登录方式
     */
    public static Observable<ZmTeacherBaseResponseBean<InputPhoneModel>> getLoginWay(Map<String, String> loginType) {
        // The map passed in is sent as the whole request, even though its parameter is named
        // loginType.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLoginWay(loginType)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 社区搜索
     */
    public static Observable<ZmTeacherBaseResponseBean<SearchAllModel>> searchAll(String keyword) {
        // Only the keyword is sent; searchKind adds a type and paging to narrow the search.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchAll(new SearchAllBody(keyword))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 社区按类型搜索
     */
    public static Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchKind(String search, int type, int pageNo, int pageSize) {
        // SearchKindBody takes the search text, a type and the paging values in that order;
        // searchTags uses a one-argument constructor of the same class.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchKind(new SearchKindBody(search, type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 年级筛选条件
     */
    public static Observable<ZmTeacherBaseResponseBean<List<QuestionBankFilterModel>>> getGrade() {
        // No request body; the grades come back as QuestionBankFilterModel items for the
        // question-bank filter.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGrade()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 根据BU获取学段
     */
    public static Observable<ZmTeacherBaseResponseBean<PhaseModel>> getPhaseByBu(Map<String, String> phaseBu) {
        // The caller's String map is sent as is and the answer parses into PhaseModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPhaseByBu(phaseBu)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 根据编码获取学段id
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> getPhaseIdByCode(Map<String, String> subjectDictCode) {
        // Sends the caller's String map and reads back a single Integer id.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPhaseIdByCode(subjectDictCode)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取我的科目id
     */
    public static Observable<ZmTeacherBaseResponseBean<SubjectAndPhaseModel>> getMySubjectIdAndPhaseId() {
        // No arguments; subject and phase ids come back together in one SubjectAndPhaseModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMySubjectIdAndPhaseId()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 章节列表
     */
    public static Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findChapters(boolean isMine, FindChapterBody body) {
        // Both branches send the same FindChapterBody; isMine only chooses between the
        // findMyChapters and findChapters endpoints.
        if (isMine) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findMyChapters(body)
                    .compose(RxTransformers.ioToAndroidMain());
        } else {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findChapters(body)
                    .compose(RxTransformers.ioToAndroidMain());
        }
    }

    /**
     * 查询子章节
     */
    public static Observable<ZmTeacherBaseResponseBean<FindChapterModel>> findChapterChildren(boolean isMine, FindChapterBody body) {
        // Same choice as findChapters: isMine picks findMyChapterChildren, otherwise
        // findChapterChildren, with the caller's body unchanged.
        if (isMine) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findMyChapterChildren(body)
                    .compose(RxTransformers.ioToAndroidMain());
        } else {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findChapterChildren(body)
                    .compose(RxTransformers.ioToAndroidMain());
        }
    }

    /**
     * 年级和科目
     */
    public static Observable<ZmTeacherBaseResponseBean<GradeAndSubjectModel>> findGradeAndSubject(boolean isMine) {
        // Neither endpoint takes a body; isMine picks findMyGradeAndSubject over
        // findGradeAndSubject.
        if (isMine) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findMyGradeAndSubject()
                    .compose(RxTransformers.ioToAndroidMain());
        } else {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findGradeAndSubject()
                    .compose(RxTransformers.ioToAndroidMain());
        }
    }

    /**
     * The map is built once before the branch, so both endpoints receive the same three keys,
     * gradeId, subjectId and phaseId; isMine only picks the service method.
     */
    public static Observable<ZmTeacherBaseResponseBean<EditionAndLevelOneModel>> findEditionAndLevelOne(boolean isMine, int gradeId, int subjectId, int phaseId) {
        HashMap<String, Integer> param = new HashMap<>();
        param.put("gradeId", gradeId);
        param.put("subjectId", subjectId);
        param.put("phaseId", phaseId);
        if (isMine) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findMyEditionAndLevelOne(param)
                    .compose(RxTransformers.ioToAndroidMain());

        } else {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .findEditionAndLevelOne(param)
                    .compose(RxTransformers.ioToAndroidMain());
        }
    }

    /**
     * 获取教案
     */
    public static Observable<ZmTeacherBaseResponseBean<LessonPlanModel>> getLessonPlan(boolean isTest, int id) {
        // The id goes into a one-key map shared by both endpoint choices.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("id", id);
        // The endpoint name is chosen as a String and passed to the service method as an argument,
        // so isTest true gives "getTestZmgBaseInfo" and false gives "getZmgBaseInfo".
        String methodName = isTest ? "getTestZmgBaseInfo" : "getZmgBaseInfo";
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseWareLessonPlan(methodName, params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 一对一课件详情
     * 测试课件 和常规课件使用不同的接口
     */
    public static Observable<ZmTeacherBaseResponseBean<ZmgCourseWareDetailModel>> getZmgCourseWareByOneByOneBU(boolean isTest, int id) {
        // Same pattern as getLessonPlan: one "id" map, with isTest choosing "getTestZmgDetail" or
        // "getZmgDetail" as the String the service method takes.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("id", id);
        String methodName = isTest ? "getTestZmgDetail" : "getZmgDetail";
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getZmgCourseWareByOneByOneBU(methodName, params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 课件详情
     */
    public static Observable<ZmTeacherBaseResponseBean<ZmgCourseWareDetailModel>> getZmgCourseWareDetail(ZmgCourseWareDetailRequestBody body) {
        // Passes the caller's ZmgCourseWareDetailRequestBody unchanged to getZmgCourseWare.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getZmgCourseWare(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 根据年级 科目获取课件版本
     */
    public static Observable<ZmTeacherBaseResponseBean<TextBookEditionModel>> getVersions(String gradeDictCode, String subjectDictCode) {
        // VersionsBody receives the subject code first and the grade code second, the reverse of
        // this method's parameter order, so keep that reordering if either signature changes.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseWareVersion(new VersionsBody(subjectDictCode, gradeDictCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我的资源首页
     */
    public static Observable<ZmTeacherBaseResponseBean<List<PrivateCourseWareModel>>> getCourseList(int page, int pageSize) {
        // The result type is the teaching_data PrivateCourseWareModel imported above, not the
        // homepage class of the same simple name used by getMyZMLOrZmgCourseWare.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseList(new CourseWareBody(page, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 试卷搜索
     */
    public static Observable<ZmTeacherBaseResponseBean<TestPaperModel>> getExamPaper(Map<String, Object> params) {
        // The search filters and paging come entirely from the caller's map; the result parses
        // into TestPaperModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getExamPaper(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends a one-key map with "id" and reads back a CourseWareJsonUrlInfo, the same response type
     * as the ZML preview calls below.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getPreparedCourseWareZmlJsonUrl(int id) {
        Map<String, Integer> map = new HashMap<>();
        map.put("id", id);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPreparedCourseWare(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 判断是否是少儿课程
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> judgeChild(boolean isTest, long id) {
        // The id is boxed to a Long in a one-key map, and the response is a single Boolean.
        HashMap<String, Long> map = new HashMap<>();
        map.put("id", id);
        // isTest true passes "testLesson" to the service method and false passes "regularLesson",
        // alongside the same id map.
        String lessonType = isTest ? "testLesson" : "regularLesson";
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .judgeChild(lessonType, map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取课程类型
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> getLessonType(Map<String, Object> map) {
        // The caller's map is sent unchanged and the response is a String; this call composes
        // ioToMain rather than ioToAndroidMain.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLessonType(map)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * 年级列表
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getAllGrades() {
        // The role check runs when the method is called: a teacher for whom isChildrenBuTeacher is
        // true gets "getAllChildGrades", everyone else "getAll", and that String is passed to the
        // service method.
        String methodName = UserRoleUtils.isChildrenBuTeacher() ? "getAllChildGrades" : "getAll";
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getAllGrades(methodName)
                .compose(RxTransformers.ioToMain());
    }


    /**
     * 获取筛选条件
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareConditionModel>> getFilterCondition() {
        // No request body; the filter options parse into CourseWareConditionModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFilterCondition()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 我的课件首页 课程筛选
     */
    public static Observable<ZmTeacherBaseResponseBean<List<com.cyvozo.teacher.am.homepage.model.PrivateCourseWareModel>>> getMyZMLOrZmgCourseWare(Map<String, Object> params) {
        // The fully qualified type is needed because another PrivateCourseWareModel, from
        // teaching_data, is imported; this one comes from the homepage package.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyZMLOrZmgCourseWare(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 搜索我的课件
     */
    public static Observable<ZmTeacherBaseResponseBean<List<PersonalCourseWareSearchModel>>> getPersonalCourseWare(Map<String, String> params) {
        // Filters come from the caller's String map; results are a list of
        // PersonalCourseWareSearchModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPersonalCourseWare(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取最近使用的课件
     */
    public static Observable<ZmTeacherBaseResponseBean<List<CourseWareModel>>> getRecentlyCourseWares(long teacherId, int courseSectionId) {
        // Builds PrepareCourseWareBody from the two ids, while getSelectedCourseWares takes an
        // already built body of the same class.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRecentlyUsedCourseWares(new PrepareCourseWareBody(teacherId, courseSectionId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 已经选中的课件
     */

    public static Observable<ZmTeacherBaseResponseBean<List<CourseWareModel>>> getSelectedCourseWares(PrepareCourseWareBody body) {
        // The caller supplies the whole PrepareCourseWareBody, so any extra fields it holds beyond
        // the two ids are sent as well.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSelectedCourseWares(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 批改完成作业
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> correctFinishHomework(int homeWorkId, int studentId, float finalScoring, List<CorrectFinishHomeworkBody.CorrectResult> map, String advice) {
        // Despite its name, the map parameter is a List of CorrectResult; it goes to
        // CorrectFinishHomeworkBody with the homework, student, score and advice, in that order.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .correctFinishHomework(new CorrectFinishHomeworkBody(homeWorkId, studentId, finalScoring, map, advice))
                .compose(RxTransformers.ioToAndroidMain());
    }


    /**
     * 课件预览
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getPublicZmlJsonUrl(String zmlUrl) {
        // GetPublicCourseWareZmlDataBody is also used by getTestZmlJsonUrl and the two children BU
        // detail calls; only the endpoint differs between them.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPublicZmlJsonUrl(new GetPublicCourseWareZmlDataBody(zmlUrl))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 保存课件到我的课件
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> saveCourseWare(boolean isChildren, boolean isTest, Map<String, Object> params) {
        // Two flags give four endpoints: children and test uses saveChildrenBUTestCourseWare,
        // children and regular saveChildrenBURegularCourseWare, otherwise test
        // saveTestDocToTeacher and regular saveRegularDocToTeacher; the same params map goes to
        // whichever is chosen.
        if (isChildren) {
            if (isTest) {
                return RetrofitManager.getInstance()
                        .createService(ZmTeacherApiService.class)
                        .saveChildrenBUTestCourseWare(params)
                        .compose(RxTransformers.ioToAndroidMain());
            } else {
                return RetrofitManager.getInstance()
                        .createService(ZmTeacherApiService.class)
                        .saveChildrenBURegularCourseWare(params)
                        .compose(RxTransformers.ioToAndroidMain());
            }
        } else {
            if (isTest) {
                return RetrofitManager.getInstance()
                        .createService(ZmTeacherApiService.class)
                        .saveTestDocToTeacher(params)
                        .compose(RxTransformers.ioToAndroidMain());
            } else {
                return RetrofitManager.getInstance()
                        .createService(ZmTeacherApiService.class)
                        .saveRegularDocToTeacher(params)
                        .compose(RxTransformers.ioToAndroidMain());
            }
        }
    }

    /**
     * 保存备课课件
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> savePrepareCourseWares(Long teacherId, int courseSectionId, String lessonName, List<CourseWareModel> docIds) {
        // teacherId is a boxed Long here, unlike the long in getRecentlyCourseWares; it goes to
        // SavePrepareCourseWareBody with the section id, lesson name and selected course wares.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .savePrepareCourseWare(new SavePrepareCourseWareBody(teacherId, courseSectionId, lessonName, docIds))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取常规课件
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getRegularCourseWare(Map<String, Object> map) {
        // Sends the caller's map to the regular course-ware search; getTestCourseWare takes the
        // same shape and returns the same model.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRegularCourseWare(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取测试课件
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getTestCourseWare(Map<String, Object> map) {
        // Same request and response shapes as getRegularCourseWare, but a separate endpoint for
        // test course ware.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTestCourseWare(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规一对一课件搜索
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> searchChildrenBURegularCourseWare(HashMap<String, Object> directMap) {
        // The HashMap from the caller is sent as is; results parse into
        // CommonCourseWareSearchModel, as with the other course-ware searches.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchChildrenBURegularCourseWare(directMap)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规一对一课件详情
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getChildrenBURegularCourseWareDetails(String zmlData) {
        // Wraps the zmlData String in GetPublicCourseWareZmlDataBody, which getPublicZmlJsonUrl
        // also uses.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBURegularCourseWareDetails(new GetPublicCourseWareZmlDataBody(zmlData))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规一对一课件版本
     */
    public static Observable<ZmTeacherBaseResponseBean<TextBookEditionModel>> getChildrenBUCourseWareEdition(String gradeCode, String subjectCode) {
        // Sends the two codes under "gradeDictCode" and "subjectDictCode";
        // getChildCourseSystemList uses the same key names.
        HashMap<String, Object> map = new HashMap<>();
        map.put("gradeDictCode", gradeCode);
        map.put("subjectDictCode", subjectCode);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBUCourseWareEdition(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规一对一课程体系
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildrenBUFormalLessonCourseSystem(int editionId, String gradeCode, String subjectCode) {
        // Adds "editionId" to the two dictionary codes, so the course system returned depends on
        // the edition chosen before.
        HashMap<String, Object> map = new HashMap<>();
        map.put("editionId", editionId);
        map.put("gradeDictCode", gradeCode);
        map.put("subjectDictCode", subjectCode);
        // The service method name has odd capitals, getChildrenBUrEGULARLessonCourseSystem, and
        // must be called exactly as declared.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBUrEGULARLessonCourseSystem(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 一对一测试课件详情
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getChildrenBUTestCourseWareDetails(String zmlData) {
        // Same body as getChildrenBURegularCourseWareDetails, but the test-course-ware endpoint.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBUTestCourseWareDetails(new GetPublicCourseWareZmlDataBody(zmlData))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 一对一测试课件搜索
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getChildrenBUTestCourseWareList(HashMap<String, Object> sendData) {
        // The caller's HashMap is sent unchanged; the result model is shared with the regular
        // children BU search.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBUTestCourseWareList(sendData)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规课程
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getFormalLessonCourseWareOuterData(int gradeId, int subjectId, int editionId) {
        // Grade, subject and edition ids go into CourseWareOuterBody in that order.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFormalLessonCourseWareOuterData(new CourseWareOuterBody(gradeId, subjectId, editionId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 测试课程
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getTestLessonCourseWareOutData(int gradeId, int subjectId, int editionId) {
        // Takes the same three ids as getFormalLessonCourseWareOuterData but wraps them in
        // SearchOneByOneTestLessonKnowledgeBody for the test-lesson endpoint.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTestLessonCourseWareOutData(new SearchOneByOneTestLessonKnowledgeBody(gradeId, subjectId, editionId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 教案信息详情
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareDetailModel>> getNormalDocInfo(CourseWareModel myClassWareBean) {
        // The bean must be non-null; its isTestCourseWare flag decides which endpoint is used, and
        // both paths send its course-ware id, under "teachDocId" in a map for test ware and in
        // CourseWareDetailBody otherwise.
        if (myClassWareBean.isTestCourseWare()) {
            Map<String, Integer> param = new HashMap<>();
            param.put("teachDocId", myClassWareBean.getCoursewareId());
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getTestDocInfo(param)
                    .compose(RxTransformers.ioToAndroidMain());
        } else {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getCourseWareDetail(new CourseWareDetailBody(myClassWareBean.getCoursewareId()))
                    .compose(RxTransformers.ioToAndroidMain());
        }
    }

    /**
     * The caller's String map is sent as is, and the answer is a single Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> judgeIsVScreenLesson(Map<String, String> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .judgeIsVScreenLesson(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 更新课时知识点
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> updateLessonKnowledge(List<Integer> docIds, List<String> docNames, long lessonId, String lessonName, int lessonMode, int subjectId) {

        // docIds and docNames are passed as two separate lists, unchanged, together with the
        // lesson id, name, mode and subject id.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .updateLessonKnowledge(new UpdateLessonKnowledgeBody(docIds, docNames, lessonId, lessonName, lessonMode, subjectId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 重命名
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> renameResource(Map<String, Object> params) {
        // The rename request is the caller's map, and the response is an Integer.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .renameResource(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 删除资源
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> removeResource(Map<String, Object> params) {
        // Like renameResource, the map is sent unchanged and an Integer comes back.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .removeResource(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 获取我的课件的数量
     */
    public static Observable<ZmTeacherBaseResponseBean<MyCourseWareNumModel>> getMyCourseWareNum() {
        // No request body; the counts parse into MyCourseWareNumModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMyCourseWareNum()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 本次课时结束-课时总结
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> createLessonSummary(Map<String, Object> params) {
        // The summary content is entirely the caller's map, and the response carries no data.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .createLessonSummary(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 本次课时结束-课时总结
     */
    public static Observable<ZmTeacherBaseResponseBean<List<LessonSummaryModel>>> getLessonSummaryParam(Map<String, Object> map) {
        // Sends the caller's map and reads back a list of LessonSummaryModel.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLessonSummaryParam(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

	/**
	 * The caller's map is sent as is and the response is a String.
	 */
	public static Observable<ZmTeacherBaseResponseBean<String>> submitMidExamine(Map<String,Object> map) {
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.submitMidExamine(map)
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * The caller's map selects the lesson; the result parses into
	 * RegularLessonDetailEvaluationModel.
	 */
	public static Observable<ZmTeacherBaseResponseBean<RegularLessonDetailEvaluationModel>> getRegularLessonDetailEvaluation( Map<String,Object> map) {
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.getRegularLessonDetailEvaluation(map)
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * 发布课程总结
	 */
	@Deprecated
	public static Observable<ZmTeacherBaseResponseBean<String>> generationNotes(List<Integer> useCaseIds, List<String> useCaseNames, String kpointName, String homework,
	                                                                    int useCaseDifficulty, int version, int kpointId, String childKpointName) {
		// The eight arguments go into SubmitCourseSummaryBody by position in the order of this
		// method's parameters; the response is a String.
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.generationNotes(new SubmitCourseSummaryBody(useCaseIds, useCaseNames, kpointName,
						homework, useCaseDifficulty, version, kpointId,
						childKpointName))
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * 提交试卷
	 */
	public static Observable<ZmTeacherBaseResponseBean<Integer>> addTestPaper(Integer id, String name, String mainChapters,
	                                                            String childChapters, Integer gradeType,
	                                                            String paperType, Integer version, Integer paperGrade,
	                                                            String source, Integer lessonId, String lessonType,
	                                                            String studentName, Integer activityType, Integer score) {

		// The fourteen values go to SubmitTestPaperBody by position; several neighbours share a
		// type, such as name, mainChapters and childChapters, so order errors would compile.
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.addTestPaper(new SubmitTestPaperBody(id, name, mainChapters,
						childChapters, gradeType, paperType,
						version, paperGrade, source,
						lessonId, lessonType, studentName,
						activityType, score))
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * 获取试卷类型
	 */
	public static Observable<ZmTeacherBaseResponseBean<List<PaperTypeModel>>> getExamPaperTypeList() {
		// No request body; the paper types come back as a list of PaperTypeModel.
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.getExamPaperTypeList()
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * The Integer map from the caller is sent as is and an Integer comes back.
	 */
	public static Observable<ZmTeacherBaseResponseBean<Integer>> removeExamPaper(Map<String,Integer> param){
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.removeExamPaper(param)
				.compose(RxTransformers.ioToAndroidMain());
	}

    /**
     * 收藏试卷
     */
	public static Observable<ZmTeacherBaseResponseBean<Integer>> collectExamPaper(Map<String,Integer> param){
		// Same request and response shape as removeExamPaper, sent to the collect endpoint.
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.collectExamPaper(param)
				.compose(RxTransformers.ioToAndroidMain());
	}

	/**
	 * 查询我收藏的试卷
	 */
	public static Observable<ZmTeacherBaseResponseBean<TestPaperModel>> queryAllExamPaperCollect(Map<String,Object> allParam, boolean isPracticeLib){
		// Only allParam is sent to the service method, unchanged.
		return RetrofitManager.getInstance()
				.createService(ZmTeacherApiService.class)
				.queryAllExamPaperCollect(allParam)
				.compose(RxTransformers.ioToAndroidMain());
	}

    /**
     * No request body; the collected questions parse into MyQuestionBankLibModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<MyQuestionBankLibModel>> queryAllQuestionsCollect(){
        return  RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .queryAllQuestionsCollect()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 作业中心列表
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonList<HomeworkCenterBean>>> getHomeWorkList(Integer classTypeId, Integer timeTypeId, Integer pageNo, Integer pageSize) {
        // HomeWorkCenterBody takes class type, time type, page number and page size in that order,
        // all boxed Integers.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getHomeWorkList(new HomeWorkCenterBody(classTypeId,timeTypeId,pageNo,pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The lesson id is boxed to a Long under "lessonId"; the response carries no data, so only the
     * status part of the response is read.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> checkSetHomework(long lessonId) {
        HashMap<String, Long> params = new HashMap<>();
        params.put("lessonId", lessonId);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkSetHomework(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * ReplaceHomeworkBody takes the homework id, the lesson id, the new name and the question ids
     * in the order of this method's parameters.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> replaceHomework(int id, long lessonId, String homeworkName, List<Integer> questionids) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .replaceHomework(new ReplaceHomeworkBody(id, lessonId, homeworkName, questionids))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * AcceptCourseBody takes the course id as a long and a type code as an int, in that order.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> acceptCourse(long courseId, int type) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .acceptCourse(new AcceptCourseBody(courseId, type))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 新增地址
     */
    public static Observable<ZmTeacherBaseResponseBean<AddressManagementInfo>> addAddress(String name, String mobile, String area, String address,
                                                                                 int isDefault, String areaCode, String postcode) {
        // AddAddressBody takes seven values in this order; ModifyAddressBody in modifyAddress uses
        // the same order with addressId placed before isDefault.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .addAddress(new AddAddressBody(name, mobile, area, address, isDefault, areaCode, postcode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The log entry is the caller's map, sent with ioToMain rather than ioToAndroidMain.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> addLog(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .addLog(params)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * Sends a one-key map with "videoId" and composes ioToMain; the response is a String.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> addVideoWatchCount(int videoId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("videoId", videoId);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .addVideoWatchCount(params)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * The caller's map is sent unchanged; the response data is typed as Object.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> adminDelReply(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .adminDelReply(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 同意换课
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> agreeReplaceLesson(int lessonId, int changeId) {
        // Builds ChangeClassParamModel from the lesson id and change id; refuseReplaceLesson sends
        // the same model to its own endpoint.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .agreeReplaceLesson(new ChangeClassParamModel(lessonId, changeId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 布置作业
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> assignHomework(List<AssignHomeworkModel.ChildrenBeanList> children, int compositionMode,
                                                                    int csId, int equipmentType, List<Integer> hwIdList, long lessonId,
                                                                    String name, int questionAmount, int repoId, int totalScore) {
        // All ten values go into one map under fixed keys; the two lists are stored in the map as
        // passed in, not copied here, so changing them before the request is written changes what
        // is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("children", children);
        params.put("compositionMode", compositionMode);
        params.put("csId", csId);
        params.put("equipmentType", equipmentType);
        params.put("hwIdList", hwIdList);
        params.put("lessonId", lessonId);
        params.put("name", name);
        params.put("questionAmount", questionAmount);
        params.put("repoId", repoId);
        params.put("totalScore", totalScore);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .assignHomework(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 批量排课
     */
    public static Observable<ZmTeacherBaseResponseBean<LessonIds>> batchArrangeCourses(String studentId, List<BatchArrangeCoursesBody.OpenTime> openTimes) {
        // BatchArrangeCoursesBody takes the student id as a String and the list of OpenTime
        // entries; the ids of the created lessons come back in LessonIds.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .batchArrangeCourses(new BatchArrangeCoursesBody(studentId, openTimes))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses the same LikeVideoBody as likeVideo(int) and watchVideo; only the endpoint differs.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> cancelLikeVideo(int videoId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .cancelLikeVideo(new LikeVideoBody(videoId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the flags parse into CheckHomePageMessageModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<CheckHomePageMessageModel>> checkHomePageMessage() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkHomePageMessage()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's CheckStudentClassHourBody is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<CheckStudentClassHourModel>> checkStudentClassHour(CheckStudentClassHourBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkStudentClassHour(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The tag check is driven entirely by the caller's Integer map; the result parses into
     * ExistTagModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<ExistTagModel>> checkTag(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .checkTag(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 收藏话题
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> collectTopic(int topicId, int action) {
        // Filled through setters with the topic id and the action code, which is passed through
        // unchanged.
        CollectTopicBody body = new CollectTopicBody();
        body.setTopicId(topicId);
        body.setAction(action);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .collectTopic(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 提交全职老师请假申请
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> commitFullTimeLeaveApply(List<Long> lessonIds) {
        // Wraps the lesson id list in FullTimeLeaveSubmitBody; the response data is typed as
        // Object.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .commitFullTimeLeaveApply(new FullTimeLeaveSubmitBody(lessonIds))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the counts parse into MyAllQuestionNumModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<MyAllQuestionNumModel>> countAllQuestionNum() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .countAllQuestionNum()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 拒绝课程
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> declineCourse(long courseId, int reasonId, String reason, int type) {
        // DeclineCourseCourseBody takes course id, reason id, reason text and type in that order,
        // the same as this method's parameters.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .declineCourse(new DeclineCourseCourseBody(courseId, reasonId, reason, type))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The address id is passed to the service method directly, with no body class.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> deleteAddress(int addressId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .deleteAddress(addressId)
                .compose(RxTransformers.ioToAndroidMain());
    }

    public static Observable<ZmTeacherBaseResponseBean<Void>> deleteReply(int replyId, int topicId) {
        // topicId carries the level: 1 a comment on the topic, 2 a reply to a comment.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .deleteReply(new DeleteReplyBody(replyId, topicId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The topic id is a boxed Integer wrapped in DeleteTopicBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> deleteTopic(Integer topicId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .deleteTopic(new DeleteTopicBody(topicId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the response data is a single String.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> encryptMobile() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .encryptMobile()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Same shape as encryptMobile, with its own endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> encryptUserId() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .encryptUserId()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The evaluation content is the caller's map, and the response carries no data.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> evaluateCR(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .evaluateCR(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the response data is a list of Strings.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<String>>> get3RandomAvatar() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .get3RandomAvatar()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * ActivityBody takes a type code and then the paging values; the result parses into
     * CyvozoEventModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<CyvozoEventModel>> getActivity(int type, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getActivity(new ActivityBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the addresses come back as a list of AddressManagementInfo, the type
     * addAddress also returns.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<AddressManagementInfo>>> getAddressList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getAddressList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Takes the same Integer map and returns the same model as getBeforeClassPrepareCount, from a
     * separate endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<BeforeAfterClassCountModel>> getAfterClassReviewCount(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getAfterClassReviewCount(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Mirrors getAfterClassReviewCount with the same map and result types.
     */
    public static Observable<ZmTeacherBaseResponseBean<BeforeAfterClassCountModel>> getBeforeClassPrepareCount(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getBeforeClassPrepareCount(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; results parse into BirthdayDayUsersModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<BirthdayDayUsersModel>> getBirthdayUsersData(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getBirthdayUsersData(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends the caller's Integer map, composes ioToMain, and the response is a String.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> getChargeTeacherMobileByStuId(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChargeTeacherMobileByStuId(params)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * Returns ChildBUPhase items, while getChildPhase below returns FilterLabelValueBean items
     * from another endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ChildBUPhase>>> getChildBUPhases() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildBUPhases()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends "gradeDictCode" and "subjectDictCode" in a String map, the same keys
     * getChildrenBUCourseWareEdition uses.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildCourseSystemList(String gradeDictCode, String subjectDictCode) {
        Map<String, String> map = new HashMap<>();
        map.put("gradeDictCode", gradeDictCode);
        map.put("subjectDictCode", subjectDictCode);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildCourseSystemList(map)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the result is a list of FilterLabelValueBean, the label and value type the
     * course-ware filters above use.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getChildPhase() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildPhase()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged; the list items are RewardSubsidyInfo.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<RewardSubsidyInfo>>> getChildSubsidyList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildSubsidyList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The HashMap is sent as given, and the result shares its model with the other course-ware
     * searches.
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonCourseWareSearchModel>> getChildrenBURegularCourseWareList(HashMap<String, Object> sendData) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getChildrenBURegularCourseWareList(sendData)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The province id is passed to the service method directly, with no body class.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ExamPaperCityModel>>> getCityList(Integer provinceId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCityList(provinceId)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map picks the class; the details parse into CourseModel, the same model
     * getStuHistoryClassDetail returns.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseModel>> getClassDetails(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getClassDetails(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Filters and paging come from the caller's map; the list parses into HomeCourseManageModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<HomeCourseManageModel>> getClassList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getClassList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into CommonUserDataModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonUserDataModel>> getCommonUserData() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCommonUserData()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The lastTime value is wrapped in NewCourseNumBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeListModel>> getCourseArrangeListNewCourses(long lastTime) {
        NewCourseNumBody body = new NewCourseNumBody(lastTime);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseArrangeListNewCourses(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Wraps the push id in SmartTestLessonPartTimeCanRobBody and calls getPartTimeCourseDetail, so
     * the wrapper and service names differ.
     */
    public static Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeModel>> getCourseDetail(long pushId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPartTimeCourseDetail(new SmartTestLessonPartTimeCanRobBody(pushId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The lesson uid String is wrapped in CourseEvaluateBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseEvaluateModel>> getCourseEvaluate(String lessonUid) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseEvaluate(new CourseEvaluateBody(lessonUid))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends only "rankTimeType" in the map; the personal rank list below adds year, month and
     * group type.
     */
    public static Observable<ZmTeacherBaseResponseBean<TimeListModel<RankingGroupListInfo>>> getCourseHourGroupRankList(int rankTimeType) {
        Map<String, Object> params = new HashMap<>();
        params.put("rankTimeType", rankTimeType);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseHourGroupRankList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    public static Observable<ZmTeacherBaseResponseBean<TimeListModel<RankingPersonalListInfo>>> getCourseHourPersonalRankList(int countYear, int countMonth,
                                                                                                                    int rankGroupType, int rankTimeType) {
        // Four keys are sent, countYear, countMonth, rankGroupType and rankTimeType, with the ints
        // boxed to Integers.
        Map<String, Object> params = new HashMap<>();
        params.put("countYear", countYear);
        params.put("countMonth", countMonth);
        params.put("rankGroupType", rankGroupType);
        params.put("rankTimeType", rankTimeType);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseHourPersonalRankList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * CourseReportBody takes both the numeric lesson id and the lesson uid String.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseReportModel>> getCourseReport(long lessonId, String lessonUid) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseReport(new CourseReportBody(lessonId, lessonUid))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Only the lesson uid is sent, wrapped in GetCourseSummaryBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseSummaryModel>> getCourseSummary(String lessonUid) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getCourseSummary(new GetCourseSummaryBody(lessonUid))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the response data is a String.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> getEncryptTeacherId() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getEncryptTeacherId()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into EntryInfoPercentModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<EntryInfoPercentModel>> getEntryInfoPercent() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getEntryInfoPercent()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends the current state code under "currentState"; the int is boxed to an Integer.
     */
    public static Observable<ZmTeacherBaseResponseBean<EntryStateModel>> getEntryState(int currentState) {
        Map<String, Object> params = new HashMap<>();
        params.put("currentState", currentState);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getEntryState(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's Long map is sent unchanged; the result parses into EvaluateCRResultModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<EvaluateCRResultModel>> getEvaluationCRResult(Map<String, Long> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getEvaluationCRResult(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the tags parse into EvaluateCRTagModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<EvaluateCRTagModel>> getEvaluationCRTag() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getEvaluationCRTag()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged; the result is a list of TestPaperModel.ListBean rather
     * than a full TestPaperModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<TestPaperModel.ListBean>>> getExamPaperForHomeWork(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getExamPaperForHomeWork(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the grades are label and value pairs.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getExamPaperGradeList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getExamPaperGradeList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's String map chooses the versions returned.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<FilterLabelValueBean>>> getExamPaperVersionList(Map<String, String> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getExamPaperVersionList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The date String is sent under "date" as given, with no parsing here.
     */
    public static Observable<ZmTeacherBaseResponseBean<FreeTimeStatusModel>> getFreeTimeStatus(String date) {
        HashMap<String, String> params = new HashMap<>();
        params.put("date", date);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFreeTimeStatus(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 全职老师排课列表，status 为 9 时查询状态 0 到 4
     */
    public static Observable<ZmTeacherBaseResponseBean<SmartTestLessonFullTimeListModel>> getFullTimeCourseArrangeList(int status, int pageNo, int pageSize) {
        // A status of 9 is expanded to the list [0, 1, 2, 3, 4] and 9 itself is not sent; any
        // other value, say 2, gives the one-element list [2], and the list goes to
        // IntelligentLessonListBody after the paging values.
        List<Integer> statusList = new ArrayList<>();
        if (status == 9) {
            for (int i = 0; i <= 4; i++) {
                statusList.add(i);
            }
        } else {
            statusList.add(status);
        }
        IntelligentLessonListBody body = new IntelligentLessonListBody(pageNo, pageSize, statusList);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFullTimeCourseArrangeList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * FullTimeDetailCourseBody takes the course id and a type code, the same pair AcceptCourseBody
     * takes.
     */
    public static Observable<ZmTeacherBaseResponseBean<SmartTestLessonFullTimeModel>> getFullTimeCourseDetail(long courseId, int type) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFullTimeCourseDetail(new FullTimeDetailCourseBody(courseId, type))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Full-time counterpart of getPartTimeTeaCancelTime; both return RemainingLeaveModel from
     * separate endpoints.
     */
    public static Observable<ZmTeacherBaseResponseBean<RemainingLeaveModel>> getFullTimeTeaCancelTime() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getFullTimeTeaCancelTime()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the switch value comes back as a String, not a Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> getGeeTestSwitch() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGeeTestSwitch()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Returns GoodLessonVideoFilterModel items, while the Child variant below returns
     * ChildSubjectBean items.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<GoodLessonVideoFilterModel>>> getGoodLessonVideoFilterCondition() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGoodLessonVideoFilterCondition()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Children BU variant of the filter condition, with its own endpoint and item type.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ChildSubjectBean>>> getGoodLessonVideoFilterConditionChild() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGoodLessonVideoFilterConditionChild()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Filters and paging for the video list come from the caller's map.
     */
    public static Observable<ZmTeacherBaseResponseBean<GoodLessonVideoModel>> getGoodLessonVideoList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGoodLessonVideoList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The wrapper is spelled getGrowUpRanList while the service method is getGrowUpRankList; the
     * rank type goes in under "rankListType".
     */
    public static Observable<ZmTeacherBaseResponseBean<GrowUpRankModel>> getGrowUpRanList(int rankListType) {
        Map<String, Integer> params = new HashMap<>();
        params.put("rankListType", rankListType);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getGrowUpRankList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Always sends HomePageBody built with 1, so callers cannot choose a different value through
     * this method.
     */
    public static Observable<ZmTeacherBaseResponseBean<HomePageModel>> getHomePageInfo() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getHomePageInfo(new HomePageBody(1))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The long lesson id is passed to the service method directly, with no body class.
     */
    public static Observable<ZmTeacherBaseResponseBean<HomeworkByLessonIdModel>> getHomeworkByLessonId(long lessonId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getHomeworkByLessonId(lessonId)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's InterviewPageParam is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<InterviewModel>> getInterviewPage(InterviewPageParam param) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getInterviewPage(param)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the banners come back as a list.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<IntroduceBannerModel>>> getIntroduceBanner() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getIntroduceBanner()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; results are KnowledgePointModel items.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<KnowledgePointModel>>> getKnowledge(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getKnowledge(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The subject id is wrapped in KnowledgePointEditionBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<TextBookEditionInfo>> getKnowledgePointEdition(int subjectId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getKnowledgePointEdition(new KnowledgePointEditionBody(subjectId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; a single VideoDetailModel comes back.
     */
    public static Observable<ZmTeacherBaseResponseBean<VideoDetailModel>> getLastVideoInfo() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLastVideoInfo()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into LeaveStateModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<LeaveStateModel>> getLeaveState() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLeaveState()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends three keys, "lessonId" as a Long, "lessonMode" as an Integer and "lessonUid" as a
     * String, so both the numeric id and the uid reach the server.
     */
    public static Observable<ZmTeacherBaseResponseBean<LessonReviewModel>> getLessonReview(long lessonId, int lessonMode, String lessonUid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("lessonId", lessonId);
        params.put("lessonMode", lessonMode);
        params.put("lessonUid", lessonUid);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLessonReview(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the list items are MessageCenterItem.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<MessageCenterItem>>> getMessageCenterList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMessageCenterList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Two keys, "msgId" and "studentId"; the response is a single Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> getMessageEvaluationStatus(int msgId, int studentId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("msgId", msgId);
        params.put("studentId", studentId);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMessageEvaluationStatus(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's Integer map is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<MidExamineListModel>>> getMidExamineList(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getMidExamineList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Paging only, wrapped in NewMessageBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<NewMessageModel>> getNewMessage(int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getNewMessage(new NewMessageBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into NewMustLearnModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<NewMustLearnModel>> getNewMustLearnList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getNewMustLearnList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses the two-argument RankListBody constructor; the school-rank methods below pass a type
     * first, and getProgressRateRankList also passes a time type.
     */
    public static Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getNewProgressRateRankList(int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getNewProgressRateRankList(new RankListBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Paging as boxed Integers, wrapped in NoticeListBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<AnnouncementModel>> getNoticeList(Integer pageNo, Integer pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getNoticeList(new NoticeListBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The date String is wrapped in OccupiedTimeBody as given.
     */
    public static Observable<ZmTeacherBaseResponseBean<OccupiedTimeModel>> getOccupiedTime(String date) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOccupiedTime(new OccupiedTimeBody(date))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * An int id goes in OrderIdBody; the getOrderDetail(String) overload further down sends an
     * OrderCodeBody through a service method of the same name, and both return OrderDetailModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<OrderDetailModel>> getOrderDetail(int orderId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOrderDetail(new OrderIdBody(orderId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses CommonBody for paging, the same body class getMessage uses.
     */
    public static Observable<ZmTeacherBaseResponseBean<MyOrderModel>> getOrderList(int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOrderList(new CommonBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The order code String is wrapped in OrderTrackBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<OrderTrackModel>> getOrderTrack(String orderCode) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOrderTrack(new OrderTrackBody(orderCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into PeriodStateData.
     */
    public static Observable<ZmTeacherBaseResponseBean<PeriodStateData>> getOriginalTeacherPeriod() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOriginalTeacherPeriod()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Pages with from and size set on SmartTestLessonPartTimeBody, not pageNo and pageSize; status
     * is passed as given, with none of the expansion the full-time list applies.
     */
    public static Observable<ZmTeacherBaseResponseBean<SmartTestLessonPartTimeListModel>> getPartTimeCourseArrangeList(int status, int from, int size) {
        SmartTestLessonPartTimeBody body = new SmartTestLessonPartTimeBody();
        body.setStatus(status);
        body.setFrom(from);
        body.setSize(size);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPartTimeCourseArrangeList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Part-time counterpart of getFullTimeTeaCancelTime, with the same result model.
     */
    public static Observable<ZmTeacherBaseResponseBean<RemainingLeaveModel>> getPartTimeTeaCancelTime() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPartTimeTeaCancelTime()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The lesson id here is an int, wrapped in CourseViewPhotoBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<CoursePhotoInfo>> getPhotoInfo(int lessonId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPhotoInfo(new CourseViewPhotoBody(lessonId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends "chapterId" in a one-key map.
     */
    public static Observable<ZmTeacherBaseResponseBean<PracticeLastAnswerQuestionIdModel>> getPracticeLastAnswerQuestionId(int chapterId) {
        Map<String, Object> params = new HashMap<>();
        params.put("chapterId", chapterId);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPracticeLastAnswerQuestionId(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * PrepareHomeworkBody takes grade, subject, type, page number and page size in that order.
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonList<WorkArrangeBean>>> getPrepareHomeworkList(int gradeId, int subjectId, int type,
                                                                                                     int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPrepareHomeworkList(new PrepareHomeworkBody(gradeId, subjectId, type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Paging values wrapped in ProblemFaqBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<HelpProblemModel>> getProblemFaqList(int pageNo, int pageSize) {
        ProblemFaqBody body = new ProblemFaqBody(pageNo, pageSize);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getProblemFaqList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses the three-argument RankListBody constructor with a type first, the same shape
     * getProgressRateSchoolInfluenceRank sends.
     */
    public static Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateInSchoolRank(int type, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getProgressRateInSchoolRank(new RankListBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses the four-argument RankListBody constructor: type, time type, page number, page size.
     */
    public static Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateRankList(int type, int timeType, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getProgressRateRankList(new RankListBody(type, timeType, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Same body shape as getProgressRateInSchoolRank, with its own endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<ProgressRateModel>> getProgressRateSchoolInfluenceRank(int type, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getProgressRateSchoolInfluenceRank(new RankListBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; each province's id is what getCityList takes.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ExamPaperProvinceModel>>> getProvinceList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getProvinceList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; a PushSwitchModel.TeacherMsgSettingList item from this result is what
     * pushSwitchSetOnOff sends back.
     */
    public static Observable<ZmTeacherBaseResponseBean<PushSwitchModel>> getPushSwitchList() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getPushSwitchList()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; composes ioToMain, and the response is a Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> getRefreshLessonSwitch() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRefreshLessonSwitch()
                .compose(RxTransformers.ioToMain());
    }

    /**
     * No request body; the reasons parse into RefuseListModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<RefuseListModel>> getRefuseReasonConfig() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRefuseReasonConfig()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 常规课详情，type 为 1 时查询历史课
     */
    public static Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getRegularLessonDetail(Map<String, Object> params, int type) {
        // Only 1 selects the history endpoint; any other type, such as 0 or 2, falls through to
        // the current-lesson request with the same params.
        if (type == 1) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getHistoryRegularLessonDetail(params)
                    .compose(RxTransformers.ioToAndroidMain());
        }
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getRegularLessonDetail(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The reply id is wrapped in ReplyDetailBody; the result is a FirstLevelReplyListBean, the
     * type replyAuthor returns.
     */
    public static Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> getReplyDetail(Integer replyId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getReplyDetail(new ReplyDetailBody(replyId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged; the data parses into ReportTemplateModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<ReportTemplateModel>> getReportTemplate(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getReportTemplate(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * sectionId and thematicId are always put in the map, as boxed Integers.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ThematicModel>>> getSeriesThematicListWithOurCurrent(int sectionId, int thematicId, Integer phaseId) {
        Map<String, Integer> params = new HashMap<>();
        params.put("sectionId", sectionId);
        params.put("thematicId", thematicId);
        // A null phaseId leaves the key out of the map instead of sending null, so the request
        // then has two keys.
        if (phaseId != null) {
            params.put("phaseId", phaseId);
        }
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSeriesThematicListWithOurCurrent(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the tags parse into LabelModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<LabelModel>> getShelfTags() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getShelfTags()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data is a list of SilentTimeModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<SilentTimeModel>>> getSilentTime() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSilentTime()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The two date Strings go under "startDate" and "endDate" unparsed.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<SimpleCourseCalendarModel>>> getSimpleCourseCalendar(String startDate, String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSimpleCourseCalendar(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Width and height are Strings, wrapped in StartPageBody as given.
     */
    public static Observable<ZmTeacherBaseResponseBean<StartPageModel>> getStartPage(String width, String height) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStartPage(new StartPageBody(width, height))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The Long map is sent unchanged; the detail parses into CourseModel, as in getClassDetails.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseModel>> getStuHistoryClassDetail(Map<String, Long> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStuHistoryClassDetail(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map holds the filters and paging for the history list.
     */
    public static Observable<ZmTeacherBaseResponseBean<StuHistoryClassModel>> getStuHistoryClassList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStuHistoryClassList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The wrapper name differs from the service method it calls, getLimitAndSwitch, whose result
     * parses into LimitAndSwitchModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<LimitAndSwitchModel>> getStudentContinueLearnSwitch() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getLimitAndSwitch()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * StudentCourseBody takes student id, subject code and lesson type in the order of this
     * method's parameters.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<AddLessonsStudentModel.AddLessonsTime>>> getStudentCourseTimes(String studentId, String subjectCode, int lessonType) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentCourseTimes(new StudentCourseBody(studentId, subjectCode, lessonType))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Two-argument TeachingStudentDayRankBody; getStudentDayRankList uses the three-argument form
     * with a type first.
     */
    public static Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDayInSchoolRankList(int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentDayInSchoolRankList(new TeachingStudentDayRankBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Passes the type ahead of the paging values in TeachingStudentDayRankBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDayRankList(int type, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentDayRankList(new TeachingStudentDayRankBody(type, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Same two-argument body as getStudentDayInSchoolRankList, with its own endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<TakeStudentModel>> getStudentDaySchoolRankList(int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentDaySchoolRankList(new TeachingStudentDayRankBody(pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 学生评价列表，stuId 大于 0 时按学生筛选
     */
    public static Observable<ZmTeacherBaseResponseBean<StudentEvaluationModel>> getStudentEvaluationList(int existed, int pageNo, int pageSize, int stuId) {
        // existed, pageNo and pageSize are always put, boxed to Integers.
        Map<String, Object> params = new HashMap<>();
        params.put("existed", existed);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // A stuId of 0 or less leaves the key out, so stuId = 0 sends a map with three keys
        // instead of a stuId of 0.
        if (stuId > 0) {
            params.put("stuId", stuId);
        }
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentEvaluationList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged; the result is an OpenRegularLessonModel, the type
     * openRegularLessons also returns.
     */
    public static Observable<ZmTeacherBaseResponseBean<OpenRegularLessonModel>> getStudentLessonList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentLessonList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The method takes (studentId, lessonType, subjectCode), but GetStudentRemainTimeBody is built
     * as (studentId, subjectCode, lessonType).
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> getStudentRemainTime(long studentId, int lessonType, String subjectCode) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentRemainTime(new GetStudentRemainTimeBody(studentId, subjectCode, lessonType))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The student id is wrapped in StudentSubjectBody.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<StudentSubjectModel>>> getStudentSubject(int studentId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentSubject(new StudentSubjectBody(studentId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 学生总结列表，stuId 大于 0 时按学生筛选
     */
    public static Observable<ZmTeacherBaseResponseBean<ClassSummaryModel>> getStudentSummaryList(int existed, int pageNo, int pageSize, int stuId) {
        // Same map rules as getStudentEvaluationList: three keys always, and stuId only when it is
        // greater than 0.
        Map<String, Object> params = new HashMap<>();
        params.put("existed", existed);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        if (stuId > 0) {
            params.put("stuId", stuId);
        }
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentSummaryList(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged and the response is a String.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> getStudentTempLessonActiveDate(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getStudentTempLessonActiveDate(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; the data parses into SubjectGradeCodeModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<SubjectGradeCodeModel>> getSubjectGradeCode(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSubjectGradeCode(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the switch comes back as a Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> getSwitchNewAddLessonVersion() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSwitchNewAddLessonVersion()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into VirtualRoleTypeModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<VirtualRoleTypeModel>> getSwitchRoleType() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getSwitchRoleType()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's Integer map is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<TeachRecordModel>> getTeachRecord(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTeachRecord(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The wrapper is named getTeacherSummaryList while the service method is
     * getTeacherSummaryData.
     */
    public static Observable<ZmTeacherBaseResponseBean<TeacherSummaryModel>> getTeacherSummaryList(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTeacherSummaryData(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the count parses into HomeworkArrangeCount.
     */
    public static Observable<ZmTeacherBaseResponseBean<HomeworkArrangeCount>> getTeacherWaitAssignAmount() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTeacherWaitAssignAmount()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 测试课详情，type 为 1 时查询历史课
     */
    public static Observable<ZmTeacherBaseResponseBean<LessonDetailModel>> getTestLessonDetail(Map<String, Object> params, int type) {
        // Same rule as getRegularLessonDetail: only type 1 calls the history endpoint, and every
        // other value uses the current test-lesson endpoint.
        if (type == 1) {
            return RetrofitManager.getInstance()
                    .createService(ZmTeacherApiService.class)
                    .getHistoryTestLessonDetail(params)
                    .compose(RxTransformers.ioToAndroidMain());
        }
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTestLessonDetail(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The wrapper adds get to the name; the service method is testLessonSquareList.
     */
    public static Observable<ZmTeacherBaseResponseBean<TestLessonSquareListModel>> getTestLessonSquareList(TestLessonSquareListParam param) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .testLessonSquareList(param)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses GetPublicCourseWareZmlDataBody, as getPublicZmlJsonUrl does, but calls getTestZmlUrl.
     */
    public static Observable<ZmTeacherBaseResponseBean<CourseWareJsonUrlInfo>> getTestZmlJsonUrl(String zmlUrl) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTestZmlUrl(new GetPublicCourseWareZmlDataBody(zmlUrl))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The HashMap from the caller is sent unchanged; the list items are CourseVideoModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<CourseVideoModel>>> getThematic(HashMap<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getThematic(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * getVideoList sends the same VideoListBody and gets the same ThematicDetailModel, but from a
     * separate endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<ThematicDetailModel>> getThematicDetail(VideoListBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getThematicDetail(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's ThematicListBody is sent unchanged; the list items are ThematicModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<ThematicModel>>> getThematicList(ThematicListBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getThematicList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    public static Observable<ZmTeacherBaseResponseBean<ToDoItemModel>> getToDoItems() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getToDoItems()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into TeachingHospitalModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<TeachingHospitalModel>> getTrainingCentre() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getTrainingCentre()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Returns a User and composes ioToMain rather than ioToAndroidMain.
     */
    public static Observable<ZmTeacherBaseResponseBean<User>> getUserSubjectAndPhaseOfStudying() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getUserSubjectAndPhaseOfStudying()
                .compose(RxTransformers.ioToMain());
    }

    /**
     * Returns a list of VideoDetailModel, while getVideoDetails returns a single one from the same
     * kind of Integer map.
     */
    public static Observable<ZmTeacherBaseResponseBean<List<VideoDetailModel>>> getVideoDetailExcellent(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getVideoDetailExcellent(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Same request shape as getVideoDetailExcellent, but the result is one VideoDetailModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<VideoDetailModel>> getVideoDetails(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getVideoDetails(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Mirrors getThematicDetail: same body and result type, another endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<ThematicDetailModel>> getVideoList(VideoListBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getVideoList(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * WorkArrangeBody takes the knowledge id as a long plus the paging values.
     */
    public static Observable<ZmTeacherBaseResponseBean<CommonList<WorkArrangeBean>>> getWorkListByKnowledge(long knowledgeId, int pageNo, int pageSize) {
        WorkArrangeBody body = new WorkArrangeBody(knowledgeId, pageNo, pageSize);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getWorkListByKnowledge(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's WrittenPageParam is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<WrittenExaminationModel>> getWrittenPage(WrittenPageParam param) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getWrittenPage(param)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 抢课
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> grabCourse(long pushId, long start) {
        // Filled through setters with the push id and the start value, both longs.
        SmartTestLessonPartTimeGrabCourseBody body = new SmartTestLessonPartTimeGrabCourseBody();
        body.setPushId(pushId);
        body.setStart(start);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .grabCourse(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; the response data is typed as Object.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> hideReply(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .hideReply(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The Integer map from the caller is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<JudgeIlaCourseModel>> judgeIsIlaCourse(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .judgeIsIlaCourse(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No arguments; the answer is a Boolean.
     */
    public static Observable<ZmTeacherBaseResponseBean<Boolean>> judgeIsVScreenTeacher() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .judgeIsVScreenTeacher()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 话题点赞
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> likeTheTopic(int topicId, int action) {
        // Filled through setters with the topic id and an action code passed through unchanged,
        // the same pattern as collectTopic.
        LikeTheTopicBody body = new LikeTheTopicBody();
        body.setTopicId(topicId);
        body.setAction(action);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .likeTheTopic(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The int overload sends LikeVideoBody to likeVideo and returns an Integer; the VideoLikeBody
     * overload at the end of the class calls videoLike and returns a String.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> likeVideo(int videoId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .likeVideo(new LikeVideoBody(videoId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 修改地址
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> modifyAddress(String name, String mobile, String area, String address,
                                                                   int addressId, int isDefault, String areaCode, String postcode) {
        // ModifyAddressBody takes addressId after address and before isDefault; the other values
        // keep the order addAddress uses.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .modifyAddress(new ModifyAddressBody(name, mobile, area, address, addressId, isDefault, areaCode, postcode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged and the response carries no data.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> multiGroupAdd(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .multiGroupAdd(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends "id" in a one-key map and composes ioToMain.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> newsAddViewCount(int id) {
        Map<String, Integer> params = new HashMap<>();
        params.put("id", id);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .newsAddViewCount(params)
                .compose(RxTransformers.ioToMain());
    }

    /**
     * The caller's OpenRegularLessonBody is sent unchanged.
     */
    public static Observable<ZmTeacherBaseResponseBean<OpenRegularLessonModel>> openRegularLessons(OpenRegularLessonBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .openRegularLessons(body)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The status code is wrapped in PauseArrangementLessonBody as given.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> pauseArrangementLesson(int status) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .pauseArrangementLesson(new PauseArrangementLessonBody(status))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends one setting entry of the kind getPushSwitchList returns, as the whole request.
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> pushSwitchSetOnOff(PushSwitchModel.TeacherMsgSettingList setting) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .pushSwitchSetOnOff(setting)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * No request body; the data parses into DeleteAuthModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<DeleteAuthModel>> queryDeleteAuth() {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .queryDeleteAuth()
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The type is wrapped in QueryNewVideoNumber, and the count comes back as an Integer.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> queryNewVideo(int type) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .queryNewVideo(new QueryNewVideoNumber(type))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's Integer map is sent unchanged; the reply parses into FirstLevelReplyListBean.
     */
    public static Observable<ZmTeacherBaseResponseBean<FirstLevelReplyListBean>> queryReplyInfo(Map<String, Integer> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .queryReplyInfo(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; the result is a TopicDetailsBean, the type
     * getTopicDetailsInfo returns.
     */
    public static Observable<ZmTeacherBaseResponseBean<TopicDetailsBean>> queryTopicInfoFromNotify(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .queryTopicInfoFromNotify(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * RecordShareBody takes the topic id and a type code in that order.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> recordShare(int topicId, int type) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .recordShare(new RecordShareBody(topicId, type))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * 拒绝换课
     */
    public static Observable<ZmTeacherBaseResponseBean<Void>> refuseReplaceLesson(int lessonId, int changeId) {
        // Same ChangeClassParamModel as agreeReplaceLesson, sent to the refuse endpoint.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .refuseReplaceLesson(new ChangeClassParamModel(lessonId, changeId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The id list goes into the map under "docIds" as the same list object.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> removeMyCourseWare(List<Integer> docIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("docIds", docIds);
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .removeMyCourseWare(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * RenameBody takes the document id and the new name in that order.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> renameMyCourseWare(int docId, String name) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .renameMyCourseWare(new RenameBody(docId, name))
                .compose(RxTransformers.ioToAndroidMain());
    }

    public static Observable<ZmTeacherBaseResponseBean<SearchKnowledgeModel>> searchKnowledge(String keyword, String gradeCode, Integer subjectId,
                                                                                     Integer phaseId, String subjectCode, int pageNo, int pageSize) {
        // SearchKnowledgeBody takes the seven values in the order of this method's parameters;
        // subjectId and phaseId are boxed Integers.
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchKnowledgePoint(new SearchKnowledgeBody(keyword, gradeCode, subjectId, phaseId, subjectCode, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * SearchSchoolMateBody takes the search text and paging; the result model is SearchKindModel,
     * shared with searchKind.
     */
    public static Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchSchoolMate(String search, int pageNo, int pageSize) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchSchoolMate(new SearchSchoolMateBody(search, pageNo, pageSize))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses the one-argument SearchKindBody constructor with only the search text, unlike
     * searchKind.
     */
    public static Observable<ZmTeacherBaseResponseBean<SearchKindModel>> searchTags(String search) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .searchTags(new SearchKindBody(search))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent unchanged; the response data is typed as Object.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> silentUser(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .silentUser(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Same pattern as silentUser, with the stickyReply endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> stickyReply(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .stickyReply(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * The caller's map is sent as is; the response data is typed as Object.
     */
    public static Observable<ZmTeacherBaseResponseBean<Object>> submitCommentAfterWrite(Map<String, Object> params) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .submitCommentAfterWrite(params)
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Uses LikeVideoBody, the body shared with likeVideo(int) and cancelLikeVideo, for the watch
     * endpoint.
     */
    public static Observable<ZmTeacherBaseResponseBean<Integer>> watchVideo(int videoId) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .watchVideo(new LikeVideoBody(videoId))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * This String overload wraps the code in OrderCodeBody; the int overload sends OrderIdBody,
     * and both return OrderDetailModel.
     */
    public static Observable<ZmTeacherBaseResponseBean<OrderDetailModel>> getOrderDetail(String orderCode) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .getOrderDetail(new OrderCodeBody(orderCode))
                .compose(RxTransformers.ioToAndroidMain());
    }

    /**
     * Sends the caller's VideoLikeBody to videoLike, composes ioToMain, and returns a String,
     * unlike the likeVideo(int) overload.
     */
    public static Observable<ZmTeacherBaseResponseBean<String>> likeVideo(VideoLikeBody body) {
        return RetrofitManager.getInstance()
                .createService(ZmTeacherApiService.class)
                .videoLike(body)
                .compose(RxTransformers.ioToMain());
    }

}
