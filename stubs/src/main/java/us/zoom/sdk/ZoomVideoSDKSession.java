// Stand-in for the video SDK's ZoomVideoSDKSession (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import java.util.List;

public interface ZoomVideoSDKSession {
    ZoomVideoSDKUser getMySelf();

    List<ZoomVideoSDKUser> getRemoteUsers();

    String getSessionName();

    String getSessionPassword();

    String getSessionHostName();

    String getSessionID();

    String getSessionPhonePasscode();

    ZoomVideoSDKSessionASVStatisticInfo getSessionShareStatisticInfo();

    ZoomVideoSDKSessionASVStatisticInfo getSessionVideoStatisticInfo();

    ZoomVideoSDKSessionAudioStatisticInfo getSessionAudioStatisticInfo();

    ZoomVideoSDKUser getSessionHost();

    long getSessionNumber();
}
