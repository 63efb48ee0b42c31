/*
 * Floats a draggable toolbar over other apps by adding an inflated view directly to the
 * WindowManager. show inflates the view on first use and places it near the bottom-left of the
 * screen. A GestureDetector moves the window on drag and, on a confirmed single tap, notifies the
 * listener and removes the view. hide nulls the view, so the next show inflates a fresh one. The
 * touch listener and the drag handler share lastTouchX and lastTouchY, where -1 means no drag is
 * in progress.
 */
package us.zoom.contactscenter.video.share;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;


import us.zoom.contactscenter.R;

public class FloatingToolbar {

    private ToolbarListener listener;
    private final Context appContext;
    private final WindowManager windowManager;
    private View toolbarView;
    private Display display;

    /**
     * Raw screen position of the previous drag event, used to compute the next movement step.
     */
    public float lastTouchX = -1;
    public float lastTouchY = -1;

    public FloatingToolbar(ToolbarListener listener, Context context)
    {
        this.listener = listener;
        this.appContext = context.getApplicationContext();
        this.windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public void show()
    {
        // Returning here avoids adding the same view to the window manager a second time.
        if (toolbarView != null && toolbarView.getParent() != null)
        {
            // Already added to the window manager
            return;
        }

        if (toolbarView == null)
        {
            createToolbar();
        }

        toolbarView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.AT_MOST));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = getWindowType();
        params.format = PixelFormat.RGBA_8888;

        // NOT_FOCUSABLE keeps key input with the window underneath, and NOT_TOUCH_MODAL lets
        // touches outside the toolbar reach other windows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                 | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                 | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                 | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // With TOP|LEFT gravity, x and y are offsets from the top-left corner, which the drag
        // handler adjusts directly.
        params.gravity = Gravity.TOP|Gravity.LEFT;

        // getHeight reports the last layout size, so a freshly inflated view that has only been
        // measured returns 0 and the default applies.
        int height = toolbarView.getHeight();
        if (height == 0)
        {
            // Not laid out yet; use 150 as a default
            height = 150;
        }

        params.x = 100;
        // Example: a 2000-pixel-tall display and the 150 default put the top edge at 2000 - 100 -
        // 150 = 1750.
        params.y = display.getHeight() - 100 - height; // start 100 pixels from the bottom of the screen

        windowManager.addView(toolbarView, params);
    }

    private void createToolbar()
    {
        toolbarView = LayoutInflater.from(appContext).inflate(R.layout.layout_share_toolbar, null);

        toolbarView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Taps are handled by the gesture detector below
            }
        });

        GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener()
        {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams)toolbarView.getLayoutParams();

                int deltaX;
                int deltaY;

                // The first scroll of a drag has no stored position, so its offset is taken from
                // the down event; later scrolls use the position stored by the previous call.
                if (lastTouchX == -1 || lastTouchY == -1)
                {
                    deltaX = (int)(e2.getRawX() - e1.getRawX());
                    deltaY = (int)(e2.getRawY() - e1.getRawY());
                } else
                {
                    deltaX = (int)(e2.getRawX() - lastTouchX);
                    deltaY = (int)(e2.getRawY() - lastTouchY);
                }

                // Deltas are truncated to whole pixels before being added to the window position.
                params.x += deltaX;
                params.y += deltaY;

                lastTouchX = e2.getRawX();
                lastTouchY = e2.getRawY();

                windowManager.updateViewLayout(toolbarView, params);

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event)
            {
                if (listener != null)
                {
                    listener.onToolbarTapped();
                }

                // Hiding after notifying means a tap both triggers the listener and closes the
                // toolbar.
                hide();
                return true;
            }
        });

        toolbarView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Reset the drag origin when the finger is lifted
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // Clearing here makes the next drag measure from its own down event instead of
                    // the previous finger position.
                    lastTouchX = -1;
                    lastTouchY = -1;
                }

                // The detector's return value decides whether the touch event is consumed.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private int getWindowType()
    {
        int windowType;

        // Example: API 33 gets TYPE_APPLICATION_OVERLAY with or without permission; API 25 with
        // overlay permission gets TYPE_SYSTEM_ALERT; API 23, or API 25 without permission, gets
        // TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Settings.canDrawOverlays(appContext))
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            else
            {
                windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            else
            {
                windowType = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }

        return windowType;
    }

    public void hide()
    {
        if (windowManager != null && toolbarView != null)
        {
            windowManager.removeView(toolbarView);
            toolbarView = null;
        }
    }

    public interface ToolbarListener {
        void onToolbarTapped();
    }
}
