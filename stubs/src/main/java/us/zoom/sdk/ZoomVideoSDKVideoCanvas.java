// Stand-in for the video SDK's ZoomVideoSDKVideoCanvas (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import android.view.View;

public interface ZoomVideoSDKVideoCanvas {
    int subscribe(ZoomVideoSDKVideoView videoView, ZoomVideoSDKVideoAspect aspect);

    int unSubscribe(ZoomVideoSDKVideoView videoView);
}
