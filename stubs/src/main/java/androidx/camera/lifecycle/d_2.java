// Stand-in for camera-lifecycle's callback on CameraX's initialisation (R8's androidx.camera.lifecycle.d_2, the
// provider's own FutureCallback in the version the app was built with; camera-lifecycle 1.5.3 holds one of another
// shape): it completes the provider's initialisation future with the outcome of CameraX's initialisation.
package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;
import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public class d_2 implements FutureCallback<Object> {
  private final CallbackToFutureAdapter.Completer<Object> completer;

  public d_2(LifecycleCameraProviderImpl provider, CallbackToFutureAdapter.Completer<Object> completer, CameraX cameraX) {
    this.completer = completer;
  }

  @Override
  public void onSuccess(Object result) {
    completer.set(null);
  }

  @Override
  public void onFailure(Throwable t) {
    completer.setException(t);
  }
}
