// Stand-in for the video SDK's no-op virtual background helper (not in the tree): no backgrounds.
package virtualbackground;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

/**
 * Supports no backgrounds: an empty list, null selected and added items, and 1 from set and
 * remove.
 */
public class NoopVirtualBackgroundHelper implements ZoomVideoSDKVirtualBackgroundHelper {
    @Override
    public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
        return new ArrayList<>();
    }

    @Override
    public int setVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
        return 1;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
        return null;
    }

    @Override
    public ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(Bitmap bitmap) {
        return null;
    }

    @Override
    public boolean isSupportVirtualBackground() {
        return false;
    }

    @Override
    public int removeVirtualBackgroundItem(ZoomVideoSDKVirtualBackgroundItem item) {
        return 1;
    }
}
