/*
 * Holds one virtual background entry as read-only data: an image path, a name, an integer type
 * code and a deletable flag, all set only by the constructor.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

public class ZoomVideoSDKVirtualBackgroundItemImpl implements ZoomVideoSDKVirtualBackgroundItem {
    /**
     * Raw code as passed to the constructor; only getType interprets it.
     */
    private int type;
    private String imagePath;
    private String imageName;
    private boolean canBeDeleted;
    public ZoomVideoSDKVirtualBackgroundItemImpl(String path, String name, int dataType, boolean canBeDeleted){
        this.imagePath = path;
        this.imageName = name;
        this.type = dataType;
        this.canBeDeleted = canBeDeleted;
    }
    @Override
    public boolean canVirtualBackgroundBeDeleted() {
        return this.canBeDeleted;
    }
    @Override
    public String getImageFilePath() {
        return this.imagePath;
    }
    @Override
    public String getImageName() {
        return this.imageName;
    }
    @Override
    public ZoomVideoSDKVirtualBackgroundDataType getType() {
        // Codes 0, 1 and 2 map to None, Image and Blur, so a stored 2 returns Blur.
        switch (type){
            case 0: {
                return ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None;
            }
            case 1: {
                return ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Image;
            }
            case 2: {
                return ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur;
            }
        }
        // Any other code, such as -1 or 3, falls back to None rather than failing.
        return ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None;
    }
}
