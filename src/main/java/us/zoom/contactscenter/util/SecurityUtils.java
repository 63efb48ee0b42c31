/*
 * Supplies two kinds of static helpers. One kind returns random numbers from a new SecureRandom on
 * each call. The other kind turns off file access and JavaScript in a WebSettings, or wipes
 * WebView cache, form data, history, SSL choices, cookies and web storage. The helpers keep no
 * state between calls, and clearWebData stops early when createWebView yields null.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.security.SecureRandom;

public class SecurityUtils {

    private static final String LOG_TAG = "ZmSecurityUtils";

    /**
     * Returns a value in [0, bound); a bound of zero or less makes SecureRandom.nextInt throw
     * IllegalArgumentException.
     */
    public static int randomInt(int bound) {
        SecureRandom random = new SecureRandom();
        byte[] s = new byte[32];
        random.nextBytes(s);
        return random.nextInt(bound);
    }

    public static float randomFloat(float l, float h) {
        SecureRandom random = new SecureRandom();
        byte[] s = new byte[32];
        random.nextBytes(s);

        // Scales a draw in [0, 1) onto [l, h): with l = 2, h = 4 and a draw of 0.25 the result is
        // 2 + 0.25 * 2 = 2.5.
        return l + random.nextFloat() * (h - l);
    }

    public static double randomDouble() {
        SecureRandom random = new SecureRandom();
        byte[] s = new byte[32];
        random.nextBytes(s);

        return random.nextDouble();
    }

    public static float randomFloatAround(final float mid, final float delta) {
        return randomFloat(mid - delta, mid + delta);
    }

    /**
     * The upper bound h is exclusive, so l = 5, h = 8 yields 5, 6 or 7; h not above l makes
     * nextInt throw.
     */
    public static int randomInt(final int l, final int h) {
        SecureRandom random = new SecureRandom();
        byte[] s = new byte[32];
        random.nextBytes(s);

        return l + random.nextInt(h - l);
    }

    /**
     * Any exception from the WebView constructor is swallowed and turned into null, so callers
     * must check the result.
     */
    public static WebView createWebView(Context ctx) {
        try {
            return new WebView(ctx);
        } catch (Exception ex) {}
        return null;
    }

    public static WebSettings hardenWebSettings(WebSettings settings) {
        settings.setAllowFileAccess(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(false);
        return settings;
    }

    public static void clearWebData(Context ctx) {
        WebView webView = createWebView(ctx);
        if (null == webView) {
            return;
        }
        webView.clearCache(true);
        webView.clearFormData();
        webView.clearHistory();
        webView.clearSslPreferences();
        // The temporary view is destroyed once cleared; cookies and web storage are process-wide,
        // so they are cleared afterwards through their singletons.
        webView.destroy();

        CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        if(null != cookieManager) {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }

        WebStorage.getInstance().deleteAllData();
    }
}
