/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not served here: only the members this
 * app calls. Wraps one content view (a RecyclerView): pulling it down by more than 60dp while it is at its top calls
 * onRefresh, pulling it up by more than 60dp while it is at its end calls onLoadMore. The content follows the finger;
 * no header or footer is drawn.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Tracks one pull at a time in dragDirection: onInterceptTouchEvent takes the gesture once
 * startDrag picks a direction, then onTouchEvent moves the first child by half the finger's
 * distance. On release the child is either held at half the trigger distance, with refreshing or
 * loading set, or animated back. While either flag is set no new pull starts, so a finish method
 * must be called to unlock the layout. finishRefresh also clears noMoreData, the only way a
 * load-more pull becomes possible again after finishLoadMoreWithNoMoreData.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    // 1: pulling down (refresh), -1: pulling up (load more), 0: no pull going on
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) {
                    refreshing = false;
                    noMoreData = false;
                    moveContent(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                endLoading();
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        endLoading();
        return this;
    }

    private void endLoading() {
        if (loading) {
            loading = false;
            moveContent(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDrag(dy);
                }
                if (dragDirection == 1) {
                    content().setTranslationY(Math.max(0, dy) / 2);
                } else if (dragDirection == -1) {
                    content().setTranslationY(Math.min(0, dy) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection == 1 && dy > triggerDistance) {
                    refreshing = true;
                    moveContent(triggerDistance / 2);
                    onRefreshListener.onRefresh(this);
                } else if (dragDirection == -1 && -dy > triggerDistance) {
                    loading = true;
                    moveContent(-triggerDistance / 2);
                    onLoadMoreListener.onLoadMore(this);
                } else if (dragDirection != 0) {
                    moveContent(0);
                }
                dragDirection = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull when the finger has moved past the touch slop toward an end the content cannot scroll to. */
    private void startDrag(float dy) {
        if (dragDirection != 0 || refreshing || loading || getChildCount() == 0) {
            return;
        }
        if (dy > touchSlop && onRefreshListener != null && !canScroll(content(), -1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && onLoadMoreListener != null && !noMoreData && !canScroll(content(), 1)) {
            dragDirection = -1;
        }
    }

    /** Whether the view, or a view inside it (the content may wrap its list), can still scroll in that direction. */
    private boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View content() {
        return getChildAt(0);
    }

    private void moveContent(float translationY) {
        if (getChildCount() > 0) {
            content().animate().translationY(translationY).setDuration(200).start();
        }
    }
}
