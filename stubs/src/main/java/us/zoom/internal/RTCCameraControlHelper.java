// Stand-in for the video SDK's remote camera control (not in the tree): the agent's camera can't be
// controlled (1), and requests are declined.
package us.zoom.internal;

public class RTCCameraControlHelper {
    public static int decline(int userId) {
        return 0;
    }

    public int requestControlRemoteCamera(long userId) {
        return 1;
    }

    public int giveUpControlRemoteCamera(long userId) {
        return 1;
    }

    public int turnLeft(long userId, int speed) {
        return 1;
    }

    public int turnRight(long userId, int speed) {
        return 1;
    }

    public int turnUp(long userId, int speed) {
        return 1;
    }

    public int turnDown(long userId, int speed) {
        return 1;
    }

    public int zoomIn(long userId, int speed) {
        return 1;
    }

    public int zoomOut(long userId, int speed) {
        return 1;
    }
}
