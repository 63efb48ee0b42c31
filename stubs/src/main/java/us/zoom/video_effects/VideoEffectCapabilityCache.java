// Stand-in for the video SDK's video-effect capability cache (not in the tree): -1 until checked,
// then 1 (capable) or 0.
package us.zoom.video_effects;

public class VideoEffectCapabilityCache {
    public static int capabilityState = -1;
}
