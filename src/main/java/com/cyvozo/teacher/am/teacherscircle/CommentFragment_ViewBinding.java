/*
 * Fills and clears a CommentFragment's view fields from a given root view, under Butter Knife's
 * Unbinder contract. The unqualified R here is the third-party library's resource class, so only
 * contentView uses that module's id; every other lookup names the app's ids in full. The
 * fragment's fields stay valid until unbind, which can run only once.
 */
package com.cyvozo.teacher.am.teacherscircle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.lib.thirdparty.R;
import com.cyvozo.teacher.am.widget.RefreshLayout;

public class CommentFragment_ViewBinding implements Unbinder {
  private CommentFragment target;

  /**
   * Only a root-view constructor exists, so the caller passes the fragment's inflated layout. Each
   * required lookup throws if an id is absent or the view has a different class.
   */
  @UiThread
  public CommentFragment_ViewBinding(CommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mContentView'", RefreshLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.etComment = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.et_comment, "field 'etComment'", EditText.class);
    target.llSend = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ll_send, "field 'llSend'", LinearLayout.class);
    target.llEdittext = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ll_edittext, "field 'llEdittext'", LinearLayout.class);
    target.llSendComment = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.ll_send_comment, "field 'llSendComment'", LinearLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, com.cyvozo.teacher.am.R.id.loading, "field 'loading'", RelativeLayout.class);
  }

  /**
   * Clears target before the fields, so a second call fails the null check with an exception.
   */
  @Override
  @CallSuper
  public void unbind() {
    CommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContentView = null;
    target.ivUserHead = null;
    target.etComment = null;
    target.llSend = null;
    target.llEdittext = null;
    target.llSendComment = null;
    target.loading = null;
  }
}
