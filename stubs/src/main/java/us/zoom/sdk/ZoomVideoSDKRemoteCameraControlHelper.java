// Stand-in for the video SDK's remote camera control (API type, not in the tree).
package us.zoom.sdk;

public interface ZoomVideoSDKRemoteCameraControlHelper {
    int giveUpControlRemoteCamera();

    int requestControlRemoteCamera();

    int turnDown(int speed);

    int turnLeft(int speed);

    int turnRight(int speed);

    int turnUp(int speed);

    int zoomIn(int speed);

    int zoomOut(int speed);
}
