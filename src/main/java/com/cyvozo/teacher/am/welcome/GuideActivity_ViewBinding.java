/*
 * Binds GuideActivity's four view fields to views found under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the root. unbind nulls
 * the stored target before clearing the fields, so a second call throws IllegalStateException.
 */
package com.cyvozo.teacher.am.welcome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aries.ui.view.radius.RadiusTextView;
import com.rd.PageIndicatorView;
import com.cyvozo.lib.common.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding( GuideActivity target ) {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public GuideActivity_ViewBinding( GuideActivity target, View source ) {
        this.target = target;

        // The pager id comes from the common library's R imported at the top, while the other
        // three ids are fully qualified against the app module's R.
        target.viewPager = Utils.findRequiredViewAsType( source, R.id.viewPager, "field 'viewPager'", ViewPager.class );

        target.pageIndicatorView = Utils.findRequiredViewAsType( source, com.cyvozo.teacher.am.R.id.pageIndicatorView, "field 'pageIndicatorView'", PageIndicatorView.class );

        target.rtvJump = Utils.findRequiredViewAsType( source, com.cyvozo.teacher.am.R.id.rtvJump, "field 'rtvJump'", RadiusTextView.class );

        target.rtvSkip = Utils.findRequiredViewAsType( source, com.cyvozo.teacher.am.R.id.rtvSkip, "field 'rtvSkip'", RadiusTextView.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A target of null means unbind already ran once.
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.viewPager = null;
        target.pageIndicatorView = null;
        target.rtvJump = null;
        target.rtvSkip = null;
    }
}
