// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served. The layout holds its content and a
// header above it; a pull down (when the content cannot scroll up; past the header's height it is ReleaseToRefresh) or
// autoRefresh() shows the header and calls the listener, finishRefresh() hides it again.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;

    private RefreshHeader mHeader;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColorIds;
    private float mDownY;
    private float mPull;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureHeader();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureHeader();
    }

    private void ensureHeader() {
        // With no creator set, this stub adds no header, while SmartRefreshLayout falls back to a
        // default header of its own.
        if (mHeader != null || sHeaderCreator == null) return;
        mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        View view = mHeader.getView();
        if (view.getParent() == null) addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private View headerView() {
        return mHeader == null ? null : mHeader.getView();
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorIds) {
        // Only stored here. SmartRefreshLayout resolves these colour resources and passes the
        // colours on to its header and footer.
        mPrimaryColorIds = primaryColorIds;
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout finishRefresh(boolean success) {
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
            // The success flag is ignored and the content snaps back at once, straight to None.
            // SmartRefreshLayout instead passes the result to the header, goes through
            // RefreshFinish and animates back.
            setState(RefreshState.None);
            offsetChildren(0);
        }
        return this;
    }

    /** False when refreshing is disabled or already under way. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        ensureHeader();
        startRefresh();
        return true;
    }

    private void startRefresh() {
        // Refreshing follows ReleaseToRefresh or None directly. SmartRefreshLayout has a
        // RefreshReleased state in between and animates the header open.
        setState(RefreshState.Refreshing);
        View header = headerView();
        offsetChildren(header == null ? 0 : header.getHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        mState = state;
        if (mHeader != null && old != state) mHeader.onStateChanged(this, old, state);
    }

    private void offsetChildren(float offset) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return isEnabled() && mEnableRefresh && mState == RefreshState.None && ev.getY() - mDownY > mTouchSlop
                        && !canScrollUp(this);
        }
        return false;
    }

    private boolean canScrollUp(View view) {
        if (view != this && view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup && view != headerView()) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScrollUp(child)) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View header = headerView();
        int headerHeight = header == null ? 0 : header.getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return mEnableRefresh && mState == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None && mState != RefreshState.PullDownToRefresh && mState != RefreshState.ReleaseToRefresh) return false;
                // The cap of twice the header's height is lower than SmartRefreshLayout's default
                // of 2.5 times.
                mPull = Math.max(0, Math.min((ev.getY() - mDownY) / 2, Math.max(headerHeight, 1) * 2));
                setState(mPull <= 0 ? RefreshState.None : mPull < headerHeight ? RefreshState.PullDownToRefresh : RefreshState.ReleaseToRefresh);
                offsetChildren(mPull);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.None);
                        offsetChildren(0);
                    }
                }
                mPull = 0;
                return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == headerView()) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = headerView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = child == header ? getPaddingTop() - child.getMeasuredHeight() : getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (mState == RefreshState.Refreshing && header != null) offsetChildren(header.getMeasuredHeight());
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
