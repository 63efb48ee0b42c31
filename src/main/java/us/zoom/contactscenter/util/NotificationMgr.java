/*
 * Holds only a constant log tag and has no methods.
 */
package us.zoom.contactscenter.util;

public class NotificationMgr {

    private static final String TAG = "NotificationMgr";
}
