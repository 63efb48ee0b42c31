// Stand-in for the video SDK's desktop-mode receiver (not in the tree); a phone has no desktop mode.
package us.zoom.internal.share;

public class DesktopModeReceiver {
    public interface DesktopModeListener {
        void onDesktopModeChange(boolean enabled);
    }
}
