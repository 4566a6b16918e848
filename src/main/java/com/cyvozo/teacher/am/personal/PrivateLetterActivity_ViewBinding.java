/*
 * Finds the fourteen views of the private letter screen inside a root view and stores them in
 * PrivateLetterActivity's fields. The views include the toolbar, the message list, the bottom
 * input bar, the emoji panel and the photo buttons. unbind sets all of them back to null. Lookups
 * run in order, and the first missing id or wrong view class throws an exception naming the field,
 * leaving earlier fields assigned.
 */
package com.cyvozo.teacher.am.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;
import com.cyvozo.teacher.am.widget.MyFacePanelView;

public class PrivateLetterActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is set to null on unbind, and that null is what stops a second
     * unbind.
     */
    private PrivateLetterActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target, View source) {
        this.target = target;

        // The title, toolbar and list use literal ids. The title and toolbar literals are the same
        // numbers PushSettingActivity uses for its title and toolbar, so any layout bound here
        // must give those views exactly these ids.
        target.textViewTitle = Utils.findRequiredViewAsType(source, 2131298629, "field 'textViewTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, 2131298697, "field 'toolbar'", Toolbar.class);
        target.ivEmoji = Utils.findRequiredViewAsType(source, R.id.iv_emoji, "field 'ivEmoji'", ImageView.class);
        target.ivAddPhoto = Utils.findRequiredViewAsType(source, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, 2131297539, "field 'recyclerView'", RecyclerView.class);
        target.llAddPhoto = Utils.findRequiredViewAsType(source, R.id.ll_add_photo, "field 'llAddPhoto'", LinearLayout.class);
        target.llTakePhoto = Utils.findRequiredViewAsType(source, R.id.ll_take_photo, "field 'llTakePhoto'", LinearLayout.class);
        target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llEditText = Utils.findRequiredViewAsType(source, R.id.ll_edit_text, "field 'llEditText'", LinearLayout.class);
        // The emoji panel must be a MyFacePanelView. Any other view class at this id makes the
        // lookup throw instead of storing it.
        target.facePanelView = Utils.findRequiredViewAsType(source, R.id.facePanelView, "field 'facePanelView'", MyFacePanelView.class);
        // The comment input is cast to EditText. A plain TextView at this id would fail the
        // lookup.
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.ivKeyboard = Utils.findRequiredViewAsType(source, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    }

    /**
     * Can be called only once. A repeat call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        PrivateLetterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields, so a later call fails the check above.
        this.target = null;

        // Nulls every field set in the constructor, so the activity keeps no views after
        // unbinding.
        target.textViewTitle = null;
        target.toolbar = null;
        target.ivEmoji = null;
        target.ivAddPhoto = null;
        target.recyclerView = null;
        target.llAddPhoto = null;
        target.llTakePhoto = null;
        target.llBottomBar = null;
        target.llContent = null;
        target.llEditText = null;
        target.facePanelView = null;
        target.etComment = null;
        target.tvSend = null;
        target.ivKeyboard = null;
    }
}
