/*
 * Copies views from LessonDetailActivity's inflated layout into the activity's fields, looking
 * each one up by id and casting it to the declared type, then nulls them again in unbind(). The
 * one-argument constructor searches the window's decor view, so it can only find views once the
 * activity's content is set; the two-argument form takes any root that contains them. Every lookup
 * is required: a missing id or a view of another class aborts the constructor part-way, leaving
 * earlier fields set and later ones untouched. The binding holds the activity until unbind()
 * clears it, and a second unbind() throws.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.R;
import com.cyvozo.teacher.am.widget.MyNestedScrollView;
import com.cyvozo.teacher.am.widget.RatingBarView;
import com.cyvozo.teacher.am.widget.RoundImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The caller keeps this as an Unbinder so that unbind() can later release the views that the
 * constructor attached to the activity.
 */
public class LessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(). unbind() uses the null value to detect
     * a repeated call.
     */
    private LessonDetailActivity target;

    /**
     * Takes the search root from the activity's window. If the decor view does not yet hold the
     * layout, the required lookups below fail.
     */
    @UiThread
    public LessonDetailActivity_ViewBinding(LessonDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the fields top to bottom. The description string passed with each id names the field
     * in the failure message, so a renamed field should get a matching description.
     */
    @UiThread
    public LessonDetailActivity_ViewBinding(LessonDetailActivity target, View source) {
        // Stored before any lookup. If a lookup throws, the constructor never returns, so there is
        // no binding left to unbind.
        this.target = target;

        // Ids come from two R classes. Unqualified R is the imported com.cyvozo.R, and the rest
        // are written out as com.cyvozo.teacher.am.R. Changing the import or a qualifier makes
        // an id resolve in the other class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Bound as a plain View with findRequiredView, so no cast is checked. Any view class under
        // this id satisfies the lookup.
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.imageViewRight, "field 'imageViewRight'", ImageView.class);
        // The view under this id must be a MyNestedScrollView or a subclass of it. A plain scroll
        // view here fails the type check at bind time.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
        target.textViewCourseState = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewCourseState, "field 'textViewCourseState'", TextView.class);
        target.textViewCourseErrorReason = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewCourseErrorReason, "field 'textViewCourseErrorReason'", TextView.class);
        target.textViewCourseContent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewCourseContent, "field 'textViewCourseContent'", TextView.class);
        target.textViewActualCourseTime = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewActualCourseTime, "field 'textViewActualCourseTime'", TextView.class);
        target.textViewCourseTime = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewCourseTime, "field 'textViewCourseTime'", TextView.class);
        target.rlPlanTime = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlPlanTime, "field 'rlPlanTime'", RelativeLayout.class);
        target.textViewPlanTimeTag = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewPlanTimeTag, "field 'textViewPlanTimeTag'", RadiusTextView.class);
        // One of the ids taken from the unqualified R. The others are toolbar, viewDivider,
        // textViewTitle, imageViewRight, scrollView, textViewCourseType, tvLessonTime, textViewTip
        // and recyclerView.
        target.textViewStudent = Utils.findRequiredViewAsType(source, R.id.textViewStudent, "field 'textViewStudent'", TextView.class);
        target.llCourseType = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llCourseType, "field 'llCourseType'", LinearLayout.class);
        target.llWareVideo = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llWareVideo, "field 'llWareVideo'", LinearLayout.class);
        target.textViewCourseType = Utils.findRequiredViewAsType(source, R.id.textViewCourseType, "field 'textViewCourseType'", TextView.class);
        target.textViewWare = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewWare, "field 'textViewWare'", TextView.class);
        target.textViewVideo = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewVideo, "field 'textViewVideo'", TextView.class);
        // Several fields are typed as RadiusLinearLayout, RadiusRelativeLayout or RadiusTextView.
        // Changing one of these views in the layout to a plain LinearLayout, RelativeLayout or
        // TextView breaks the cast here, even though the field name stays the same.
        target.llPrepareLesson = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llPrepareLesson, "field 'llPrepareLesson'", RadiusLinearLayout.class);
        target.llTeachWare = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llTeachWare, "field 'llTeachWare'", LinearLayout.class);
        target.textViewWareTip = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewWareTip, "field 'textViewWareTip'", TextView.class);
        // Only the view reference is set here. This binding attaches no adapter or layout manager
        // to any of the RecyclerView fields.
        target.wareRecyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.wareRecyclerView, "field 'wareRecyclerView'", RecyclerView.class);
        target.textViewHwTip = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewHwTip, "field 'textViewHwTip'", TextView.class);
        target.llAfterHomeWork = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llAfterHomeWork, "field 'llAfterHomeWork'", LinearLayout.class);
        target.rlHomeWork = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlHomeWork, "field 'rlHomeWork'", RadiusRelativeLayout.class);
        target.flHomeWork = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.flHomeWork, "field 'flHomeWork'", FrameLayout.class);
        target.seeHwMore = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.seeHwMore, "field 'seeHwMore'", ImageView.class);
        target.textViewHomeWorkTag = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewHomeWorkTag, "field 'textViewHomeWorkTag'", RadiusTextView.class);
        target.textViewHomeWorkDesc = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewHomeWorkDesc, "field 'textViewHomeWorkDesc'", TextView.class);
        target.textViewHomeWorkAction = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewHomeWorkAction, "field 'textViewHomeWorkAction'", RadiusTextView.class);
        target.textViewPrepareButton = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewPrepareButton, "field 'textViewPrepareButton'", RadiusTextView.class);
        target.textViewNotAllowPrepare = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewNotAllowPrepare, "field 'textViewNotAllowPrepare'", TextView.class);
        // The layout id tv_prepare_lesson_test differs from the field name. Renaming the field
        // leaves the id alone, and renaming the id in the layout requires editing this reference.
        target.tvPrepareLessonTest = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_prepare_lesson_test, "field 'tvPrepareLessonTest'", RadiusTextView.class);
        target.llLearnReview = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llLearnReview, "field 'llLearnReview'", RadiusLinearLayout.class);
        // Both avatar fields, this one and imageViewStuAvatarEva, are typed as CircleImageView, so
        // the layout must use that class under both ids.
        target.imageViewStuReviewAvatar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.imageViewStuReviewAvatar, "field 'imageViewStuReviewAvatar'", CircleImageView.class);
        target.textViewStudentNameReview = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewStudentNameReview, "field 'textViewStudentNameReview'", TextView.class);
        target.textViewGradeVersion = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewGradeVersion, "field 'textViewGradeVersion'", TextView.class);
        // rl_stu_info is bound untyped like viewDivider, so only its presence is enforced.
        target.rlStuInfo = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.rl_stu_info, "field 'rlStuInfo'");
        target.lastLessonReview = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.lastLessonReview, "field 'lastLessonReview'", TextView.class);
        target.dividerLineReview = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.dividerLineReview, "field 'dividerLineReview'");
        target.tvLessonKnowledge = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLessonKnowledge, "field 'tvLessonKnowledge'", TextView.class);
        target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tvLessonTime, "field 'tvLessonTime'", TextView.class);
        // tvLabel2_1, tvLabel2_2 and tvLabel3 are independent lookups. Each must exist in the
        // layout whether or not it is visible, because every lookup here is required.
        target.tvLabel2_1 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLabel2_1, "field 'tvLabel2_1'", TextView.class);
        target.tvLabel2_2 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLabel2_2, "field 'tvLabel2_2'", TextView.class);
        target.rtvVoice = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtvVoice, "field 'rtvVoice'", RadiusTextView.class);
        target.ivPlayVoice = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivPlayVoice, "field 'ivPlayVoice'", ImageView.class);
        target.tvLessonComment = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLessonComment, "field 'tvLessonComment'", TextView.class);
        target.tvLabel3 = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLabel3, "field 'tvLabel3'", TextView.class);
        target.rlVideo = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        target.clLastLesson = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.clLastLesson, "field 'clLastLesson'", ConstraintLayout.class);
        // rivVideoCover needs a RoundImageView. A plain ImageView under this id fails the cast.
        target.rivVideoCover = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rivVideoCover, "field 'rivVideoCover'", RoundImageView.class);
        target.tvShowAllComment = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvShowAllComment, "field 'tvShowAllComment'", TextView.class);
        target.llStudentEvaluation = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llStudentEvaluation, "field 'llStudentEvaluation'", RadiusLinearLayout.class);
        target.textViewStudentNameEva = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewStudentNameEva, "field 'textViewStudentNameEva'", TextView.class);
        target.imageViewStuAvatarEva = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.imageViewStuAvatarEva, "field 'imageViewStuAvatarEva'", CircleImageView.class);
        target.textViewEvaluationDesc = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewEvaluationDesc, "field 'textViewEvaluationDesc'", TextView.class);
        // ratingBarStudent must be a RatingBarView and tagFlowLayoutEvaluation a TagFlowLayout.
        // Any other rating or flow view under these ids fails the cast.
        target.ratingBarStudent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ratingBarStudent, "field 'ratingBarStudent'", RatingBarView.class);
        target.tagFlowLayoutEvaluation = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tagFlowLayoutEvaluation, "field 'tagFlowLayoutEvaluation'", TagFlowLayout.class);
        target.llStudentInfo = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llStudentInfo, "field 'llStudentInfo'", RadiusLinearLayout.class);
        target.stuInfoRecyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.stuInfoRecyclerView, "field 'stuInfoRecyclerView'", RecyclerView.class);
        target.llStudentInfoTip = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llStudentInfoTip, "field 'llStudentInfoTip'", LinearLayout.class);
        target.textViewTip = Utils.findRequiredViewAsType(source, R.id.textViewTip, "field 'textViewTip'", TextView.class);
        target.llWrongTopicShow = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.llWrongTopicShow, "field 'llWrongTopicShow'", RadiusLinearLayout.class);
        // This field is looked up through the unqualified R, whereas wareRecyclerView and
        // stuInfoRecyclerView use com.cyvozo.teacher.am.R. All three are separate lists, and each
        // must be an androidx RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textViewMoreWrongTopic = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewMoreWrongTopic, "field 'textViewMoreWrongTopic'", TextView.class);
        target.rlSummary = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rlSummary, "field 'rlSummary'", RelativeLayout.class);
        // One of four plain View bindings, with viewDivider, rlStuInfo and dividerLineReview. No
        // class is required of it.
        target.loadingActionView = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.loadingActionView, "field 'loadingActionView'");
        // These five buttons use snake_case layout ids that differ from their camelCase field
        // names. When tracing them in the layout, search by id rather than by field name.
        target.tvCallTeacher = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_call_header_teacher, "field 'tvCallTeacher'", RadiusTextView.class);
        target.tvCancelCourse = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_cancel_this_course, "field 'tvCancelCourse'", RadiusTextView.class);
        target.tvChangeTime = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_change_class_time, "field 'tvChangeTime'", RadiusTextView.class);
        target.tvEvaluateHeaderTeacher = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_evaluate_header_teacher, "field 'tvEvaluateHeaderTeacher'", RadiusTextView.class);
        target.tvEvaluateStudent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_evaluate_student, "field 'tvEvaluateStudent'", RadiusTextView.class);
    }

    /**
     * Releases the activity and every view reference the constructor stored. Afterwards the views
     * are reachable through neither the activity's fields nor this binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before nulling the field. The clearing below still has the
        // activity, while the binding itself is already marked as cleared.
        LessonDetailActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is reset here. A field added to the constructor
        // without a matching line would keep its view after unbind().
        target.toolbar = null;
        target.viewDivider = null;
        target.textViewTitle = null;
        target.imageViewRight = null;
        target.scrollView = null;
        target.textViewCourseState = null;
        target.textViewCourseErrorReason = null;
        target.textViewCourseContent = null;
        target.textViewActualCourseTime = null;
        target.textViewCourseTime = null;
        target.rlPlanTime = null;
        target.textViewPlanTimeTag = null;
        target.textViewStudent = null;
        target.llCourseType = null;
        target.llWareVideo = null;
        target.textViewCourseType = null;
        target.textViewWare = null;
        target.textViewVideo = null;
        target.llPrepareLesson = null;
        target.llTeachWare = null;
        target.textViewWareTip = null;
        target.wareRecyclerView = null;
        target.textViewHwTip = null;
        target.llAfterHomeWork = null;
        target.rlHomeWork = null;
        target.flHomeWork = null;
        target.seeHwMore = null;
        target.textViewHomeWorkTag = null;
        target.textViewHomeWorkDesc = null;
        target.textViewHomeWorkAction = null;
        target.textViewPrepareButton = null;
        target.textViewNotAllowPrepare = null;
        target.tvPrepareLessonTest = null;
        target.llLearnReview = null;
        target.imageViewStuReviewAvatar = null;
        target.textViewStudentNameReview = null;
        target.textViewGradeVersion = null;
        target.rlStuInfo = null;
        target.lastLessonReview = null;
        target.dividerLineReview = null;
        target.tvLessonKnowledge = null;
        target.tvLessonTime = null;
        target.tvLabel2_1 = null;
        target.tvLabel2_2 = null;
        target.rtvVoice = null;
        target.ivPlayVoice = null;
        target.tvLessonComment = null;
        target.tvLabel3 = null;
        target.rlVideo = null;
        target.clLastLesson = null;
        target.rivVideoCover = null;
        target.tvShowAllComment = null;
        target.llStudentEvaluation = null;
        target.textViewStudentNameEva = null;
        target.imageViewStuAvatarEva = null;
        target.textViewEvaluationDesc = null;
        target.ratingBarStudent = null;
        target.tagFlowLayoutEvaluation = null;
        target.llStudentInfo = null;
        target.stuInfoRecyclerView = null;
        target.llStudentInfoTip = null;
        target.textViewTip = null;
        target.llWrongTopicShow = null;
        target.recyclerView = null;
        target.textViewMoreWrongTopic = null;
        target.rlSummary = null;
        target.loadingActionView = null;
        target.tvCallTeacher = null;
        target.tvCancelCourse = null;
        target.tvChangeTime = null;
        target.tvEvaluateHeaderTeacher = null;
        target.tvEvaluateStudent = null;
    }
}
