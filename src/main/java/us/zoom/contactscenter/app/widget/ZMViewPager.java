/*
 * Extends ViewPager so paging by drag or by key can be switched off, and lets child views
 * implementing ScrollableChild decide whether they take a horizontal drag at a given point. Touch
 * handling records the pointer's x on down and compares later moves against it to get a direction
 * (1 right, -1 left, 0 none). That direction is passed to isScrollDisabled before the normal
 * ViewPager handling runs.
 */
package us.zoom.contactscenter.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZMViewPager extends ViewPager {

    /**
     * Implemented by child views that report, for a drag of dx at (x, y), whether they scroll it
     * themselves; ViewPager then leaves the gesture to them.
     */
    public interface ScrollableChild {
        boolean canScrollAt(int dx, int x, int y);
    }

    private boolean disableScroll = false;

    private boolean disableKeyEvent = false;
    private boolean disableHorizontalScroll = false;

    /**
     * x of the active pointer at touch-down, re-based only when that pointer lifts; moves are
     * compared against it, not against the previous move.
     */
    private float lastMotionX;

    private static final int INVALID_POINTER_ID = -1;

    private int activePointerId = INVALID_POINTER_ID;

    public ZMViewPager(Context context) {
        super(context);
    }

    public ZMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * When the tracked pointer lifts, tracking moves to the other of the first two pointers and
     * lastMotionX is reset to its x, so the next move does not report a jump.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = ev.getActionIndex();
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * ViewPager asks this before starting a drag, and true makes it leave the gesture to the
     * child. With disableScroll set, every child claims it can scroll, so the pager never pages by
     * drag.
     */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {

        if (disableScroll) {
            return true;
        }

        if (!(v instanceof ScrollableChild)) {
            return super.canScroll(v, checkV, dx, x, y);
        }

        ScrollableChild scrollableChild = (ScrollableChild) v;

        return scrollableChild.canScrollAt(dx, x, y);
    }

    public boolean isKeyEventDisabled(KeyEvent event) {
        return disableKeyEvent;
    }

    /**
     * Hooks for subclasses; here the event and direction are ignored and the flags are returned as
     * set.
     */
    public boolean isScrollDisabled(int direction) {
        return disableScroll;
    }

    public String getTAG() {
        return "ZMViewPager";
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        return !isKeyEventDisabled(event) && super.executeKeyEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Runs before the up/cancel check so a down or a pointer-up still updates the tracked
        // pointer.
        int direction = getScrollDirection(ev);

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        // Always take care of the touch gesture being complete.
        if (action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_UP) {
            activePointerId = INVALID_POINTER_ID;
            return false;
        }

        // A disabled pager never intercepts, so its children keep the whole gesture.
        return !isScrollDisabled(direction) && !disableHorizontalScroll && super.onInterceptTouchEvent(ev);


    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {

        int direction = getScrollDirection(event);


        // Returning false when disabled means the pager does not consume the touch.
        return !isScrollDisabled(direction) && !disableHorizontalScroll && super.onTouchEvent(event);
    }

    public void setDisableHorizontalScroll(boolean disableHorizontalScroll) {
        this.disableHorizontalScroll = disableHorizontalScroll;
    }

    public void setDisableKeyEvent(boolean disableKeyEvent) {
        this.disableKeyEvent = disableKeyEvent;
    }

    public void setDisableScroll(boolean disableScroll) {
        this.disableScroll = disableScroll;
    }

    /**
     * Only ACTION_MOVE yields a direction; every other action returns 0 after updating the
     * tracking state.
     */
    private int getScrollDirection(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                /*
                 * Remember location of down touch. ACTION_DOWN always refers to
                 * pointer index 0.
                 */
                lastMotionX = ev.getX();

                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                final int pointerIndex = ev.findPointerIndex(activePointerId);
                float x = ev.getX(pointerIndex);

                final float xDiff = x - lastMotionX;

                final int scrollDirection;

                // E.g. a down at x 100 and a move to 140 give xDiff 40 and direction 1.
                if (xDiff > 0) {
                    scrollDirection = 1;
                } else if (xDiff < 0) {
                    scrollDirection = -1;
                } else {
                    scrollDirection = 0;
                }



                return scrollDirection;

            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;

        }

        return 0;
    }
}
