/*
 * Runs in the foreground with a notification built by NotificationHelper. When it is destroyed, or
 * when the user removes the app task, it stops any active screen share and leaves the video
 * session. Binding is not supported.
 */
package us.zoom.contactscenter.video;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import us.zoom.sdk.ZoomVideoSDK;
import us.zoom.sdk.ZoomVideoSDKShareHelper;

public class NotificationService extends Service {

	private static final String TAG = "NotificationService";

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Notification notification = NotificationHelper.createNotification();
		if(null != notification) {
			startForeground(4, notification);
		}else {
			// Without a notification it stops at once, and onDestroy still runs its cleanup.
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
		if(null != shareHelper) {
			shareHelper.stopShare();
		}
		ZoomVideoSDK.getInstance().leaveSession(false);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		rootIntent.getComponent();
		// Here the notification is cleared and the service stopped before the share and session
		// cleanup.
		NotificationHelper.clearNotification();
		stopSelf();
		ZoomVideoSDKShareHelper shareHelper = ZoomVideoSDK.getInstance().getShareHelper();
		if(null != shareHelper) {
			shareHelper.stopShare();
		}
		ZoomVideoSDK.getInstance().leaveSession(false);
	}
}
