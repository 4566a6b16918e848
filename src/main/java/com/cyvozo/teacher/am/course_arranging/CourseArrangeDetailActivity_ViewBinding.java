/*
 * Looks up the views of a CourseArrangeDetailActivity by id inside a root view and stores them in
 * the activity's fields, and unbind clears those fields again. The one-argument constructor uses
 * the window's decor view as the root. Each lookup goes through butterknife's Utils, which throws
 * when an id is missing or the view has another type, so every listed id must exist in the layout.
 * unbind may run once; a second call throws.
 */
package com.cyvozo.teacher.am.course_arranging;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.cyvozo.teacher.am.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseArrangeDetailActivity_ViewBinding implements Unbinder {
    private CourseArrangeDetailActivity target;

    @UiThread
    public CourseArrangeDetailActivity_ViewBinding(CourseArrangeDetailActivity target) {
        // The decor view is the root of the whole window, so lookups cover both the toolbar and
        // the content. Call this only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseArrangeDetailActivity_ViewBinding(CourseArrangeDetailActivity target, View source) {
        // Kept so unbind knows which activity's fields to clear; once it is null, the binding
        // counts as used.
        this.target = target;

        // The string names the field in the exception thrown when the id is absent or the view
        // cannot be cast to TextView.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.cdvRemainingTime = Utils.findRequiredViewAsType(source, R.id.cdvRemainingTime, "field 'cdvRemainingTime'", CountdownView.class);
        target.rlCountdown = Utils.findRequiredViewAsType(source, R.id.rlCountdown, "field 'rlCountdown'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePoint, "field 'tvKnowledgePoint'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // A typed lookup: the view with id rivAvatar must be a CircleImageView or a subclass of
        // it, or binding throws.
        target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.rivAvatar, "field 'rivAvatar'", CircleImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGradeAndCity = Utils.findRequiredViewAsType(source, R.id.tvGradeAndCity, "field 'tvGradeAndCity'", TextView.class);
        target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", TextView.class);
        target.tvAttitude = Utils.findRequiredViewAsType(source, R.id.tvAttitude, "field 'tvAttitude'", TextView.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tvCharacter, "field 'tvCharacter'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        target.rlStudentFootView = Utils.findRequiredViewAsType(source, R.id.rlStudentFootView, "field 'rlStudentFootView'", RelativeLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        // errorView and contentView use ids from com.cyvozo.lib.thirdparty, so the layout must
        // include views with those ids.
        target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RelativeLayout.class);
        // The field name differs from its id: tvMessage is bound to R.id.message.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id is accepted.
        target.actionView = Utils.findRequiredView(source, R.id.actionView, "field 'actionView'");
        target.llRefuse = Utils.findRequiredViewAsType(source, R.id.llRefuse, "field 'llRefuse'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseArrangeDetailActivity target = this.target;
        // A null target means unbind already ran, and a second call fails instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the null check above catches any later call.
        this.target = null;

        // Dropping every view reference lets the views be freed while the activity object lives
        // on. The activity must not read these fields after unbind.
        target.textViewTitle = null;
        target.toolbar = null;
        target.tvRefuse = null;
        target.tvAccept = null;
        target.llBottom = null;
        target.tvTitle = null;
        target.cdvRemainingTime = null;
        target.rlCountdown = null;
        target.tvVersion = null;
        target.tvKnowledgePoint = null;
        target.tvTime = null;
        target.tvType = null;
        target.rivAvatar = null;
        target.ivGender = null;
        target.tvName = null;
        target.tvGradeAndCity = null;
        target.tvPurpose = null;
        target.tvAttitude = null;
        target.tvCharacter = null;
        target.tvFrequency = null;
        target.rlStudentFootView = null;
        target.tvTips = null;
        target.ivStatus = null;
        target.errorView = null;
        target.contentView = null;
        target.tvMessage = null;
        target.actionView = null;
        target.llRefuse = null;
    }
}
