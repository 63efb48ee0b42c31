/*
 * Builds share entries in a context menu, where the mode passed in also serves as one of the TYPE_
 * share codes. The constructor looks up a resource value for that code and hands it to the base
 * class.
 */
package us.zoom.contactscenter.im.view.dialog;

public class ShareMenuItem extends ContextMenuItem {
    public final static int TYPE_DOC = 0;
    public final static int TYPE_OTHER = 1;
    public final static int TYPE_ONEDRIVE = 2;
    public final static int TYPE_SHAREPOINT = 3;
    public final static int TYPE_GOOGLE_DRIVE = 4;
    public final static int TYPE_BOX = 5;

    public ShareMenuItem(String text, int mode) {
        // Delegates with isDismiss false.
        this(text, mode, false);
    }

    // Maps a share type to its menu icon; types without an icon give -1
    private static int getIconResForType(int type) {
        switch (type) {
            case TYPE_DOC:
                return ICON_SHARE_DOC;
            case TYPE_ONEDRIVE:
                return ICON_SHARE_ONEDRIVE;
            case TYPE_SHAREPOINT:
                return ICON_SHARE_SHAREPOINT;
            case TYPE_GOOGLE_DRIVE:
                return ICON_SHARE_GOOGLE_DRIVE;
            case TYPE_BOX:
                return ICON_SHARE_BOX;
        }
        return -1;
    }

    public ShareMenuItem(String text, int mode, boolean isDismiss) {
        // mode serves both as the item mode and as the share type, so for example TYPE_BOX (5)
        // looks up ICON_SHARE_BOX.
        super(mode, text, isDismiss, getIconResForType(mode));
    }

}
