// Stand-in for the video SDK's audio setting helper (not in the tree); nothing calls its members.
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKAudioSettingHelper;

public class ZoomVideoSDKAudioSettingHelperImpl implements ZoomVideoSDKAudioSettingHelper {
}
