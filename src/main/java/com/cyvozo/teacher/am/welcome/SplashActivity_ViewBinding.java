/*
 * Binds SplashActivity's imageDynamicPage field to the view with that id under a root view, which
 * is the decor view by default, and nulls the field on unbind. Because the target is cleared
 * first, a second unbind throws IllegalStateException.
 */
package com.cyvozo.teacher.am.welcome;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvozo.teacher.am.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding( SplashActivity target ) {
        this( target, target.getWindow().getDecorView() );
    }

    @UiThread
    public SplashActivity_ViewBinding( SplashActivity target, View source ) {
        this.target = target;

        // Butterknife's findRequiredViewAsType fails when the id is missing under the root or the
        // view is not an ImageView.
        target.imageDynamicPage = Utils.findRequiredViewAsType( source, R.id.imageDynamicPage, "field 'imageDynamicPage'", ImageView.class );
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if ( target == null ) throw new IllegalStateException( "Bindings already cleared." );
        this.target = null;

        target.imageDynamicPage = null;
    }
}
