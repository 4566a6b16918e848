/*
 * Fills each view field of a SmartTestLessonDetailActivity from its id when constructed, and sets
 * the same fields back to null in unbind. The one-argument constructor searches the activity's
 * window decor view; the two-argument one searches whatever root is given. Every lookup is
 * required: a missing id or a view of the wrong type throws IllegalStateException during
 * construction, with the field's name in the message. unbind may run once per instance, because it
 * clears target and a second call finds it null.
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

// ButterKnife binding of SmartTestLessonDetailActivity's @BindView fields.
public class SmartTestLessonDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SmartTestLessonDetailActivity target;

    @UiThread
    public SmartTestLessonDetailActivity_ViewBinding(SmartTestLessonDetailActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity,
        // including the toolbar, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartTestLessonDetailActivity_ViewBinding(SmartTestLessonDetailActivity target, View source) {
        // Stored before the lookups, so target is already set even if a later lookup throws;
        // fields assigned before the failing id keep their views.
        this.target = target;

        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
        target.cdvRemainingTime = Utils.findRequiredViewAsType(source, R.id.cdvRemainingTime, "field 'cdvRemainingTime'", CountdownView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tvKnowledgePoint, "field 'tvKnowledgePoint'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.rivAvatar = Utils.findRequiredViewAsType(source, R.id.rivAvatar, "field 'rivAvatar'", CircleImageView.class);
        target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGradeAndCity = Utils.findRequiredViewAsType(source, R.id.tvGradeAndCity, "field 'tvGradeAndCity'", TextView.class);
        target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", TextView.class);
        target.tvAttitude = Utils.findRequiredViewAsType(source, R.id.tvAttitude, "field 'tvAttitude'", TextView.class);
        target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tvCharacter, "field 'tvCharacter'", TextView.class);
        target.tvFrequency = Utils.findRequiredViewAsType(source, R.id.tvFrequency, "field 'tvFrequency'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tvRefuse, "field 'tvRefuse'", TextView.class);
        target.rlCountdown = Utils.findRequiredViewAsType(source, R.id.rlCountdown, "field 'rlCountdown'", RelativeLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // These two ids come from the thirdparty library's R class, not this module's, so the
        // layout must contain that library's errorView and contentView.
        target.errorView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.errorView, "field 'errorView'", TextView.class);
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", RelativeLayout.class);
        // Looked up without a type check, so actionView accepts any View.
        target.actionView = Utils.findRequiredView(source, R.id.action_view, "field 'actionView'");
        target.rlStudentFootView = Utils.findRequiredViewAsType(source, R.id.rlStudentFootView, "field 'rlStudentFootView'", RelativeLayout.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        target.llRefuse = Utils.findRequiredViewAsType(source, R.id.llRefuse, "field 'llRefuse'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        // The field tvMessage is bound to the id named message; renaming either one means this
        // line has to change as well.
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
        target.tvAccept = Utils.findRequiredViewAsType(source, R.id.tvAccept, "field 'tvAccept'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of clearing again.
        SmartTestLessonDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every reference lets the views be collected even if the activity outlives its
        // layout; afterwards the activity must not touch these fields.
        target.ivStatus = null;
        target.cdvRemainingTime = null;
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
        target.tvRefuse = null;
        target.rlCountdown = null;
        target.llBottom = null;
        target.toolbar = null;
        target.errorView = null;
        target.contentView = null;
        target.actionView = null;
        target.rlStudentFootView = null;
        target.tvTips = null;
        target.llRefuse = null;
        target.tvTitle = null;
        target.textViewTitle = null;
        target.tvMessage = null;
        target.tvAccept = null;
    }
}
