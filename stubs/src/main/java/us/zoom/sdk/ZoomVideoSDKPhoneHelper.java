// Stand-in for the video SDK's ZoomVideoSDKPhoneHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKPhoneHelper {
    List<ZoomVideoSDKPhoneSupportCountryInfo> getSupportCountryInfo();

    List<ZoomVideoSDKSessionDialInNumberInfo> getSessionDialInNumbers();

    ZoomVideoSDKPhoneStatus getInviteByPhoneStatus();

    boolean isSupportPhoneFeature();

    int cancelInviteByPhone();

    int inviteByPhone(String countryCode, String phoneNumber, String name);
}
