/*
 * Hosts the emoji keyboard. It inflates the panel layout into itself, then hands itself to a
 * FacePagerController, which finds the pager and indicator row inside that layout and fills them.
 * Face taps and delete taps flow from the controller back into this view and on to the listener
 * set by the caller. show and hide change visibility and report it to that same listener without a
 * null check, so the listener must be set before either is called.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyvozo.teacher.lib_faceview.R;

/**
 * 表情键盘
 *
 */
public class CustomFacePanelView extends LinearLayout implements FacePagerController.FaceSelectListener {

    /**
     * Receives forwarded taps and visibility changes; it may be null for taps, but not when show
     * or hide runs.
     */
    public CustomPanelListener listener;
    private FacePagerController presenter;

    public CustomFacePanelView(Context context) {
        super(context);
        initView(context);
    }

    public CustomFacePanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomFacePanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // The layout must be inflated before the controller is built, since the controller looks
        // up its pager and indicator views inside this panel.
        inflate(getContext(), R.layout.layout_custom_face_panel, this);
        if (presenter == null) {
            presenter = new FacePagerController(context, this);
            presenter.setListener(this);
        }
    }

    public void hide() {
        setVisibility(GONE);
        listener.onVisibilityChanged(false);
    }

    /**
     * Only GONE counts as hidden; an INVISIBLE panel still reports true.
     */
    public boolean isPanelVisible() {
        return getVisibility() != GONE;
    }

    public void show() {
        setVisibility(VISIBLE);
        listener.onVisibilityChanged(true);
    }

    @Override
    public void onFaceSelected(FaceInfo face) {
        if (listener != null) {
            listener.onFaceSelected(face);
        }
    }

    @Override
    public void onDelete() {
        if (listener != null) {
            listener.onDelete();
        }
    }

    public void setFacePanelListener(CustomPanelListener listener) {
        this.listener = listener;
    }

    public interface CustomPanelListener extends FacePagerController.FaceSelectListener {
        void onVisibilityChanged(boolean visibility);
    }
}
