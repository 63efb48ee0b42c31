// Stand-in for Play asset delivery's binder interface to the Play Store's asset-pack service under
// the tree's renamed name (Play asset delivery (com.google.android.play:asset-delivery) is not served by Maven Central); the service is the Play Store's, not on this device.
package playcore;

import android.os.Bundle;
import android.os.RemoteException;
import oblanex.internal.SessionFailedCallback;

public interface AssetPackService {
  void notifySessionFailed(String packageName, Bundle session, Bundle options, SessionFailedCallback callback) throws RemoteException;
}
