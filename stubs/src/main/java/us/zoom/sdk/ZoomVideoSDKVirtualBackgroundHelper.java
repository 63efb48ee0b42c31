// Stand-in for the video SDK's ZoomVideoSDKVirtualBackgroundHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import android.graphics.Bitmap;

import java.util.List;

public interface ZoomVideoSDKVirtualBackgroundHelper {
    List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList();

    int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item);

    ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem();

    ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(Bitmap bitmap);

    boolean isSupportVirtualBackground();

    int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item);
}
