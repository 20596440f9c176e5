/*
 * A list row that slides horizontally to reveal a menu laid out just past its right edge. The
 * first child fills the row, the second sits off-screen at x = width, and dragging left raises
 * scrollX up to the menu's width; Scroller animates snapping open or closed through computeScroll.
 * The row takes over touch only for a mostly horizontal move beyond touch slop, or for a down on
 * the content of an open row, and then asks its parent to stop intercepting. The nested listener,
 * added to a RecyclerView, closes other open rows when a new touch goes down.
 */
package com.example.zmm.jiujiyun.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 侧滑删除的条目：第0个子View是内容，第1个子View是菜单（如删除按钮），菜单排在内容右边，
 * 向左拖动露出菜单。
 */
public class SwipeItemLayout extends FrameLayout {

    /**
     * Runs the open and close animations; its current x is applied to the scroll in computeScroll.
     */
    private Scroller scroller;
    private int touchSlop;
    /**
     * When false, touch falls back to FrameLayout handling and setSwipEnable snaps the row shut.
     */
    private boolean swipEnable = true;

    /**
     * Touch state shared by onInterceptTouchEvent and onTouchEvent: the down position for the slop
     * test, and lastX for incremental drag deltas.
     */
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipEnable(boolean swipEnable) {
        this.swipEnable = swipEnable;
        if (!swipEnable) {
            scroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    private View getMenuView() {
        // Child 1 is the menu; any children after it are not touched by the measure and layout
        // code here.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int getMenuWidth() {
        View menu = getMenuView();
        // Uses the measured width, so this is 0 until a measure pass has run.
        return menu == null ? 0 : menu.getMeasuredWidth();
    }

    boolean isOpen() {
        // Any nonzero scroll counts as open, including mid-drag and mid-animation.
        return getScrollX() != 0;
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        // Animates from the current scroll to x over 250 ms; at scrollX 30, close starts a delta
        // of -30. invalidate leads to a draw, which calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps asking for frames until the scroller reports it has finished.
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View menu = getMenuView();
        if (menu != null) {
            // 菜单和条目一样高，宽度按自己的设置
            ViewGroup.LayoutParams lp = menu.getLayoutParams();
            // A positive fixed width is measured exactly; WRAP_CONTENT, MATCH_PARENT or 0 fall to
            // UNSPECIFIED, so the menu takes its natural width.
            int widthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // The height is taken from the row's own measured height, which is why this runs after
            // super.onMeasure.
            menu.measure(widthSpec, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content fills the row regardless of its measured size.
            content.layout(0, 0, width, height);
        }
        View menu = getMenuView();
        if (menu != null) {
            // Scrolling by the menu's width brings exactly this strip into view.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipEnable || getMenuView() == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // Stopping a running animation on down lets a new drag start from wherever the row
                // currently is.
                scroller.abortAnimation();
                // 打开时点到内容区域：由自己处理（点一下就关上）
                return isOpen() && downX < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Horizontal travel must exceed the slop and beat vertical travel; with slop 8, dx
                // 20 and dy 5 start a drag, while dy 25 leaves the vertical scroll to the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    startDrag(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps the RecyclerView from taking the rest of the gesture to scroll.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipEnable || getMenuView() == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastX = downX;
                dragging = false;
                // Claiming the down makes the following move and up events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag can also start here when the down came straight to this view rather than
                // through interception.
                if (!dragging) {
                    float dx = ev.getX() - downX;
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                        startDrag(ev);
                    }
                }
                if (dragging) {
                    // A finger moving left lowers getX, so the scroll grows: lastX 100, getX 90
                    // and scrollX 0 give 10. It is then clamped to the range 0 to menu width.
                    int x = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps open only when more than half the menu shows: with a 120 px menu, 61
                    // opens and 60 closes.
                    if (getScrollX() > getMenuWidth() / 2) {
                        open();
                    } else {
                        close();
                    }
                } else if (isOpen()) {
                    close();
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 条目被回收时收起菜单
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * 加到RecyclerView上：按下别的条目（或空白处）时关上已打开的条目，条目自己处理侧滑。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        /**
         * Set when a down closed some other row; while true the listener keeps the gesture, so
         * that touch does not reach any row. It is reset on up, on cancel and on the next down.
         */
        private boolean closing;

        public OnSwipeItemTouchListener(Context context) {
            // 侧滑由条目自己处理，这里只负责关上别的条目，不需要context里的东西
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                closing = false;
                // The row under the finger is excluded, so touching an open row leaves that row to
                // handle the tap itself.
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout touchedItem = touched == null ? null : findSwipeItem(touched);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(rv.getChildAt(i));
                    if (item != null && item != touchedItem && item.isOpen()) {
                        item.close();
                        closing = true;
                    }
                }
                // Returning true sends the rest of the gesture to onTouchEvent below, which only
                // clears the flag when the gesture ends.
                return closing;
            }
            return closing;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                closing = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // 条目开始侧滑时会请求，这里没有要停下的处理
        }

        /**
         * Depth-first search that returns the first SwipeItemLayout found, the view itself
         * included, so a row wrapped in other layouts is still found.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout item = findSwipeItem(group.getChildAt(i));
                    if (item != null) {
                        return item;
                    }
                }
            }
            return null;
        }
    }
}
