/*
 * Moves a view with the finger by setting its translation, keeping it inside the parent's padded
 * area and never right of its laid-out position. A GestureDetector sees each event first, and a
 * single tap goes to the listener's onClick. Otherwise ACTION_DOWN records the start coordinates,
 * ACTION_MOVE sets the translation from the raw finger travel, and ACTION_UP fires onDragEnd once.
 * The dragEnded flag is reset on each down and stops further moves and repeated end callbacks
 * after release.
 */
package us.zoom.contactscenter.app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public class DragTouchListener implements View.OnTouchListener {
    private boolean dragEnded = false;
    private DragListener dragListener;
    private float currentRawX;
    private float currentRawY;
    private float startRawX;
    private float startRawY;
    private float startTranslationX;
    private float startTranslationY;
    private final View targetView;
    private final GestureDetector gestureDetector;

    public DragTouchListener(View targetView) {
        this.targetView = targetView;
        this.gestureDetector = new GestureDetector(targetView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                if (getDragListener(DragTouchListener.this) != null) {
                    getDragListener(DragTouchListener.this).onClick(targetView);
                }
                return true;
            }
        });
    }

    /**
     * Static accessor used by the anonymous gesture listener; it returns null when no listener has
     * been set.
     */
    public static DragListener getDragListener(DragTouchListener zmVideoDragHandler) {
        return zmVideoDragHandler.dragListener;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // A single tap is consumed here, so the ACTION_UP case below never runs for it and
        // onDragEnd is not fired for a tap.
        if (this.gestureDetector.onTouchEvent(event)) {
            return true;
        }
        ViewParent parent = this.targetView.getParent();
        boolean handled;
        // Clamping needs the parent's bounds and padding, so with no parent or a non-View parent
        // the event is left unhandled.
        if (parent instanceof View) {
            View viewParent = (View)parent;
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Start values anchor the gesture, so each move sets the translation from
                    // total finger travel instead of adding per-event deltas.
                    this.startRawX = event.getRawX();
                    this.startRawY = event.getRawY();
                    this.startTranslationX = v.getTranslationX();
                    this.startTranslationY = v.getTranslationY();
                    // Re-arms moves and the end callback for the new gesture.
                    this.dragEnded = false;
                    break;
                case MotionEvent.ACTION_UP:
                    if (!this.dragEnded && this.dragListener != null) {
                        this.dragListener.onDragEnd(this.targetView);
                        this.dragEnded = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!this.dragEnded) {
                        this.currentRawX = event.getRawX();
                        this.currentRawY = event.getRawY();
                        // Example: start translation -20 and rawX going from 300 to 250 gives dx =
                        // -20 + 250 - 300 = -70; with left 50 and paddingLeft 10, 50 - 70 < 10, so
                        // dx becomes 10 - 50 = -40.
                        float dx = this.startTranslationX + this.currentRawX - this.startRawX;
                        int left = this.targetView.getLeft();
                        int top = this.targetView.getTop();
                        int bottom = this.targetView.getBottom();
                        if ((float)left + dx < (float)viewParent.getPaddingLeft()) {
                            dx = (float)(viewParent.getPaddingLeft() - left);
                        }

                        // The view may only move left of its laid-out position
                        if (dx > 0.0F) {
                            dx = 0.0F;
                        }

                        float dy = this.startTranslationY + this.currentRawY - this.startRawY;
                        if ((float)top + dy < (float)viewParent.getPaddingTop()) {
                            dy = (float)(viewParent.getPaddingTop() - top);
                        }

                        // The lower limit is the parent's height minus paddingBottom; for height
                        // 800, paddingBottom 20 and bottom 700, dy is capped at 80. This clamp
                        // runs last, so it wins over the top clamp when the view is taller than
                        // the padded area.
                        if ((float)bottom + dy > (float)(viewParent.getBottom() - viewParent.getTop() - viewParent.getPaddingBottom())) {
                            dy = (float)(viewParent.getBottom() - viewParent.getTop() - viewParent.getPaddingBottom() - bottom);
                        }

                        this.targetView.setTranslationX(dx);
                        this.targetView.setTranslationY(dy);
                        if (this.dragListener != null) {
                            this.dragListener.onDrag(this.targetView);
                        }
                    }
            }

            // Returning true for every action keeps the rest of the gesture's MOVE and UP events
            // coming to this listener.
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    public void setZmOnDragListener(DragListener listener) {
        this.dragListener = listener;
    }

    /**
     * Returns the view to its laid-out position; it neither notifies the listener nor changes
     * dragEnded.
     */
    public void reset() {
        this.targetView.setTranslationX(0.0F);
        this.targetView.setTranslationY(0.0F);
    }

    /**
     * onDrag follows each applied move, onDragEnd comes once per gesture on release, and onClick
     * comes on a single tap.
     */
    public interface DragListener {
        void onDrag(View view);

        void onDragEnd(View view);

        void onClick(View view);
    }
}
