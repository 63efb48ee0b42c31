/*
 * Logs through the root logger when the Boolean delivered by a WebView ValueCallback says cookie
 * removal failed; a true result does nothing.
 */
package app.inhome;

import android.webkit.ValueCallback;

import logging.Logger2;

public final class CookieRemovalCallback implements ValueCallback<Boolean> {
    public static final CookieRemovalCallback INSTANCE = new CookieRemovalCallback();

    @Override
    public final void onReceiveValue(Boolean value) {
        // A null value fails at this unboxing with a NullPointerException.
        boolean it = ((Boolean) value).booleanValue();
        if (!it) {
            Logger2.ROOT.log("Unable to remove the cookies.", new Object[0]);
        }
    }
}
