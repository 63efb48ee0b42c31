// Stand-in for the video SDK's proxy and certificate prompts (not in the tree); the stand-in engine
// connects directly.
package us.zoom.internal;

public class RTCConfNetworkHelper {
    public void cancel(VerifyCertEvent event) {
    }

    public void userInputUsernamePasswordForProxy(String host, int port, String username, String password, boolean cancel) {
    }
}
