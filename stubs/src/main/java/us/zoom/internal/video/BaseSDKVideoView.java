// Stand-in for the video SDK's video view type (not in the tree).
package us.zoom.internal.video;

public interface BaseSDKVideoView {
}
