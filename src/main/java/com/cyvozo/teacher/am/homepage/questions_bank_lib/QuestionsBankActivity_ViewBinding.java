/*
 * Attaches the question-bank activity's views by id to its fields. unbind sets all six fields back
 * to null. The one-argument constructor searches the window's decor view. The two-argument form
 * searches the supplied root. Each lookup is required and checks the view's type, so a missing id
 * or a different view class throws while binding. unbind nulls the stored target before it clears
 * the fields, so a second call throws instead of running again.
 */
package com.cyvozo.teacher.am.homepage.questions_bank_lib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.cyvozo.teacher.am.R;

public class QuestionsBankActivity_ViewBinding implements Unbinder {
  private QuestionsBankActivity target;

  @UiThread
  public QuestionsBankActivity_ViewBinding(QuestionsBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsBankActivity_ViewBinding(QuestionsBankActivity target, View source) {
    this.target = target;

    target.imageViewBack = Utils.findRequiredViewAsType(source, R.id.imageViewBack, "field 'imageViewBack'", ImageView.class);
    target.imageViewSearch = Utils.findRequiredViewAsType(source, R.id.imageViewSearch, "field 'imageViewSearch'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", XTabLayout.class);
    // The pager comes from the third-party library's "contentView" id, not the app's own R.
    target.viewPager = Utils.findRequiredViewAsType(source, com.cyvozo.lib.thirdparty.R.id.contentView, "field 'viewPager'", ViewPager.class);
    target.imageViewPractice = Utils.findRequiredViewAsType(source, R.id.imageViewPractice, "field 'imageViewPractice'", ImageView.class);
    target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tvKnowledge, "field 'tvKnowledge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewBack = null;
    target.imageViewSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.imageViewPractice = null;
    target.tvKnowledge = null;
  }
}
