/*
 * Fills VideoPlayActivity's view fields from a root view and clears them again, with the same
 * contract as the other binding class: every lookup must succeed and unbind may run only once.
 * Most fields are checked against their declared widget type, two are bound as plain View and four
 * are ViewStub placeholders.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.cyvozo.teacher.am.R;
import com.cyvozo.VideoPlayer;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        // The field name and the layout id can differ, as with videoPlayer bound from R.id.vp; the
        // quoted string is the field name used in the error when the view is missing.
        target.videoPlayer = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vp, "field 'videoPlayer'", VideoPlayer.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvWatchCount = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvWatchCount, "field 'tvWatchCount'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvIntroduction, "field 'tvIntroduction'", TextView.class);
        target.tvSeriesCourseTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvSeriesCourseTitle, "field 'tvSeriesCourseTitle'", TextView.class);
        target.rvSeriesCourse = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rvSeriesCourse, "field 'rvSeriesCourse'", RecyclerView.class);
        // contentView and loadingView take their ids from the com.cyvozo.lib.thirdparty R class,
        // so the activity's layout must contain views carrying those ids.
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_error, "field 'tvError'", TextView.class);
        target.rlError = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_error, "field 'rlError'", RelativeLayout.class);
        target.rtvLessonType = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rtvLessonType, "field 'rtvLessonType'", RadiusTextView.class);
        target.rllLike = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rllLike, "field 'rllLike'", RadiusLinearLayout.class);
        target.ivLike = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivLike, "field 'ivLike'", SVGAImageView.class);
        // tvLikeCount is bound from R.id.tvLikeValue, another place where id and field name
        // differ; renaming either side means updating this line.
        target.tvLikeCount = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tvLikeValue, "field 'tvLikeCount'", TextView.class);
        target.ivLikeTipImg = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivLikeTipImg, "field 'ivLikeTipImg'", ImageView.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivExpand, "field 'ivExpand'", ImageView.class);
        // loadingView and statusBar use findRequiredView with no type check, so any View with the
        // id is accepted.
        target.loadingView = Utils.findRequiredView(source, com.cyvozo.lib.thirdparty.R.id.loadingView, "field 'loadingView'");
        target.rvIntroductionImg = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rvIntroductionImg, "field 'rvIntroductionImg'", RecyclerView.class);
        target.statusBar = Utils.findRequiredView(source, com.cyvozo.teacher.am.R.id.statusBar, "field 'statusBar'");
        // These four fields hold the ViewStubs themselves, not the layouts they inflate; once
        // inflated, a stub is removed from the hierarchy and the field still refers to the stub.
        target.vsPayCoin = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vsPayCoin, "field 'vsPayCoin'", ViewStub.class);
        target.vsPromptMobileNetwork = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vsPromptMobileNetwork, "field 'vsPromptMobileNetwork'", ViewStub.class);
        target.vsStudyTask = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vsStudyTask, "field 'vsStudyTask'", ViewStub.class);
        target.vsCourseDirectory = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.vsCourseDirectory, "field 'vsCourseDirectory'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and nulls the member first, so a repeated unbind throws
        // IllegalStateException instead of clearing twice.
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor, so the views are no longer reachable through
        // the activity after unbinding.
        target.videoPlayer = null;
        target.tvTitle = null;
        target.tvWatchCount = null;
        target.tvIntroduction = null;
        target.tvSeriesCourseTitle = null;
        target.rvSeriesCourse = null;
        target.contentView = null;
        target.ivBack = null;
        target.tvError = null;
        target.rlError = null;
        target.rtvLessonType = null;
        target.rllLike = null;
        target.ivLike = null;
        target.tvLikeCount = null;
        target.ivLikeTipImg = null;
        target.ivExpand = null;
        target.loadingView = null;
        target.rvIntroductionImg = null;
        target.statusBar = null;
        target.vsPayCoin = null;
        target.vsPromptMobileNetwork = null;
        target.vsStudyTask = null;
        target.vsCourseDirectory = null;
    }
}
