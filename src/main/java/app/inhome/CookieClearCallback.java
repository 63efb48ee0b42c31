/*
 * Receives the Boolean outcome of an asynchronous cookie removal through the WebView ValueCallback
 * interface and logs a message when it reports false.
 */
package app.inhome;

import android.webkit.ValueCallback;

import logging.Logger2;

public final class CookieClearCallback implements ValueCallback<Boolean> {
    public static final CookieClearCallback INSTANCE = new CookieClearCallback();

    @Override
    public final void onReceiveValue(Boolean value) {
        // Unboxing a null result would throw a NullPointerException here.
        boolean it = ((Boolean) value).booleanValue();
        if (!it) {
            Logger2.ROOT.log("Unable to remove the cookies.", new Object[0]);
        }
    }
}
