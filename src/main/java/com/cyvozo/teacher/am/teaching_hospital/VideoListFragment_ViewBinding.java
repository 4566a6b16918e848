/*
 * Connects a VideoListFragment to its layout. The constructor finds the error text, recycler view,
 * refresh layout and loading container in the source view by id and assigns them to the fragment's
 * fields; if a view is missing or of the wrong type, it fails with an error that names the field.
 * unbind() later nulls those fields and the held fragment reference, and may run only once per
 * binding.
 */
package com.cyvozo.teacher.am.teaching_hospital;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class VideoListFragment_ViewBinding implements Unbinder {
  private VideoListFragment target;

  @UiThread
  public VideoListFragment_ViewBinding(VideoListFragment target, View source) {
    this.target = target;

    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", TextView.class);
    // The recycler view id comes from the app's own R class, while the other three ids come from
    // the library's R class.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorView = null;
    target.recyclerView = null;
    target.contentView = null;
    target.loadingView = null;
  }
}
