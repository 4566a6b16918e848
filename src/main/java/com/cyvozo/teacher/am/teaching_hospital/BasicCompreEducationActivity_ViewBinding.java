/*
 * Links the activity's annotated fields to views in its layout and releases them again. Each view
 * is looked up by id under a root view and cast to the field's type; unbind then nulls every
 * field. One binding instance serves one target and can be unbound only once.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.lib.thirdparty.R;

public class BasicCompreEducationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and a null value marks the bindings as already cleared.
   */
  private BasicCompreEducationActivity target;

  @UiThread
  public BasicCompreEducationActivity_ViewBinding(BasicCompreEducationActivity target) {
    // With no explicit root, the window's decor view is searched, so every id anywhere in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicCompreEducationActivity_ViewBinding(BasicCompreEducationActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, the lookup
    // throws, and the field-name text names the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewPager.class);
    target.ivBack = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvBasicEducation = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_basic_education, "field 'tvBasicEducation'", TextView.class);
    target.tvBasicPerpleStu = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.tv_basic_people_stu, "field 'tvBasicPerpleStu'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicCompreEducationActivity target = this.target;
    // A second unbind fails fast instead of silently nulling fields on an activity it no longer
    // tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding holds no reference to
    // the activity afterwards.
    this.target = null;

    // Nulling the view fields keeps the activity from holding views after unbinding.
    target.toolbar = null;
    target.textViewTitle = null;
    target.tabLayout = null;
    target.contentView = null;
    target.ivBack = null;
    target.tvBasicEducation = null;
    target.tvBasicPerpleStu = null;
    target.rlContent = null;
  }
}
