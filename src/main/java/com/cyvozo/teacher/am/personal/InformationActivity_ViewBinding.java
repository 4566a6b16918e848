/*
 * Binds InformationActivity's view fields and clears them again. The constructor looks up each
 * field's view by id in the source hierarchy and assigns it to the activity. A required view that
 * is missing or of the wrong type fails the lookup with a message naming the field. unbind
 * detaches the target and nulls the same fields, and it may be called only once.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.SettingsItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the error.
    target.ssAddress = Utils.findRequiredViewAsType(source, R.id.ss_address, "field 'ssAddress'", SettingsItem.class);
    target.ssAddressDetail = Utils.findRequiredViewAsType(source, R.id.ss_address_detail, "field 'ssAddressDetail'", SettingsItem.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewHead = Utils.findRequiredViewAsType(source, R.id.imageViewHead, "field 'imageViewHead'", CircleImageView.class);
    target.linearLayoutHead = Utils.findRequiredViewAsType(source, R.id.linearLayoutHead, "field 'linearLayoutHead'", LinearLayout.class);
    target.textViewNickName = Utils.findRequiredViewAsType(source, R.id.textViewNickName, "field 'textViewNickName'", TextView.class);
    target.linearLayoutRealName = Utils.findRequiredViewAsType(source, R.id.linearLayoutRealName, "field 'linearLayoutRealName'", LinearLayout.class);
    target.textViewrealName = Utils.findRequiredViewAsType(source, R.id.textViewRealName, "field 'textViewrealName'", TextView.class);
    target.linearLayoutGender = Utils.findRequiredViewAsType(source, R.id.linearLayoutGender, "field 'linearLayoutGender'", LinearLayout.class);
    target.textViewGender = Utils.findRequiredViewAsType(source, R.id.textViewGender, "field 'textViewGender'", TextView.class);
    target.textViewMobile = Utils.findRequiredViewAsType(source, R.id.textViewMobile, "field 'textViewMobile'", TextView.class);
    target.linearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linearLayoutSubject, "field 'linearLayoutSubject'", LinearLayout.class);
    target.textViewSubject = Utils.findRequiredViewAsType(source, R.id.textViewSubject, "field 'textViewSubject'", TextView.class);
    target.linearLayoutGrade = Utils.findRequiredViewAsType(source, R.id.linearLayoutGrade, "field 'linearLayoutGrade'", LinearLayout.class);
    target.textViewGrade = Utils.findRequiredViewAsType(source, R.id.textViewGrade, "field 'textViewGrade'", TextView.class);
    target.linearLayoutNickName = Utils.findRequiredViewAsType(source, R.id.linearLayoutNickName, "field 'linearLayoutNickName'", LinearLayout.class);
    target.linearLayoutEntryState = Utils.findRequiredViewAsType(source, R.id.linearLayoutEntryState, "field 'linearLayoutEntryState'", LinearLayout.class);
    target.textViewRight = Utils.findRequiredViewAsType(source, R.id.textViewRight, "field 'textViewRight'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.textViewEntryState = Utils.findRequiredViewAsType(source, R.id.textViewEntryState, "field 'textViewEntryState'", TextView.class);
    // The field is a plain View, so the untyped lookup is enough and no cast check is needed.
    target.viewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'viewDividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ssAddress = null;
    target.ssAddressDetail = null;
    target.textViewTitle = null;
    target.toolbar = null;
    target.imageViewHead = null;
    target.linearLayoutHead = null;
    target.textViewNickName = null;
    target.linearLayoutRealName = null;
    target.textViewrealName = null;
    target.linearLayoutGender = null;
    target.textViewGender = null;
    target.textViewMobile = null;
    target.linearLayoutSubject = null;
    target.textViewSubject = null;
    target.linearLayoutGrade = null;
    target.textViewGrade = null;
    target.linearLayoutNickName = null;
    target.linearLayoutEntryState = null;
    target.textViewRight = null;
    target.loadingView = null;
    target.textViewEntryState = null;
    target.viewDividerLine = null;
  }
}
