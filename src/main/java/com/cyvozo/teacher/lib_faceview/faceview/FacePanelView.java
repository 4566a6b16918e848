/*
 * Hosts an emoji panel much like CustomFacePanelView but backed by FacePanelView2. It inflates its
 * layout, builds a FacePanelView2 from the context and itself, and registers itself as that
 * object's click listener. Face and delete clicks are forwarded to the PanelListener when one is
 * set. show and hide change visibility and call the listener without a null check, so it must be
 * set before either is called.
 */
package com.cyvozo.teacher.lib_faceview.faceview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.cyvozo.teacher.lib_faceview.R;

/**
 * 表情键盘
 *
 */
public class FacePanelView extends LinearLayout implements FacePanelView2.OnFaceClickListener {

    protected FacePanelView2 presenter;
    private PanelListener listener;

    public FacePanelView(Context context) {
        super(context);
        initView(context);
    }

    public FacePanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FacePanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only usable on API 21 and later, where this LinearLayout constructor exists.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FacePanelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called from every constructor, so an override in a subclass runs before that subclass's own
     * field initializers.
     */
    protected void initView(Context context) {
        inflate(getContext(), R.layout.layout_face_panel, this);
        if (presenter == null) {
            presenter = new FacePanelView2(context, this);
            presenter.setListener(this);
        }
    }

    public void hide() {
        setVisibility(GONE);
        listener.onVisibilityChanged(false);
    }

    /**
     * Only GONE counts as hidden; INVISIBLE still reports true.
     */
    public boolean isPanelVisible() {
        return getVisibility() != GONE;
    }

    public void show() {
        setVisibility(VISIBLE);
        listener.onVisibilityChanged(true);
    }

    @Override
    public void onFaceClick(Face face) {
        if (listener != null) {
            listener.onFaceClick(face);
        }
    }

    @Override
    public void onDeleteClick() {
        if (listener != null) {
            listener.onDeleteClick();
        }
    }
    public PanelListener getFacePanelListener() {
        return listener;
    }

    public void setFacePanelListener(PanelListener listener) {
        this.listener = listener;
    }

    public interface PanelListener extends FacePanelView2.OnFaceClickListener {
        void onVisibilityChanged(boolean visibility);
    }
}
