// Stand-in for the video SDK's ZoomVideoSDKAudioRawData (API type), which the tree does not hold; the SDK's meeting engine
// is not rebuilt, so this carries only what the contact-centre module uses.
package us.zoom.sdk;

import java.nio.ByteBuffer;

public interface ZoomVideoSDKAudioRawData {
    ByteBuffer getBuffer();
}
