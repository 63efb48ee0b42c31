/*
 * Creates virtual-background helper objects and holds one shared RTCConfVBHelper.
 * getRtcConfVBHelperInstance returns null until initRTCConfVBHelper has set it.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundHelper;

public class ZoomVideoSDKVBHelperFactory {
	
	private static RTCConfVBHelper rtcConfVBHelperInstance = null;
	
	public static ZoomVideoSDKVirtualBackgroundHelper getInstance() {
		// A new object is created on every call; nothing is cached.
		return new ZoomVideoSDKVirtualBackgroundHelperImpl();
		
	}

	public static RTCConfVBHelper getRtcConfVBHelperInstance() {
		return rtcConfVBHelperInstance;
	}

	public static void initRTCConfVBHelper(){
		// Each call replaces any earlier helper. The result of RTCConfVBEventUI.getInstance is
		// discarded.
		rtcConfVBHelperInstance = new RTCConfVBHelper();
		RTCConfVBEventUI.getInstance();
	}
	
	public static void enableVB() {
		RTCConfVBEventUI.getInstance().handleVirtualBackgroundVideoOn();
	}
	
}
