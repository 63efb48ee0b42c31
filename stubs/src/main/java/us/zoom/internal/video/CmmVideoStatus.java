// Stand-in for the video SDK's user video state (not in the tree): a camera, sending or not.
package us.zoom.internal.video;

public class CmmVideoStatus {
    public boolean source = true;
    public boolean sending;

    public boolean getIsSource() {
        return source;
    }

    public boolean getIsSending() {
        return sending;
    }

    public int getVideoQuality() {
        return 2;
    }
}
