/*
 * Drives one remote user's camera. The user id is bound at construction and passed, along with any
 * speed argument, to a private RTCCameraControlHelper. Every method returns the helper's code
 * unchanged and does no checking of its own.
 */
package us.zoom.internal;

import us.zoom.sdk.ZoomVideoSDKRemoteCameraControlHelper;

public class ZoomVideoSDKRemoteCameraControlHelperImpl implements ZoomVideoSDKRemoteCameraControlHelper {
    /**
     * Each wrapper owns its own helper object; none is shared between instances.
     */
    private RTCCameraControlHelper cameraControlHelper = new RTCCameraControlHelper();
    private long                   mUserId              = 0;
    
    public ZoomVideoSDKRemoteCameraControlHelperImpl(long id)
    {
        mUserId = id;
    }
    
	@Override
	public int giveUpControlRemoteCamera()
	{
		// The same mUserId goes to every call, so one wrapper always targets the camera of the
		// user it was built for.
		return cameraControlHelper.giveUpControlRemoteCamera(mUserId);
	}

	@Override
	public int requestControlRemoteCamera()
	{
        return cameraControlHelper.requestControlRemoteCamera(mUserId);
	}

	@Override
	public int turnDown(int speed)
	{
        return cameraControlHelper.turnDown(mUserId, speed);
	}

	@Override
	public int turnLeft(int speed)
	{
        return cameraControlHelper.turnLeft(mUserId, speed);
	}

	@Override
	public int turnRight(int speed)
	{
        return cameraControlHelper.turnRight(mUserId, speed);
	}

	@Override
	public int turnUp(int speed)
	{
        return cameraControlHelper.turnUp(mUserId, speed);
	}

	@Override
	public int zoomIn(int speed)
	{
        return cameraControlHelper.zoomIn(mUserId, speed);
	}

	@Override
	public int zoomOut(int speed)
	{
        return cameraControlHelper.zoomOut(mUserId, speed);
	}
}
