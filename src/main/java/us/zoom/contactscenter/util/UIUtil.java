package us.zoom.contactscenter.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** View geometry helpers of the tip layer: dp to pixels, and a view's rectangle on the screen. */
public class UIUtil {
    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dpToPx(context, dp);
    }

    public static Rect getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
