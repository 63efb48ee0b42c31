// Stand-in for the video SDK's ZoomVideoSDKShareHelper (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import android.view.View;

import android.content.Intent;

public interface ZoomVideoSDKShareHelper {
    int startShareScreen(Intent intent);

    int stopShare();

    boolean isSharingOut();

    boolean isOtherSharing();

    boolean isShareLocked();

    boolean isScreenSharingOut();

    int lockShare(boolean locked);

    int startShareView(View view);

    int startSharingExternalSource(ZoomVideoSDKShareSource shareSource);
}
