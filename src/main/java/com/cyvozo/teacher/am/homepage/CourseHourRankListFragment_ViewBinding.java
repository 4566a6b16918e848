/*
 * Assigns the view fields of CourseHourRankListFragment from a given root view, and unbind sets
 * each of them back to null. The fields cover four period labels (day, week, month, total), a
 * RecyclerView list, an update-time label, and three parallel groups suffixed One, Two and Three
 * of decoration, avatar, level, name, course-hour and like views. A bottom bar holds its own rank,
 * avatar, name, level, time, like and share views, and there is a tip container with its text.
 * Only the two-argument constructor exists, so the caller must supply a root view that contains
 * every id.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.cyvozo.teacher.am.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CourseHourRankListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; becomes null once unbind has run.
   */
  private CourseHourRankListFragment target;

  /**
   * A Fragment has no window of its own, so no constructor falls back to a decor view; source must
   * already contain the inflated layout.
   */
  @UiThread
  public CourseHourRankListFragment_ViewBinding(CourseHourRankListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the found view is not of the stated
    // class, and the quoted description names the failing field in the error.
    target.textViewDay = Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'textViewDay'", TextView.class);
    target.textViewWeek = Utils.findRequiredViewAsType(source, R.id.textViewWeek, "field 'textViewWeek'", TextView.class);
    target.textViewMonth = Utils.findRequiredViewAsType(source, R.id.textViewMonth, "field 'textViewMonth'", TextView.class);
    target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textViewTotal, "field 'textViewTotal'", TextView.class);
    // The list view is bound only as a RecyclerView; its adapter and layout manager are not set
    // here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.textViewUpdateTime = Utils.findRequiredViewAsType(source, R.id.textViewUpdateTime, "field 'textViewUpdateTime'", TextView.class);
    // The decorations are bound in the order Three, Second, One, and the middle one uses the
    // suffix Second rather than Two; only the field and id names decide which view is which.
    target.imageViewDecorationThree = Utils.findRequiredViewAsType(source, R.id.imageViewDecorationThree, "field 'imageViewDecorationThree'", ImageView.class);
    target.imageViewDecorationSecond = Utils.findRequiredViewAsType(source, R.id.imageViewDecorationSecond, "field 'imageViewDecorationSecond'", ImageView.class);
    target.imageViewDecorationOne = Utils.findRequiredViewAsType(source, R.id.imageViewDecorationOne, "field 'imageViewDecorationOne'", ImageView.class);
    // The three avatars must be CircleImageView in the layout, or the lookup fails.
    target.imageViewAvatarOne = Utils.findRequiredViewAsType(source, R.id.imageViewAvatarOne, "field 'imageViewAvatarOne'", CircleImageView.class);
    target.imageViewAvatarTwo = Utils.findRequiredViewAsType(source, R.id.imageViewAvatarTwo, "field 'imageViewAvatarTwo'", CircleImageView.class);
    target.imageViewAvatarThree = Utils.findRequiredViewAsType(source, R.id.imageViewAvatarThree, "field 'imageViewAvatarThree'", CircleImageView.class);
    // Level images for the same three groups, bound as plain ImageViews.
    target.imageViewLevelOne = Utils.findRequiredViewAsType(source, R.id.imageViewLevelOne, "field 'imageViewLevelOne'", ImageView.class);
    target.imageViewLevelTwo = Utils.findRequiredViewAsType(source, R.id.imageViewLevelTwo, "field 'imageViewLevelTwo'", ImageView.class);
    target.imageViewLevelThree = Utils.findRequiredViewAsType(source, R.id.imageViewLevelThree, "field 'imageViewLevelThree'", ImageView.class);
    target.textViewNameOne = Utils.findRequiredViewAsType(source, R.id.textViewNameOne, "field 'textViewNameOne'", TextView.class);
    target.textViewNameTwo = Utils.findRequiredViewAsType(source, R.id.textViewNameTwo, "field 'textViewNameTwo'", TextView.class);
    target.textViewNameThree = Utils.findRequiredViewAsType(source, R.id.textViewNameThree, "field 'textViewNameThree'", TextView.class);
    // Course-hour text for each of the three groups; the values are set elsewhere.
    target.textViewTotalCourseHourOne = Utils.findRequiredViewAsType(source, R.id.textViewTotalCourseHourOne, "field 'textViewTotalCourseHourOne'", TextView.class);
    target.textViewTotalCourseHourTwo = Utils.findRequiredViewAsType(source, R.id.textViewTotalCourseHourTwo, "field 'textViewTotalCourseHourTwo'", TextView.class);
    target.textViewTotalCourseHourThree = Utils.findRequiredViewAsType(source, R.id.textViewTotalCourseHourThree, "field 'textViewTotalCourseHourThree'", TextView.class);
    target.textViewLikeOne = Utils.findRequiredViewAsType(source, R.id.textViewLikeOne, "field 'textViewLikeOne'", TextView.class);
    target.textViewLikeTwo = Utils.findRequiredViewAsType(source, R.id.textViewLikeTwo, "field 'textViewLikeTwo'", TextView.class);
    target.textViewLikeThree = Utils.findRequiredViewAsType(source, R.id.textViewLikeThree, "field 'textViewLikeThree'", TextView.class);
    // Root of the bottom bar, bound as a LinearLayout. The single-view fields that follow it
    // (rank, avatar, name, level, time, like, share) have no suffix, unlike the three groups
    // above.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", LinearLayout.class);
    target.textViewRank = Utils.findRequiredViewAsType(source, R.id.textViewRank, "field 'textViewRank'", TextView.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.imageViewLevel = Utils.findRequiredViewAsType(source, R.id.imageViewLevel, "field 'imageViewLevel'", ImageView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.textViewTime, "field 'textViewTime'", TextView.class);
    target.textViewLike = Utils.findRequiredViewAsType(source, R.id.textViewLike, "field 'textViewLike'", TextView.class);
    // The share view must be a RadiusTextView, not a plain TextView, or the type check fails.
    target.textViewShare = Utils.findRequiredViewAsType(source, R.id.textViewShare, "field 'textViewShare'", RadiusTextView.class);
    // Tip container bound as a RelativeLayout, with its text view bound separately on the next
    // line.
    target.viewTip = Utils.findRequiredViewAsType(source, R.id.viewTip, "field 'viewTip'", RelativeLayout.class);
    target.textViewTip = Utils.findRequiredViewAsType(source, R.id.textViewTip, "field 'textViewTip'", TextView.class);
  }

  /**
   * Releases the bindings once. It reads target into a local, throws if it is already null, and
   * clears this.target before nulling the fields, so a repeated call is rejected.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseHourRankListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set to null here. Adding a binding means adding a
    // line in both places, or the fragment keeps a view reference after unbind.
    target.textViewDay = null;
    target.textViewWeek = null;
    target.textViewMonth = null;
    target.textViewTotal = null;
    target.recyclerView = null;
    target.textViewUpdateTime = null;
    target.imageViewDecorationThree = null;
    target.imageViewDecorationSecond = null;
    target.imageViewDecorationOne = null;
    target.imageViewAvatarOne = null;
    target.imageViewAvatarTwo = null;
    target.imageViewAvatarThree = null;
    target.imageViewLevelOne = null;
    target.imageViewLevelTwo = null;
    target.imageViewLevelThree = null;
    target.textViewNameOne = null;
    target.textViewNameTwo = null;
    target.textViewNameThree = null;
    target.textViewTotalCourseHourOne = null;
    target.textViewTotalCourseHourTwo = null;
    target.textViewTotalCourseHourThree = null;
    target.textViewLikeOne = null;
    target.textViewLikeTwo = null;
    target.textViewLikeThree = null;
    target.bottomView = null;
    target.textViewRank = null;
    target.imageViewAvatar = null;
    target.textViewName = null;
    target.imageViewLevel = null;
    target.textViewTime = null;
    target.textViewLike = null;
    target.textViewShare = null;
    target.viewTip = null;
    target.textViewTip = null;
  }
}
