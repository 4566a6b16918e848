/*
 * Looks up each view of the personal fragment's layout inside a given root view and stores it in
 * the matching fragment field, then sets all of those fields back to null on unbind. Lookups run
 * in the order written, and the first missing id or wrong view class throws an exception naming
 * the field. Earlier fields stay set when that happens. The constructor is the only place the
 * fields are filled. unbind clears the same fields in the same order and drops the target, so each
 * binding can be cleared only once.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.R;
import com.cyvozo.teacher.am.widget.SettingsItem;
import com.cyvozo.teacher.am.widget.TeachingData;
import com.cyvozo.teacher.am.widget.TitleScrollView;

public class PersonalFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, and unbind uses that null to
     * refuse a second call.
     */
    private PersonalFragment target;

    /**
     * source must be the fragment's inflated root. Every lookup searches only below it, so a view
     * from another layout is never found.
     */
    @UiThread
    public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
        this.target = target;

        // This id is read from com.cyvozo.R, while every other named id comes from
        // com.cyvozo.teacher.am.R. The view must still be inside source's tree.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", TitleScrollView.class);
        // Fields bound with findRequiredView are typed View and get no class check. The same holds
        // for loadingActionView, rootTeachingData, viewGap and settingsGroup.
        target.titleView = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.title_view, "field 'titleView'");
        target.textViewHeaderTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.header_title, "field 'textViewHeaderTitle'", TextView.class);
        target.loadingActionView = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.loadingActionView, "field 'loadingActionView'");
        target.ivPersonalCover = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_personal_cover, "field 'ivPersonalCover'", ImageView.class);
        // The literal id is passed as it stands. It must equal the id the layout gives the avatar
        // image, or the lookup throws.
        target.ivAvatar = Utils.findRequiredViewAsType(source, 2131297075, "field 'ivAvatar'", ImageView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_level, "field 'ivLevel'", ImageView.class);
        // Another literal id, used for the name text. The same rule applies: it must match the
        // layout's id exactly.
        target.tvName = Utils.findRequiredViewAsType(source, 2131299229, "field 'tvName'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_state, "field 'tvState'", TextView.class);
        target.ivSignUp = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_sign_up, "field 'ivSignUp'", ImageView.class);
        target.rootTeachingData = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.root_teaching_data, "field 'rootTeachingData'");
        target.ivMonth = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_month, "field 'ivMonth'", ImageView.class);
        target.tvCompletedHourValue = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_completed_hour_value, "field 'tvCompletedHourValue'", TextView.class);
        target.llDefeatTeacher = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ll_defeat_teacher, "field 'llDefeatTeacher'", LinearLayout.class);
        target.tvDefeatTeacher = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_defeat_teacher, "field 'tvDefeatTeacher'", TextView.class);
        // These views are cast to their widget class, such as RadiusTextView here and TeachingData
        // below. A view of another class at that id fails the lookup rather than being stored.
        target.rtvDefeatLikeFlag = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtvDefeatLikeFlag, "field 'rtvDefeatLikeFlag'", RadiusTextView.class);
        target.tdStudentCount = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.td_student_count, "field 'tdStudentCount'", TeachingData.class);
        target.tdStudentRate = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.td_student_rate, "field 'tdStudentRate'", TeachingData.class);
        target.tdChangeRate = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.td_change_rate, "field 'tdChangeRate'", TeachingData.class);
        target.viewGap = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.viewGap, "field 'viewGap'");
        target.siMySalary = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_my_salary, "field 'siMySalary'", SettingsItem.class);
        target.settingsGroup = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.settings_group, "field 'settingsGroup'");
        target.siMyToken = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_my_token, "field 'siMyToken'", SettingsItem.class);
        target.siTaskCenter = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_task_center, "field 'siTaskCenter'", SettingsItem.class);
        target.siMyPage = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_my_page, "field 'siMyPage'", SettingsItem.class);
        target.siMyMedal = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_my_medal, "field 'siMyMedal'", SettingsItem.class);
        target.siRecommend = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_recommend, "field 'siRecommend'", SettingsItem.class);
        target.siCustomerService = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_customer_service, "field 'siCustomerService'", SettingsItem.class);
        target.siSettings = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_settings, "field 'siSettings'", SettingsItem.class);
        target.siViolationRecord = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_violation_record, "field 'siViolationRecord'", SettingsItem.class);
        target.rtvPersonalIntroduction = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtv_personal_introduction, "field 'rtvPersonalIntroduction'", RadiusTextView.class);
        // The field holds the ViewStub itself. Once the stub is inflated Android swaps it out of
        // the hierarchy, but this field still points to the stub, not to the inflated content.
        target.vsPersonalIntroductionTip = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vs_personal_introduction_tip, "field 'vsPersonalIntroductionTip'", ViewStub.class);
        target.siEvaluateClassTeacher = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_evaluate_class_teacher, "field 'siEvaluateClassTeacher'", SettingsItem.class);
        target.siWrongQuestions = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.si_wrong_questions, "field 'siWrongQuestions'", SettingsItem.class);
        target.tvMyToken = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_my_token, "field 'tvMyToken'", TextView.class);
    }

    /**
     * Can be called once. A second call finds target null and throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so even this call's own field clearing cannot be
        // repeated through a later call.
        this.target = null;

        // Each field assigned in the constructor is nulled here. After unbind the fragment holds
        // no view from the destroyed layout.
        target.scrollView = null;
        target.titleView = null;
        target.textViewHeaderTitle = null;
        target.loadingActionView = null;
        target.ivPersonalCover = null;
        target.ivAvatar = null;
        target.ivLevel = null;
        target.tvName = null;
        target.tvState = null;
        target.ivSignUp = null;
        target.rootTeachingData = null;
        target.ivMonth = null;
        target.tvCompletedHourValue = null;
        target.llDefeatTeacher = null;
        target.tvDefeatTeacher = null;
        target.rtvDefeatLikeFlag = null;
        target.tdStudentCount = null;
        target.tdStudentRate = null;
        target.tdChangeRate = null;
        target.viewGap = null;
        target.siMySalary = null;
        target.settingsGroup = null;
        target.siMyToken = null;
        target.siTaskCenter = null;
        target.siMyPage = null;
        target.siMyMedal = null;
        target.siRecommend = null;
        target.siCustomerService = null;
        target.siSettings = null;
        target.siViolationRecord = null;
        target.rtvPersonalIntroduction = null;
        target.vsPersonalIntroductionTip = null;
        target.siEvaluateClassTeacher = null;
        target.siWrongQuestions = null;
        target.tvMyToken = null;
    }
}
