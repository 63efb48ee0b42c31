/*
 * Exposes the SDK's virtual background operations by forwarding each call to the RTCConfVBHelper
 * obtained from ZoomVideoSDKVBHelperFactory. Every method first requires an RTCConference instance
 * and a non-null helper. Every method except isSupportVirtualBackground also requires the helper
 * to report support before delegating. When a check fails, the method logs under TAG and returns
 * null or an int code instead of throwing.
 */
package us.zoom.internal;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundItem;

/**
 * Keeps no state of its own: the conference and helper are looked up again on each call, so
 * results follow whatever is current at that moment.
 */
public class ZoomVideoSDKVirtualBackgroundHelperImpl implements ZoomVideoSDKVirtualBackgroundHelper {
    private static final String TAG = "ZoomVideoSDKVirtualBackgroundHelperImpl";

    @Override
    public boolean isSupportVirtualBackground() {
        // Without a conference there is nothing to query, so support is reported as false rather
        // than as an error.
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "isSupportVB fail for null conference");
            return false;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "isSupportVB fail for null helper");
            return false;
        }
        return helper.isSupportVB();
    }
    @Override
    public ZoomVideoSDKVirtualBackgroundItem addVirtualBackgroundItem(final Bitmap bmp) {
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for null conference");
            return null;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for null helper");
            return null;
        }
        // Checked here even if the caller already asked isSupportVirtualBackground, so an add on
        // an unsupported device yields null without reaching the helper's add.
        if (!helper.isSupportVB()) {
            UtilWrapper.e(TAG, "addVirtualBackgroundItem fail for not support vb");
            return null;
        }
        // The bitmap is passed through with no null check at this level.
        return helper.addVirtualBackgroundItem(bmp);
    }
    @Override
    public int removeVirtualBackgroundItem(final ZoomVideoSDKVirtualBackgroundItem imageItem) {
        // Failures use two codes: 3 when the conference or helper is absent, and 1 when virtual
        // background is unsupported, so callers can tell these cases apart.
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem fail for null conference");
            return 3;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem fail for null helper");
            return 3;
        }
        if (!helper.isSupportVB()) {
            UtilWrapper.e(TAG, "removeVirtualBackgroundItem fail for not support vb");
            return 1;
        }

        // The cast requires an item of this package's implementation type, such as one returned by
        // addVirtualBackgroundItem or getVirtualBackgroundItemList. Any other implementation
        // throws ClassCastException, while null passes through the cast unchanged.
        return helper.removeVirtualBackgroundItem((ZoomVideoSDKVirtualBackgroundItemImpl)imageItem);
    }
    @Override
    public int setVirtualBackgroundItem(final ZoomVideoSDKVirtualBackgroundItem imageItem) {
        // Uses the same guard order and codes as removeVirtualBackgroundItem: conference, then
        // helper, then support.
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "setVirtualBackgroundItem fail for null conference");
            return 3;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "setVirtualBackgroundItem fail for null helper");
            return 3;
        }
        if (!helper.isSupportVB()) {
            UtilWrapper.e(TAG, "setVirtualBackgroundItem fail for not support vb");
            return 1;
        }
        return helper.setVirtualBackgroundItem((ZoomVideoSDKVirtualBackgroundItemImpl)imageItem);
    }
    @Override
    public ZoomVideoSDKVirtualBackgroundItem getSelectedVirtualBackgroundItem() {
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "getSelectedVirtualBackgroundItem fail for null conference");
            return null;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "getSelectedVirtualBackgroundItem fail for null helper");
            return null;
        }
        if (!helper.isSupportVB()) {
            UtilWrapper.e(TAG, "getSelectedVirtualBackgroundItem fail for not support vb");
            return null;
        }
        return helper.getSelectedVirtualBackgroundItem();
    }

    @Override
    public List<ZoomVideoSDKVirtualBackgroundItem> getVirtualBackgroundItemList() {
        if (RTCConference.getInstance() == null) {
            UtilWrapper.e(TAG, "getVirtualBackgroundItemList fail for null conference");
            return null;
        }
        RTCConfVBHelper helper = ZoomVideoSDKVBHelperFactory.getRtcConfVBHelperInstance();
        if (helper == null) {
            UtilWrapper.e(TAG, "getVirtualBackgroundItemList fail for null helper");
            return null;
        }
        if (!helper.isSupportVB()) {
            UtilWrapper.e(TAG, "getVirtualBackgroundItemList fail for not support vb");
            return null;
        }

        // The helper returns a list of some subtype of the item interface, hence the wildcard. A
        // null list is treated as a failure as well.
        List<? extends ZoomVideoSDKVirtualBackgroundItem> list = helper.getVirtualBackgroundItemList();
        if (list == null) {
            UtilWrapper.e(TAG, "getVirtualBackgroundItemList fail for null helper");
            return null;
        }
        // Copying into a new ArrayList turns the wildcard list into the declared element type and
        // gives the caller a separate list, so adding or removing entries leaves the helper's list
        // unchanged. For example, a helper list of two items yields a new two-element list holding
        // the same item objects.
        return new ArrayList<>(list);
    }
}
