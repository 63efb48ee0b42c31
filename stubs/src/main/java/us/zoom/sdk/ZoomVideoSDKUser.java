// Stand-in for the video SDK's ZoomVideoSDKUser. The tree's own ZoomVideoSDKUser waits in pending/:
// it wraps the native meeting engine's user objects (us.zoom.internal), and that engine is not
// rebuilt. This one is a plain participant: an id, a name and whether it hosts.
package us.zoom.sdk;

public class ZoomVideoSDKUser {
    private final int userId;
    private final String userName;
    private final boolean host;

    public ZoomVideoSDKUser(int userId, String userName, boolean host) {
        this.userId = userId;
        this.userName = userName;
        this.host = host;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserID() {
        return String.valueOf(userId);
    }

    public String getUserName() {
        return userName;
    }

    public boolean isHost() {
        return host;
    }

    public ZoomVideoSDKVideoStatus getVideoStatus() {
        return new ZoomVideoSDKVideoStatus(true);
    }
}
