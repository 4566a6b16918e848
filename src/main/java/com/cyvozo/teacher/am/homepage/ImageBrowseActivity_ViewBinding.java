/*
 * Finds the five views of ImageBrowseActivity by id and assigns them to its fields. unbind
 * releases them again. The single-argument constructor searches the window's decor view, so the
 * layout must already be set when it runs.
 */
package com.cyvozo.teacher.am.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.preview.HackyViewPager;
import com.cyvozo.lib.common.R;

public class ImageBrowseActivity_ViewBinding implements Unbinder {
  private ImageBrowseActivity target;

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout change surfaces here.
    target.toolbar = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.textViewPageNum = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.textViewPageNum, "field 'textViewPageNum'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.ivDel = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ivDel, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageBrowseActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.textViewPageNum = null;
    target.rootView = null;
    target.ivDel = null;
  }
}
