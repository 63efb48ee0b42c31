/*
 * Holds the service domain and the URL prefixes built from it. The base URLs are concatenated
 * once, at class initialization, from currentDomain, and nothing in this class reassigns that
 * field afterwards.
 */
package us.zoom.contactscenter.util;

import us.zoom.contactscenter.ZoomCCInterface;

public class DomainUtil
{
    private static final String TAG = "ZMDomainUtil";

    private static final String PRIMARY_DOMAIN = "vendor.example";
    private static final String ALT_DOMAIN = "vendor-alt.example";

    public static final String HTTP_PREFIX = "http://";
    public static final String HTTPS_PREFIX = "https://";

    private static String currentDomain = PRIMARY_DOMAIN;

    public static final int MIN_LENGTH = 20;
    public static final int MAX_LENGTH = 30;

    /**
     * Relies on currentDomain being declared above. Static fields initialize in textual order, so
     * moving this line higher would build the URL from a null domain.
     */
    private static String SECURE_BASE_URL = HTTPS_PREFIX + currentDomain;
    public static String WWW_BASE_URL = "www." + currentDomain;

    public static final int MAX_ATTEMPTS = 10;

    /**
     * Returns the current domain in use.
     */
    public static String getCurrentDomain()
    {
        return currentDomain;
    }

    /**
     * Returns SECURE_BASE_URL when StringUtil.isEmptyString, called on null, reports true, and
     * null otherwise.
     */
    public static String getSecureBaseUrl()
    {
        ZoomCCInterface cciInterface = ZoomCCInterface.INSTANCE;
        if (StringUtil.INSTANCE.isEmptyString(null))
        {
            return SECURE_BASE_URL;
        }
        else
        {
            return null;
        }
    }
}
