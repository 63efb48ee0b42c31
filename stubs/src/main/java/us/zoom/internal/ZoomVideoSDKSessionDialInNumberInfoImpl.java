// Stand-in for the video SDK's dial-in number (not in the tree).
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKSessionDialInNumberInfo;

public class ZoomVideoSDKSessionDialInNumberInfoImpl implements ZoomVideoSDKSessionDialInNumberInfo {
    public final String countryId;
    public final String countryCode;
    public final String countryName;
    public final String number;
    public final String displayNumber;
    public final int numberType;

    public ZoomVideoSDKSessionDialInNumberInfoImpl(String countryId, String countryCode, String countryName, String number,
                                                   String displayNumber, int numberType) {
        this.countryId = countryId;
        this.countryCode = countryCode;
        this.countryName = countryName;
        this.number = number;
        this.displayNumber = displayNumber;
        this.numberType = numberType;
    }
}
