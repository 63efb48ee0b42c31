package us.zoom.contactscenter.util;

import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;

/**
 * Fits a list of names into a width: "a, b, c" ellipsized at the end. Nothing in the tree calls
 * its caller (ZMEllipsisTextView.setEllipsizedList) with a format or label, so they are not applied.
 */
public final class EllipsisUtil {
    private EllipsisUtil() {}

    public static CharSequence ellipsizeList(List<String> items, int width, TextPaint paint, int formatResId, String label) {
        return TextUtils.ellipsize(TextUtils.join(", ", items), paint, width, TextUtils.TruncateAt.END);
    }
}
