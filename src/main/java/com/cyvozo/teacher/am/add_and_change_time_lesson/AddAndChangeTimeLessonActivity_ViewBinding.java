/*
 * Binds the views of the add/change lesson-time screen to fields of its activity, then clears
 * those fields again. The constructor looks up each view by resource id inside a source view,
 * casts it to the field's type and assigns it. unbind later sets every one of those fields to
 * null. The one-argument constructor searches the window's decor view, so the activity's layout
 * must already be set, or the required lookups fail. A binding instance holds its target only
 * between binding and unbind.
 */
package com.cyvozo.teacher.am.add_and_change_time_lesson;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.evrencoskun.tableview.TableView;
import com.cyvozo.teacher.am.R;

public class AddAndChangeTimeLessonActivity_ViewBinding implements Unbinder {
    private AddAndChangeTimeLessonActivity target;

    @UiThread
    public AddAndChangeTimeLessonActivity_ViewBinding(AddAndChangeTimeLessonActivity target) {
        // Passes the decor view on as the source, so ids are searched across the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAndChangeTimeLessonActivity_ViewBinding(AddAndChangeTimeLessonActivity target, View source) {
        this.target = target;

        // A required lookup fails with an error that names the field from this description when
        // the id is absent. The AsType form also fails when the view is a different class.
        // loadingActionView is a plain View and needs no cast.
        target.loadingActionView = Utils.findRequiredView(source, R.id.loadingActionView, "field 'loadingActionView'");
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rtvCommit = Utils.findRequiredViewAsType(source, R.id.rtvCommit, "field 'rtvCommit'", RadiusTextView.class);
        target.tvStudent = Utils.findRequiredViewAsType(source, R.id.tvStudent, "field 'tvStudent'", TextView.class);
        target.llStudent = Utils.findRequiredViewAsType(source, R.id.llStudent, "field 'llStudent'", LinearLayout.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
        target.llDuration = Utils.findRequiredViewAsType(source, R.id.llDuration, "field 'llDuration'", LinearLayout.class);
        // This id comes from the lib.thirdparty module's R class, not this app's, so the screen's
        // layout must contain a view with that module's contentView id.
        target.contentView = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'contentView'", LinearLayout.class);
        target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
        target.tvSelectedNum = Utils.findRequiredViewAsType(source, R.id.tvSelectedNum, "field 'tvSelectedNum'", TextView.class);
        target.tableView = Utils.findRequiredViewAsType(source, R.id.tableView, "field 'tableView'", TableView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
        target.tvAddLessonsTip = Utils.findRequiredViewAsType(source, R.id.tvAddLessonsTip, "field 'tvAddLessonsTip'", TextView.class);
        target.flSelectNum = Utils.findRequiredViewAsType(source, R.id.flSelectNum, "field 'flSelectNum'", FrameLayout.class);
        // The field is emptyView but the layout id is empty_view, so renaming one does not rename
        // the other.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAndChangeTimeLessonActivity target = this.target;
        // A second unbind fails here because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the activity's view fields read as null, so code that still uses them
        // after unbind will meet null.
        target.loadingActionView = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.rtvCommit = null;
        target.tvStudent = null;
        target.llStudent = null;
        target.tvDuration = null;
        target.llDuration = null;
        target.contentView = null;
        target.rlError = null;
        target.tvSelectedNum = null;
        target.tableView = null;
        target.parent = null;
        target.tvAddLessonsTip = null;
        target.flSelectNum = null;
        target.emptyView = null;
        target.textViewEmpty = null;
    }
}
