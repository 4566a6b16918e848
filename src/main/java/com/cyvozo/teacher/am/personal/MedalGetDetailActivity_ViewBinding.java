/*
 * Connects MedalGetDetailActivity's annotated view fields to the views in its layout, and
 * disconnects them again. Each constructor looks up every field's view by id under a root view,
 * checks its type, and assigns it. unbind later nulls every field, so the activity stops referring
 * to its views.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class MedalGetDetailActivity_ViewBinding implements Unbinder {
  private MedalGetDetailActivity target;

  @UiThread
  public MedalGetDetailActivity_ViewBinding(MedalGetDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedalGetDetailActivity_ViewBinding(MedalGetDetailActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; a missing id or a wrong class fails with an
    // exception that names the field in the quoted label.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ScrollView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textView_title, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is a plain View, so no type check is needed and the untyped lookup is used.
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.imageMedal = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageMedal'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.condition = Utils.findRequiredViewAsType(source, R.id.condition, "field 'condition'", TextView.class);
    target.getCount = Utils.findRequiredViewAsType(source, R.id.getCount, "field 'getCount'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'describe'", TextView.class);
    target.mTvShareSign = Utils.findRequiredViewAsType(source, R.id.tv_share_sign, "field 'mTvShareSign'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.imgMedalBg = Utils.findRequiredViewAsType(source, R.id.medal_bg, "field 'imgMedalBg'", ImageView.class);
    target.imgMedalTitleBg = Utils.findRequiredViewAsType(source, R.id.medal_title_bg, "field 'imgMedalTitleBg'", ImageView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedalGetDetailActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binder's own reference before the fields, so no path through this object still
    // reaches the activity.
    this.target = null;

    target.contentView = null;
    target.rlContainer = null;
    target.textViewTitle = null;
    target.toolbar = null;
    target.viewDivider = null;
    target.imageMedal = null;
    target.title = null;
    target.condition = null;
    target.getCount = null;
    target.describe = null;
    target.mTvShareSign = null;
    target.loadingView = null;
    target.imgMedalBg = null;
    target.imgMedalTitleBg = null;
    target.errorView = null;
  }
}
