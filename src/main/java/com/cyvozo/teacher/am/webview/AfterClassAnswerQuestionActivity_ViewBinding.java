/*
 * Binds the three header views of the Q&A activity on top of the base activity's bindings, and
 * clears them again on unbind.
 */
package com.cyvozo.teacher.am.webview;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class AfterClassAnswerQuestionActivity_ViewBinding extends BaseWebViewActivity_ViewBinding {
  private AfterClassAnswerQuestionActivity target;

  @UiThread
  public AfterClassAnswerQuestionActivity_ViewBinding(AfterClassAnswerQuestionActivity target) {
    // With no source view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterClassAnswerQuestionActivity_ViewBinding(AfterClassAnswerQuestionActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent or of another type, naming the field in its
    // message.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AfterClassAnswerQuestionActivity target = this.target;
    // A second unbind fails here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.toolbar = null;
    target.textViewTitle = null;

    super.unbind();
  }
}
