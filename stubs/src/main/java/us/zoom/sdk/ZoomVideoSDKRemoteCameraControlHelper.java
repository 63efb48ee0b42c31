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
