package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import co.evmeto.sdk.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    /**
     * createThemedContext reads these by position: index 0 is android:theme and index 1 is the app
     * theme attribute.
     */
    public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] materialOverlayAttrs =
            new int[]{com.miroro.inhome.R.attr.materialThemeOverlay};

    /**
     * Returns a {@link Context} themed with the materialThemeOverlay attribute, if one is given.
     */
    public static Context createThemedContext(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeOverlayId;

        // Retrieve the theme overlay from the attributes
        TypedArray a =
                context.obtainStyledAttributes(attrs, materialOverlayAttrs, defStyleAttr, defStyleRes);
        // Zero means no overlay is set, and the context is then returned unwrapped.
        themeOverlayId = a.getResourceId(0 /* index */, 0 /* default */);
        a.recycle();

        // Skip wrapping when the context already carries this overlay
        boolean contextAlreadyThemed =
                context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;

        // Re-theme the Context if an overlay is specified and not yet applied
        if (themeOverlayId != 0 && !contextAlreadyThemed) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeOverlayId);

            // Apply the android:theme attribute (if set) to the wrapper, falling back to the
            // app's theme attribute.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int androidThemeId = a.getResourceId(0 /* index */, 0 /* default */);
            int appCompatThemeId = a.getResourceId(1 /* index */, 0 /* default */);
            a.recycle();

            // android:theme wins when both are set. Passing true to applyStyle lets its values
            // overwrite attributes already in the wrapper's theme.
            int finalAppCompatTheme = androidThemeId != 0 ? androidThemeId : appCompatThemeId;
            if (finalAppCompatTheme != 0) {
                themedContext.getTheme().applyStyle(finalAppCompatTheme, true);
            }

            return themedContext;
        } else {
            // No overlay, or already applied, so just return the Context as-is
            return context;
        }
    }
}
