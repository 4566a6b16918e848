// Stand-in for BackgroundDarkPopupWindow: a PopupWindow that darkens the screen below an anchor view while it shows.
package bakerj.backgrounddarkpopupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class BackgroundDarkPopupWindow extends PopupWindow {
    private int darkColor = Color.parseColor("#a0000000");
    private View darkBelow;
    private View darkView;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /** Animation style of the dark layer (-1: none). */
    public void setDarkStyle(int style) {
    }

    public void setDarkColor(int color) {
        darkColor = color;
    }

    /** Darkens the whole screen again instead of only below a view. */
    public void resetDarkPosition() {
        darkBelow = null;
    }

    /** Darkens only below the view. */
    public void darkBelow(View view) {
        darkBelow = view;
    }

    /**
     * Only drop-down showing adds the dark layer in this stub, and showAtLocation goes straight to
     * PopupWindow without darkening. The library darkens for both ways of showing.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor.getContext());
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void showDark(Context context) {
        if (!(context instanceof Activity) || darkView != null) return;
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        darkView = new View(context);
        darkView.setBackgroundColor(darkColor);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (darkBelow != null) {
            int[] below = new int[2], origin = new int[2];
            darkBelow.getLocationInWindow(below);
            content.getLocationInWindow(origin);
            params.topMargin = below[1] - origin[1] + darkBelow.getHeight();
        }
        content.addView(darkView, params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (darkView != null && darkView.getParent() != null) ((ViewGroup) darkView.getParent()).removeView(darkView);
        darkView = null;
    }
}
