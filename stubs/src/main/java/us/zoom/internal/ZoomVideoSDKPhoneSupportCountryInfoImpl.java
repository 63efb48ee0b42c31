// Stand-in for the video SDK's dial-out country (not in the tree); the stand-in engine lists none.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKPhoneSupportCountryInfo;

public class ZoomVideoSDKPhoneSupportCountryInfoImpl implements ZoomVideoSDKPhoneSupportCountryInfo {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
